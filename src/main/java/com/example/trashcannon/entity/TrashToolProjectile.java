/*
 * Runs a cannon-fired tool projectile that either hooks an entity or block and drags it back to
 * its shooter, or anchors as a knot that pulls the shooter toward it. The server tick moves
 * through a fixed order of states: in flight until a hit sets hooked, then a pull or a block carry
 * on a player click, then reeling back until it is removed. A static map gives each owning player
 * one active tool, so the player's click can reach it. Tool mode and target id are synced to
 * clients, and the client only snaps to the target's position. Fishing-hook mode checks and
 * damages a fishing rod stored in the held cannon's item tag.
 */
package com.example.trashcannon.entity;

import com.example.trashcannon.blockentity.TrashCannonBlockEntity;
import com.example.trashcannon.init.ModEntities;
import com.example.trashcannon.item.TrashCannonItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.protocol.game.ClientboundSetEntityMotionPacket;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.Container;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ThrowableProjectile;
import net.minecraft.world.item.FishingRodItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.ChestType;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

import software.bernie.geckolib.animatable.GeoItem;

/**
 * Tool projectile fired from the trash cannon, acting as a fishing hook or a lead knot.
 */
public class TrashToolProjectile extends TrashProjectile {
    /**
     * Mode values are stored in the synced tool-mode slot and in NBT, so their numbers must stay
     * stable; zero means plain trash with no tool behaviour.
     */
    private static final int MODE_NONE = 0;
    public static final int MODE_FISHING_HOOK = 1;
    public static final int MODE_LEAD_KNOT = 2;

    /**
     * Synced so clients can read the mode; the server-side field toolMode mirrors it and drives
     * the logic.
     */
    private static final EntityDataAccessor<Integer> DATA_TOOL_MODE =
            SynchedEntityData.m_135353_(TrashToolProjectile.class, EntityDataSerializers.f_135028_);
    /**
     * Synced entity id of the hooked target, or -1 when hooked to a block or not hooked, letting
     * clients draw the line to a moving anchor.
     */
    private static final EntityDataAccessor<Integer> DATA_TARGET_ENTITY =
            SynchedEntityData.m_135353_(TrashToolProjectile.class, EntityDataSerializers.f_135028_);

    /**
     * Limits for an unhooked flight: after 60 game ticks or beyond 48 blocks from the owner, the
     * tool starts reeling back.
     */
    private static final long MISS_REEL_TICKS = 60L;
    private static final double MAX_HOOK_DISTANCE = 48.0;
    private static final double REEL_SPEED = 0.9;
    private static final double PULL_SPEED = 0.55;
    /**
     * Number of consecutive ticks without at least 0.02 blocks of progress before a pull is given
     * up.
     */
    private static final int PULL_STUCK_LIMIT = 40;

    /**
     * One tool per owner UUID; a new registration replaces the old entry, and removal from the
     * world deletes the entry by value.
     */
    private static final Map<UUID, TrashToolProjectile> ACTIVE_TOOLS = new HashMap<>();

    private int toolMode = MODE_NONE;
    private boolean hooked = false;
    private boolean reeling = false;
    private int targetEntityId = -1;
    private BlockPos targetBlockPos = null;
    private boolean blockModePlace = false;
    private ItemStack toolStack = ItemStack.f_41583_;
    private long spawnedTick = 0;
    private float launchSpeed = 1.5f;
    /**
     * Identifier of the cannon that fired this tool; -1 means any held cannon counts as the firing
     * gun.
     */
    private long gunId = -1L;
    /**
     * Capped at 257 points by recordFlightPoint.
     */
    private final List<Vec3> flightPath = new ArrayList<>();

    private boolean pulling = false;
    private int pulledEntityId = -1;
    private boolean pullToOwner = false;
    private Vec3 pullDestination = null;
    private int stuckPullTicks = 0;
    /**
     * Negative means no previous pull tick, so the first tick of a pull never counts as stuck.
     */
    private double lastPullDistance = -1.0D;
    private boolean carryingBlock = false;
    private BlockState carriedState = null;
    private CompoundTag carriedBlockData = null;
    private int carriedEntityId = -1;
    /**
     * Where a carried block came from, used by dismissTool to put it back if that spot is still
     * empty.
     */
    private BlockPos carryOriginPos = null;

