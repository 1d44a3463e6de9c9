/*
 * Client screen that edits the mod's global settings. The constructor snapshots the current Config
 * values. The widget-building method then lays out a left column of on/off buttons and a right
 * column of numeric text fields, and the render method draws labels beside those fields. Toggle
 * clicks flip local booleans and relabel their button; nothing is persisted until save() parses
 * every field and sends one SaveGlobalConfigPacket, or until resetToDefaults() writes defaults
 * into Config and reopens a fresh screen. Scrolling moves every widget and offsets label drawing
 * by the same scrollOffset, so both must stay in step with the 24-pixel row layout.
 */
package com.example.trashcannon.client.gui;

import com.example.trashcannon.Config;
import com.example.trashcannon.network.ModNetwork;
import com.example.trashcannon.network.SaveGlobalConfigPacket;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;

/**
 * GUI screen to configure global Trash Cannon settings with scroll support.
 */
public class TrashCannonGlobalConfigScreen extends Screen {
    /**
     * Numeric inputs in the right column; each is seeded from the matching snapshot field below
     * and read back as text only in save().
     */
    private EditBox gravityField;
    private EditBox speedField;
    private EditBox offsetField;
    private EditBox unstackableDmgField;
    private EditBox stackableMinField;
    private EditBox stackableMaxField;
    private EditBox fireIntervalField;

    /**
     * Each boolean and Button pair is one left-column toggle: the boolean starts from Config,
     * holds the pending value that save() sends, and the button label is rebuilt from it on every
     * click.
     */
    private boolean specialAsBullet;
    private Button specialAsBulletButton;

    private boolean placeBlocks;
    private Button placeBlocksButton;

    private boolean allowPerGunToggles;
    private Button allowPerGunTogglesButton;

    private boolean feedOnHit;
    private Button feedOnHitButton;

    private boolean throwableDrop;
    private Button throwableDropButton;

    private boolean breakBlocks;
    private Button breakBlocksButton;

    private boolean toolAmmo;
    private Button toolAmmoButton;

    /**
     * Its button's f_93623_ flag is tied to toolAmmo through updateToolSubButtons().
     */
    private boolean hookBlockMode;
    private Button hookBlockModeButton;

    private boolean forceGlobalConfig;
    private Button forceGlobalConfigButton;

    private boolean interactOnHit;
    private Button interactOnHitButton;

    // Suck fields
    private boolean suckEnabled;
    private Button suckEnabledButton;
    private EditBox suckRadiusField;
    private EditBox suckCooldownField;
    private EditBox suckDurationField;

    /** Scroll position in pixels (0 = top) */
    private int scrollOffset = 0;
    /**
     * Largest scrollOffset allowed, computed at the end of widget building from the lowest
     * widget's bottom edge; 0 means the content fits and scroll events go straight to the
     * superclass.
     */
    private int maxScroll = 0;

    /**
     * Snapshot of Config taken at construction, used as each field's starting text and as the text
     * a field reverts to when an edit does not parse.
     */
    private final int suckRadius;
    private final int suckCooldown;
    private final int suckDuration;

    private final double gravity;
    private final double speed;
    private final double offset;
    private final double unstackableDamage;
    private final double stackableMinDamage;
    private final double stackableMaxDamage;
    private final int fireInterval;

    /**
     * Every value is read once here, so later Config changes are not seen by this instance;
     * resetToDefaults relies on building a new instance to show fresh values.
     */
    public TrashCannonGlobalConfigScreen() {
        super(Component.m_237115_("gui.trashcannon.global_title"));
        this.gravity = Config.GRAVITY.get();
        this.speed = Config.SPEED.get();
        this.offset = Config.OFFSET.get();
        this.unstackableDamage = Config.DAMAGE_UNSTACKABLE.get();
        this.stackableMinDamage = Config.STACKABLE_MIN_DAMAGE.get();
        this.stackableMaxDamage = Config.STACKABLE_MAX_DAMAGE.get();
        this.fireInterval = Config.FIRE_INTERVAL.get();

        this.specialAsBullet = Config.SPECIAL_AS_BULLET.get();
        this.placeBlocks = Config.PLACE_BLOCKS.get();
        this.allowPerGunToggles = Config.ALLOW_PER_GUN_TOGGLES.get();
        this.feedOnHit = Config.FEED_ON_HIT.get();
        this.throwableDrop = Config.THROWABLE_DROP.get();
        this.breakBlocks = Config.BREAK_BLOCKS.get();
        this.toolAmmo = Config.TOOL_AMMO.get();
        this.hookBlockMode = Config.HOOK_BLOCK_MODE.get();
        this.forceGlobalConfig = Config.FORCE_GLOBAL_CONFIG.get();
        this.interactOnHit = Config.INTERACT_ON_HIT.get();
        this.suckEnabled = Config.SUCK_ENABLED.get();
        this.suckRadius     = Config.SUCK_RADIUS.get();
        this.suckCooldown   = Config.SUCK_COOLDOWN.get();
        this.suckDuration   = Config.SUCK_DURATION.get();
    }

