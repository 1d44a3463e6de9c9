// Stand-in for Minecraft's net.minecraft.world.level.LevelReader: block reads plus registry lookups.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;

/**
 * Looks up built-in registries only, unlike Minecraft, which asks the level's registry access.
 */
public interface LevelReader extends BlockAndTintGetter {
    default boolean m_46859_(BlockPos pos) { return m_8055_(pos).m_60795_(); }

    default <T> HolderLookup<T> m_246945_(ResourceKey<? extends Registry<T>> key) {
        return BuiltInRegistries.get(key).asLookup();
    }
}
