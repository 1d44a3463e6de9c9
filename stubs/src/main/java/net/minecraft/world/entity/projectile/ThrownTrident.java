// Stand-in for Minecraft's net.minecraft.world.entity.projectile.ThrownTrident: an arrow with base damage 8 carrying its trident item; it drops back after hitting a creature.
package net.minecraft.world.entity.projectile;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;

public class ThrownTrident extends AbstractArrow {
    private ItemStack tridentItem = new ItemStack(Items.f_42713_);
    private boolean dealtDamage;

    public ThrownTrident(EntityType<? extends ThrownTrident> type, Level level) {
        super(type, level);
        setBaseDamage(8.0);
    }

    public ThrownTrident(Level level, LivingEntity shooter, ItemStack stack) {
        super(EntityType.TRIDENT, shooter, level);
        setBaseDamage(8.0);
        this.tridentItem = stack.m_41777_();
    }

    @Override
    protected DamageSource damageSource() { return m_269291_().trident(this, m_19749_()); }

    /** Deals 8 once, then falls down slowly from the target. */
    @Override
    protected void m_5790_(EntityHitResult result) {
        if (dealtDamage) return;
        Entity target = result.m_82443_();
        dealtDamage = true;
        // There is no enchantment bonus and no channeling lightning here, and nothing brings the
        // trident back (loyalty), unlike Minecraft.
        target.m_6469_(damageSource(), (float) getBaseDamage());
        m_20256_(m_20184_().m_82542_(-0.01, -0.1, -0.01));
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128365_("Trident", tridentItem.m_41739_(new CompoundTag()));
        tag.m_128379_("DealtDamage", dealtDamage);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        if (tag.m_128441_("Trident")) tridentItem = ItemStack.m_41712_(tag.m_128469_("Trident"));
        dealtDamage = tag.m_128471_("DealtDamage");
    }
}
