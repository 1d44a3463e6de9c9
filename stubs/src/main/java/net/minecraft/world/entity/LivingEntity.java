// Stand-in for Minecraft's net.minecraft.world.entity.LivingEntity: health, hurt with invulnerable ticks, knockback scaled by knockback resistance, attributes, hands, item use, body yaw, falling.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import org.jetbrains.annotations.Nullable;

/**
 * Health, the invulnerable window, knockback, hand items, item use and falling follow Minecraft's
 * shape, but damage here skips armor, absorption and effects and fires no Forge events.
 */
public abstract class LivingEntity extends Entity {
    private final Map<Attribute, AttributeInstance> attributes = new HashMap<>();
    private float health;
    public float f_20883_;
    public float f_20884_;
    protected float lastHurt;
    public int hurtTime;
    protected boolean dead;
    protected ItemStack useItem = ItemStack.f_41583_;
    protected int useItemRemaining;
    @Nullable private InteractionHand usingHand;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.health = getMaxHealth();
    }

    @Override
    protected void m_8097_() {
    }

    // ---- attributes and health ----

    public AttributeInstance getAttribute(Attribute attribute) {
        // An attribute the entity was never given is made here with its default, unlike Minecraft,
        // where getAttribute returns null for it.
        return attributes.computeIfAbsent(attribute, AttributeInstance::new);
    }

    public double m_21133_(Attribute attribute) { return getAttribute(attribute).getValue(); }

    public float getMaxHealth() { return (float) m_21133_(Attributes.MAX_HEALTH); }

    public float getHealth() { return health; }

    public void setHealth(float health) { this.health = Math.max(0.0F, Math.min(getMaxHealth(), health)); }

    /**
     * Minecraft's heal fires Forge's heal event first and ignores amounts at or below zero; here a
     * negative amount lowers health.
     */
    public void heal(float amount) {
        if (health > 0.0F) setHealth(health + amount);
    }

    public boolean isDeadOrDying() { return health <= 0.0F; }

    @Override
    public boolean m_6084_() { return !m_213877_() && health > 0.0F; }

    @Override
    public boolean isPickable() { return !m_213877_(); }

    /** Damage is taken once per 10 ticks; a bigger hit inside that window only adds the difference. Knocks back from the source. */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (isInvulnerableTo(source) || m_9236_().f_46443_ || isDeadOrDying() || m_213877_()) return false;
        float applied;
        if (f_19802_ > 10) {
            if (amount <= lastHurt) return false;
            applied = amount - lastHurt;
        } else {
            applied = amount;
            f_19802_ = 20;
            hurtTime = 10;
        }
        lastHurt = amount;
        setHealth(health - applied);
        Entity direct = source.getDirectEntity();
        if (direct != null && applied > 0.0F) {
            double dx = direct.m_20185_() - m_20185_(), dz = direct.m_20189_() - m_20189_();
            if (dx * dx + dz * dz < 1.0E-4) {
                dx = (m_9236_().f_46441_.m_188501_() - m_9236_().f_46441_.m_188501_()) * 0.01;
                dz = (m_9236_().f_46441_.m_188501_() - m_9236_().f_46441_.m_188501_()) * 0.01;
            }
            knockback(0.4, dx, dz);
        }
        if (isDeadOrDying()) die(source);
        return true;
    }

    /**
     * The entity is removed at once, unlike Minecraft, which drops loot and leaves the body for a
     * 20-tick death animation.
     */
    protected void die(DamageSource source) {
        if (dead) return;
        dead = true;
        remove(RemovalReason.KILLED);
    }

    /** Pushes away from (x, z) with the strength cut by knockback resistance. */
    public void knockback(double strength, double x, double z) {
        strength *= 1.0 - m_21133_(Attributes.f_22278_);
        if (strength <= 0.0) return;
        Vec3 motion = m_20184_();
        Vec3 push = new Vec3(x, 0.0, z).m_82541_().m_82490_(strength);
        m_20334_(motion.f_82479_ / 2.0 - push.f_82479_,
                onGround() ? Math.min(0.4, motion.f_82480_ / 2.0 + strength) : motion.f_82480_,
                motion.f_82481_ / 2.0 - push.f_82481_);
    }

    @Override
    protected void checkFallDamage(float distance) {
        float damage = (float) Math.ceil(distance - 3.0F);
        if (damage > 0.0F && !m_9236_().f_46443_) m_6469_(m_269291_().fall(), damage);
    }

    // ---- hands ----

    public abstract ItemStack m_21120_(InteractionHand hand);

    public abstract void m_21008_(InteractionHand hand, ItemStack stack);

    public ItemStack m_21205_() { return m_21120_(InteractionHand.MAIN_HAND); }

    // ---- item use ----

    public void m_6672_(InteractionHand hand) {
        ItemStack stack = m_21120_(hand);
        if (stack.m_41619_()) return;
        useItem = stack;
        useItemRemaining = stack.m_41720_().m_8105_(stack);
        usingHand = hand;
    }

    public boolean isUsingItem() { return !useItem.m_41619_(); }

    public void m_5810_() {
        useItem = ItemStack.f_41583_;
        useItemRemaining = 0;
        usingHand = null;
    }

    /** Lets go of the use button: the item's release action, then stop. */
    public void releaseUsingItem() {
        if (isUsingItem()) useItem.releaseUsing(m_9236_(), this, useItemRemaining);
        m_5810_();
    }

    /** One tick of holding use: the item's use tick; when the duration runs out, the item is finished (unless it acts on release). */
    protected void updatingUsingItem() {
        if (!isUsingItem()) return;
        ItemStack held = m_21120_(usingHand);
        if (held != useItem) {
            m_5810_();
            return;
        }
        useItem.m_41720_().m_5929_(m_9236_(), this, useItem, useItemRemaining);
        if (!isUsingItem()) return;
        if (--useItemRemaining <= 0 && !m_9236_().f_46443_ && !useItem.m_41720_().m_41463_(useItem)) {
            InteractionHand hand = usingHand;
            ItemStack result = useItem.m_41671_(m_9236_(), this);
            m_5810_();
            if (result != held) m_21008_(hand, result);
        }
    }

    // ---- ticking ----

    @Override
    public void m_8119_() {
        super.m_8119_();
        updatingUsingItem();
        aiStep();
        f_20884_ = f_20883_;
        f_20883_ = m_146908_();
    }

    @Override
    public void m_6075_() {
        super.m_6075_();
        if (f_19802_ > 0) f_19802_--;
        if (hurtTime > 0) hurtTime--;
    }

    /** Falls and slides: gravity 0.08, air drag 0.98, ground friction. */
    protected void aiStep() {
        if (m_9236_().f_46443_) return;
        Vec3 motion = m_20184_();
        if (!isNoGravity()) motion = motion.m_82520_(0.0, -0.08, 0.0);
        m_20256_(motion);
        m_6478_(MoverType.SELF, motion);
        double friction = onGround() ? 0.546 : 0.91;
        Vec3 after = m_20184_();
        double mx = Math.abs(after.f_82479_ * friction) < 0.003 ? 0.0 : after.f_82479_ * friction;
        double mz = Math.abs(after.f_82481_ * friction) < 0.003 ? 0.0 : after.f_82481_ * friction;
        m_20334_(mx, after.f_82480_ * 0.98, mz);
    }

    @Override
    public String toString() {
        String s = super.toString();
        return s.substring(0, s.length() - 1) + String.format(java.util.Locale.ROOT, ", health %.1f%s]", health, isOnFire() ? ", on fire" : "");
    }

    // ---- NBT ----

    @Override
    protected void m_7380_(CompoundTag tag) {
        // Minecraft also saves absorption, attributes and effects; this stub keeps health and hurt
        // time only.
        tag.m_128350_("Health", health);
        tag.m_128405_("HurtTime", hurtTime);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        if (tag.m_128441_("Health")) setHealth(tag.m_128457_("Health"));
        hurtTime = tag.m_128451_("HurtTime");
    }
}
