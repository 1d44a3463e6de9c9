// Stand-in for Minecraft's net.minecraft.world.level.block.state.BlockBehaviour: overridable block behaviour and the block Properties.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public abstract class BlockBehaviour {
    protected final Properties properties;

    protected BlockBehaviour(Properties properties) { this.properties = properties; }

    public float hardness() { return properties.hardness; }
    public boolean isAir() { return properties.isAir; }

    /**
     * Blocks built with noCollission get an empty outline here; Minecraft's default outline is a
     * full block whether or not the block has collision.
     */
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
        return properties.hasCollision ? Shapes.block() : Shapes.empty();
    }

    public VoxelShape m_5939_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
        return properties.hasCollision ? m_5940_(state, level, pos, ctx) : Shapes.empty();
    }

    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        return InteractionResult.PASS;
    }

    /** Called by Level.setBlock when the state at pos changes; drops the block entity when the block itself changes. */
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean moving) {
        if (state.hasBlockEntity() && !state.m_60713_(newState.m_60734_())) level.removeBlockEntity(pos);
    }

    public BlockState m_6843_(BlockState state, Rotation rotation) { return state; }
    public boolean m_7278_(BlockState state) { return false; }
    public int m_6782_(BlockState state, Level level, BlockPos pos) { return 0; }
    public RenderShape m_7514_(BlockState state) { return RenderShape.MODEL; }
    /** Forge (IForgeBlock): how a piston treats this block. */
    public PushReaction getPistonPushReaction(BlockState state) { return properties.pushReaction; }

    public static class Properties {
        float hardness;
        boolean hasCollision = true;
        boolean isAir;
        PushReaction pushReaction = PushReaction.NORMAL;

        public static Properties m_284310_() { return new Properties(); }

        /**
         * The resistance argument is ignored; Minecraft stores it as the explosion resistance.
         */
        public Properties m_60913_(float hardness, float resistance) {
            this.hardness = hardness;
            return this;
        }
        public Properties strength(float both) { return m_60913_(both, both); }
        /**
         * The sound type is ignored and never stored, unlike Minecraft.
         */
        public Properties m_60918_(SoundType sound) { return this; }
        public Properties noCollission() { this.hasCollision = false; return this; }
        public Properties air() { this.isAir = true; return noCollission(); }
        public Properties pushReaction(PushReaction reaction) { this.pushReaction = reaction; return this; }
    }
}
