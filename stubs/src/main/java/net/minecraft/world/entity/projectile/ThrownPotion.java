// Stand-in for Minecraft's net.minecraft.world.entity.projectile.ThrownPotion: a splash potion that shatters on any hit (level event 2002); water puts out burning entities near by.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;

public class ThrownPotion extends ThrowableItemProjectile {
    public ThrownPotion(EntityType<? extends ThrownPotion> type, Level level) {
        super(type, level);
    }

    public ThrownPotion(Level level, LivingEntity shooter) {
        super(EntityType.POTION, shooter, level);
    }

    @Override
    protected Item getDefaultItem() { return Items.f_42589_; }

    @Override
    protected float m_7139_() { return 0.05F; }

    @Override
    protected void m_6532_(HitResult result) {
        super.m_6532_(result);
        if (m_9236_().f_46443_) return;
        // Only water does anything here. Minecraft also applies effect potions to nearby creatures
        // and hurts water-sensitive ones with water.
        if (PotionUtils.getPotion(getItem()) == Potions.f_43599_) {
            for (LivingEntity e : m_9236_().m_45976_(LivingEntity.class, getBoundingBox().inflate(4.0, 2.0, 4.0))) {
                if (e.distanceToSqr(this) < 16.0) e.clearFire();
            }
        }
        m_9236_().m_46796_(2002, blockPosition(), 0);
        m_146870_();
    }
}
