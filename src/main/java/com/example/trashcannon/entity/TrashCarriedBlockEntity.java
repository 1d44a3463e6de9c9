package com.example.trashcannon.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

/**
 * Carries a block while it flies with its own velocity. Once it has stayed still for 40 ticks it
 * becomes a block again, or an item drop. All movement and placement run on the server only.
 */
public class TrashCarriedBlockEntity extends Entity {

    private static final EntityDataAccessor<BlockState> DATA_BLOCK_STATE =
            SynchedEntityData.defineId(TrashCarriedBlockEntity.class, EntityDataSerializers.BLOCK_STATE);

    // ~2 seconds at rest before the block is placed back into the world.
    private static final int STUCK_PLACE_TICKS = 40;

    // Block entity data carried over from the source block.
    private CompoundTag blockData = null;

    // Built lazily from the synced state for rendering; never placed in the level.
    @Nullable
    private BlockEntity renderBlockEntity = null;

    private long lastMovedGameTime = -1L;

    public TrashCarriedBlockEntity(EntityType<?> type, Level level) {
        super(type, level);
        // Blocks can't be placed into the space this entity occupies.
        this.blocksBuilding = true;
    }

    @Override
    protected void defineSynchedData() {
        // Stone until setCarriedState is called.
        this.entityData.define(DATA_BLOCK_STATE, Blocks.STONE.defaultBlockState());
    }

    public void setCarriedState(BlockState state) {
        this.entityData.set(DATA_BLOCK_STATE, state);
    }

    public BlockState getCarriedState() {
        return this.entityData.get(DATA_BLOCK_STATE);
    }

    public void setBlockData(@Nullable CompoundTag data) {
        this.blockData = data;
    }

    @Nullable
    public CompoundTag getBlockData() {
        return blockData;
    }

    @Override
    public void onSyncedDataUpdated(EntityDataAccessor<?> accessor) {
        super.onSyncedDataUpdated(accessor);
        if (DATA_BLOCK_STATE.equals(accessor)) {
            renderBlockEntity = null; // rebuilt lazily against the new state
        }
    }

    @Override
    public void tick() {
        super.tick();
        this.baseTick();

        if (this.level().isClientSide) {
            return;
        }

        // Velocity is applied as-is; this method adds no gravity or drag.
        this.move(MoverType.SELF, this.getDeltaMovement());

        // Moving rebuilds the box from the entity's dimensions, so the small box is reapplied
        // after every move.
        shrinkBox();

        // xo/yo/zo hold last tick's position; any change restarts the rest countdown.
        if (this.getX() != this.xo || this.getY() != this.yo || this.getZ() != this.zo) {
            lastMovedGameTime = level().getGameTime();
        }

        // First server tick: start the countdown without checking it.
        if (lastMovedGameTime == -1L) {
            lastMovedGameTime = level().getGameTime();
            return;
        }

        // Resting (or wedged) long enough - put the block back in the world.
        if (level().getGameTime() - lastMovedGameTime >= STUCK_PLACE_TICKS) {
            placeSelf();
        }
    }

    // Shrinks the hitbox to a small cube around the entity's position.
    private void shrinkBox() {
        // Half-width: the box is 0.3 blocks per side, centred on the position rather than the
        // feet.
        double avg = 0.15D;
        this.setBoundingBox(new AABB(
                this.getX() - avg, this.getY() - avg, this.getZ() - avg,
                this.getX() + avg, this.getY() + avg, this.getZ() + avg));
    }

    // Puts the carried block back into the world, or drops it as an item if
    // there is no room, then removes this entity.
    private void placeSelf() {
        BlockState state = getCarriedState();
        CompoundTag data = getBlockData();
        BlockPos here = BlockPos.containing(this.position());
        BlockPos found = findPlacePos(this.level(), here);
        if (found != null) {
            placeBlockWithData(this.level(), found, state, data);
        } else {
            // Drops at the entity's own block, since no free spot was found.
            dropCarriedAsItem(this.level(), here, state, data);
        }
        // Discarded in both branches, so the block is placed or dropped exactly once.
        this.discard();
    }

