// Stand-in for Minecraft's net.minecraft.world.item.ItemStack: an item with a count and NBT (damage, enchantments, name), saved as id/Count/tag.
package net.minecraft.world.item;

import java.util.Objects;
import org.jetbrains.annotations.Nullable;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;

public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack((ItemLike) null, 0);

    @Nullable private final Item item;
    private int count;
    @Nullable private CompoundTag tag;

    public ItemStack(@Nullable ItemLike item) { this(item, 1); }

    public ItemStack(@Nullable ItemLike item, int count) {
        this.item = item == null ? null : item.m_5456_();
        // Unlike Minecraft's constructor, this writes no Damage 0 tag for damageable items, so
        // their tag can stay null.
        this.count = count;
    }

    /** Reads {id, Count, tag}; an unknown id gives an empty stack. */
    public static ItemStack m_41712_(CompoundTag nbt) {
        Item item = BuiltInRegistries.f_257033_.get(ResourceLocation.tryParse(nbt.getString("id")));
        if (item == null || item == Items.f_41852_) return f_41583_;
        ItemStack stack = new ItemStack(item, nbt.m_128445_("Count"));
        if (nbt.m_128425_("tag", Tag.TAG_COMPOUND)) stack.tag = nbt.m_128469_("tag").m_6426_();
        return stack.m_41619_() ? f_41583_ : stack;
    }

    public CompoundTag m_41739_(CompoundTag nbt) {
        nbt.m_128359_("id", BuiltInRegistries.f_257033_.m_7981_(m_41720_()).toString());
        nbt.m_128344_("Count", (byte) count);
        if (tag != null) nbt.m_128365_("tag", tag.m_6426_());
        return nbt;
    }

    public boolean m_41619_() { return this == f_41583_ || item == null || item == Items.f_41852_ || count <= 0; }
    public Item m_41720_() { return m_41619_() ? Items.f_41852_ : item; }
    public boolean m_150930_(Item other) { return m_41720_() == other; }
    public int m_41613_() { return m_41619_() ? 0 : count; }
    public void m_41764_(int count) { this.count = count; }
    public void m_41769_(int n) { m_41764_(count + n); }
    public void m_41774_(int n) { m_41769_(-n); }

    public ItemStack m_41620_(int n) {
        int taken = Math.min(n, m_41613_());
        ItemStack part = m_41777_();
        part.m_41764_(taken);
        m_41774_(taken);
        return part;
    }

    public ItemStack m_41777_() {
        if (m_41619_()) return f_41583_;
        ItemStack copy = new ItemStack(item, count);
        if (tag != null) copy.tag = tag.m_6426_();
        return copy;
    }

    public ItemStack copyWithCount(int n) { ItemStack c = m_41777_(); if (!c.m_41619_()) c.m_41764_(n); return c; }

    public int m_41741_() { return m_41720_().getMaxStackSize(); }
    public boolean isStackable() { return m_41741_() > 1 && (!m_41763_() || !isDamaged()); }

    // ---- NBT ----
    @Nullable public CompoundTag m_41783_() { return tag; }
    public CompoundTag m_41784_() { if (tag == null) tag = new CompoundTag(); return tag; }

    @Nullable public CompoundTag m_41737_(String key) {
        return tag != null && tag.m_128425_(key, Tag.TAG_COMPOUND) ? tag.m_128469_(key) : null;
    }
    public CompoundTag m_41698_(String key) {
        CompoundTag sub = m_41737_(key);
        if (sub == null) { sub = new CompoundTag(); m_41700_(key, sub); }
        return sub;
    }
    public void m_41700_(String key, Tag value) { m_41784_().m_128365_(key, value); }
    public void removeTagKey(String key) { if (tag != null) { tag.m_128473_(key); if (tag.m_128456_()) tag = null; } }

    // ---- damage ----
    public boolean m_41763_() { return !m_41619_() && item.canBeDepleted() && (tag == null || !tag.m_128471_("Unbreakable")); }
    public int m_41773_() { return tag == null ? 0 : tag.m_128451_("Damage"); }
    public void setDamageValue(int damage) { m_41784_().m_128405_("Damage", Math.max(0, damage)); }
    public int getMaxDamage() { return m_41720_().getMaxDamage(); }
    public boolean isDamaged() { return m_41763_() && m_41773_() > 0; }

    /** Adds damage; each point is skipped with chance level/(level+1) under Unbreaking. True when the stack broke. */
    public boolean m_220157_(int amount, RandomSource random, @Nullable ServerPlayer player) {
        if (!m_41763_()) return false;
        int unbreaking = getEnchantmentLevel(Enchantments.f_44986_);
        int applied = 0;
        for (int i = 0; i < amount; i++) {
            // Armor uses the same skip chance here; Minecraft lowers it for armor and also fires
            // the durability trigger for a given player.
            if (unbreaking <= 0 || random.m_188503_(unbreaking + 1) == 0) applied++;
        }
        if (applied <= 0) return false;
        int damage = m_41773_() + applied;
        setDamageValue(damage);
        return damage >= getMaxDamage();
    }

    // ---- enchantments ("Enchantments" list of {id, lvl}) ----
    /** Forge: level of the enchantment in this stack's NBT, 0 when absent. */
    public int getEnchantmentLevel(Enchantment enchantment) {
        ResourceLocation wanted = BuiltInRegistries.ENCHANTMENT.m_7981_(enchantment);
        if (wanted == null || tag == null) return 0;
        ListTag list = tag.m_128437_("Enchantments", Tag.TAG_COMPOUND);
        for (int i = 0; i < list.size(); i++) {
            CompoundTag e = list.m_128728_(i);
            if (wanted.equals(ResourceLocation.tryParse(e.getString("id")))) return Math.max(0, Math.min(255, e.m_128451_("lvl")));
        }
        return 0;
    }

    /** Adds (or raises) an enchantment entry. */
    public void enchant(Enchantment enchantment, int level) {
        String id = String.valueOf(BuiltInRegistries.ENCHANTMENT.m_7981_(enchantment));
        ListTag list = m_41784_().m_128437_("Enchantments", Tag.TAG_COMPOUND);
        // Any entry with the same id is replaced, even by a lower level; Minecraft's enchant
        // appends another entry instead.
        list.removeIf(t -> t instanceof CompoundTag c && id.equals(c.getString("id")));
        CompoundTag entry = new CompoundTag();
        entry.m_128359_("id", id);
        entry.putShort("lvl", (short) level);
        list.add(entry);
        tag.m_128365_("Enchantments", list);
    }

    // ---- names ----
    public ItemStack m_41714_(@Nullable Component name) {
        if (name == null) {
            // A null name only touches an existing display tag here; Minecraft creates the display
            // tag before removing Name.
            CompoundTag display = m_41737_("display");
            if (display != null) display.m_128473_("Name");
        } else {
            // Only the plain text is kept, with backslashes and quotes escaped; Minecraft
            // serializes the whole component, styles included.
            String text = name.getString().replace("\\", "\\\\").replace("\"", "\\\"");
            m_41698_("display").m_128359_("Name", "{\"text\":\"" + text + "\"}");
        }
        return this;
    }

    // ---- use hooks (delegate to the item) ----
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) { return m_41720_().m_7203_(level, player, hand); }
    public InteractionResult m_41661_(UseOnContext context) { return m_41720_().m_6225_(context); }
    public ItemStack m_41671_(Level level, LivingEntity entity) { return m_41720_().finishUsingItem(this, level, entity); }
    public void releaseUsing(Level level, LivingEntity entity, int timeLeft) { m_41720_().releaseUsing(this, level, entity, timeLeft); }
    public UseAnim m_41780_() { return m_41720_().m_6164_(this); }
    public void inventoryTick(Level level, Entity entity, int slot, boolean selected) {
        if (!m_41619_()) m_41720_().m_6883_(this, level, entity, slot, selected);
    }

    // ---- comparison ----
    public static boolean m_150942_(ItemStack a, ItemStack b) {
        if (!a.m_150930_(b.m_41720_())) return false;
        return a.m_41619_() && b.m_41619_() || Objects.equals(a.tag, b.tag);
    }

    @Override public String toString() { return m_41613_() + " " + BuiltInRegistries.f_257033_.m_7981_(m_41720_()); }
}
