// Stand-in for Minecraft's net.minecraft.world.entity.projectile.ThrownEgg: hits for no damage and breaks on any hit (no chicks here).
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;

/**
 * Unlike Minecraft's egg, which may hatch chicks on a hit, this one only fires a level event and
 * removes itself.
 */
public class ThrownEgg extends ThrowableItemProjectile {
    public ThrownEgg(EntityType<? extends ThrownEgg> type, Level level) {
        super(type, level);
    }

    public ThrownEgg(Level level, LivingEntity shooter) {
        super(EntityType.EGG, shooter, level);
    }

    @Override
    protected Item getDefaultItem() { return Items.f_42521_; }

    @Override
    protected void m_5790_(EntityHitResult result) {
        result.m_82443_().m_6469_(m_269291_().m_269390_(this, m_19749_()), 0.0F);
    }

    @Override
    protected void m_6532_(HitResult result) {
        super.m_6532_(result);
        if (!m_9236_().f_46443_) {
            m_9236_().m_46796_(3, blockPosition(), 0);
            m_146870_();
        }
    }
}