    /**
     * Builds all widgets at unscrolled coordinates: toggle rows sit at x = 8 from toggleY, numeric
     * rows at cx + 110 from y = 35, both stepping 24 pixels, so the render method's labels at 35 -
     * scrollOffset line up with the fields.
     */
    @Override
    protected void m_7856_() {
        int cx = this.f_96543_ / 2;
        int y = 35;
        int fw = 80;

        // toggleY is 11, one row above the first numeric field, so the toggle column runs from 11
        // to 251.
        final int toggleY = y - 24;
        allowPerGunTogglesButton = Button.m_253074_(allowPerGunTogglesLabel(), btn -> {
            allowPerGunToggles = !allowPerGunToggles;
            btn.m_93666_(allowPerGunTogglesLabel());
        }).m_252987_(8, toggleY, 150, 20).m_253136_();
        m_142416_(allowPerGunTogglesButton);

        forceGlobalConfigButton = Button.m_253074_(forceGlobalConfigLabel(), btn -> {
            forceGlobalConfig = !forceGlobalConfig;
            btn.m_93666_(forceGlobalConfigLabel());
        }).m_252987_(8, toggleY + 24, 150, 20).m_253136_();
        m_142416_(forceGlobalConfigButton);

        suckEnabledButton = Button.m_253074_(suckEnabledLabel(), btn -> {
            suckEnabled = !suckEnabled;
            btn.m_93666_(suckEnabledLabel());
        }).m_252987_(8, toggleY + 48, 150, 20).m_253136_();
        m_142416_(suckEnabledButton);

        throwableDropButton = Button.m_253074_(throwableDropLabel(), btn -> {
            throwableDrop = !throwableDrop;
            btn.m_93666_(throwableDropLabel());
        }).m_252987_(8, toggleY + 72, 150, 20).m_253136_();
        m_142416_(throwableDropButton);

        breakBlocksButton = Button.m_253074_(breakBlocksLabel(), btn -> {
            breakBlocks = !breakBlocks;
            btn.m_93666_(breakBlocksLabel());
        }).m_252987_(8, toggleY + 96, 150, 20).m_253136_();
        m_142416_(breakBlocksButton);

        placeBlocksButton = Button.m_253074_(placeBlocksLabel(), btn -> {
            placeBlocks = !placeBlocks;
            btn.m_93666_(placeBlocksLabel());
        }).m_252987_(8, toggleY + 120, 150, 20).m_253136_();
        m_142416_(placeBlocksButton);

        feedOnHitButton = Button.m_253074_(feedOnHitLabel(), btn -> {
            feedOnHit = !feedOnHit;
            btn.m_93666_(feedOnHitLabel());
        }).m_252987_(8, toggleY + 144, 150, 20).m_253136_();
        m_142416_(feedOnHitButton);

        interactOnHitButton = Button.m_253074_(interactOnHitLabel(), btn -> {
            interactOnHit = !interactOnHit;
            btn.m_93666_(interactOnHitLabel());
        }).m_252987_(8, toggleY + 168, 150, 20).m_253136_();
        m_142416_(interactOnHitButton);

        specialAsBulletButton = Button.m_253074_(specialAsBulletLabel(), btn -> {
            specialAsBullet = !specialAsBullet;
            btn.m_93666_(specialAsBulletLabel());
        }).m_252987_(8, toggleY + 192, 150, 20).m_253136_();
        m_142416_(specialAsBulletButton);

        toolAmmoButton = Button.m_253074_(toolAmmoLabel(), btn -> {
            toolAmmo = !toolAmmo;
            btn.m_93666_(toolAmmoLabel());
            // Toggling tool ammo also refreshes the hook block mode button, which depends on it.
            updateToolSubButtons();
        }).m_252987_(8, toggleY + 216, 150, 20).m_253136_();
        m_142416_(toolAmmoButton);

        hookBlockModeButton = Button.m_253074_(hookBlockModeLabel(), btn -> {
            hookBlockMode = !hookBlockMode;
            btn.m_93666_(hookBlockModeLabel());
        }).m_252987_(8, toggleY + 240, 150, 20).m_253136_();
        m_142416_(hookBlockModeButton);
        // Must run after hookBlockModeButton is assigned, because updateToolSubButtons
        // dereferences it; it syncs that button with the initial toolAmmo.
        updateToolSubButtons();

        // Rows are added in the order the render method draws labels: gravity, speed, offset, the
        // three damage values, fire interval, then the three suck values. A new row needs a
        // matching label there at the same 24-pixel step.
        addField(y, gravityField = new EditBox(this.f_96547_, cx + 110, y, fw, 20, Component.m_237113_("")), String.valueOf(gravity));
        y += 24;
        addField(y, speedField = new EditBox(this.f_96547_, cx + 110, y, fw, 20, Component.m_237113_("")), String.valueOf(speed));
        y += 24;
        addField(y, offsetField = new EditBox(this.f_96547_, cx + 110, y, fw, 20, Component.m_237113_("")), String.valueOf(offset));
        y += 24;
        addField(y, unstackableDmgField = new EditBox(this.f_96547_, cx + 110, y, fw, 20, Component.m_237113_("")), String.valueOf(unstackableDamage));
        y += 24;
        addField(y, stackableMinField = new EditBox(this.f_96547_, cx + 110, y, fw, 20, Component.m_237113_("")), String.valueOf(stackableMinDamage));
        y += 24;
        addField(y, stackableMaxField = new EditBox(this.f_96547_, cx + 110, y, fw, 20, Component.m_237113_("")), String.valueOf(stackableMaxDamage));
        y += 24;
        // Fire interval and the suck values are whole numbers, so they use the Integer-checking
        // responder.
        addIntField(y, fireIntervalField = new EditBox(this.f_96547_, cx + 110, y, fw, 20, Component.m_237113_("")), String.valueOf(fireInterval));
        y += 24;

        addIntField(y, suckRadiusField = new EditBox(this.f_96547_, cx + 110, y, fw, 20, Component.m_237113_("")), String.valueOf(suckRadius));
        y += 24;
        addIntField(y, suckCooldownField = new EditBox(this.f_96547_, cx + 110, y, fw, 20, Component.m_237113_("")), String.valueOf(suckCooldown));
        y += 24;
        addIntField(y, suckDurationField = new EditBox(this.f_96547_, cx + 110, y, fw, 20, Component.m_237113_("")), String.valueOf(suckDuration));
        y += 24;

        // Opens TrashCannonGlobalFilterScreen in place of this one; pending edits on this screen
        // are not passed to it.
        m_142416_(Button.m_253074_(Component.m_237115_("gui.trashcannon.filter_global_short"), btn ->
            this.f_96541_.m_91152_(new TrashCannonGlobalFilterScreen())
        ).m_252987_(cx + 110, y, 80, 20).m_253136_());
        // A 26-pixel step instead of 24 leaves a slightly larger gap above the Save, Cancel and
        // Reset row.
        y += 26;

        m_142416_(Button.m_253074_(Component.m_237115_("gui.trashcannon.save"), btn -> save())
                .m_252987_(cx - 140, y, 80, 20).m_253136_());
        m_142416_(Button.m_253074_(Component.m_237115_("gui.trashcannon.cancel"), btn -> m_7379_())
                .m_252987_(cx - 50, y, 80, 20).m_253136_());
        m_142416_(Button.m_253074_(Component.m_237115_("gui.trashcannon.reset"), btn -> resetToDefaults())
                .m_252987_(cx + 40, y, 80, 20).m_253136_());

        // --- Compute maximum scroll ---
        // Bottom edge of the lowest widget
        int contentBottom = 0;
        // With the layout above, the lowest widgets are the bottom row: the filter button sits at
        // 35 + 10 * 24 = 275, the row below at 275 + 26 = 301, and its height of 20 gives
        // contentBottom = 321.
        for (Renderable renderable : this.f_169369_) {
            if (renderable instanceof AbstractWidget w) {
                contentBottom = Math.max(contentBottom, w.m_252907_() + w.m_93694_());
            }
        }
        // Visible height is the screen height minus a 10px bottom margin
        maxScroll = Math.max(0, contentBottom + 8 - (this.f_96544_ - 10));
        // Reset because the widgets were just recreated at unscrolled positions; keeping an old
        // offset would shift the labels away from their fields.
        scrollOffset = 0;
    }

