/*
 * Builds the cannon's container menu. The cannon's container fills menu slots 0 to 26, the 27 main
 * inventory slots follow, and the 9 hotbar slots come last, so hotbar slot k is menu slot 54 + k.
 * Shift-clicking moves a stack between the cannon range and the player range. Closing the menu
 * hands the player to TrashCannonItemContainer.unregister.
 */
package com.example.trashcannon.init;

import com.example.trashcannon.item.TrashCannonItemContainer;

import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/**
 * The cannon's 27 slots (3 rows of 9) above the player's inventory and hotbar, laid out for
 * TrashCannonScreen (176 x 168, inventory label at y 74).
 */
public class TrashCannonMenu extends AbstractContainerMenu {

    private final Container container;

    /**
     * Client side, through the MenuType factory: the slots are backed by an empty container.
     */
    public TrashCannonMenu(int id, Inventory inv) {
        this(id, inv, new SimpleContainer(TrashCannonItemContainer.CONTAINER_SIZE));
    }

    public TrashCannonMenu(int id, Inventory inv, Container container) {
        super(ModMenus.TRASH_CANNON.get(), id);
        this.container = container;
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                // Indices run row by row: row 1, column 2 is container index 11, drawn at (44,
                // 36).
                this.m_38897_(new Slot(container, col + row * 9, 8 + col * 18, 18 + row * 18));
            }
        }
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                // Inventory indices start at 9 because 0 to 8 are the hotbar added below; row 0,
                // column 0 is index 9 at (8, 86).
                this.m_38897_(new Slot(inv, col + row * 9 + 9, 8 + col * 18, 86 + row * 18));
            }
        }
        for (int col = 0; col < 9; col++) {
            // The hotbar sits at y 144 as menu slots 54 to 62.
            this.m_38897_(new Slot(inv, col, 8 + col * 18, 144));
        }
    }

    /**
     * Returns the empty stack when the slot check fails or m_38903_ moves nothing; otherwise it
     * returns a copy taken before the move. The split is at CONTAINER_SIZE: with 27, shift on menu
     * slot 55 (hotbar slot 1) targets cannon slots 0 to 26.
     */
    @Override
    public ItemStack m_7648_(Player player, int index) {
        Slot slot = this.f_38839_.get(index);
        if (!slot.m_6657_()) {
            return ItemStack.f_41583_;
        }
        ItemStack stack = slot.m_7993_();
        ItemStack original = stack.m_41777_();
        int size = TrashCannonItemContainer.CONTAINER_SIZE;
        // Cannon slots go to the player's inventory, inventory slots go into the cannon.
        boolean moved = index < size
                ? this.m_38903_(stack, size, this.f_38839_.size(), true)
                : this.m_38903_(stack, 0, size, false);
        if (!moved) {
            return ItemStack.f_41583_;
        }
        if (stack.m_41619_()) {
            slot.m_5852_(ItemStack.f_41583_);
        } else {
            slot.m_6654_();
        }
        return original;
    }

    @Override
    public boolean m_6875_(Player player) {
        // Delegates the still-valid check to the backing container.
        return container.m_6542_(player);
    }

    @Override
    public void m_6877_(Player player) {
        // The base close logic runs before the player is passed to
        // TrashCannonItemContainer.unregister.
        super.m_6877_(player);
        TrashCannonItemContainer.unregister(player);
    }
}
