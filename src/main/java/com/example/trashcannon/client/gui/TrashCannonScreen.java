/*
 * Client-side container screen for the cannon's menu. It draws a chest-style panel with three slot
 * rows above the player inventory, a column of on/off toggle buttons to its left, and load and
 * clear buttons just above it. Each toggle starts from the held stack's "TrashCannonConfig" tag,
 * key by key, falling back to the matching Config value. A click flips the local field, relabels
 * the button and sends a TogglePerGunConfigPacket. Building the widgets also measures how far the
 * column sticks out above the screen, so the mouse wheel can shift it down, and rendering draws a
 * matching scrollbar.
 */
package com.example.trashcannon.client.gui;

import com.example.trashcannon.Config;
import com.example.trashcannon.client.GlobalConfigSync;
import com.example.trashcannon.init.TrashCannonMenu;
import com.example.trashcannon.network.ClearGunPacket;
import com.example.trashcannon.network.LoadFilteredItemsPacket;
import com.example.trashcannon.network.ModNetwork;
import com.example.trashcannon.network.TogglePerGunConfigPacket;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantments;

public class TrashCannonScreen extends AbstractContainerScreen<TrashCannonMenu> {

    private static final ResourceLocation CONTAINER_BACKGROUND = new ResourceLocation("textures/gui/container/generic_54.png");

    /**
     * Local copies of the per-gun toggles. They are set only in the constructor and by this
     * screen's own button clicks, so a click's new value is shown at once, without waiting for any
     * reply from the server.
     */
    private boolean specialAsBullet;
    private boolean placeBlocks;
    private boolean feedOnHit;
    private boolean throwableDrop;
    private boolean breakBlocks;
    private boolean interactOnHit;
    private boolean toolAmmo;
    private boolean hookBlockMode;
    private Button specialAsBulletButton;
    private Button placeBlocksButton;
    private Button feedOnHitButton;
    private Button throwableDropButton;
    private Button breakBlocksButton;
    private Button interactOnHitButton;
    private Button toolAmmoButton;
    private Button hookBlockModeButton;
    private Button filterAllButton;
    private boolean suckEnabled;
    private Button suckEnabledButton;
    private Button clearAmmoButton;
    private Button loadAmmoButton;
    /**
     * Pixels by which the scrollable widgets are currently shifted down, kept within 0..maxScroll.
     * Both values are recomputed from scratch each time the widgets are rebuilt.
     */
    private int scrollOffset = 0;
    private int maxScroll = 0;

