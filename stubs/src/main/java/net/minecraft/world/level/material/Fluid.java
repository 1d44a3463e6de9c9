// Stand-in for Minecraft's net.minecraft.world.level.material.Fluid: a fluid kind with its bucket and its block.
package net.minecraft.world.level.material;

import java.util.function.Supplier;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.state.BlockState;

public class Fluid {
    private final String name;
    private final Supplier<Item> bucket;
    private final Supplier<BlockState> block;
    private final FluidState defaultState;

    public Fluid(String name, Supplier<Item> bucket, Supplier<BlockState> block) {
        this.name = name;
        this.bucket = bucket;
        this.block = block;
        this.defaultState = new FluidState(this);
    }

    public Item getBucket() { return bucket.get(); }
    public FluidState defaultFluidState() { return defaultState; }
    /**
     * Ignores the state argument, while Minecraft's water and lava take the block's level from it.
     */
    protected BlockState createLegacyBlock(FluidState state) { return block.get(); }
    @Override public String toString() { return name; }
}