    // Nearest free space around a position: the spot itself, then up to 4
    // blocks below, then the 3x3x3 around. null = no room.
    @Nullable
    public static BlockPos findPlacePos(Level level, BlockPos preferred) {
        // Only air counts as free; fluids and other blocks count as occupied.
        if (level.isEmptyBlock(preferred)) {
            return preferred;
        }
        for (int d = 1; d <= 4; d++) {
            BlockPos below = preferred.below(d);
            if (level.isEmptyBlock(below)) {
                return below;
            }
        }
        for (int dx = -1; dx <= 1; dx++) {
            for (int dy = -1; dy <= 1; dy++) {
                for (int dz = -1; dz <= 1; dz++) {
                    // Of these 26 neighbours, below(1) was already checked, so at most 30 distinct
                    // spots are tried. The first free one in dx, dy, dz order wins.
                    if (dx == 0 && dy == 0 && dz == 0) continue;
                    BlockPos around = preferred.offset(dx, dy, dz);
                    if (level.isEmptyBlock(around)) {
                        return around;
                    }
                }
            }
        }
        return null;
    }

    public static void placeBlockWithData(Level level, BlockPos pos, BlockState state, @Nullable CompoundTag data) {
        if (state == null || state.isAir()) return;
        // The block is set first so its block entity exists before the saved data is loaded into
        // it.
        level.setBlock(pos, state, Block.UPDATE_ALL);
        if (data != null) {
            BlockEntity be = level.getBlockEntity(pos);
            if (be != null) {
                be.load(data);
                // Marks the block entity changed so the loaded data gets saved.
                be.setChanged();
            }
        }
    }

    public static void dropCarriedAsItem(Level level, BlockPos pos, BlockState state, @Nullable CompoundTag data) {
        if (state == null || state.isAir()) return;
        ItemStack drop = new ItemStack(state.getBlock());
        // Data goes under BlockEntityTag so placing the item restores it; blocks without a
        // BlockItem get no tag.
        if (data != null && drop.getItem() instanceof BlockItem) {
            drop.getOrCreateTagElement(BlockItem.BLOCK_ENTITY_TAG).merge(data);
        }
        Block.popResource(level, pos, drop);
    }

    // Client-side block entity for rendering (null for plain blocks).
    @Nullable
    public BlockEntity getRenderBlockEntity() {
        if (renderBlockEntity == null) {
            BlockState state = getCarriedState();
            if (state.getBlock() instanceof EntityBlock entityBlock) {
                // ZERO is a placeholder position; this instance is never added to the level.
                BlockEntity be = entityBlock.newBlockEntity(BlockPos.ZERO, state);
                if (be != null) {
                    be.setLevel(level());
                    renderBlockEntity = be;
                }
            }
        }
        return renderBlockEntity;
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag tag) {
        // 10 is the NBT compound tag type.
        if (tag.contains("CarriedState", 10)) {
            this.entityData.set(DATA_BLOCK_STATE,
                    NbtUtils.readBlockState(this.level().holderLookup(Registries.BLOCK),
                            tag.getCompound("CarriedState")));
        }
        if (tag.contains("CarriedData", 10)) {
            this.blockData = tag.getCompound("CarriedData");
        }
        // Restart the countdown from load time and drop saved velocity, so a loaded block settles
        // where it is after 40 ticks.
        lastMovedGameTime = level().getGameTime();
        this.setDeltaMovement(Vec3.ZERO);
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {
        tag.put("CarriedState", NbtUtils.writeBlockState(this.entityData.get(DATA_BLOCK_STATE)));
        if (blockData != null) {
            tag.put("CarriedData", blockData);
        }
    }
}
