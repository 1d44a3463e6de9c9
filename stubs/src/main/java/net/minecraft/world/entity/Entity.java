// Stand-in for Minecraft's net.minecraft.world.entity.Entity: id, UUID, position/old position/motion, hitbox from the type's size, block collision, synced data, NBT hooks, fire, removal.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import org.jetbrains.annotations.Nullable;

public abstract class Entity {
    private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();

    private final EntityType<?> type;
    private Level level;
    private int id = ENTITY_COUNTER.incrementAndGet();
    protected UUID uuid = UUID.randomUUID();
    protected final SynchedEntityData f_19804_;
    private Vec3 position = Vec3.f_82478_;
    private Vec3 deltaMovement = Vec3.f_82478_;
    private AABB bb;
    private float yRot;
    private float xRot;
    public float yRotO;
    public float xRotO;
    public double f_19854_;
    public double f_19855_;
    public double f_19856_;
    public int f_19797_;
    public int f_19802_;
    public float f_19789_;
    public boolean f_19850_;
    public boolean noPhysics;
    protected boolean onGround;
    public boolean verticalCollision;
    private int remainingFireTicks;
    private boolean invulnerable;
    private boolean noGravity;
    private boolean shiftKeyDown;
    @Nullable private Component customName;
    @Nullable private RemovalReason removalReason;
    @Nullable private Entity vehicle;
    private final List<Entity> passengers = new ArrayList<>();

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        this.f_19804_ = new SynchedEntityData(this);
        this.m_8097_();
        this.m_6034_(0.0, 0.0, 0.0);
    }

    protected abstract void m_8097_();

    protected abstract void m_7378_(CompoundTag tag);

    protected abstract void m_7380_(CompoundTag tag);

    public void m_7350_(EntityDataAccessor<?> key) {
    }

    public EntityType<?> getType() { return type; }

    public Level m_9236_() { return level; }

    public int m_19879_() { return id; }

    public UUID m_20148_() { return uuid; }

    public void setUUID(UUID uuid) { this.uuid = uuid; }

    // ---- ticking ----

    public void m_8119_() {
        m_6075_();
    }

    /** The level calls this (and counts tickCount) before each tick: position and rotation become last tick's. */
    public void setOldPosAndRot() {
        f_19854_ = position.f_82479_;
        f_19855_ = position.f_82480_;
        f_19856_ = position.f_82481_;
        yRotO = yRot;
        xRotO = xRot;
    }

    /** Burns fire down (1 damage a second). */
    public void m_6075_() {
        // Only fire is handled; the library's base tick also handles water, lava and portals,
        // clears fire on the client and burns fire-immune entities down four ticks at a time.
        if (remainingFireTicks > 0) {
            if (remainingFireTicks % 20 == 0 && !level.f_46443_) m_6469_(m_269291_().onFire(), 1.0F);
            remainingFireTicks--;
        }
    }

    // ---- position, rotation, motion ----

    public void m_6034_(double x, double y, double z) {
        position = new Vec3(x, y, z);
        bb = makeBoundingBox();
    }

    public void m_146884_(Vec3 pos) { m_6034_(pos.f_82479_, pos.f_82480_, pos.f_82481_); }

    /** Puts the entity somewhere without interpolation: old position too. */
    public void moveTo(double x, double y, double z, float yRot, float xRot) {
        m_6034_(x, y, z);
        f_19854_ = x;
        f_19855_ = y;
        f_19856_ = z;
        setYRot(yRot);
        setXRot(xRot);
        yRotO = yRot;
        xRotO = xRot;
    }

    public void teleportTo(double x, double y, double z) { moveTo(x, y, z, yRot, xRot); }

    protected AABB makeBoundingBox() {
        double w = getBbWidth() / 2.0;
        return new AABB(position.f_82479_ - w, position.f_82480_, position.f_82481_ - w,
                position.f_82479_ + w, position.f_82480_ + m_20206_(), position.f_82481_ + w);
    }

    public AABB getBoundingBox() { return bb; }

    public void m_20011_(AABB box) { this.bb = box; }

    public Vec3 m_20182_() { return position; }

    public double m_20185_() { return position.f_82479_; }

    public double m_20186_() { return position.f_82480_; }

    public double m_20189_() { return position.f_82481_; }

    public BlockPos blockPosition() { return BlockPos.m_274446_(position); }

    public float m_146908_() { return yRot; }

    public float m_146909_() { return xRot; }

    /**
     * The library keeps the old yaw on non-finite input and stores finite yaw without wrapping;
     * this wraps by % 360 and resets to 0.
     */
    public void setYRot(float yRot) { this.yRot = Float.isFinite(yRot) ? yRot % 360.0F : 0.0F; }

    /**
     * The library stores finite pitch unclamped and ignores non-finite input, instead of clamping
     * to [-90, 90] and resetting to 0 as here.
     */
    public void setXRot(float xRot) { this.xRot = Float.isFinite(xRot) ? Math.max(-90.0F, Math.min(90.0F, xRot)) : 0.0F; }

    public Vec3 m_20184_() { return deltaMovement; }

    public void m_20256_(Vec3 motion) { this.deltaMovement = motion; }

    public void m_20334_(double x, double y, double z) { this.deltaMovement = new Vec3(x, y, z); }

    public void m_5997_(double x, double y, double z) { this.deltaMovement = deltaMovement.m_82520_(x, y, z); }

    public float getBbWidth() { return type.getWidth(); }

    public float m_20206_() { return type.getHeight(); }

    /**
     * Always 85% of the type's height here; the library uses a pose eye height that kinds such as
     * players set otherwise.
     */
    public float m_20192_() { return m_20206_() * 0.85F; }

    public Vec3 m_146892_() { return new Vec3(m_20185_(), m_20186_() + m_20192_(), m_20189_()); }

    public Vec3 m_20154_() { return viewVector(xRot, yRot); }

    /**
     * partialTick is ignored; the library interpolates from last tick's rotation.
     */
    public Vec3 m_20289_(float partialTick) { return viewVector(xRot - 90.0F, yRot); }

    /** Yaw 0 looks to +z, yaw 90 to -x; positive pitch looks down. */
    protected static Vec3 viewVector(float pitch, float yaw) {
        double p = Math.toRadians(pitch);
        double y = Math.toRadians(yaw);
        return new Vec3(-Math.sin(y) * Math.cos(p), -Math.sin(p), Math.cos(y) * Math.cos(p));
    }

    public double m_20275_(double x, double y, double z) {
        double dx = m_20185_() - x, dy = m_20186_() - y, dz = m_20189_() - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public double distanceToSqr(Entity other) { return m_20275_(other.m_20185_(), other.m_20186_(), other.m_20189_()); }

    public boolean onGround() { return onGround; }

    public void setOnGround(boolean onGround) { this.onGround = onGround; }

    public boolean isNoGravity() { return noGravity; }

    public void m_20242_(boolean noGravity) { this.noGravity = noGravity; }

    public boolean m_6144_() { return shiftKeyDown; }

    public void setShiftKeyDown(boolean down) { this.shiftKeyDown = down; }

    /** Moves by the motion, stopped by the collision boxes of blocks; sets onGround and collision flags and fall distance. */
    public void m_6478_(MoverType type, Vec3 motion) {
        if (noPhysics) {
            m_6034_(m_20185_() + motion.f_82479_, m_20186_() + motion.f_82480_, m_20189_() + motion.f_82481_);
            return;
        }
        double[] box = {bb.minX, bb.minY, bb.minZ, bb.maxX, bb.maxY, bb.maxZ};
        List<double[]> blocks = blockBoxesAround(box, motion);
        double dy = clipAxis(1, box, blocks, motion.f_82480_);
        shift(box, 1, dy);
        double dx = clipAxis(0, box, blocks, motion.f_82479_);
        shift(box, 0, dx);
        double dz = clipAxis(2, box, blocks, motion.f_82481_);
        m_6034_(m_20185_() + dx, m_20186_() + dy, m_20189_() + dz);
        verticalCollision = dy != motion.f_82480_;
        onGround = verticalCollision && motion.f_82480_ < 0.0;
        if (onGround) {
            checkFallDamage(f_19789_);
            f_19789_ = 0.0F;
        } else if (dy < 0.0) {
            f_19789_ -= (float) dy;
        }
        if (dx != motion.f_82479_ || dy != motion.f_82480_ || dz != motion.f_82481_) {
            deltaMovement = new Vec3(dx != motion.f_82479_ ? 0.0 : deltaMovement.f_82479_,
                    dy != motion.f_82480_ ? 0.0 : deltaMovement.f_82480_,
                    dz != motion.f_82481_ ? 0.0 : deltaMovement.f_82481_);
        }
    }

    /** Landing after a fall; only living entities take damage. */
    protected void checkFallDamage(float distance) {
    }

    /** Gravity, a collision move and drag: the plain physics of items, TNT, boats and minecarts. */
    protected void fallAndMove(double gravity, double drag) {
        if (!noGravity) deltaMovement = deltaMovement.m_82520_(0.0, -gravity, 0.0);
        m_6478_(MoverType.SELF, deltaMovement);
        double ground = onGround ? 0.6 : 1.0;
        deltaMovement = deltaMovement.m_82542_(drag * ground, drag, drag * ground);
    }

    private static void shift(double[] box, int axis, double d) {
        box[axis] += d;
        box[axis + 3] += d;
    }

    private static double clipAxis(int axis, double[] box, List<double[]> blocks, double d) {
        if (d == 0.0) return 0.0;
        int a = (axis + 1) % 3, b = (axis + 2) % 3;
        for (double[] o : blocks) {
            if (o[a + 3] <= box[a] + 1.0E-7 || o[a] >= box[a + 3] - 1.0E-7) continue;
            if (o[b + 3] <= box[b] + 1.0E-7 || o[b] >= box[b + 3] - 1.0E-7) continue;
            if (d > 0.0 && o[axis] >= box[axis + 3] - 1.0E-7) d = Math.min(d, o[axis] - box[axis + 3]);
            else if (d < 0.0 && o[axis + 3] <= box[axis] + 1.0E-7) d = Math.max(d, o[axis + 3] - box[axis]);
        }
        return d;
    }

    private List<double[]> blockBoxesAround(double[] box, Vec3 motion) {
        List<double[]> out = new ArrayList<>();
        int x0 = (int) Math.floor(Math.min(box[0], box[0] + motion.f_82479_)) - 1;
        int y0 = (int) Math.floor(Math.min(box[1], box[1] + motion.f_82480_)) - 1;
        int z0 = (int) Math.floor(Math.min(box[2], box[2] + motion.f_82481_)) - 1;
        int x1 = (int) Math.floor(Math.max(box[3], box[3] + motion.f_82479_)) + 1;
        int y1 = (int) Math.floor(Math.max(box[4], box[4] + motion.f_82480_)) + 1;
        int z1 = (int) Math.floor(Math.max(box[5], box[5] + motion.f_82481_)) + 1;
        for (int x = x0; x <= x1; x++) for (int y = y0; y <= y1; y++) for (int z = z0; z <= z1; z++) {
            out.addAll(collisionBoxes(level, new BlockPos(x, y, z)));
        }
        return out;
    }

    /** World-space collision boxes {minX,minY,minZ,maxX,maxY,maxZ} of the block at pos; none for air and fluids. */
    public static List<double[]> collisionBoxes(Level level, BlockPos pos) {
        List<double[]> out = new ArrayList<>();
        BlockState state = level.m_8055_(pos);
        if (state.m_60795_()) return out;
        for (AABB b : state.getCollisionShape(level, pos).toAabbs()) {
            out.add(new double[]{pos.m_123341_() + b.minX, pos.m_123342_() + b.minY, pos.m_123343_() + b.minZ,
                    pos.m_123341_() + b.maxX, pos.m_123342_() + b.maxY, pos.m_123343_() + b.maxZ});
        }
        return out;
    }

    // ---- state ----

    public boolean m_6084_() { return !m_213877_(); }

    public boolean m_213877_() { return removalReason != null; }

    /**
     * Only marks it and lets riders go; the library also tells the level through its callback,
     * which drops the entity.
     */
    public void remove(RemovalReason reason) {
        if (removalReason != null) return;
        removalReason = reason;
        m_20153_();
        stopRiding();
    }

    public void m_146870_() { remove(RemovalReason.DISCARDED); }

    /** Forge hook: the level took the entity in. */
    public void onAddedToWorld() {
    }

    /** Forge hook: the level let the entity go. */
    public void onRemovedFromWorld() {
    }

    public boolean isPickable() { return false; }

    public boolean m_20147_() { return invulnerable; }

    /**
     * The library also counts removed entities and fire damage to fire-immune kinds, and lets
     * creative players' damage through.
     */
    public boolean isInvulnerableTo(DamageSource source) { return invulnerable && !source.is("outOfWorld"); }

    public boolean m_6469_(DamageSource source, float amount) {
        return false;
    }

    public void m_20254_(int seconds) {
        // No fire protection step here; the library lowers a living entity's ticks by it first.
        int ticks = seconds * 20;
        if (remainingFireTicks < ticks) remainingFireTicks = ticks;
    }

    public boolean isOnFire() { return remainingFireTicks > 0; }

    public void clearFire() { remainingFireTicks = 0; }

    public DamageSources m_269291_() { return DamageSources.INSTANCE; }

    public InteractionResult m_6096_(Player player, InteractionHand hand) { return InteractionResult.PASS; }

    public int getPermissionLevel() { return 0; }

    public boolean m_20310_(int level) { return getPermissionLevel() >= level; }

    public void m_213846_(Component message) {
    }

    @Nullable public Component m_7770_() { return customName; }

    public boolean m_8077_() { return customName != null; }

    @Nullable
    public ItemEntity m_19983_(ItemStack stack) {
        if (stack.m_41619_() || level.f_46443_) return null;
        ItemEntity item = new ItemEntity(level, m_20185_(), m_20186_(), m_20189_(), stack);
        item.m_32010_(10);
        level.m_7967_(item);
        return item;
    }

    // ---- riding ----

    public void stopRiding() {
        if (vehicle != null) {
            vehicle.passengers.remove(this);
            vehicle = null;
        }
    }

    public void m_20153_() {
        for (Entity e : List.copyOf(passengers)) e.stopRiding();
    }

    @Override
    public String toString() {
        return String.format(java.util.Locale.ROOT, "%s[%s #%d, %.2f, %.2f, %.2f]", getClass().getSimpleName(),
                type, id, m_20185_(), m_20186_(), m_20189_());
    }

    /**
     * Two of the library's five reasons; unloading and changing dimension are left out.
     */
    public enum RemovalReason {
        KILLED, DISCARDED
    }
}
