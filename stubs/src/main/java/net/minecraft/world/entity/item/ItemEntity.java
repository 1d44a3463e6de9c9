// Stand-in for Minecraft's net.minecraft.world.entity.item.ItemEntity: a dropped stack that falls, has a pickup delay, is picked up by touching players (Forge's EntityItemPickupEvent first), and despawns after 6000 ticks.
package net.minecraft.world.entity.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.EntityItemPickupEvent;

/**
 * Dropped stacks here never merge with nearby ones, unlike Minecraft, and an age of -32768 still
 * counts toward despawn, which Minecraft treats as never despawning.
 */
public class ItemEntity extends Entity {
    private ItemStack item = ItemStack.f_41583_;
    private int pickupDelay;
    private int age;
    private float health = 5.0F;

    public ItemEntity(EntityType<? extends ItemEntity> type, Level level) {
        super(type, level);
    }

    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
        this(EntityType.ITEM, level);
        moveTo(x, y, z, 0.0F, 0.0F);
        this.item = stack;
    }

    public ItemStack m_32055_() { return item; }

    public void m_32010_(int ticks) { this.pickupDelay = ticks; }

    @Override
    public void m_8119_() {
        if (item.m_41619_()) {
            m_146870_();
            return;
        }
        super.m_8119_();
        if (pickupDelay > 0 && pickupDelay != 32767) pickupDelay--;
        if (m_9236_().f_46443_) return;
        fallAndMove(0.04, 0.98);
        if (++age >= 6000) m_146870_();
    }

    /** A touching player takes the stack once the delay is over, unless a pickup event handler cancels. */
    public void playerTouch(Player player) {
        if (m_9236_().f_46443_ || m_213877_() || pickupDelay > 0 || item.m_41619_()) return;
        // Only cancelling the Forge event stops pickup; its ALLOW result is not checked, and no
        // pickup stat is awarded.
        if (MinecraftForge.EVENT_BUS.post(new EntityItemPickupEvent(player, this))) return;
        if (m_213877_()) return;
        if (item.m_41619_()) {
            m_146870_();
            return;
        }
        player.m_150109_().m_36054_(item);
        if (item.m_41619_()) m_146870_();
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (isInvulnerableTo(source) || m_9236_().f_46443_ || m_213877_()) return false;
        health -= amount;
        if (health <= 0.0F) m_146870_();
        return true;
    }

    @Override
    protected void m_8097_() {
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        tag.m_128405_("Age", age);
        tag.m_128405_("PickupDelay", pickupDelay);
        tag.m_128350_("Health", health);
        if (!item.m_41619_()) tag.m_128365_("Item", item.m_41739_(new CompoundTag()));
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        age = tag.m_128451_("Age");
        pickupDelay = tag.m_128451_("PickupDelay");
        if (tag.m_128441_("Health")) health = tag.m_128457_("Health");
        item = ItemStack.m_41712_(tag.m_128469_("Item"));
        if (item.m_41619_()) m_146870_();
    }

    @Override
    public String toString() {
        return "ItemEntity[" + item + String.format(java.util.Locale.ROOT, ", %.2f, %.2f, %.2f]", m_20185_(), m_20186_(), m_20189_());
    }
}