    /**
     * Registers the field, seeds its text and installs a responder that checks every edit. Empty
     * text is allowed so the field can be cleared, but any other text that does not parse as a
     * double is replaced with the value the screen opened with, not the previous text. For
     * example, typing "x" after an edited "9.8" resets the field to the original snapshot.
     */
    private void addField(int y, EditBox field, String val) {
        m_142416_(field);
        field.m_94144_(val);
        field.m_94151_(s -> { if (s.isEmpty()) return; try { Double.parseDouble(s); } catch (NumberFormatException e) { field.m_94144_(val); } });
    }
    /**
     * Same as addField but requires Integer.parseInt to succeed, so "2.5" or a number beyond the
     * int range reverts to the original value.
     */
    private void addIntField(int y, EditBox field, String val) {
        m_142416_(field);
        field.m_94144_(val);
        field.m_94151_(s -> { if (s.isEmpty()) return; try { Integer.parseInt(s); } catch (NumberFormatException e) { field.m_94144_(val); } });
    }

    /**
     * Writes every default straight into the local Config, including the pickup filters and the
     * suck filter flag that have no control on this screen. It then saves the spec and replaces
     * this screen with a new instance whose constructor reads the defaults back. No packet is sent
     * here, unlike save().
     */
    private void resetToDefaults() {
        Config.GRAVITY.set(Config.GRAVITY.getDefault());
        Config.SPEED.set(Config.SPEED.getDefault());
        Config.OFFSET.set(Config.OFFSET.getDefault());
        Config.DAMAGE_UNSTACKABLE.set(Config.DAMAGE_UNSTACKABLE.getDefault());
        Config.STACKABLE_MIN_DAMAGE.set(Config.STACKABLE_MIN_DAMAGE.getDefault());
        Config.STACKABLE_MAX_DAMAGE.set(Config.STACKABLE_MAX_DAMAGE.getDefault());
        Config.FIRE_INTERVAL.set(Config.FIRE_INTERVAL.getDefault());
        Config.PICKUP_FILTERS.set(Config.PICKUP_FILTERS.getDefault());
        Config.SPECIAL_AS_BULLET.set(Config.SPECIAL_AS_BULLET.getDefault());
        Config.PLACE_BLOCKS.set(Config.PLACE_BLOCKS.getDefault());
        Config.FEED_ON_HIT.set(Config.FEED_ON_HIT.getDefault());
        Config.THROWABLE_DROP.set(Config.THROWABLE_DROP.getDefault());
        Config.BREAK_BLOCKS.set(Config.BREAK_BLOCKS.getDefault());
        Config.TOOL_AMMO.set(Config.TOOL_AMMO.getDefault());
        Config.HOOK_BLOCK_MODE.set(Config.HOOK_BLOCK_MODE.getDefault());
        Config.FORCE_GLOBAL_CONFIG.set(Config.FORCE_GLOBAL_CONFIG.getDefault());
        Config.INTERACT_ON_HIT.set(Config.INTERACT_ON_HIT.getDefault());
        Config.ALLOW_PER_GUN_TOGGLES.set(Config.ALLOW_PER_GUN_TOGGLES.getDefault());
        Config.SUCK_ENABLED.set(Config.SUCK_ENABLED.getDefault());
        Config.SUCK_RADIUS.set(Config.SUCK_RADIUS.getDefault());
        Config.SUCK_COOLDOWN.set(Config.SUCK_COOLDOWN.getDefault());
        Config.SUCK_DURATION.set(Config.SUCK_DURATION.getDefault());
        Config.SUCK_FILTER_APPLIES.set(Config.SUCK_FILTER_APPLIES.getDefault());
        Config.SPEC.save();
        Minecraft.m_91087_().m_91152_(new TrashCannonGlobalConfigScreen());
    }

