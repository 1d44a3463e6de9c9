// Stand-in for Minecraft's net.minecraft.client.gui.components.events.ContainerEventHandler: passes input on to its children.
package net.minecraft.client.gui.components.events;

import java.util.List;

public interface ContainerEventHandler extends GuiEventListener {
    List<? extends GuiEventListener> m_6702_();

    GuiEventListener getFocused();

    void setFocusedChild(GuiEventListener child);

    default void setFocused(GuiEventListener child) {
        GuiEventListener old = getFocused();
        if (old != null && old != child) old.setFocused(false);
        if (child != null) child.setFocused(true);
        setFocusedChild(child);
    }

    @Override
    default boolean mouseClicked(double mouseX, double mouseY, int button) {
        // A copy, since a click handler may rebuild the children.
        for (GuiEventListener child : List.copyOf(m_6702_())) {
            if (child.mouseClicked(mouseX, mouseY, button)) {
                // Unlike Minecraft's, a child that takes a left click does not start a drag here,
                // since this stub keeps no drag state.
                setFocused(child);
                return true;
            }
        }
        return false;
    }

    @Override
    default boolean m_6050_(double mouseX, double mouseY, double delta) {
        for (GuiEventListener child : List.copyOf(m_6702_())) {
            if (child.isMouseOver(mouseX, mouseY) && child.m_6050_(mouseX, mouseY, delta)) return true;
        }
        return false;
    }

    @Override
    default boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        GuiEventListener focused = getFocused();
        return focused != null && focused.m_7933_(keyCode, scanCode, modifiers);
    }
}