    public TrashToolProjectile(EntityType<? extends ThrowableProjectile> type, Level level) {
        super(type, level);
        // Gravity is turned off so the tool travels in a straight line until it hits or reels.
        this.m_20242_(true);
    }

    public TrashToolProjectile(Level level, LivingEntity shooter) {
        super(ModEntities.TRASH_TOOL_PROJECTILE.get(), shooter, level);
        this.m_20242_(true);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(DATA_TOOL_MODE, MODE_NONE);
        this.f_19804_.m_135372_(DATA_TARGET_ENTITY, -1);
    }

    /**
     * Looks up by UUID, so it returns null if the player never fired a tool or it has since been
     * removed.
     */
    public static TrashToolProjectile getActiveTool(Player player) {
        return ACTIVE_TOOLS.get(player.m_20148_());
    }

    public static void registerActiveTool(TrashToolProjectile tool) {
        // Only player-owned tools are tracked; tools with any other owner are ignored.
        if (!(tool.m_19749_() instanceof Player player)) return;
        ACTIVE_TOOLS.put(player.m_20148_(), tool);
    }

    public void setToolMode(int mode) {
        this.toolMode = mode;
        // Both the field and the synced value are written, so server logic and clients agree.
        this.f_19804_.m_135381_(DATA_TOOL_MODE, mode);
    }

    public void setBlockModePlace(boolean place) {
        this.blockModePlace = place;
    }

    public void setToolStack(ItemStack stack) {
        // Stores a copy, so later changes to the caller's stack do not affect this tool.
        this.toolStack = stack.m_41777_();
    }

    public void setLaunchSpeed(float speed) {
        this.launchSpeed = speed;
    }

    public void setGunId(long gunId) {
        this.gunId = gunId;
    }

    public void markSpawned() {
        // Recorded in game time so the tick can measure flight age against MISS_REEL_TICKS.
        this.spawnedTick = this.m_9236_().m_46467_();
    }

    public boolean isHooked() {
        return this.hooked;
    }

    public int getToolMode() {
        return this.f_19804_.m_135370_(DATA_TOOL_MODE);
    }

    public int getTargetEntityId() {
        return this.f_19804_.m_135370_(DATA_TARGET_ENTITY);
    }

    /**
     * Returns the render anchor, interpolating from last tick's position to this tick's by
     * partialTick; for example partialTick 0.5 gives the midpoint. With a live target, it uses the
     * target's mid-height instead of this entity.
     */
    public Vec3 getAnchorPos(float partialTick) {
        int targetId = getTargetEntityId();
        if (targetId != -1) {
            Entity target = this.m_9236_().m_6815_(targetId);
            if (target != null && target.m_6084_()) {
                return new Vec3(
                        Mth.m_14139_(partialTick, target.f_19854_, target.m_20185_()),
                        Mth.m_14139_(partialTick, target.f_19855_, target.m_20186_()) + target.m_20206_() * 0.5,
                        Mth.m_14139_(partialTick, target.f_19856_, target.m_20189_()));
            }
        }
        return new Vec3(
                Mth.m_14139_(partialTick, this.f_19854_, this.m_20185_()),
                Mth.m_14139_(partialTick, this.f_19855_, this.m_20186_()),
                Mth.m_14139_(partialTick, this.f_19856_, this.m_20189_()));
    }

    /** Server: player activates the held tool while this projectile exists. */
    public void onPlayerClick(Player player) {
        // A fishing hook needs to be hooked and idle; a click during a carry or pull does nothing.
        if (toolMode == MODE_FISHING_HOOK && hooked && !carryingBlock && !pulling) {
            pullFishingTarget(player);
        } else if (toolMode == MODE_LEAD_KNOT && hooked && !pulling) {
            // The lead knot pulls the clicking player to a point 0.25 above the knot.
            startPullEntity(player, this.m_20182_().m_82520_(0.0, 0.25, 0.0));
        }
    }