    /**
     * Each label method appends the on or off translation key to the setting's key, chosen from
     * the current boolean; the click handlers call it after flipping so the text matches the new
     * state.
     */
    private Component specialAsBulletLabel() {
        return Component.m_237115_("gui.trashcannon.special_as_bullet").m_7220_(
            specialAsBullet ? Component.m_237115_("gui.trashcannon.on") : Component.m_237115_("gui.trashcannon.off"));
    }
    private Component suckEnabledLabel() {
        return Component.m_237115_("gui.trashcannon.suck").m_7220_(
            suckEnabled ? Component.m_237115_("gui.trashcannon.on") : Component.m_237115_("gui.trashcannon.off"));
    }

    private Component placeBlocksLabel() {
        return Component.m_237115_("gui.trashcannon.place_blocks").m_7220_(
            placeBlocks ? Component.m_237115_("gui.trashcannon.on") : Component.m_237115_("gui.trashcannon.off"));
    }
    private Component allowPerGunTogglesLabel() {
        return Component.m_237115_("gui.trashcannon.allow_per_gun_toggles").m_7220_(
            allowPerGunToggles ? Component.m_237115_("gui.trashcannon.on") : Component.m_237115_("gui.trashcannon.off"));
    }
    private Component feedOnHitLabel() {
        return Component.m_237115_("gui.trashcannon.feed_on_hit").m_7220_(
            feedOnHit ? Component.m_237115_("gui.trashcannon.on") : Component.m_237115_("gui.trashcannon.off"));
    }
    private Component throwableDropLabel() {
        return Component.m_237115_("gui.trashcannon.throwable_drop").m_7220_(
            throwableDrop ? Component.m_237115_("gui.trashcannon.on") : Component.m_237115_("gui.trashcannon.off"));
    }
    private Component breakBlocksLabel() {
        return Component.m_237115_("gui.trashcannon.break_blocks").m_7220_(
            breakBlocks ? Component.m_237115_("gui.trashcannon.on") : Component.m_237115_("gui.trashcannon.off"));
    }
    private Component toolAmmoLabel() {
        return Component.m_237115_("gui.trashcannon.tool_ammo").m_7220_(
            toolAmmo ? Component.m_237115_("gui.trashcannon.on") : Component.m_237115_("gui.trashcannon.off"));
    }
    private Component hookBlockModeLabel() {
        return Component.m_237115_("gui.trashcannon.hook_block_mode").m_7220_(
            hookBlockMode ? Component.m_237115_("gui.trashcannon.on") : Component.m_237115_("gui.trashcannon.off"));
    }
    private Component forceGlobalConfigLabel() {
        return Component.m_237115_("gui.trashcannon.force_global_config").m_7220_(
            forceGlobalConfig ? Component.m_237115_("gui.trashcannon.on") : Component.m_237115_("gui.trashcannon.off"));
    }
    private Component interactOnHitLabel() {
        return Component.m_237115_("gui.trashcannon.interact_on_hit").m_7220_(
            interactOnHit ? Component.m_237115_("gui.trashcannon.on") : Component.m_237115_("gui.trashcannon.off"));
    }
    /**
     * Ties hookBlockModeButton's f_93623_ to toolAmmo; called once while building widgets and
     * again on each tool ammo toggle.
     */
    private void updateToolSubButtons() {
        hookBlockModeButton.f_93623_ = toolAmmo;
    }

