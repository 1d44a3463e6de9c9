// Stand-in for Minecraft's net.minecraft.world.entity.projectile.ThrowableProjectile: each tick finds the block/entity hit along its motion, handles it, moves, then drag and gravity.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/**
 * Moves a thrown projectile one tick at a time, handling any hit along its motion before moving;
 * unlike Forge, no cancellable impact event is posted and portal blocks are not skipped.
 */
public abstract class ThrowableProjectile extends Projectile {
    protected ThrowableProjectile(EntityType<? extends ThrowableProjectile> type, Level level) {
        super(type, level);
    }

    protected ThrowableProjectile(EntityType<? extends ThrowableProjectile> type, double x, double y, double z, Level level) {
        this(type, level);
        m_6034_(x, y, z);
    }

    /** Starts just below the shooter's eyes, owned by the shooter. */
    protected ThrowableProjectile(EntityType<? extends ThrowableProjectile> type, LivingEntity shooter, Level level) {
        this(type, shooter.m_20185_(), shooter.m_146892_().f_82480_ - 0.1, shooter.m_20189_(), level);
        setOwner(shooter);
    }

    protected float m_7139_() {
        return 0.03F;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        Vec3 motion = m_20184_();
        HitResult hit = findHit(m_20182_(), m_20182_().m_82549_(motion));
        if (hit != null && hit.m_6662_() != HitResult.Type.MISS && !m_213877_()) m_6532_(hit);
        if (m_213877_()) return;
        motion = m_20184_();
        m_6034_(m_20185_() + motion.f_82479_, m_20186_() + motion.f_82480_, m_20189_() + motion.f_82481_);
        boolean inWater = m_9236_().m_8055_(blockPosition()).m_60819_().m_192917_(Fluids.f_76193_);
        motion = motion.m_82490_(inWater ? 0.8 : 0.99);
        if (!isNoGravity()) motion = motion.m_82520_(0.0, -m_7139_(), 0.0);
        m_20256_(motion);
    }
}