    // Use 176 width (9 slots at 18px spacing) and 168 height
    public TrashCannonScreen(TrashCannonMenu container, Inventory inv, Component title) {
        super(container, inv, title);
        this.f_97726_ = 176;
        this.f_97727_ = 168;
        // Align labels with the actual slot rows rather than the bottom border
        this.f_97731_ = this.f_97727_ - 94;
        // Read toggle initial values from the gun stack if possible
        var mc = net.minecraft.client.Minecraft.m_91087_();
        // Starts from the empty stack so the tag lookup below still has a stack to work on when
        // there is no local player.
        net.minecraft.world.item.ItemStack stack = net.minecraft.world.item.ItemStack.f_41583_;
        if (mc.f_91074_ != null) {
            stack = mc.f_91074_.m_21205_();
        }
        var tag = stack.m_41737_("TrashCannonConfig");
        // Each key is resolved on its own: a key present in the tag wins, and a missing key or
        // missing tag uses Config. For example, a tag holding only breakBlocks=true gives
        // breakBlocks true while every other toggle takes its Config value.
        this.specialAsBullet = tag != null && tag.m_128441_("specialAsBullet") ? tag.m_128471_("specialAsBullet") : Config.SPECIAL_AS_BULLET.get().booleanValue();
        this.placeBlocks = tag != null && tag.m_128441_("placeBlocks") ? tag.m_128471_("placeBlocks") : Config.PLACE_BLOCKS.get().booleanValue();
        this.feedOnHit = tag != null && tag.m_128441_("feedOnHit") ? tag.m_128471_("feedOnHit") : Config.FEED_ON_HIT.get().booleanValue();
        this.throwableDrop = tag != null && tag.m_128441_("throwableDrop") ? tag.m_128471_("throwableDrop") : Config.THROWABLE_DROP.get().booleanValue();
        this.breakBlocks = tag != null && tag.m_128441_("breakBlocks") ? tag.m_128471_("breakBlocks") : Config.BREAK_BLOCKS.get().booleanValue();
        this.interactOnHit = tag != null && tag.m_128441_("interactOnHit") ? tag.m_128471_("interactOnHit") : Config.INTERACT_ON_HIT.get().booleanValue();
        this.toolAmmo = tag != null && tag.m_128441_("toolAmmo") ? tag.m_128471_("toolAmmo") : Config.TOOL_AMMO.get().booleanValue();
        this.hookBlockMode = tag != null && tag.m_128441_("hookBlockMode") ? tag.m_128471_("hookBlockMode") : Config.HOOK_BLOCK_MODE.get().booleanValue();
        this.suckEnabled = tag != null && tag.m_128441_("suckEnabled") ? tag.m_128471_("suckEnabled") : Config.SUCK_ENABLED.get().booleanValue();
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        // Toggles become inactive when the synced server settings forbid per-gun toggles or force
        // the global config. The load and clear buttons below never consult this flag.
        boolean disabled = !GlobalConfigSync.allowPerGunToggles || GlobalConfigSync.forceGlobalConfig;
        // Buttons are 120 wide, so the column ends 12 pixels left of the panel's left edge.
        int controlX = this.f_97735_ - 132; // keep to the left of the container
        int controlStartY = this.f_97736_ - 28;
        int spacing = 22;
        // Checks the held stack for an enchantment level above zero, read fresh from the player
        // each time the widgets are built.
        boolean hasSilkTouch = net.minecraft.client.Minecraft.m_91087_().f_91074_ != null && net.minecraft.client.Minecraft.m_91087_().f_91074_.m_21205_().getEnchantmentLevel(net.minecraft.world.item.enchantment.Enchantments.f_44985_) > 0;
        // Placed one spacing above controlStartY (panel top minus 50). It is active only when
        // toggles are allowed and the held stack passes the enchantment check.
        suckEnabledButton = Button.m_253074_(getSuckEnabledLabel(), button -> {
            suckEnabled = !suckEnabled;
            suckEnabledButton.m_93666_(getSuckEnabledLabel());
            ModNetwork.CHANNEL.sendToServer(new com.example.trashcannon.network.TogglePerGunConfigPacket("suckEnabled", suckEnabled));
        }).m_252987_(controlX, controlStartY - spacing, 120, 20).m_253136_();
        suckEnabledButton.f_93623_ = !disabled && hasSilkTouch;
        this.m_142416_(suckEnabledButton);

        // Buttons are created in this order, but their Y comes from the spacing multiple. Top to
        // bottom they read: suck (-1), throwableDrop (0), breakBlocks (1), placeBlocks (2),
        // feedOnHit (3), interactOnHit (4), specialAsBullet (5), toolAmmo (6), hookBlockMode (7),
        // filter (8).
        specialAsBulletButton = Button.m_253074_(getSpecialAsBulletLabel(), button -> {
            specialAsBullet = !specialAsBullet;
            specialAsBulletButton.m_93666_(getSpecialAsBulletLabel());
            ModNetwork.CHANNEL.sendToServer(new com.example.trashcannon.network.TogglePerGunConfigPacket("specialAsBullet", specialAsBullet));
        }).m_252987_(controlX, controlStartY + spacing * 5, 120, 20).m_253136_();
        specialAsBulletButton.f_93623_ = !disabled;
        this.m_142416_(specialAsBulletButton);

        breakBlocksButton = Button.m_253074_(getBreakBlocksLabel(), button -> {
            breakBlocks = !breakBlocks;
            breakBlocksButton.m_93666_(getBreakBlocksLabel());
            ModNetwork.CHANNEL.sendToServer(new com.example.trashcannon.network.TogglePerGunConfigPacket("breakBlocks", breakBlocks));
        }).m_252987_(controlX, controlStartY + spacing, 120, 20).m_253136_();
        breakBlocksButton.f_93623_ = !disabled;
        this.m_142416_(breakBlocksButton);

        // Besides the usual flip, relabel and send, this click also refreshes whether the hook
        // button is active, so turning tool ammo off greys it out immediately.
        toolAmmoButton = Button.m_253074_(getToolAmmoLabel(), button -> {
            toolAmmo = !toolAmmo;
            toolAmmoButton.m_93666_(getToolAmmoLabel());
            updateToolSubButtons();
            ModNetwork.CHANNEL.sendToServer(new com.example.trashcannon.network.TogglePerGunConfigPacket("toolAmmo", toolAmmo));
        }).m_252987_(controlX, controlStartY + spacing * 6, 120, 20).m_253136_();
        toolAmmoButton.f_93623_ = !disabled;
        this.m_142416_(toolAmmoButton);

        hookBlockModeButton = Button.m_253074_(getHookBlockModeLabel(), button -> {
            hookBlockMode = !hookBlockMode;
            hookBlockModeButton.m_93666_(getHookBlockModeLabel());
            ModNetwork.CHANNEL.sendToServer(new com.example.trashcannon.network.TogglePerGunConfigPacket("hookBlockMode", hookBlockMode));
        }).m_252987_(controlX, controlStartY + spacing * 7, 120, 20).m_253136_();
        // This assignment is overwritten by the updateToolSubButtons call at the end of widget
        // building, which also requires toolAmmo to be on.
        hookBlockModeButton.f_93623_ = !disabled;
        this.m_142416_(hookBlockModeButton);

        placeBlocksButton = Button.m_253074_(getPlaceBlocksLabel(), button -> {
            placeBlocks = !placeBlocks;
            placeBlocksButton.m_93666_(getPlaceBlocksLabel());
            ModNetwork.CHANNEL.sendToServer(new com.example.trashcannon.network.TogglePerGunConfigPacket("placeBlocks", placeBlocks));
        }).m_252987_(controlX, controlStartY + spacing * 2, 120, 20).m_253136_();
        placeBlocksButton.f_93623_ = !disabled;
        this.m_142416_(placeBlocksButton);

        feedOnHitButton = Button.m_253074_(getFeedOnHitLabel(), button -> {
            feedOnHit = !feedOnHit;
            feedOnHitButton.m_93666_(getFeedOnHitLabel());
            ModNetwork.CHANNEL.sendToServer(new com.example.trashcannon.network.TogglePerGunConfigPacket("feedOnHit", feedOnHit));
        }).m_252987_(controlX, controlStartY + spacing * 3, 120, 20).m_253136_();
        feedOnHitButton.f_93623_ = !disabled;
        this.m_142416_(feedOnHitButton);

        throwableDropButton = Button.m_253074_(getThrowableDropLabel(), button -> {
            throwableDrop = !throwableDrop;
            throwableDropButton.m_93666_(getThrowableDropLabel());
            ModNetwork.CHANNEL.sendToServer(new com.example.trashcannon.network.TogglePerGunConfigPacket("throwableDrop", throwableDrop));
        }).m_252987_(controlX, controlStartY, 120, 20).m_253136_();
        throwableDropButton.f_93623_ = !disabled;
        this.m_142416_(throwableDropButton);

        interactOnHitButton = Button.m_253074_(getInteractOnHitLabel(), button -> {
            interactOnHit = !interactOnHit;
            interactOnHitButton.m_93666_(getInteractOnHitLabel());
            ModNetwork.CHANNEL.sendToServer(new com.example.trashcannon.network.TogglePerGunConfigPacket("interactOnHit", interactOnHit));
        }).m_252987_(controlX, controlStartY + spacing * 4, 120, 20).m_253136_();
        interactOnHitButton.f_93623_ = !disabled;
        this.m_142416_(interactOnHitButton);

        // Filter all items button
        filterAllButton = Button.m_253074_(getFilterAllLabel(), button -> {
            // Replaces this screen with the filter screen. No packet is sent here, and none of
            // this screen's state is handed over.
            Minecraft.m_91087_().m_91152_(new TrashCannonFilterScreen());
        }).m_252987_(controlX, controlStartY + spacing * 8, 120, 20).m_253136_();
        filterAllButton.f_93623_ = !disabled;
        this.m_142416_(filterAllButton);

        // Action buttons along the top edge of the trash cannon UI
        Component loadText = Component.m_237115_("gui.trashcannon.load_ammo");
        Component clearText = Component.m_237115_("gui.trashcannon.clear_ammo");
        // Each action button is its translated text width plus 8 pixels of padding per side.
        int loadW = this.f_96547_.m_92852_(loadText) + 16;
        int clearW = this.f_96547_.m_92852_(clearText) + 16;
        // With height 18 the action buttons span from 20 to 2 pixels above the panel top.
        int actionY = this.f_97736_ - 20;
        loadAmmoButton = Button.m_253074_(loadText, button -> {
            ModNetwork.CHANNEL.sendToServer(new com.example.trashcannon.network.LoadFilteredItemsPacket());
        }).m_252987_(this.f_97735_ + 6, actionY, loadW, 18).m_253136_();
        this.m_142416_(loadAmmoButton);

        clearAmmoButton = Button.m_253074_(clearText, button -> {
            ModNetwork.CHANNEL.sendToServer(new com.example.trashcannon.network.ClearGunPacket());
        }).m_252987_(this.f_97735_ + this.f_97726_ - 6 - clearW, actionY, clearW, 18).m_253136_();
        this.m_142416_(clearAmmoButton);

        // Must run after hookBlockModeButton is assigned, because it writes to that field and
        // would hit null if called earlier.
        updateToolSubButtons();

        // Compute maximum scroll offset so controls can be scrolled into view
        int minWidgetY = Integer.MAX_VALUE;
        for (Renderable w : this.f_169369_) {
            if (!(w instanceof AbstractWidget b)) continue;
            if (b == clearAmmoButton || b == loadAmmoButton) continue;
            minWidgetY = Math.min(minWidgetY, b.m_252907_());
        }
        // The list may scroll until its top widget reaches y 2. For example, with the panel top at
        // 40 the suck button sits at 40 - 28 - 22 = -10, so maxScroll = 2 - (-10) = 12. If nothing
        // sticks out above y 2, the value is 0 and scrolling is off.
        this.maxScroll = minWidgetY == Integer.MAX_VALUE ? 0 : Math.max(0, 2 - minWidgetY);
        this.scrollOffset = 0;
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        // Scroll wheel moves the cannon toggle list up/down
        if (maxScroll <= 0) {
            return super.m_6050_(mouseX, mouseY, delta);
        }
        int prev = scrollOffset;
        int step = 8;
        // Each wheel notch moves 8 pixels, rounded and clamped. From offset 8 with maxScroll 12, a
        // delta of 1.0 gives 16, which is clamped to 12, so the widgets move down by 4.
        scrollOffset = Mth.m_14045_(scrollOffset + (int) Math.round(delta * step), 0, maxScroll);
        int diff = scrollOffset - prev;
        if (diff != 0) {
            for (Renderable w : this.f_169369_) {
                if (!(w instanceof AbstractWidget b)) continue;
                if (b == clearAmmoButton || b == loadAmmoButton) continue;
                // Shifts the same widgets the measurement considered, keeping the action buttons
                // fixed above the panel.
                b.m_253211_(b.m_252907_() + diff);
            }
            return true;
        }
        // Reached when the clamp left the offset unchanged, for example scrolling up at maxScroll,
        // so the base screen can handle the wheel.
        return super.m_6050_(mouseX, mouseY, delta);
    }