    @Override
    public void m_8119_() {
        super.m_8119_();

        // Plain trash keeps the parent projectile behaviour only.
        if (toolMode == MODE_NONE) {
            return;
        }

        // Client side only keeps the tool glued to the synced target; all state changes happen on
        // the server below.
        if (this.m_9236_().f_46443_) {
            int targetId = getTargetEntityId();
            if (targetId != -1) {
                Entity target = this.m_9236_().m_6815_(targetId);
                if (target != null && target.m_6084_()) {
                    this.m_6034_(target.m_20185_(), target.m_20186_() + target.m_20206_() * 0.5, target.m_20189_());
                }
            }
            return;
        }

        Entity owner = this.m_19749_();
        if (owner == null || !owner.m_6084_()) {
            this.m_146870_();
            return;
        }

        // Switching away from the firing cannon dismisses the tool, which returns any carried
        // block before removal.
        if (!stillHoldingGun(owner)) {
            dismissTool();
            return;
        }
        // The fishing hook also needs a matching rod still inside the held cannon.
        if (toolMode == MODE_FISHING_HOOK && owner instanceof Player player && !ammoStillInGun(player)) {
            dismissTool();
            return;
        }

        // Reeling moves straight to the owner's eyes by at most 0.9 per tick. For example, from
        // 2.0 away it steps to 1.1, which is under 1.5 on the next tick, so the tool is removed
        // and, as a hook, uses up rod durability.
        if (reeling) {
            Vec3 toOwner = owner.m_146892_().m_82546_(this.m_20182_());
            double dist = toOwner.m_82553_();
            if (dist < 1.5) {
                if (toolMode == MODE_FISHING_HOOK) consumeAmmo();
                this.m_146870_();
                return;
            }
            Vec3 dir = toOwner.m_82541_();
            this.m_20256_(dir.m_82490_(REEL_SPEED));
            // The position is set directly as well as the motion, so the tool cannot overshoot the
            // eyes when closer than one step.
            this.m_146884_(this.m_20182_().m_82549_(dir.m_82490_(Math.min(REEL_SPEED, dist))));
            return;
        }

        if (pulling) {
            tickPulling(owner);
            return;
        }

        if (carryingBlock) {
            tickCarryBlock(owner);
            return;
        }

        // Unhooked: the flight is logged and the miss limits are checked each tick.
        if (!hooked) {
            recordFlightPoint(this.m_20182_());
            long age = this.m_9236_().m_46467_() - spawnedTick;
            double dist = this.m_20182_().m_82554_(owner.m_20182_());
            if (age > MISS_REEL_TICKS || dist > MAX_HOOK_DISTANCE) {
                startReeling();
            }
        } else {
            // Hooked: the tool stays still, follows a living target, and is removed outright if
            // the owner is more than 64 blocks away.
            this.m_20256_(Vec3.f_82478_);
            if (targetEntityId != -1) {
                Entity target = this.m_9236_().m_6815_(targetEntityId);
                if (target != null && target.m_6084_()) {
                    this.m_6034_(target.m_20185_(), target.m_20186_() + target.m_20206_() * 0.5, target.m_20189_());
                }
            }
            if (this.m_20182_().m_82554_(owner.m_20182_()) > 64.0) {
                this.m_146870_();
            }
        }
    }

    @Override
    protected void m_6532_(HitResult result) {
        // On the client, or for plain trash, the parent hit handling runs; tool hits are only
        // resolved on the server.
        if (toolMode == MODE_NONE || this.m_9236_().f_46443_) {
            super.m_6532_(result);
            return;
        }
        // Ignores further hits once hooked or reeling, so the first hit wins.
        if (hooked || reeling) return;
        handleToolHit(result);
    }

    private void handleToolHit(HitResult result) {
        Entity owner = this.m_19749_();
        if (result.m_6662_() == HitResult.Type.ENTITY) {
            Entity target = ((EntityHitResult) result).m_82443_();
            // Hitting the owner is ignored and the flight goes on.
            if (target == owner) return;
            hooked = true;
            targetEntityId = target.m_19879_();
            this.f_19804_.m_135381_(DATA_TARGET_ENTITY, target.m_19879_());
            targetBlockPos = null;
        } else if (result.m_6662_() == HitResult.Type.BLOCK) {
            hooked = true;
            targetEntityId = -1;
            this.f_19804_.m_135381_(DATA_TARGET_ENTITY, -1);
            targetBlockPos = ((BlockHitResult) result).m_82425_();
            Vec3 faceDir = Vec3.m_82528_(((BlockHitResult) result).m_82434_().m_122436_());
            // Moves 0.3 out from the hit point along the face normal, so the hook rests just
            // outside the block instead of inside it.
            this.m_146884_(result.m_82450_().m_82549_(faceDir.m_82490_(0.3)));
            this.m_20256_(Vec3.f_82478_);
        }
        recordFlightPoint(this.m_20182_());
    }

