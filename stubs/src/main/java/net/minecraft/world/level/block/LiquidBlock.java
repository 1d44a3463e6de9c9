// Stand-in for Minecraft's net.minecraft.world.level.block.LiquidBlock: a still fluid source block (water, lava) that buckets pick up.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FlowingFluid;
import net.minecraft.world.level.material.FluidState;

public class LiquidBlock extends Block implements BucketPickup {
    private final FlowingFluid fluid;

    public LiquidBlock(FlowingFluid fluid, BlockBehaviour.Properties properties) {
        super(properties);
        this.fluid = fluid;
    }

    @Override public FluidState getFluidState(BlockState state) { return fluid.defaultFluidState(); }
    @Override public RenderShape m_7514_(BlockState state) { return RenderShape.INVISIBLE; }

    @Override public ItemStack m_142598_(LevelAccessor level, BlockPos pos, BlockState state) {
        // Removes any state without a source check, unlike Minecraft, which returns EMPTY unless
        // the fluid level is 0.
        level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 11);
        return new ItemStack(fluid.getBucket());
    }
}
