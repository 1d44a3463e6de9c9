// Stand-in for Minecraft's net.minecraft.client.gui.screens.MenuScreens: maps menu types to screen factories and opens the screen for a menu the server opened.
package net.minecraft.client.gui.screens;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

public class MenuScreens {
    private static final Map<MenuType<?>, ScreenConstructor<?, ?>> SCREENS = new LinkedHashMap<>();

    static {
        m_96206_(MenuType.f_39959_, net.minecraft.client.gui.screens.inventory.ContainerScreen::new);
    }

    @FunctionalInterface
    public interface ScreenConstructor<T extends AbstractContainerMenu, U extends Screen> {
        U create(T menu, Inventory inventory, Component title);
    }

    public static <M extends AbstractContainerMenu, U extends Screen> void m_96206_(MenuType<? extends M> type,
            ScreenConstructor<M, U> constructor) {
        SCREENS.put(type, constructor);
    }

    public static Map<MenuType<?>, ScreenConstructor<?, ?>> registered() {
        return Collections.unmodifiableMap(SCREENS);
    }

    /**
     * The client's half of opening a menu: builds the client copy of the menu (filled from the
     * server player's open menu), makes it the local player's menu and shows the registered screen.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void openScreen(MenuType<?> type, int id, Component title) {
        Minecraft mc = Minecraft.m_91087_();
        ScreenConstructor constructor = SCREENS.get(type);
        if (mc == null || mc.f_91074_ == null) return;
        if (constructor == null) {
            System.out.println("[screen] no screen registered for menu type " + type);
            return;
        }
        Inventory inventory = mc.f_91074_.m_150109_();
        AbstractContainerMenu menu = type.create(id, inventory);
        AbstractContainerMenu server = mc.f_91074_.getServerPlayer().containerMenu;
        if (server.f_38840_ == id) menu.copyFrom(server);
        mc.f_91074_.containerMenu = menu;
        Screen screen = constructor.create(menu, inventory, title);
        mc.m_91152_(screen);
    }
}