    /**
     * Chooses what a click does: a live entity target is pulled to the owner, a suitable block is
     * carried, and anything else starts reeling.
     */
    private void pullFishingTarget(Player player) {
        if (targetEntityId != -1) {
            Entity target = this.m_9236_().m_6815_(targetEntityId);
            if (target != null && target.m_6084_()) {
                startPullToOwner(target);
            } else {
                startReeling();
            }
        } else if (targetBlockPos != null) {
            BlockPos pos = targetBlockPos;
            BlockState state = this.m_9236_().m_8055_(pos);
            float hardness = state.m_60800_(this.m_9236_(), pos);
            // A block is carried only in place mode and only when it is not air, not a bed, and
            // breakable with hardness under 100; a negative hardness marks an unbreakable block.
            if (blockModePlace && !state.m_60795_()
                    && hardness >= 0.0f && hardness < 100.0f
                    && !(state.m_60734_() instanceof BedBlock)) {
                startCarryBlock(pos, state);
            } else {
                startReeling();
            }
        } else {
            startReeling();
        }
    }

    /**
     * Pull to owner: the destination is recalculated each tick from the owner's current position.
     */
    private void startPullToOwner(Entity pulled) {
        pulling = true;
        pulledEntityId = pulled.m_19879_();
        pullToOwner = true;
        pullDestination = null;
        stuckPullTicks = 0;
        lastPullDistance = -1.0;
    }

    /**
     * Pull to a fixed point: the destination never changes during the pull.
     */
    private void startPullEntity(Entity pulled, Vec3 destination) {
        pulling = true;
        pulledEntityId = pulled.m_19879_();
        pullToOwner = false;
        pullDestination = destination;
        stuckPullTicks = 0;
        lastPullDistance = -1.0;
    }

    /**
     * Each tick sets the pulled entity's velocity toward the destination at up to 0.55 per tick,
     * and ends the pull on arrival, on loss of the entity, or when stuck.
     */
    private void tickPulling(Entity owner) {
        this.m_20256_(Vec3.f_82478_);
        Entity pulled = this.m_9236_().m_6815_(pulledEntityId);
        if (pulled == null || !pulled.m_6084_()) {
            pulling = false;
            onPullCancelled();
            return;
        }

        // The owner's mid-height is the target when pulling to the owner; otherwise the fixed
        // destination is used.
        Vec3 dest = pullToOwner
                ? owner.m_20182_().m_82520_(0, owner.m_20206_() * 0.5, 0)
                : pullDestination;
        if (dest == null) {
            pulling = false;
            onPullCancelled();
            return;
        }

        Vec3 toDest = dest.m_82546_(pulled.m_20182_());
        double dist = toDest.m_82553_();
        if (dist < 0.9) {
            pulling = false;
            onPullComplete();
            return;
        }

        Vec3 step = toDest.m_82541_().m_82490_(Math.min(PULL_SPEED, dist));
        // A server player needs an explicit motion packet, because a velocity set only on the
        // server is not applied on that player's client.
        if (pulled instanceof ServerPlayer serverPlayer) {
            serverPlayer.m_20334_(step.f_82479_, step.f_82480_, step.f_82481_);
            serverPlayer.f_8906_.m_9829_(new ClientboundSetEntityMotionPacket(serverPlayer));
        } else {
            pulled.m_20334_(step.f_82479_, step.f_82480_, step.f_82481_);
        }
        // Resetting fall distance each tick means the pull itself never causes fall damage.
        if (pulled instanceof LivingEntity living) living.f_19789_ = 0.0f;

        if (toolMode == MODE_FISHING_HOOK) {
            this.m_6034_(pulled.m_20185_(), pulled.m_20186_() + pulled.m_20206_() * 0.5, pulled.m_20189_());
        }

        // Stuck means no real progress: with a last distance of 5.00, a new distance of 4.99 is
        // not below 4.98 and counts. Forty such ticks in a row end the pull, and any real gain
        // resets the count.
        if (lastPullDistance >= 0.0 && dist >= lastPullDistance - 0.02) {
            stuckPullTicks++;
            if (stuckPullTicks >= PULL_STUCK_LIMIT) {
                pulling = false;
                onPullStuck();
            }
        } else {
            stuckPullTicks = 0;
        }
        lastPullDistance = dist;
    }