    /**
     * Every field is parsed before the packet is built, so a blank or unparseable entry throws
     * NumberFormatException and nothing is sent. The arguments are positional, so their order must
     * match the SaveGlobalConfigPacket constructor; fire interval sits between interactOnHit and
     * allowPerGunToggles.
     */
    private void save() {
        try {
            int sr = Integer.parseInt(suckRadiusField.m_94155_());
            int sc = Integer.parseInt(suckCooldownField.m_94155_());
            int sd = Integer.parseInt(suckDurationField.m_94155_());
            ModNetwork.CHANNEL.sendToServer(new SaveGlobalConfigPacket(
                Double.parseDouble(gravityField.m_94155_()),
                Double.parseDouble(speedField.m_94155_()),
                Double.parseDouble(offsetField.m_94155_()),
                Double.parseDouble(unstackableDmgField.m_94155_()),
                Double.parseDouble(stackableMinField.m_94155_()),
                Double.parseDouble(stackableMaxField.m_94155_()),
                specialAsBullet,
                placeBlocks,
                feedOnHit,
                throwableDrop,
                breakBlocks,
                toolAmmo,
                hookBlockMode,
                forceGlobalConfig,
                interactOnHit,
                Integer.parseInt(fireIntervalField.m_94155_()),
                allowPerGunToggles,
                suckEnabled,
                sr, sc, sd
            ));
        } catch (NumberFormatException e) {
            // The screen stays open with the edits, so the field can be corrected.
            return;
        }
        // Only reached after the packet was sent successfully.
        this.m_7379_();
    }

