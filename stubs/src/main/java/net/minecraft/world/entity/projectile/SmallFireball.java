// Stand-in for Minecraft's net.minecraft.world.entity.projectile.SmallFireball: flies without gravity, pushed on 0.1 a tick along its start direction; sets a hit creature on fire for 5 s with 5 damage; gone on any hit.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public class SmallFireball extends Projectile {
    private Vec3 power = Vec3.f_82478_;

    public SmallFireball(EntityType<? extends SmallFireball> type, Level level) {
        super(type, level);
    }

    public SmallFireball(Level level, LivingEntity shooter, double dx, double dy, double dz) {
        this(EntityType.SMALL_FIREBALL, level);
        moveTo(shooter.m_20185_(), shooter.m_20186_(), shooter.m_20189_(), shooter.m_146908_(), shooter.m_146909_());
        setOwner(shooter);
        Vec3 dir = new Vec3(dx, dy, dz);
        if (dir.m_82553_() > 0.0) power = dir.m_82541_().m_82490_(0.1);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        Vec3 motion = m_20184_();
        HitResult hit = findHit(m_20182_(), m_20182_().m_82549_(motion));
        if (hit != null && hit.m_6662_() != HitResult.Type.MISS) m_6532_(hit);
        if (m_213877_()) return;
        motion = m_20184_();
        m_6034_(m_20185_() + motion.f_82479_, m_20186_() + motion.f_82480_, m_20189_() + motion.f_82481_);
        m_20256_(motion.m_82549_(power).m_82490_(0.95));
    }

    @Override
    protected void m_5790_(EntityHitResult result) {
        if (m_9236_().f_46443_) return;
        Entity target = result.m_82443_();
        target.m_20254_(5);
        target.m_6469_(m_269291_().fireball(this, m_19749_()), 5.0F);
    }

    @Override
    protected void m_6532_(HitResult result) {
        super.m_6532_(result);
        // Nothing is set alight on a block hit here. Minecraft's small fireball places fire beside
        // the hit block when mob griefing allows it.
        if (!m_9236_().f_46443_) m_146870_();
    }
}