    /**
     * All three pull endings act the same way: a hook reels back, and a lead knot removes itself.
     */
    private void onPullComplete() {
        if (toolMode == MODE_FISHING_HOOK) {
            startReeling();
        } else if (toolMode == MODE_LEAD_KNOT) {
            finishLeadPull();
        }
    }

    private void onPullStuck() {
        if (toolMode == MODE_FISHING_HOOK) {
            startReeling();
        } else if (toolMode == MODE_LEAD_KNOT) {
            finishLeadPull();
        }
    }

    private void onPullCancelled() {
        if (toolMode == MODE_FISHING_HOOK) {
            startReeling();
        } else if (toolMode == MODE_LEAD_KNOT) {
            finishLeadPull();
        }
    }

    private void finishLeadPull() {
        this.m_146870_();
    }

    /**
     * Captures the block and its block-entity data into a flying carried-block entity, then
     * removes the block from the world.
     */
    private void startCarryBlock(BlockPos pos, BlockState state) {
        if (this.m_9236_().f_46443_) return;
        // The carried state is normalized first, so the fluid left behind and the later placement
        // both use the single-chest form.
        BlockState carryState = normalizeCarriedState(state);
        CompoundTag blockData = null;
        BlockEntity be = this.m_9236_().m_7702_(pos);
        if (be != null) {
            // The data is captured before the container is cleared, so its items exist only in the
            // captured tag when the block is replaced.
            blockData = be.m_187482_();
            if (be instanceof Container container) {
                container.m_6211_();
            }
            if (be instanceof TrashCannonBlockEntity cannon) {
                // A cannon block being dragged is flagged on its block entity before it is
                // removed.
                cannon.setDragged(true);
            }
        }

        TrashCarriedBlockEntity carried = new TrashCarriedBlockEntity(ModEntities.TRASH_CARRIED_BLOCK.get(), this.m_9236_());
        carried.m_6034_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5);
        carried.setCarriedState(carryState);
        carried.setBlockData(blockData);
        this.m_9236_().m_7967_(carried);
        // The block is replaced by its fluid state's block, so the carried copy is the only one
        // left.
        this.m_9236_().m_7731_(pos, carryState.m_60819_().m_76188_(), Block.f_152402_);

