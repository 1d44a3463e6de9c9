// Stand-in for Minecraft's net.minecraft.world.level.material.FlowingFluid: a fluid that has source blocks (water, lava); no flowing here.
package net.minecraft.world.level.material;

import java.util.function.Supplier;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.state.BlockState;

public class FlowingFluid extends Fluid {
    public FlowingFluid(String name, Supplier<Item> bucket, Supplier<BlockState> block) { super(name, bucket, block); }
}
