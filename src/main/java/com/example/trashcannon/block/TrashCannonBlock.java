/*
 * Places a half-height, two-wide block that turns to face a direction and owns a
 * TrashCannonBlockEntity, which does the storage and the timed explosion. A player using the block
 * opens the entity's chest-style menu. Ticks are routed to the entity's static tick. When the
 * block is removed, three entity flags decide whether it drops as an item that carries its
 * inventory. Those flags are creativeMined, set by the break handler before removal, exploding,
 * set by the entity's fuse, and dragged, set outside this file.
 */
package com.example.trashcannon.block;

import com.example.trashcannon.blockentity.TrashCannonBlockEntity;
import com.example.trashcannon.init.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

public class TrashCannonBlock extends BaseEntityBlock {

    /**
     * Horizontal facing, read by the shape switches and set on placement and rotation.
     */
    public static final DirectionProperty FACING = BlockStateProperties.f_61374_;

    /**
     * North and south share one box, as do west and east: the box runs the full block along the
     * facing axis, spans 0.25–0.75 across it and rises to half height.
     */
    private static final VoxelShape SHAPE_NORTH = Shapes.m_83048_(0.25, 0.0, 0.0, 0.75, 0.5, 1.0);
    private static final VoxelShape SHAPE_SOUTH = Shapes.m_83048_(0.25, 0.0, 0.0, 0.75, 0.5, 1.0);
    private static final VoxelShape SHAPE_WEST  = Shapes.m_83048_(0.0,  0.0, 0.25, 1.0,  0.5, 0.75);
    private static final VoxelShape SHAPE_EAST  = Shapes.m_83048_(0.0,  0.0, 0.25, 1.0,  0.5, 0.75);

    public TrashCannonBlock(BlockBehaviour.Properties properties) {
        super(properties);
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH));
    }

    /**
     * Both shape overrides use the same switch; the default arm only covers directions that FACING
     * never takes from placement or rotation here.
     */
    @Override public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
        return switch (state.m_61143_(FACING)) {
            case NORTH -> SHAPE_NORTH;
            case SOUTH -> SHAPE_SOUTH;
            case WEST  -> SHAPE_WEST;
            case EAST  -> SHAPE_EAST;
            default    -> SHAPE_NORTH;
        };
    }

    @Override public VoxelShape m_5939_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
        return switch (state.m_61143_(FACING)) {
            case NORTH -> SHAPE_NORTH;
            case SOUTH -> SHAPE_SOUTH;
            case WEST  -> SHAPE_WEST;
            case EAST  -> SHAPE_EAST;
            default    -> SHAPE_NORTH;
        };
    }

    @Nullable @Override
    public BlockState m_5573_(BlockPlaceContext ctx) {
        // Facing comes from the direction that the placement context reports, transformed by
        // m_122424_, not from the clicked face.
        return this.m_49966_().m_61124_(FACING, ctx.m_8125_().m_122424_());
    }

    @Override protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(FACING);
    }

    @Override public RenderShape m_7514_(BlockState state) { return RenderShape.MODEL; }

    @Override @Nullable
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        // The lambda only forwards to the entity's static tick; the expected type TRASH_CANNON is
        // passed alongside so the ticker fits the entity this block creates.
        return m_152132_(type, ModBlockEntities.TRASH_CANNON.get(),
            (lvl, pos, st, be) -> TrashCannonBlockEntity.tick(lvl, pos, st, be));
    }

    @Nullable @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new TrashCannonBlockEntity(pos, state);
    }

    @Override public void m_5707_(Level level, BlockPos pos, BlockState state, Player player) {
        BlockEntity be = level.m_7702_(pos);
        // The flag is set before super runs, so the entity already carries it when the removal
        // handler runs and skips the item drop.
        if (be instanceof TrashCannonBlockEntity cannon && player.m_7500_()) {
            cannon.setCreativeMined(true);
        }
        super.m_5707_(level, pos, state, player);
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player,
                                 InteractionHand hand, BlockHitResult hit) {
        // While f_46443_ is set, it returns SUCCESS and leaves the entity alone; otherwise the
        // entity is opened as the menu provider, and the result is CONSUME even when no cannon
        // entity is found.
        if (level.f_46443_) return InteractionResult.SUCCESS;
        BlockEntity be = level.m_7702_(pos);
        if (be instanceof TrashCannonBlockEntity cannon) player.m_5893_(cannon);
        return InteractionResult.CONSUME;
    }

    @Override public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean moving) {
        // All of the drop and cleanup is skipped when state passes the m_60713_ test against the
        // new state's block.
        if (!state.m_60713_(newState.m_60734_())) {
            BlockEntity be = level.m_7702_(pos);
            if (be instanceof TrashCannonBlockEntity cannon) {
                // Drop the cannon with its contents unless it was creative-mined, blew up or was dragged away
                if (!cannon.isCreativeMined() && !cannon.isExploding() && !cannon.isDragged()) {
                    // Starts from a bare stack of this block and is replaced by the remembered
                    // stack only if that stack decodes to this block's item, so a foreign ItemTag
                    // can't turn the drop into something else.
                    ItemStack drop = new ItemStack(this);

                    CompoundTag stored = cannon.getStoredItemTag();
                    if (stored != null) {
                        ItemStack restored = ItemStack.m_41712_(stored);
                        if (restored.m_41720_() == this.m_5456_()) drop = restored;
                    }

                    // The attached tag comes from saveToTag, so it holds only the slots, not
                    // ItemTag or the flags.
                    drop.m_41700_("BlockEntityTag", cannon.saveToTag());
                    Containers.m_18992_(level, pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), drop);
                }
            }
            // Super runs after the drop is built, while the entity and its items can still be
            // read.
            super.m_6810_(state, level, pos, newState, moving);
        }
    }

    @Override public BlockState m_6843_(BlockState state, Rotation rotation) {
        return state.m_61124_(FACING, rotation.m_55954_(state.m_61143_(FACING)));
    }

    @Override public boolean m_7278_(BlockState state) { return true; }

    @Override
    public PushReaction getPistonPushReaction(BlockState state) {
        // Pistons destroy the block instead of moving it, so the removal handler runs and the drop
        // rules apply.
        return PushReaction.DESTROY;
    }

    @Override public int m_6782_(BlockState state, Level level, BlockPos pos) {
        BlockEntity be = level.m_7702_(pos);
        // Returns the entity's fill-based level (0–15); returns 0 when no cannon entity is at the
        // position.
        if (be instanceof TrashCannonBlockEntity cannon) return cannon.getAnalogOutputSignal(state, level, pos);
        return 0;
    }
}
