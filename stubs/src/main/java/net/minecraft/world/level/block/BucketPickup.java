// Stand-in for Minecraft's net.minecraft.world.level.block.BucketPickup: a block whose fluid source a bucket can take.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;

public interface BucketPickup {
    /** Removes the fluid source and returns the filled bucket, or EMPTY when nothing was taken. */
    ItemStack m_142598_(LevelAccessor level, BlockPos pos, BlockState state);
}
