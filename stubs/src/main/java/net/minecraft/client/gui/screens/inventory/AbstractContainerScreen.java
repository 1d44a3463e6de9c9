// Stand-in for Minecraft's net.minecraft.client.gui.screens.inventory.AbstractContainerScreen: a screen over a client menu that follows the server player's open menu.
package net.minecraft.client.gui.screens.inventory;

import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen {
    protected final T menu;
    protected int f_97726_ = 176;
    protected int f_97727_ = 166;
    protected int f_97728_ = 8;
    protected int f_97729_ = 6;
    protected int f_97730_ = 8;
    protected int f_97731_;
    protected int f_97735_;
    protected int f_97736_;
    protected final Component f_169604_;

    protected AbstractContainerScreen(T menu, Inventory inventory, Component title) {
        super(title);
        this.menu = menu;
        this.f_169604_ = Component.m_237115_("container.inventory");
        this.f_97731_ = f_97727_ - 94;
    }

    @Override
    protected void m_7856_() {
        f_97735_ = (f_96543_ - f_97726_) / 2;
        f_97736_ = (f_96544_ - f_97727_) / 2;
    }

    protected abstract void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY);

    protected void m_280003_(GuiGraphics graphics, int mouseX, int mouseY) {
        graphics.m_280614_(f_96547_, f_96539_, f_97728_, f_97729_, 0x404040, false);
        graphics.m_280614_(f_96547_, f_169604_, f_97730_, f_97731_, 0x404040, false);
    }

    /** The hovered slot's tooltip; the stand-in has no pointer over a slot, so nothing shows. */
    protected void m_280072_(GuiGraphics graphics, int mouseX, int mouseY) {
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        m_7286_(graphics, partialTick, mouseX, mouseY);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
        graphics.pose().m_85836_();
        graphics.pose().m_85837_(f_97735_, f_97736_, 0);
        for (Slot slot : menu.f_38839_) {
            if (!slot.m_7993_().m_41619_()) graphics.renderItem(slot.m_7993_(), slot.x, slot.y);
        }
        m_280003_(graphics, mouseX, mouseY);
        graphics.pose().m_85849_();
    }

    @Override
    public void m_7379_() {
        f_96541_.f_91074_.m_6915_();
        super.m_7379_();
    }

    /** Keeps the client menu in step with the server player's menu of the same id. */
    @Override
    public void tick() {
        AbstractContainerMenu server = serverMenu();
        if (server != null) menu.copyFrom(server);
    }

    private AbstractContainerMenu serverMenu() {
        ServerPlayer player = f_96541_.f_91074_.getServerPlayer();
        return player.containerMenu.f_38840_ == menu.f_38840_ ? player.containerMenu : null;
    }

    /** A shift-click on a slot: the server player's menu moves the stack, the client menu follows. */
    public String quickMove(int slotIndex) {
        AbstractContainerMenu server = serverMenu();
        if (server == null) return "the menu is no longer open";
        if (slotIndex < 0 || slotIndex >= server.f_38839_.size()) return "no slot " + slotIndex;
        ServerPlayer player = f_96541_.f_91074_.getServerPlayer();
        Slot slot = server.f_38839_.get(slotIndex);
        // Like a held shift-click: repeat while the slot still holds the kind of item just moved.
        ItemStack moved = server.m_7648_(player, slotIndex);
        while (!moved.m_41619_() && slot.m_7993_().m_41720_() == moved.m_41720_()) moved = server.m_7648_(player, slotIndex);
        menu.copyFrom(server);
        return "moved slot " + slotIndex;
    }

    @Override
    public List<String> describe() {
        List<String> out = new java.util.ArrayList<>(super.describe());
        for (int i = 0; i < menu.f_38839_.size(); i++) {
            Slot slot = menu.f_38839_.get(i);
            if (!slot.m_7993_().m_41619_()) out.add("  slot " + i + ": " + ItemRenderer.describe(slot.m_7993_()));
        }
        return out;
    }
}
