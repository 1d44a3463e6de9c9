/*
 * Presents the stacks stored in a trash cannon item as a 27-slot container and menu provider.
 * Slots are read from the item's "BlockEntityTag" once, at construction, and m_6596_ writes all of
 * them back after each change, then passes the gun and current player to
 * GunInGunHandler.reconcile. A static map keyed by player UUID holds the instance behind an open
 * menu, so openFor can hand that same object to other code. tryInsertAmmo fills any Container by
 * merging first and then using empty slots.
 */
package com.example.trashcannon.item;

import com.example.trashcannon.GunInGunHandler;
import com.example.trashcannon.init.TrashCannonMenu;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.Container;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

public class TrashCannonItemContainer implements Container, MenuProvider {

    public static final int CONTAINER_SIZE = 27;

    /**
     * Holds one entry per player, set when m_7208_ opens a menu and removed only by unregister.
     * Entries hold the live instance, not a copy.
     */
    private static final Map<UUID, TrashCannonItemContainer> ACTIVE = new HashMap<>();

    private final ItemStack owner;
    private final NonNullList<ItemStack> items = NonNullList.m_122780_(CONTAINER_SIZE, ItemStack.f_41583_);
    @Nullable
    private Player player;

    public TrashCannonItemContainer(ItemStack owner) {
        this.owner = owner;
        // This is null when the item has no such tag yet, leaving all 27 slots empty.
        CompoundTag tag = owner.m_41737_("BlockEntityTag");
        if (tag != null) {
            ContainerHelper.m_18980_(tag, items);
        }
    }

    public void setPlayer(@Nullable Player player) {
        this.player = player;
    }

    @Override
    public int m_6643_() {
        return CONTAINER_SIZE;
    }

    @Override
    public boolean m_7983_() {
        return items.stream().allMatch(ItemStack::m_41619_);
    }

    @Override
    public ItemStack m_8020_(int slot) {
        return items.get(slot);
    }

    @Override
    public ItemStack m_7407_(int slot, int amount) {
        // Persists only when something was actually taken, so removing from an empty slot writes
        // nothing.
        ItemStack removed = ContainerHelper.m_18969_(items, slot, amount);
        if (!removed.m_41619_()) {
            m_6596_();
        }
        return removed;
    }

    @Override
    public ItemStack m_8016_(int slot) {
        ItemStack removed = ContainerHelper.m_18966_(items, slot);
        if (!removed.m_41619_()) {
            m_6596_();
        }
        return removed;
    }

    @Override
    public void m_6836_(int slot, ItemStack stack) {
        items.set(slot, stack);
        // Persists even when the stack is empty. tryInsertAmmo relies on this call to save stacks
        // it grew in place.
        m_6596_();
    }

    @Override
    public void m_6596_() {
        // Gets or creates the tag and rewrites every slot from this instance's list. A second
        // instance built from an older copy of the tag would therefore overwrite newer contents
        // when it saves.
        CompoundTag tag = owner.m_41698_("BlockEntityTag");
        ContainerHelper.m_18973_(tag, items);
        owner.m_41700_("BlockEntityTag", tag);
        GunInGunHandler.reconcile(owner, player);
    }

    @Override
    public boolean m_6542_(Player player) {
        // Valid only while player.m_21205_() is this very owner object (identity, not equality)
        // and that stack is not empty.
        return player.m_21205_() == owner && !owner.m_41619_();
    }

    @Override
    public void m_6211_() {
        items.clear();
        m_6596_();
    }

    @Override
    public Component m_5446_() {
        return Component.m_237115_("container.trashcannon.trash_cannon");
    }

    @Nullable
    @Override
    public AbstractContainerMenu m_7208_(int id, Inventory inv, Player player) {
        // Recording the player and registering in ACTIVE lets later m_6596_ calls and openFor use
        // this same instance while the menu is open.
        this.player = player;
        ACTIVE.put(player.m_20148_(), this);
        return new TrashCannonMenu(id, inv, this);
    }

    // Lookup

    public static TrashCannonItemContainer openFor(Player player, ItemStack gun) {
        TrashCannonItemContainer active = ACTIVE.get(player.m_20148_());
        // Reuses the open instance only when it wraps the same ItemStack object. Otherwise it
        // builds a fresh one from the stored tag, for example when no menu is open or another
        // gun's menu is.
        if (active != null && active.owner == gun) {
            return active;
        }
        return new TrashCannonItemContainer(gun);
    }

    public static void unregister(Player player) {
        ACTIVE.remove(player.m_20148_());
    }

    // Shared insertion utility

    public static int tryInsertAmmo(ItemStack incoming, Container ammo) {
        // Moves as much of incoming as fits, shrinking incoming in place and returning the count
        // moved. The caller reads the remainder from incoming itself.
        int inserted = 0;
        int maxStack = incoming.m_41741_();

        // Merge into existing stacks
        for (int i = 0; i < ammo.m_6643_() && !incoming.m_41619_(); i++) {
            ItemStack slot = ammo.m_8020_(i);
            if (!slot.m_41619_() && ItemStack.m_150942_(slot, incoming)) {
                // For example, with a max stack of 64, a slot holding 50 and incoming 40: space is
                // 14, the slot grows to 64 and incoming drops to 26. The second loop then puts
                // those 26 into the first empty slot, and the method returns 40.
                int space = Math.min(maxStack - slot.m_41613_(), incoming.m_41613_());
                if (space > 0) {
                    slot.m_41769_(space);
                    ammo.m_6836_(i, slot);
                    incoming.m_41774_(space);
                    inserted += space;
                }
            }
        }
        // Fill empty slots
        for (int i = 0; i < ammo.m_6643_() && !incoming.m_41619_(); i++) {
            ItemStack slot = ammo.m_8020_(i);
            if (slot.m_41619_()) {
                int amount = Math.min(maxStack, incoming.m_41613_());
                // Stores a copy, so the slot never shares the incoming stack object.
                ItemStack copy = incoming.m_41777_();
                copy.m_41764_(amount);
                ammo.m_6836_(i, copy);
                incoming.m_41774_(amount);
                inserted += amount;
            }
        }
        return inserted;
    }
}
