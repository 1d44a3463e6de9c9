// Stand-in for Minecraft's net.minecraft.world.entity.projectile.ThrownEnderpearl: on any hit the owner is teleported there and takes 5 fall damage.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public class ThrownEnderpearl extends ThrowableItemProjectile {
    public ThrownEnderpearl(EntityType<? extends ThrownEnderpearl> type, Level level) {
        super(type, level);
    }

    public ThrownEnderpearl(Level level, LivingEntity shooter) {
        super(EntityType.ENDER_PEARL, shooter, level);
    }

    @Override
    protected Item getDefaultItem() { return Items.f_42584_; }

    @Override
    protected void m_5790_(EntityHitResult result) {
        result.m_82443_().m_6469_(m_269291_().m_269390_(this, m_19749_()), 0.0F);
    }

    @Override
    protected void m_6532_(HitResult result) {
        super.m_6532_(result);
        if (m_9236_().f_46443_) return;
        Entity owner = m_19749_();
        // Here any living owner is moved and hurt. Minecraft hurts only a connected player owner
        // in the same level, with an endermite chance, and moves other owners unhurt.
        if (owner instanceof LivingEntity living && living.m_6084_()) {
            Vec3 at = result.m_82450_();
            owner.teleportTo(at.f_82479_, at.f_82480_, at.f_82481_);
            owner.f_19789_ = 0.0F;
            owner.m_6469_(m_269291_().fall(), 5.0F);
        }
        m_146870_();
    }
}
