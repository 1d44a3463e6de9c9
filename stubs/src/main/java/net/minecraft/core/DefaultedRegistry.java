// Stand-in for Minecraft's net.minecraft.core.DefaultedRegistry: a registry whose lookups fall back to a default entry (e.g. air).
package net.minecraft.core;

public interface DefaultedRegistry<T> extends Registry<T> {
}