    /**
     * Each label builder appends the translated on or off suffix to a short translated name. They
     * are called when a button is created and again after each flip.
     */
    private Component getSpecialAsBulletLabel() {
        return Component.m_237115_("gui.trashcannon.special_as_bullet_short")
                .m_7220_(specialAsBullet ? Component.m_237115_("gui.trashcannon.on") : Component.m_237115_("gui.trashcannon.off"));
    }

    private Component getPlaceBlocksLabel() {
        return Component.m_237115_("gui.trashcannon.place_blocks_short")
                .m_7220_(placeBlocks ? Component.m_237115_("gui.trashcannon.on") : Component.m_237115_("gui.trashcannon.off"));
    }

    private Component getFeedOnHitLabel() {
        return Component.m_237115_("gui.trashcannon.feed_on_hit_short")
                .m_7220_(feedOnHit ? Component.m_237115_("gui.trashcannon.on") : Component.m_237115_("gui.trashcannon.off"));
    }

    private Component getInteractOnHitLabel() {
        return Component.m_237115_("gui.trashcannon.interact_on_hit_short")
                .m_7220_(interactOnHit ? Component.m_237115_("gui.trashcannon.on") : Component.m_237115_("gui.trashcannon.off"));
    }

    private Component getThrowableDropLabel() {
        return Component.m_237115_("gui.trashcannon.throwable_drop_short")
                .m_7220_(throwableDrop ? Component.m_237115_("gui.trashcannon.on") : Component.m_237115_("gui.trashcannon.off"));
    }

