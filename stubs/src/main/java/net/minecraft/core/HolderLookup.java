// Stand-in for Minecraft's net.minecraft.core.HolderLookup: the HolderGetter a level hands out for a registry (Registry.asLookup()).
package net.minecraft.core;

public interface HolderLookup<T> extends HolderGetter<T> {
}
