// Stand-in for Minecraft's net.minecraft.world.inventory.ChestMenu: rows of 9 container slots above the player's inventory and hotbar.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class ChestMenu extends AbstractContainerMenu {
    private final Container container;
    private final int containerRows;

    public ChestMenu(MenuType<?> type, int id, Inventory inventory, Container container, int rows) {
        super(type, id);
        if (container.m_6643_() < rows * 9) throw new IllegalArgumentException("Container size " + container.m_6643_() + " is smaller than " + rows * 9);
        this.container = container;
        this.containerRows = rows;
        container.startOpen(inventory.player);
        for (int r = 0; r < rows; r++)
            for (int c = 0; c < 9; c++) m_38897_(new Slot(container, c + r * 9, 8 + c * 18, 18 + r * 18));
        addPlayerSlots(this, inventory, 8, 18 + rows * 18 + 13);
    }

    /** The player's 27 inventory slots at (x, y) and the hotbar 58 px below. */
    static void addPlayerSlots(AbstractContainerMenu menu, Inventory inventory, int x, int y) {
        for (int r = 0; r < 3; r++)
            for (int c = 0; c < 9; c++) menu.m_38897_(new Slot(inventory, c + r * 9 + 9, x + c * 18, y + r * 18));
        for (int c = 0; c < 9; c++) menu.m_38897_(new Slot(inventory, c, x + c * 18, y + 58));
    }

    public static ChestMenu threeRows(int id, Inventory inventory) {
        return new ChestMenu(MenuType.f_39959_, id, inventory, new SimpleContainer(27), 3);
    }

    public int getRowCount() { return containerRows; }

    @Override public boolean m_6875_(Player player) { return container.m_6542_(player); }

    @Override public ItemStack m_7648_(Player player, int index) {
        int size = containerRows * 9;
        return index < size ? quickMoveTo(index, size, f_38839_.size(), true) : quickMoveTo(index, 0, size, false);
    }

    @Override public void m_6877_(Player player) {
        super.m_6877_(player);
        container.stopOpen(player);
    }
}