    private Component getBreakBlocksLabel() {
        return Component.m_237115_("gui.trashcannon.break_blocks_short")
                .m_7220_(breakBlocks ? Component.m_237115_("gui.trashcannon.on") : Component.m_237115_("gui.trashcannon.off"));
    }

    private Component getToolAmmoLabel() {
        return Component.m_237115_("gui.trashcannon.tool_ammo_short")
                .m_7220_(toolAmmo ? Component.m_237115_("gui.trashcannon.on") : Component.m_237115_("gui.trashcannon.off"));
    }

    private Component getHookBlockModeLabel() {
        return Component.m_237115_("gui.trashcannon.hook_block_mode_short")
                .m_7220_(hookBlockMode ? Component.m_237115_("gui.trashcannon.on") : Component.m_237115_("gui.trashcannon.off"));
    }

    /**
     * Has no on/off suffix because the filter button opens a screen rather than toggling a value.
     */
    private Component getFilterAllLabel() {
        return Component.m_237115_("gui.trashcannon.filter_all_short");
    }

    private Component getSuckEnabledLabel() {
        return Component.m_237115_("gui.trashcannon.suck_short")
                .m_7220_(suckEnabled ? Component.m_237115_("gui.trashcannon.on") : Component.m_237115_("gui.trashcannon.off"));
    }