        carriedEntityId = carried.m_19879_();
        carryingBlock = true;
        carriedState = carryState;
        carriedBlockData = blockData;
        carryOriginPos = pos;
        // The tool jumps to the carried entity so that the next tick follows it from there.
        this.m_146884_(carried.m_20182_());
    }

    /**
     * Steers the carried entity toward the owner's mid-height at up to 0.55 per tick while the
     * tool rides along; within 1.2 blocks the block is placed.
     */
    private void tickCarryBlock(Entity owner) {
        this.m_20256_(Vec3.f_82478_);
        // A lost or dead carried entity ends the carry and reels the tool back.
        if (carriedEntityId == -1) {
            finishCarryBlock();
            return;
        }
        Entity carriedEntity = this.m_9236_().m_6815_(carriedEntityId);
        if (!(carriedEntity instanceof TrashCarriedBlockEntity carried) || !carried.m_6084_()) {
            finishCarryBlock();
            return;
        }
        this.m_146884_(carried.m_20182_());

        Vec3 dest = owner.m_20182_().m_82520_(0, owner.m_20206_() * 0.5, 0);
        Vec3 toDest = dest.m_82546_(carried.m_20182_());
        double dist = toDest.m_82553_();
        if (dist < 1.2) {
            placeCarriedBlock(carried);
            return;
        }
        Vec3 step = toDest.m_82541_().m_82490_(Math.min(PULL_SPEED, dist));
        carried.m_20256_(step);
    }

    /**
     * Places at a free spot near the carried entity's block position, or drops the block as an
     * item if none is found. It then always ends the carry.
     */
    private void placeCarriedBlock(Entity carriedEntity) {
        if (carriedEntity instanceof TrashCarriedBlockEntity carried && carried.m_6084_()) {
            BlockPos placePos = BlockPos.m_274446_(carried.m_20182_());
            BlockPos found = TrashCarriedBlockEntity.findPlacePos(this.m_9236_(), placePos);
            if (found != null) {
                TrashCarriedBlockEntity.placeBlockWithData(this.m_9236_(), found, carriedState, carriedBlockData);
            } else {
                TrashCarriedBlockEntity.dropCarriedAsItem(this.m_9236_(), placePos, carriedState, carriedBlockData);
            }
            carried.m_146870_();
        }
        finishCarryBlock();
    }

    /**
     * A half of a double chest would be placed alone, so its chest type is reset to single; other
     * states pass through unchanged.
     */
    private static BlockState normalizeCarriedState(BlockState state) {
        if (state.m_60734_() instanceof ChestBlock && state.m_61138_(ChestBlock.f_51479_)
                && state.m_61143_(ChestBlock.f_51479_) != ChestType.SINGLE) {
            return state.m_61124_(ChestBlock.f_51479_, ChestType.SINGLE);
        }
        return state;
    }

    private void recordFlightPoint(Vec3 point) {
        // Drops the oldest point once over 256, so the list holds at most 257 points.
        if (flightPath.size() > 256) flightPath.remove(0);
        flightPath.add(point);
    }

    /**
     * Clears all carry state and then reels the tool back.
     */
    private void finishCarryBlock() {
        carryingBlock = false;
        carriedState = null;
        carriedBlockData = null;
        carriedEntityId = -1;
        startReeling();
    }

    private void startReeling() {
        // Guarded so repeat calls during reeling do nothing; it also clears the hook target and
        // its synced copy.
        if (reeling) return;
        reeling = true;
        hooked = false;
        targetEntityId = -1;
        this.f_19804_.m_135381_(DATA_TARGET_ENTITY, -1);
        targetBlockPos = null;
    }

    @Override
    public void onRemovedFromWorld() {
        super.onRemovedFromWorld();
        cleanupActiveTool();
    }

    private void cleanupActiveTool() {
        // Only the server registers tools, so only the server removes them.
        if (this.m_9236_().f_46443_) return;
        ACTIVE_TOOLS.values().remove(this);
    }

    private void dismissTool() {
        // Already removed tools are skipped, so a dismiss cannot place a block twice.
        if (this.m_213877_()) return;
        if (carryingBlock) {
            Entity carriedEntity = this.m_9236_().m_6815_(carriedEntityId);
            if (carriedEntity instanceof TrashCarriedBlockEntity carried && carried.m_6084_()) {
                // Puts the block back at its origin when that spot is empty; otherwise it is
                // placed where the carried entity is.
                BlockPos place = (carryOriginPos != null && this.m_9236_().m_46859_(carryOriginPos))
                        ? carryOriginPos : BlockPos.m_274446_(carried.m_20182_());
                TrashCarriedBlockEntity.placeBlockWithData(this.m_9236_(), place, carriedState, carriedBlockData);
                carried.m_146870_();
            }
        }
        this.m_146870_();
    }

    private boolean stillHoldingGun(Entity owner) {
        if (!(owner instanceof Player player)) return false;
        ItemStack held = player.m_21205_();
        if (!(held.m_41720_() instanceof TrashCannonItem)) return false;
        // The level cast is valid because tick calls this only after the client branch has
        // returned.
        return gunId == -1L || GeoItem.getOrAssignId(held, (ServerLevel) this.m_9236_()) == gunId;
    }

    private boolean ammoStillInGun(Player player) {
        ItemStack gun = player.m_21205_();
        if (!(gun.m_41720_() instanceof TrashCannonItem)) return false;
        if (gunId != -1L && GeoItem.getOrAssignId(gun, (ServerLevel) this.m_9236_()) != gunId) return false;
        // Looks for the cannon's stored inventory in its block-entity tag; without an Items list,
        // the ammo counts as gone.
        CompoundTag beTag = gun.m_41737_("BlockEntityTag");
        // The gun's stored items must be a list of item compounds.
        if (beTag == null || !beTag.m_128425_("Items", Tag.TAG_LIST)) return false;
        ListTag items = beTag.m_128437_("Items", Tag.TAG_COMPOUND);
        ItemStack ammo = getItem();
        // Ammo that is not a fishing rod counts as present once the list exists.
        if (!(ammo.m_41720_() instanceof FishingRodItem)) return true;
        int dmg = ammo.m_41773_();
        for (int i = 0; i < items.size(); i++) {
            ItemStack slot = ItemStack.m_41712_(items.m_128728_(i));
            // A stored rod matches when its damage equals the projectile's rod damage or is one
            // higher; a projectile rod at damage 3 matches stored damage 3 or 4.
            if (slot.m_41720_() instanceof FishingRodItem
                    && (slot.m_41773_() == dmg || slot.m_41773_() == dmg + 1)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Takes one durability point from the first fishing rod in the cannon's stored Items list and
     * writes the result back into the gun's tag.
     */
    private void consumeAmmo() {
        if (this.m_9236_().f_46443_) return;
        if (!(this.m_19749_() instanceof Player player)) return;
        ItemStack gun = player.m_21205_();
        if (!(gun.m_41720_() instanceof TrashCannonItem)) return;
        if (gunId != -1L && GeoItem.getOrAssignId(gun, (ServerLevel) this.m_9236_()) != gunId) return;
        CompoundTag beTag = gun.m_41737_("BlockEntityTag");
        if (beTag == null || !beTag.m_128425_("Items", Tag.TAG_LIST)) return;
        ListTag items = beTag.m_128437_("Items", Tag.TAG_COMPOUND);
        ItemStack ammo = getItem();
        if (ammo.m_41720_() instanceof FishingRodItem) {
            int slot = findSlotWith(items, ammo.m_41720_());
            if (slot != -1) {
                ItemStack rod = ItemStack.m_41712_(items.m_128728_(slot));
                boolean broke = rod.m_220157_(1, this.m_9236_().f_46441_,
                        player instanceof ServerPlayer sp ? sp : null);
                // A broken rod leaves an entry holding only its Slot byte, so loading empties that
                // slot alone.
                writeSlot(items, slot, broke ? ItemStack.f_41583_ : rod);
                beTag.m_128365_("Items", items);
            }
        }
    }

    /**
     * Returns the index of the first entry whose stack is of the given item, or -1 if none is.
     */
    private int findSlotWith(ListTag items, Item item) {
        for (int i = 0; i < items.size(); i++) {
            if (ItemStack.m_41712_(items.m_128728_(i)).m_150930_(item)) return i;
        }
        return -1;
    }

    private void writeSlot(ListTag items, int index, ItemStack stack) {
        if (stack.m_41619_()) {
            emptySlotEntry(items, index);
        } else {
            // The existing entry is copied before saving the stack over it, so keys the stack does
            // not write, such as the Slot byte, are kept.
            CompoundTag updated = items.m_128728_(index).m_6426_();
            stack.m_41739_(updated);
            items.set(index, updated);
        }
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128405_("ToolMode", toolMode);
        tag.m_128379_("Hooked", hooked);
        tag.m_128379_("Reeling", reeling);
        tag.m_128405_("TargetEntityId", targetEntityId);
        if (targetBlockPos != null) tag.m_128356_("TargetBlockPos", targetBlockPos.m_121878_());
        tag.m_128379_("BlockModePlace", blockModePlace);
        tag.m_128350_("LaunchSpeed", launchSpeed);
        if (!toolStack.m_41619_()) {
            tag.m_128365_("ToolStack", toolStack.m_41739_(new CompoundTag()));
        }
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        toolMode = tag.m_128451_("ToolMode");
        // The loaded mode and target are pushed into the synced data as well as the fields, so
        // clients see the restored state.
        this.f_19804_.m_135381_(DATA_TOOL_MODE, toolMode);
        hooked = tag.m_128471_("Hooked");
        reeling = tag.m_128471_("Reeling");
        targetEntityId = tag.m_128451_("TargetEntityId");
        this.f_19804_.m_135381_(DATA_TARGET_ENTITY, targetEntityId);
        targetBlockPos = tag.m_128441_("TargetBlockPos")
                ? BlockPos.m_122022_(tag.m_128454_("TargetBlockPos")) : null;
        blockModePlace = tag.m_128471_("BlockModePlace");
        // A missing key falls back to the default launch speed of 1.5.
        launchSpeed = tag.m_128441_("LaunchSpeed") ? tag.m_128457_("LaunchSpeed") : 1.5f;
        // A missing ToolStack key reads as an empty compound, which gives an empty stack.
        toolStack = ItemStack.m_41712_(tag.m_128469_("ToolStack"));
    }
}
