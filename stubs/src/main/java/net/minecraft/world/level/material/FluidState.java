// Stand-in for Minecraft's net.minecraft.world.level.material.FluidState: the fluid in a block (only full sources here).
package net.minecraft.world.level.material;

import net.minecraft.world.level.block.state.BlockState;

public final class FluidState {
    private final Fluid fluid;

    FluidState(Fluid fluid) { this.fluid = fluid; }

    public boolean isEmpty() { return fluid == Fluids.EMPTY; }
    public boolean m_192917_(Fluid other) { return fluid == other; }
    /** The block that holds this fluid (air for none). */
    public BlockState m_76188_() { return fluid.createLegacyBlock(this); }
    @Override public String toString() { return "FluidState{" + fluid + "}"; }
}
