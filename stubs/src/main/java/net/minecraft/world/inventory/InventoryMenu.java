// Stand-in for Minecraft's net.minecraft.world.inventory.InventoryMenu: the player's own menu (inventory, hotbar, offhand; no crafting grid).
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class InventoryMenu extends AbstractContainerMenu {
    /** Slots 0-26 inventory, 27-35 hotbar, 36 offhand. */
    public InventoryMenu(Inventory inventory, boolean active, Player owner) {
        super(null, 0);
        ChestMenu.addPlayerSlots(this, inventory, 8, 84);
        m_38897_(new Slot(inventory, Inventory.SLOT_OFFHAND, 77, 62));
    }

    @Override public boolean m_6875_(Player player) { return true; }

    @Override public ItemStack m_7648_(Player player, int index) {
        if (index < 27) return quickMoveTo(index, 27, 36, false);
        return quickMoveTo(index, 0, 27, false);
    }
}
