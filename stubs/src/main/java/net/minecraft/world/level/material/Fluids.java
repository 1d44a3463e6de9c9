// Stand-in for Minecraft's net.minecraft.world.level.material.Fluids: the empty fluid, water and lava.
package net.minecraft.world.level.material;

import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;

/**
 * No flowing variants here, unlike Minecraft's Fluids.
 */
public final class Fluids {
    public static final Fluid EMPTY = new Fluid("empty", () -> Items.f_41852_, () -> Blocks.f_50016_.m_49966_());
    public static final FlowingFluid f_76193_ = new FlowingFluid("water", () -> Items.f_42447_, () -> Blocks.WATER.m_49966_());
    public static final FlowingFluid LAVA = new FlowingFluid("lava", () -> Items.f_42448_, () -> Blocks.LAVA.m_49966_());
}
