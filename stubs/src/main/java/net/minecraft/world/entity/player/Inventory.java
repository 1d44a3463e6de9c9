// Stand-in for Minecraft's net.minecraft.world.entity.player.Inventory: the player's 36 slots (0-8 hotbar) plus offhand (slot 36), selected slot, add-with-remainder.
package net.minecraft.world.entity.player;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;

/**
 * Unlike Minecraft, there are no armor slots, so the offhand is slot 36 and the size is 37 rather
 * than 40 and 41.
 */
public class Inventory implements Container {
    public static final int INVENTORY_SIZE = 36;
    public static final int SLOT_OFFHAND = 36;

    public final NonNullList<ItemStack> items = NonNullList.m_122780_(INVENTORY_SIZE, ItemStack.f_41583_);
    public final NonNullList<ItemStack> offhand = NonNullList.m_122780_(1, ItemStack.f_41583_);
    public int f_35977_;
    public final Player player;

    public Inventory(Player player) { this.player = player; }

    public static boolean isHotbarSlot(int slot) { return slot >= 0 && slot < 9; }
    public ItemStack getSelected() { return isHotbarSlot(f_35977_) ? items.get(f_35977_) : ItemStack.f_41583_; }

    public int getFreeSlot() {
        for (int i = 0; i < items.size(); i++) if (items.get(i).m_41619_()) return i;
        return -1;
    }

    /** Puts the stack in, first onto equal stacks (selected slot, offhand, then in order), then into free slots; the stack shrinks to what did not fit. True if anything went in. */
    public boolean m_36054_(ItemStack stack) {
        if (stack.m_41619_()) return false;
        int before = stack.m_41613_();
        if (stack.isStackable()) {
            if (isHotbarSlot(f_35977_)) mergeInto(f_35977_, stack);
            mergeInto(SLOT_OFFHAND, stack);
            for (int i = 0; i < items.size() && !stack.m_41619_(); i++) mergeInto(i, stack);
        }
        // When nothing more fits, the rest stays in the stack even in creative mode, where
        // Minecraft empties it and reports success.
        while (!stack.m_41619_()) {
            int free = getFreeSlot();
            if (free < 0) break;
            items.set(free, stack.m_41620_(Math.min(stack.m_41613_(), Math.min(getMaxStackSize(), stack.m_41741_()))));
        }
        return stack.m_41613_() < before;
    }

    private void mergeInto(int slot, ItemStack stack) {
        if (slot < 0 || stack.m_41619_()) return;
        ItemStack there = m_8020_(slot);
        if (there.m_41619_() || !ItemStack.m_150942_(there, stack)) return;
        int n = Math.min(stack.m_41613_(), Math.min(getMaxStackSize(), there.m_41741_()) - there.m_41613_());
        if (n <= 0) return;
        there.m_41769_(n);
        stack.m_41774_(n);
    }

    /** Adds the stack; whatever does not fit is dropped at the player's feet. */
    public void placeItemBackInInventory(ItemStack stack) {
        m_36054_(stack);
        if (!stack.m_41619_() && !player.m_9236_().f_46443_) {
            ItemEntity drop = new ItemEntity(player.m_9236_(), player.m_20185_(), player.m_20186_() + 0.3, player.m_20189_(), stack.m_41777_());
            drop.m_32010_(40);
            player.m_9236_().m_7967_(drop);
            stack.m_41764_(0);
        }
    }

    /** Ticks every stack (Item.inventoryTick), the selected hotbar slot flagged. */
    public void tick() {
        for (int i = 0; i < m_6643_(); i++) {
            ItemStack s = m_8020_(i);
            if (!s.m_41619_()) s.inventoryTick(player.m_9236_(), player, i, i == f_35977_);
        }
    }

    @Override public int m_6643_() { return INVENTORY_SIZE + 1; }
    @Override public boolean m_7983_() {
        return items.stream().allMatch(ItemStack::m_41619_) && offhand.get(0).m_41619_();
    }
    @Override public ItemStack m_8020_(int slot) {
        if (slot == SLOT_OFFHAND) return offhand.get(0);
        return slot >= 0 && slot < INVENTORY_SIZE ? items.get(slot) : ItemStack.f_41583_;
    }
    @Override public ItemStack m_7407_(int slot, int amount) {
        return slot == SLOT_OFFHAND ? ContainerHelper.m_18969_(offhand, 0, amount) : ContainerHelper.m_18969_(items, slot, amount);
    }
    @Override public ItemStack m_8016_(int slot) {
        return slot == SLOT_OFFHAND ? ContainerHelper.m_18966_(offhand, 0) : ContainerHelper.m_18966_(items, slot);
    }
    @Override public void m_6836_(int slot, ItemStack stack) {
        if (slot == SLOT_OFFHAND) offhand.set(0, stack);
        else if (slot >= 0 && slot < INVENTORY_SIZE) items.set(slot, stack);
    }
    /**
     * Minecraft counts each change here; this stub does nothing.
     */
    @Override public void m_6596_() {}
    /**
     * Minecraft also rejects a player more than 8 blocks away; the passed player is ignored here.
     */
    @Override public boolean m_6542_(Player player) { return !this.player.m_213877_(); }
    @Override public void m_6211_() { items.clear(); offhand.clear(); }
}
