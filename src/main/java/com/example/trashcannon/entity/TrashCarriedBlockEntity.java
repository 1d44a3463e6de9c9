/*
 * Carries a block state, synced to clients, plus optional block-entity NBT as a moving entity,
 * then puts the block back into the world once it has come to rest. Each server tick moves it,
 * re-centres a small hitbox and records the game time whenever its position changes. After
 * STUCK_PLACE_TICKS without movement, placeSelf uses findPlacePos to pick a free spot and either
 * places the block with its data or drops it as an item. The entity then removes itself.
 * getRenderBlockEntity caches a detached BlockEntity for drawing, and m_7350_ discards that cache
 * when the synced state changes. Save and load round-trip the state and data under CarriedState
 * and CarriedData.
 */
package com.example.trashcannon.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.nbt.Tag;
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

public class TrashCarriedBlockEntity extends Entity {

    /**
     * m_8097_ registers this accessor with a default from Blocks.f_50069_, so a state exists
     * before setCarriedState is ever called.
     */
    private static final EntityDataAccessor<BlockState> DATA_BLOCK_STATE =
            SynchedEntityData.m_135353_(TrashCarriedBlockEntity.class, EntityDataSerializers.f_135034_);

    // ~2 seconds at rest before the block is placed back into the world.
    private static final int STUCK_PLACE_TICKS = 40;

    // Block entity data carried over from the source block.
    private CompoundTag blockData = null;

    // Built lazily from the synced state for rendering; never placed in the level.
    @Nullable
    private BlockEntity renderBlockEntity = null;

    /**
     * -1 means the rest timer has not started yet; the tick replaces it with the current time on
     * its first pass.
     */
    private long lastMovedGameTime = -1L;

    public TrashCarriedBlockEntity(EntityType<?> type, Level level) {
        super(type, level);
        this.f_19850_ = true;
    }

    @Override
    protected void m_8097_() {
        this.f_19804_.m_135372_(DATA_BLOCK_STATE, Blocks.f_50069_.m_49966_());
    }

    public void setCarriedState(BlockState state) {
        this.f_19804_.m_135381_(DATA_BLOCK_STATE, state);
    }

    public BlockState getCarriedState() {
        return this.f_19804_.m_135370_(DATA_BLOCK_STATE);
    }

    public void setBlockData(@Nullable CompoundTag data) {
        this.blockData = data;
    }

    @Nullable
    public CompoundTag getBlockData() {
        return blockData;
    }

    @Override
    public void m_7350_(EntityDataAccessor<?> accessor) {
        super.m_7350_(accessor);
        // Only a change to the carried state invalidates the cached render block entity; other
        // synced values leave it intact.
        if (DATA_BLOCK_STATE.equals(accessor)) {
            renderBlockEntity = null; // rebuilt lazily against the new state
        }
    }

    @Override
    public void m_8119_() {
        super.m_8119_();

        // When this level flag is set, none of the movement or placement logic runs.
        if (this.m_9236_().f_46443_) {
            return;
        }

        this.m_6478_(MoverType.SELF, this.m_20184_());

        // Runs after the move so the box is centred on the new position each tick.
        shrinkBox();

        // This is an exact double comparison: any nonzero displacement, however small, counts as
        // movement and restarts the timer.
        if (this.m_20185_() != this.f_19854_ || this.m_20186_() != this.f_19855_ || this.m_20189_() != this.f_19856_) {
            lastMovedGameTime = m_9236_().m_46467_();
        }

        if (lastMovedGameTime == -1L) {
            lastMovedGameTime = m_9236_().m_46467_();
            return;
        }

        // Resting (or wedged) long enough - put the block back in the world.
        if (m_9236_().m_46467_() - lastMovedGameTime >= STUCK_PLACE_TICKS) {
            // For example, if the entity last moved at time 1000, it is placed on the first tick
            // at time 1040 or later, provided it has not moved since.
            placeSelf();
        }
    }

    // Shrinks the hitbox to a small cube around the entity's position.
    private void shrinkBox() {
        // A half-width of 0.15 gives a 0.3-block cube that replaces whatever box the entity type
        // would give it.
        double halfWidth = 0.15D;
        this.m_20011_(new AABB(
                this.m_20185_() - halfWidth, this.m_20186_() - halfWidth, this.m_20189_() - halfWidth,
                this.m_20185_() + halfWidth, this.m_20186_() + halfWidth, this.m_20189_() + halfWidth));
    }

