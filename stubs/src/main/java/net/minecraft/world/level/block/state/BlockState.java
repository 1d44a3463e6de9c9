// Stand-in for Minecraft's net.minecraft.world.level.block.state.BlockState: one state of a block; forwards behaviour to the block.
package net.minecraft.world.level.block.state;

import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class BlockState extends StateHolder<Block, BlockState> {
    private final int id;

    public BlockState(Block owner, Map<Property<?>, Comparable<?>> values) {
        super(owner, values);
        this.id = Block.registerStateId(this);
    }

    public int stateId() { return id; }
    public Block m_60734_() { return owner; }
    public boolean m_60713_(Block block) { return owner == block; }
    public boolean m_60795_() { return owner.isAir(); }
    public float m_60800_(BlockGetter level, BlockPos pos) { return owner.hardness(); }
    public FluidState m_60819_() { return owner.getFluidState(this); }
    public RenderShape m_60799_() { return owner.m_7514_(this); }
    public boolean hasBlockEntity() { return owner instanceof EntityBlock; }
    /** Air and fluids give way to a placed block. */
    public boolean canBeReplaced() { return m_60795_() || owner instanceof LiquidBlock; }

    /**
     * Multiplies x as a long, where Minecraft's position seed multiplies it as an int first, so
     * the seeds differ once that product overflows an int.
     */
    public long m_60726_(BlockPos pos) {
        long h = pos.m_123341_() * 3129871L ^ pos.m_123343_() * 116129781L ^ pos.m_123342_();
        h = h * h * 42317861L + h * 11L;
        return h >> 16;
    }

    public InteractionResult m_60664_(Level level, Player player, InteractionHand hand, BlockHitResult hit) {
        return owner.m_6227_(this, level, hit.m_82425_(), player, hand, hit);
    }

    public VoxelShape getCollisionShape(BlockGetter level, BlockPos pos) { return owner.m_5939_(this, level, pos, CollisionContext.empty()); }

    @Override public String toString() {
        return BuiltInRegistries.BLOCK.m_7981_(owner) + propertiesString();
    }
}
