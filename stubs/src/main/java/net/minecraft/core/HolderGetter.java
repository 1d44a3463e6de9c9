// Stand-in for Minecraft's net.minecraft.core.HolderGetter: looks up registry entries by key (here the entry itself, no holders).
package net.minecraft.core;

import java.util.Optional;
import net.minecraft.resources.ResourceKey;

public interface HolderGetter<T> {
    Optional<T> get(ResourceKey<T> key);
}