    // Puts the carried block back into the world, or drops it as an item if
    // there is no room, then removes this entity.
    private void placeSelf() {
        BlockState state = getCarriedState();
        CompoundTag data = getBlockData();
        BlockPos here = BlockPos.m_274446_(this.m_20182_());
        BlockPos found = findPlacePos(this.m_9236_(), here);
        if (found != null) {
            placeBlockWithData(this.m_9236_(), found, state, data);
        } else {
            dropCarriedAsItem(this.m_9236_(), here, state, data);
        }
        // Removal happens in both branches, so the block is never both placed and still carried.
        this.m_146870_();
    }

    // Nearest free space around a position: the spot itself, then up to 4
    // blocks below, then the 3x3x3 around. null = no room.
    @Nullable
    public static BlockPos findPlacePos(Level level, BlockPos preferred) {
        // Candidates are tested in a fixed order and the first one that passes m_46859_ wins.
        if (level.m_46859_(preferred)) {
            return preferred;
        }
        for (int d = 1; d <= 4; d++) {
            BlockPos below = preferred.m_6625_(d);
            if (level.m_46859_(below)) {
                return below;
            }
        }
        // The 26 neighbours are scanned with dx as the outer loop, then dy, then dz, each running
        // from -1 to 1, so (-1,-1,-1) is tried first.
        for (int dx = -1; dx <= 1; dx++) {
            for (int dy = -1; dy <= 1; dy++) {
                for (int dz = -1; dz <= 1; dz++) {
                    if (dx == 0 && dy == 0 && dz == 0) continue;
                    BlockPos around = preferred.m_7918_(dx, dy, dz);
                    if (level.m_46859_(around)) {
                        return around;
                    }
                }
            }
        }
        return null;
    }

    public static void placeBlockWithData(Level level, BlockPos pos, BlockState state, @Nullable CompoundTag data) {
        // A null state, or one for which m_60795_ holds, changes nothing.
        if (state == null || state.m_60795_()) return;
        level.m_7731_(pos, state, Block.f_152402_);
        // NBT is applied only after placement, to whatever block entity now sits at pos; with no
        // block entity there, the data is discarded.
        if (data != null) {
            BlockEntity be = level.m_7702_(pos);
            if (be != null) {
                be.m_142466_(data);
                be.m_6596_();
            }
        }
    }

    public static void dropCarriedAsItem(Level level, BlockPos pos, BlockState state, @Nullable CompoundTag data) {
        if (state == null || state.m_60795_()) return;
        // The stack is built from the state's block alone, so any state properties are not kept in
        // the item.
        ItemStack drop = new ItemStack(state.m_60734_());
        // Data is merged into the BlockItem.f_150696_ sub-tag only for BlockItem stacks; any other
        // item drops without it.
        if (data != null && drop.m_41720_() instanceof BlockItem) {
            drop.m_41698_(BlockItem.f_150696_).m_128391_(data);
        }
        Block.m_49840_(level, pos, drop);
    }

    // Client-side block entity for rendering (null for plain blocks).
    @Nullable
    public BlockEntity getRenderBlockEntity() {
        // For a block that is not an EntityBlock, or one that returns null, the cache stays null
        // and the check is repeated on every call.
        if (renderBlockEntity == null) {
            BlockState state = getCarriedState();
            if (state.m_60734_() instanceof EntityBlock entityBlock) {
                // The block entity is created at BlockPos.f_121853_ and only given this entity's
                // level; it is never added to the level.
                BlockEntity be = entityBlock.m_142194_(BlockPos.f_121853_, state);
                if (be != null) {
                    be.m_142339_(m_9236_());
                    renderBlockEntity = be;
                }
            }
        }
        return renderBlockEntity;
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        // A key is read only if it is present as a compound tag; a missing key keeps the current
        // default state or null data.
        if (tag.m_128425_("CarriedState", Tag.TAG_COMPOUND)) {
            this.f_19804_.m_135381_(DATA_BLOCK_STATE,
                    NbtUtils.m_247651_(this.m_9236_().m_246945_(Registries.f_256747_),
                            tag.m_128469_("CarriedState")));
        }
        if (tag.m_128425_("CarriedData", Tag.TAG_COMPOUND)) {
            this.blockData = tag.m_128469_("CarriedData");
        }
        // Loading restarts the rest timer and zeroes motion, so a loaded entity waits a full
        // STUCK_PLACE_TICKS before placing itself.
        lastMovedGameTime = m_9236_().m_46467_();
        this.m_20256_(Vec3.f_82478_);
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        tag.m_128365_("CarriedState", NbtUtils.m_129202_(this.f_19804_.m_135370_(DATA_BLOCK_STATE)));
        // The state is always written, but data only when present, which matches the optional read
        // in m_7378_.
        if (blockData != null) {
            tag.m_128365_("CarriedData", blockData);
        }
    }
}
