// Stand-in for Minecraft's net.minecraft.world.inventory.AbstractContainerMenu: a menu's slot list, quick move support and the client copy sync.
package net.minecraft.world.inventory;

import org.jetbrains.annotations.Nullable;
import net.minecraft.core.NonNullList;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    public final NonNullList<Slot> f_38839_ = NonNullList.create();
    @Nullable private final MenuType<?> menuType;
    public final int f_38840_;

    protected AbstractContainerMenu(@Nullable MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.f_38840_ = containerId;
    }

    public MenuType<?> m_6772_() {
        if (menuType == null) throw new UnsupportedOperationException("Unable to construct this menu by type");
        return menuType;
    }

    protected Slot m_38897_(Slot slot) {
        f_38839_.add(slot);
        return slot;
    }

    /** Shift-click: moves the stack of slot {@code index} to the other part; returns what was moved or EMPTY. */
    public abstract ItemStack m_7648_(Player player, int index);

    public abstract boolean m_6875_(Player player);

    /** The menu closed for this player. */
    public void m_6877_(Player player) {}

    /** Client copy: takes the other menu's stacks slot by slot (slots over the same container are already shared). */
    public void copyFrom(AbstractContainerMenu other) {
        for (int i = 0; i < Math.min(f_38839_.size(), other.f_38839_.size()); i++) {
            Slot mine = f_38839_.get(i), theirs = other.f_38839_.get(i);
            if (mine.container == theirs.container) continue;
            mine.container.m_6836_(mine.getContainerSlot(), theirs.m_7993_().m_41777_());
        }
    }

    /** Moves as much of the stack as fits into slots [start, end): first onto equal stacks, then into empty slots. */
    protected boolean m_38903_(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        if (stack.isStackable()) {
            for (int k = 0; k < end - start && !stack.m_41619_(); k++) {
                Slot slot = f_38839_.get(reverse ? end - 1 - k : start + k);
                ItemStack there = slot.m_7993_();
                if (there.m_41619_() || !ItemStack.m_150942_(stack, there)) continue;
                int n = Math.min(stack.m_41613_(), slot.getMaxStackSize(there) - there.m_41613_());
                if (n <= 0) continue;
                there.m_41769_(n);
                stack.m_41774_(n);
                slot.m_6654_();
                moved = true;
            }
        }
        for (int k = 0; k < end - start && !stack.m_41619_(); k++) {
            Slot slot = f_38839_.get(reverse ? end - 1 - k : start + k);
            if (slot.m_6657_() || !slot.mayPlace(stack)) continue;
            slot.m_5852_(stack.m_41620_(slot.getMaxStackSize(stack)));
            moved = true;
        }
        return moved;
    }

    /** Common quick-move body: moves the slot's stack into [start,end) and updates the source slot. */
    protected ItemStack quickMoveTo(int index, int start, int end, boolean reverse) {
        Slot slot = f_38839_.get(index);
        if (!slot.m_6657_()) return ItemStack.f_41583_;
        ItemStack stack = slot.m_7993_();
        ItemStack before = stack.m_41777_();
        if (!m_38903_(stack, start, end, reverse)) return ItemStack.f_41583_;
        if (stack.m_41619_()) slot.m_5852_(ItemStack.f_41583_);
        else slot.m_6654_();
        return before;
    }
}