    /**
     * Handles mouse scroll. Moves content downward (toward top) with scroll up (delta > 0)
     * and upward (toward bottom) with scroll down (delta < 0).
     */
    @Override
    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        // When everything fits there is nothing to move, so the event is passed on unchanged.
        if (maxScroll <= 0) return super.m_6050_(mouseX, mouseY, delta);
        int prev = scrollOffset;
        // delta > 0 = scroll up = show content above → scrollOffset decreases
        // delta < 0 = scroll down = show content below → scrollOffset increases
        scrollOffset = Mth.m_14045_(scrollOffset - (int) Math.round(delta * 8), 0, maxScroll);
        // diff is the actual move after clamping; at either end it is 0 and the event falls
        // through to the superclass.
        int diff = scrollOffset - prev;
        if (diff != 0) {
            // Apply the visual offset to the coordinates of all widgets
            for (Renderable renderable : this.f_169369_) {
                if (renderable instanceof AbstractWidget w) {
                    // Moving each widget by diff keeps its position consistent with the labels,
                    // which instead subtract scrollOffset at draw time.
                    w.m_253211_(w.m_252907_() - diff);
                }
            }
            return true;
        }
        return super.m_6050_(mouseX, mouseY, delta);
    }

    @Override
    public void m_88315_(GuiGraphics gfx, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(gfx);
        super.m_88315_(gfx, mouseX, mouseY, partialTick);
        int cx = this.f_96543_ / 2;
        // Adjust coordinates by the current scroll offset
        int y = 35 - scrollOffset;
        int lx = cx + 5;
        // Labels sit at cx + 5, left of the fields at cx + 110, and y + 6 places the text inside
        // the 20-pixel row.
        gfx.m_280430_(this.f_96547_, Component.m_237115_("gui.trashcannon.gravity"), lx, y + 6, 0xFFFFFF);
        y += 24;
        gfx.m_280430_(this.f_96547_, Component.m_237115_("gui.trashcannon.speed"), lx, y + 6, 0xFFFFFF);
        y += 24;
        gfx.m_280430_(this.f_96547_, Component.m_237115_("gui.trashcannon.spawn_offset"), lx, y + 6, 0xFFFFFF);
        y += 24;
        gfx.m_280430_(this.f_96547_, Component.m_237115_("gui.trashcannon.unstackable_damage"), lx, y + 6, 0xFFFFFF);
        y += 24;
        gfx.m_280430_(this.f_96547_, Component.m_237115_("gui.trashcannon.stackable_min_damage"), lx, y + 6, 0xFFFFFF);
        y += 24;
        gfx.m_280430_(this.f_96547_, Component.m_237115_("gui.trashcannon.stackable_max_damage"), lx, y + 6, 0xFFFFFF);
        y += 24;
        gfx.m_280430_(this.f_96547_, Component.m_237115_("gui.trashcannon.fire_interval"), lx, y + 6, 0xFFFFFF);
        y += 24;
        gfx.m_280430_(this.f_96547_, Component.m_237115_("gui.trashcannon.suck_radius"),   lx, y + 6, 0xFFFFFF);
        y += 24;
        gfx.m_280430_(this.f_96547_, Component.m_237115_("gui.trashcannon.suck_cooldown"), lx, y + 6, 0xFFFFFF);
        y += 24;
        gfx.m_280430_(this.f_96547_, Component.m_237115_("gui.trashcannon.suck_duration"), lx, y + 6, 0xFFFFFF);

        // Visual scroll indicator
        if (maxScroll > 0) {
            int trackX = this.f_96543_ - 7;
            int trackY = 20;
            int trackH = this.f_96544_ - 40;
            // Thumb height is proportional to the visible share, with a 20-pixel floor; with
            // f_96544_ 240, trackH is 200 and maxScroll 99, so thumbH = 40000 / 299 = 133.
            int thumbH = Math.max(20, trackH * trackH / Math.max(1, trackH + maxScroll));
            // maxScroll is positive inside this branch, so the division is defined; in the example
            // the thumb travels the remaining 67 pixels, starting at 20 + 67 = 87 when
            // scrollOffset is 99 and ending at 220, the track's bottom.
            int thumbY = trackY + (int)((trackH - thumbH) * ((double) scrollOffset / maxScroll));
            // Colors are ARGB: a faint translucent track and a mostly opaque white thumb, both 3
            // pixels wide near the right edge.
            gfx.m_280509_(trackX, trackY, trackX + 3, trackY + trackH, 0x40000000);
            gfx.m_280509_(trackX, thumbY, trackX + 3, thumbY + thumbH, 0xCCFFFFFF);
        }
    }

    @Override
    public boolean m_7043_() { return false; }
}
