// Stand-in for Minecraft's net.minecraft.world.entity.projectile.Projectile: owner, shooting by direction or shooter rotation, finding the block/entity hit along a move, hit dispatch.
package net.minecraft.world.entity.projectile;

import java.util.Optional;
import java.util.UUID;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import org.jetbrains.annotations.Nullable;

public abstract class Projectile extends Entity {
    @Nullable private UUID ownerUUID;
    @Nullable private Entity cachedOwner;
    private boolean leftOwner;

    protected Projectile(EntityType<? extends Projectile> type, Level level) {
        super(type, level);
    }

    public void setOwner(@Nullable Entity owner) {
        this.cachedOwner = owner;
        this.ownerUUID = owner == null ? null : owner.m_20148_();
    }

    /** The shooter; after a reload it is found again among the level's players by UUID. */
    @Nullable
    public Entity m_19749_() {
        // Only players are searched for a stored owner in this stub. Minecraft's server looks the
        // UUID up among all entities of the level, so an owner that is a mob is found there too.
        if (cachedOwner != null && !cachedOwner.m_213877_()) return cachedOwner;
        if (ownerUUID != null) {
            for (Player p : m_9236_().m_6907_()) {
                if (ownerUUID.equals(p.m_20148_())) return cachedOwner = p;
            }
        }
        return null;
    }

    @Override
    public void m_8119_() {
        if (!leftOwner) leftOwner = checkLeftOwner();
        super.m_8119_();
    }

    private boolean checkLeftOwner() {
        Entity owner = m_19749_();
        return owner == null || !owner.getBoundingBox().intersects(getBoundingBox().expandTowards(m_20184_()).inflate(1.0));
    }

    /** Sets the motion along (x, y, z) with the given speed, spread by inaccuracy; faces the motion. */
    public void shoot(double x, double y, double z, float speed, float inaccuracy) {
        RandomSource random = m_9236_().f_46441_;
        double spread = 0.0172275 * inaccuracy;
        Vec3 dir = new Vec3(x, y, z).m_82541_().m_82520_(
                (random.m_188501_() - random.m_188501_()) * spread,
                (random.m_188501_() - random.m_188501_()) * spread,
                (random.m_188501_() - random.m_188501_()) * spread).m_82490_(speed);
        m_20256_(dir);
        faceMotion(dir);
    }

    protected void faceMotion(Vec3 motion) {
        double horizontal = Math.sqrt(motion.f_82479_ * motion.f_82479_ + motion.f_82481_ * motion.f_82481_);
        setYRot((float) Math.toDegrees(Math.atan2(-motion.f_82479_, motion.f_82481_)));
        setXRot((float) Math.toDegrees(Math.atan2(-motion.f_82480_, horizontal)));
        yRotO = m_146908_();
        xRotO = m_146909_();
    }

    /** Launches along the shooter's pitch (plus roll offset) and yaw, and adds the shooter's own motion. */
    public void m_37251_(Entity shooter, float xRot, float yRot, float roll, float speed, float inaccuracy) {
        double p = Math.toRadians(xRot), y = Math.toRadians(yRot), pr = Math.toRadians(xRot + roll);
        shoot(-Math.sin(y) * Math.cos(p), -Math.sin(pr), Math.cos(y) * Math.cos(p), speed, inaccuracy);
        Vec3 own = shooter.m_20184_();
        m_20256_(m_20184_().m_82520_(own.f_82479_, shooter.onGround() ? 0.0 : own.f_82480_, own.f_82481_));
    }

    /** Living, pickable entities other than this; the owner only once the projectile has left it. */
    protected boolean m_5603_(Entity entity) {
        if (entity == this || !entity.m_6084_() || !entity.isPickable()) return false;
        if (entity instanceof Player player && player.isSpectator()) return false;
        Entity owner = m_19749_();
        // Here only the owner itself is excluded before leaving. Minecraft also refuses any entity
        // riding together with the owner (isPassengerWith) until the projectile has left.
        return owner == null || leftOwner || entity != owner;
    }

    /** The block hit along from..to, or else the nearest hittable entity whose box (grown by 0.3) the segment crosses; null for none. */
    @Nullable
    protected HitResult findHit(Vec3 from, Vec3 to) {
        HitResult hit = null;
        BlockHitResult block = m_9236_().clip(from, to);
        if (block.m_6662_() != HitResult.Type.MISS) {
            hit = block;
            to = block.m_82450_();
        }
        EntityHitResult entityHit = findHitEntity(from, to);
        return entityHit != null ? entityHit : hit;
    }

    @Nullable
    protected EntityHitResult findHitEntity(Vec3 from, Vec3 to) {
        AABB search = getBoundingBox().expandTowards(to.m_82546_(from)).inflate(1.0);
        Entity best = null;
        Vec3 bestAt = null;
        double bestDist = Double.MAX_VALUE;
        for (Entity e : m_9236_().m_45976_(Entity.class, search)) {
            if (!m_5603_(e)) continue;
            AABB box = e.getBoundingBox().inflate(0.3);
            Optional<Vec3> at = box.contains(from) ? Optional.of(from) : box.clip(from, to);
            if (at.isPresent()) {
                double d = from.m_82557_(at.get());
                if (d < bestDist) {
                    bestDist = d;
                    best = e;
                    bestAt = at.get();
                }
            }
        }
        return best == null ? null : new EntityHitResult(best, bestAt);
    }

    /** Sends the hit to onHitEntity or onHitBlock. */
    protected void m_6532_(HitResult result) {
        if (result.m_6662_() == HitResult.Type.ENTITY) m_5790_((EntityHitResult) result);
        else if (result.m_6662_() == HitResult.Type.BLOCK) onHitBlock((BlockHitResult) result);
    }

    protected void m_5790_(EntityHitResult result) {
    }

    protected void onHitBlock(BlockHitResult result) {
    }

    @Override
    protected void m_8097_() {
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        // The owner is written as a UUID string here, while Minecraft stores it in the UUID tag
        // format, so the two tag layouts differ.
        if (ownerUUID != null) tag.m_128359_("Owner", ownerUUID.toString());
        if (leftOwner) tag.m_128379_("LeftOwner", true);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        if (tag.m_128441_("Owner")) {
            ownerUUID = UUID.fromString(tag.getString("Owner"));
            cachedOwner = null;
        }
        leftOwner = tag.m_128471_("LeftOwner");
    }
}
