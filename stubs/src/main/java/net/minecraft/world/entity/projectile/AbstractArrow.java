// Stand-in for Minecraft's net.minecraft.world.entity.projectile.AbstractArrow: flies with gravity 0.05, damages by speed x base damage, sticks in blocks (gone after 1200 ticks).
package net.minecraft.world.entity.projectile;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class AbstractArrow extends Projectile {
    private double baseDamage = 2.0;
    protected boolean inGround;
    protected int inGroundTime;

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, Level level) {
        super(type, level);
    }

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, LivingEntity shooter, Level level) {
        this(type, level);
        m_6034_(shooter.m_20185_(), shooter.m_146892_().f_82480_ - 0.1, shooter.m_20189_());
        setOwner(shooter);
    }

    public double getBaseDamage() { return baseDamage; }

    public void setBaseDamage(double damage) { this.baseDamage = damage; }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (inGround) {
            if (++inGroundTime >= 1200 && !m_9236_().f_46443_) m_146870_();
            return;
        }
        Vec3 motion = m_20184_();
        HitResult hit = findHit(m_20182_(), m_20182_().m_82549_(motion));
        if (hit != null && hit.m_6662_() != HitResult.Type.MISS) m_6532_(hit);
        if (m_213877_() || inGround) return;
        motion = m_20184_();
        m_6034_(m_20185_() + motion.f_82479_, m_20186_() + motion.f_82480_, m_20189_() + motion.f_82481_);
        // Drag is 0.99 even in water here. Minecraft's arrow slows by 0.6 a tick in water.
        motion = motion.m_82490_(0.99);
        if (!isNoGravity()) motion = motion.m_82520_(0.0, -0.05, 0.0);
        m_20256_(motion);
    }

    protected DamageSource damageSource() {
        return m_269291_().arrow(this, m_19749_());
    }

    /** Damage = ceil(speed x base damage); the arrow is used up when it hurts, bounces back when it does not. */
    @Override
    protected void m_5790_(EntityHitResult result) {
        Entity target = result.m_82443_();
        // No random critical bonus is added here, unlike Minecraft, where a critical arrow adds a
        // random extra amount to this damage.
        int damage = (int) Math.ceil(Math.max(0.0, m_20184_().m_82553_() * baseDamage));
        if (isOnFire()) target.m_20254_(5);
        if (target.m_6469_(damageSource(), damage)) {
            if (target instanceof LivingEntity living) doPostHurtEffects(living);
            if (!m_9236_().f_46443_) m_146870_();
        } else {
            m_20256_(m_20184_().m_82490_(-0.1));
        }
    }

    protected void doPostHurtEffects(LivingEntity target) {
    }

    @Override
    protected void onHitBlock(BlockHitResult result) {
        Vec3 at = result.m_82450_();
        Vec3 back = m_20184_().m_82541_().m_82490_(0.05);
        m_6034_(at.f_82479_ - back.f_82479_, at.f_82480_ - back.f_82480_, at.f_82481_ - back.f_82481_);
        m_20256_(Vec3.f_82478_);
        inGround = true;
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128379_("inGround", inGround);
        tag.m_128350_("damage", (float) baseDamage);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        inGround = tag.m_128471_("inGround");
        if (tag.m_128441_("damage")) baseDamage = tag.m_128457_("damage");
    }
}