    /**
     * Enforces that the hook button is usable only when toggles are allowed and tool ammo is on.
     * It reads GlobalConfigSync again, so it reflects the synced values at the moment of the call.
     */
    private void updateToolSubButtons() {
        boolean disabled = !GlobalConfigSync.allowPerGunToggles || GlobalConfigSync.forceGlobalConfig;
        hookBlockModeButton.f_93623_ = !disabled && toolAmmo;
    }

    @Override
    protected void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        int x = this.f_97735_;
        int y = this.f_97736_;
        // Top part of the chest texture: title bar plus 3 rows of slots
        graphics.m_280218_(CONTAINER_BACKGROUND, x, y, 0, 0, this.f_97726_, 3 * 18 + 17);
        // Player inventory and hotbar, taken from v 126 of the chest texture, placed right below at 71
        graphics.m_280218_(CONTAINER_BACKGROUND, x, y + (3 * 18 + 17), 0, 126, this.f_97726_, 96);
    }

    @Override
    protected void m_280003_(GuiGraphics graphics, int mouseX, int mouseY) {
        // Draws the title and inventory label at their stored positions in dark grey without
        // shadow, relative to the panel.
        graphics.m_280614_(this.f_96547_, this.f_96539_, this.f_97728_, this.f_97729_, 0x404040, false);
        graphics.m_280614_(this.f_96547_, this.f_169604_, this.f_97730_, this.f_97731_, 0x404040, false);
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // Draws the dimmed backdrop first, then the panel, slots and widgets, then tooltips, so
        // the tooltips end up on top.
        this.m_280273_(graphics);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
        this.m_280072_(graphics, mouseX, mouseY);

        // Slim scrollbar for toggle controls when list is scrollable
        if (maxScroll > 0) {
            int barX = this.f_97735_ - 8;
            int barTop = this.f_97736_ - 20;
            int barH = this.f_97727_ + 8;
            // The knob shrinks as the overflow grows but is never shorter than 20. With barH 176
            // and maxScroll 12: 176*176/188 = 164.
            int knobH = Math.max(20, barH * barH / Math.max(1, barH + maxScroll));
            // The knob sits at the bottom at offset 0 and rises to the top at maxScroll, because
            // scrolling moves the widgets down to reveal the ones above.
            double knobPos = 1.0 - (double) scrollOffset / maxScroll;
            int knobY = barTop + (int) ((barH - knobH) * knobPos);
            graphics.m_280509_(barX, barTop, barX + 3, barTop + barH, 0x40000000);
            graphics.m_280509_(barX, knobY, barX + 3, knobY + knobH, 0xCCFFFFFF);
        }
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
