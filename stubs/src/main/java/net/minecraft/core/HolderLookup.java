// Stand-in for Minecraft's net.minecraft.core.HolderLookup: a HolderGetter that can also list its ids (Registry.asLookup()).
package net.minecraft.core;

import java.util.stream.Stream;
import net.minecraft.resources.ResourceKey;

public interface HolderLookup<T> extends HolderGetter<T> {
    Stream<ResourceKey<T>> listElementIds();
}
