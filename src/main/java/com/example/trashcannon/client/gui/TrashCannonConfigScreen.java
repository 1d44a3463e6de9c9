/*
 * Client screen that edits the cannon settings stored on the held item and sends them to the
 * server. The constructor reads each value from the held stack's "TrashCannonConfig" tag, falling
 * back key by key to the Config defaults. The widget-building override then turns those values
 * into toggle buttons on the left and numeric text boxes on the right. Toggles flip the boolean
 * fields directly, while text boxes keep their values as text until save() parses all ten and
 * sends one SaveConfigPacket. The scroll override moves every widget's y by the same amount that
 * the render override subtracts when drawing field labels, so both must keep the same row layout.
 */
package com.example.trashcannon.client.gui;

import com.example.trashcannon.Config;
import com.example.trashcannon.client.GlobalConfigSync;
import com.example.trashcannon.network.ModNetwork;
import com.example.trashcannon.network.SaveConfigPacket;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantments;

public class TrashCannonConfigScreen extends Screen {

    /**
     * Numeric text boxes; save() reads their current text, not the float and int fields further
     * down.
     */
    private EditBox gravityField;
    private EditBox speedField;
    private EditBox offsetField;
    private EditBox unstackableDmgField;
    private EditBox stackableMinField;
    private EditBox stackableMaxField;
    private EditBox fireIntervalField;
    /**
     * Each boolean is the live toggle state shown by the Button declared after it; that button's
     * click handler flips the boolean and rebuilds the label.
     */
    private boolean specialAsBullet;
    private Button specialAsBulletButton;
    private boolean placeBlocks;
    private Button placeBlocksButton;
    private boolean feedOnHit;
    private Button feedOnHitButton;
    private boolean throwableDrop;
    private Button throwableDropButton;
    private boolean breakBlocks;
    private Button breakBlocksButton;
    private boolean interactOnHit;
    private Button interactOnHitButton;
    private boolean toolAmmo;
    private Button toolAmmoButton;
    private boolean hookBlockMode;
    private Button hookBlockModeButton;
    private boolean suckEnabled;
    private Button suckEnabledButton;
    private EditBox suckRadiusField;
    private EditBox suckCooldownField;
    private EditBox suckDurationField;

    /**
     * Pixels every widget has been moved up from its built position, kept within 0..maxScroll so
     * labels and widgets stay aligned.
     */
    private int scrollOffset = 0;
    private int maxScroll = 0;

    /**
     * Loaded numbers seed the text boxes' starting text and are the value a box resets to when its
     * text fails to parse; edits never write back to them.
     */
    private int suckRadius;
    private int suckCooldown;
    private int suckDuration;

    private float gravity;
    private float speed;
    private float offset;
    private float unstackableDamage;
    private float stackableMinDamage;
    private float stackableMaxDamage;
    private int fireInterval;

    /**
     * Values are loaded once here, before any widget exists. If the widget-building method runs
     * again, the toggles keep their flipped state but the text boxes restart from the loaded
     * numbers.
     */
    public TrashCannonConfigScreen() {
        super(Component.m_237115_("container.trashcannon.trash_cannon"));
        loadFromHeldItem();
    }

    private void loadFromHeldItem() {
        ItemStack stack = Minecraft.m_91087_().f_91074_.m_21205_();
        // With forceGlobalConfig set, the tag is never read and every value below comes from
        // Config. A null tag has the same effect.
        CompoundTag config = GlobalConfigSync.forceGlobalConfig ? null : stack.m_41737_("TrashCannonConfig");

        // Each key falls back on its own. A tag holding only "speed" yields the stored speed plus
        // Config defaults for every other setting.
        gravity = config != null && config.m_128441_("gravity")
                ? config.m_128457_("gravity")
                : (float) Config.GRAVITY.get().doubleValue();
        speed = config != null && config.m_128441_("speed")
                ? config.m_128457_("speed")
                : (float) Config.SPEED.get().doubleValue();
        offset = config != null && config.m_128441_("offset")
                ? config.m_128457_("offset")
                : (float) Config.OFFSET.get().doubleValue();
        unstackableDamage = config != null && config.m_128441_("unstackableDamage")
                ? config.m_128457_("unstackableDamage")
                : (float) Config.DAMAGE_UNSTACKABLE.get().doubleValue();
        stackableMinDamage = config != null && config.m_128441_("stackableMinDamage")
                ? config.m_128457_("stackableMinDamage")
                : (float) Config.STACKABLE_MIN_DAMAGE.get().doubleValue();
        stackableMaxDamage = config != null && config.m_128441_("stackableMaxDamage")
                ? config.m_128457_("stackableMaxDamage")
                : (float) Config.STACKABLE_MAX_DAMAGE.get().doubleValue();
        // Integer settings are read with m_128451_ and booleans with m_128471_, matching the types
        // save() sends.
        fireInterval = config != null && config.m_128441_("fireInterval")
                ? config.m_128451_("fireInterval")
                : Config.FIRE_INTERVAL.get();
        specialAsBullet = config != null && config.m_128441_("specialAsBullet")
                ? config.m_128471_("specialAsBullet")
                : Config.SPECIAL_AS_BULLET.get();
        placeBlocks = config != null && config.m_128441_("placeBlocks")
                ? config.m_128471_("placeBlocks")
                : Config.PLACE_BLOCKS.get();
        feedOnHit = config != null && config.m_128441_("feedOnHit")
                ? config.m_128471_("feedOnHit")
                : Config.FEED_ON_HIT.get();
        throwableDrop = config != null && config.m_128441_("throwableDrop")
                ? config.m_128471_("throwableDrop")
                : Config.THROWABLE_DROP.get();
        breakBlocks = config != null && config.m_128441_("breakBlocks")
                ? config.m_128471_("breakBlocks")
                : Config.BREAK_BLOCKS.get();
        interactOnHit = config != null && config.m_128441_("interactOnHit")
                ? config.m_128471_("interactOnHit")
                : Config.INTERACT_ON_HIT.get();
        toolAmmo = config != null && config.m_128441_("toolAmmo")
                ? config.m_128471_("toolAmmo")
                : Config.TOOL_AMMO.get();
        hookBlockMode = config != null && config.m_128441_("hookBlockMode")
                ? config.m_128471_("hookBlockMode")
                : Config.HOOK_BLOCK_MODE.get();
        suckEnabled = config != null && config.m_128441_("suckEnabled")
                ? config.m_128471_("suckEnabled")
                : Config.SUCK_ENABLED.get();
        suckRadius = config != null && config.m_128441_("suckRadius")
                ? config.m_128451_("suckRadius")
                : Config.SUCK_RADIUS.get();
        suckCooldown = config != null && config.m_128441_("suckCooldown")
                ? config.m_128451_("suckCooldown")
                : Config.SUCK_COOLDOWN.get();
        suckDuration = config != null && config.m_128441_("suckDuration")
                ? config.m_128451_("suckDuration")
                : Config.SUCK_DURATION.get();
    }

    @Override
    protected void m_7856_() {
        // Toggles sit at a fixed x of 8, while text boxes sit at cx + 110. On a 400 px wide window
        // that puts the boxes at x 310, with their labels drawn from x 205.
        int cx = this.f_96543_ / 2;
        int y = 35;
        int fieldWidth = 80;

        // The player reference is null-checked before reading the main-hand stack's enchantment
        // level; any level above zero counts.
        boolean silkTouch = Minecraft.m_91087_().f_91074_ != null &&
                Minecraft.m_91087_().f_91074_.m_21205_().getEnchantmentLevel(Enchantments.f_44985_) > 0;
        suckEnabledButton = Button.m_253074_(suckEnabledLabel(), btn -> {
            suckEnabled = !suckEnabled;
            btn.m_93666_(suckEnabledLabel());
        }).m_252987_(8, y, 150, 20).m_253136_();
        // The suck toggle's f_93623_ flag is tied to that enchantment check, so without it the
        // button is shown but its flag is false.
        suckEnabledButton.f_93623_ = silkTouch;
        this.m_142416_(suckEnabledButton);

        throwableDropButton = Button.m_253074_(throwableDropLabel(), btn -> {
            throwableDrop = !throwableDrop;
            btn.m_93666_(throwableDropLabel());
        }).m_252987_(8, y + 24, 150, 20).m_253136_();
        this.m_142416_(throwableDropButton);

        breakBlocksButton = Button.m_253074_(breakBlocksLabel(), btn -> {
            breakBlocks = !breakBlocks;
            btn.m_93666_(breakBlocksLabel());
        }).m_252987_(8, y + 48, 150, 20).m_253136_();
        this.m_142416_(breakBlocksButton);

        placeBlocksButton = Button.m_253074_(placeBlocksLabel(), btn -> {
            placeBlocks = !placeBlocks;
            btn.m_93666_(placeBlocksLabel());
        }).m_252987_(8, y + 72, 150, 20).m_253136_();
        this.m_142416_(placeBlocksButton);

        feedOnHitButton = Button.m_253074_(feedOnHitLabel(), btn -> {
            feedOnHit = !feedOnHit;
            btn.m_93666_(feedOnHitLabel());
        }).m_252987_(8, y + 96, 150, 20).m_253136_();
        this.m_142416_(feedOnHitButton);

        interactOnHitButton = Button.m_253074_(interactOnHitLabel(), btn -> {
            interactOnHit = !interactOnHit;
            btn.m_93666_(interactOnHitLabel());
        }).m_252987_(8, y + 120, 150, 20).m_253136_();
        this.m_142416_(interactOnHitButton);

        specialAsBulletButton = Button.m_253074_(specialAsBulletLabel(), btn -> {
            specialAsBullet = !specialAsBullet;
            btn.m_93666_(specialAsBulletLabel());
        }).m_252987_(8, y + 144, 150, 20).m_253136_();
        this.m_142416_(specialAsBulletButton);

        // Besides flipping its own state, this toggle calls updateToolSubButtons so the hook
        // button's flag follows toolAmmo at once.
        toolAmmoButton = Button.m_253074_(toolAmmoLabel(), btn -> {
            toolAmmo = !toolAmmo;
            btn.m_93666_(toolAmmoLabel());
            updateToolSubButtons();
        }).m_252987_(8, y + 168, 150, 20).m_253136_();
        this.m_142416_(toolAmmoButton);

        hookBlockModeButton = Button.m_253074_(hookBlockModeLabel(), btn -> {
            hookBlockMode = !hookBlockMode;
            btn.m_93666_(hookBlockModeLabel());
        }).m_252987_(8, y + 192, 150, 20).m_253136_();
        this.m_142416_(hookBlockModeButton);
        // Must run after hookBlockModeButton is assigned, because updateToolSubButtons
        // dereferences it.
        updateToolSubButtons();

        // Rows are 24 px apart starting at y 35. The render override draws labels in this same
        // order and spacing, so adding, removing or reordering a row here needs the same change
        // there.
        addField(Component.m_237115_("gui.trashcannon.gravity"), y,
                gravityField = new EditBox(f_96547_, cx + 110, y, fieldWidth, 20, Component.m_237113_("")), String.valueOf(gravity));
        y += 24;

        addField(Component.m_237115_("gui.trashcannon.speed"), y,
                speedField = new EditBox(f_96547_, cx + 110, y, fieldWidth, 20, Component.m_237113_("")), String.valueOf(speed));
        y += 24;

        addField(Component.m_237115_("gui.trashcannon.spawn_offset"), y,
                offsetField = new EditBox(f_96547_, cx + 110, y, fieldWidth, 20, Component.m_237113_("")), String.valueOf(offset));
        y += 24;

        addField(Component.m_237115_("gui.trashcannon.unstackable_damage"), y,
                unstackableDmgField = new EditBox(f_96547_, cx + 110, y, fieldWidth, 20, Component.m_237113_("")), String.valueOf(unstackableDamage));
        y += 24;

        addField(Component.m_237115_("gui.trashcannon.stackable_min_damage"), y,
                stackableMinField = new EditBox(f_96547_, cx + 110, y, fieldWidth, 20, Component.m_237113_("")), String.valueOf(stackableMinDamage));
        y += 24;

        addField(Component.m_237115_("gui.trashcannon.stackable_max_damage"), y,
                stackableMaxField = new EditBox(f_96547_, cx + 110, y, fieldWidth, 20, Component.m_237113_("")), String.valueOf(stackableMaxDamage));
        y += 24;

        addIntField(Component.m_237115_("gui.trashcannon.fire_interval"), y,
                fireIntervalField = new EditBox(f_96547_, cx + 110, y, fieldWidth, 20, Component.m_237113_("")), String.valueOf(fireInterval));
        y += 24;

        addIntField(Component.m_237115_("gui.trashcannon.suck_radius"), y,
                suckRadiusField = new EditBox(f_96547_, cx + 110, y, fieldWidth, 20, Component.m_237113_("")), String.valueOf(suckRadius));
        y += 24;

        addIntField(Component.m_237115_("gui.trashcannon.suck_cooldown"), y,
                suckCooldownField = new EditBox(f_96547_, cx + 110, y, fieldWidth, 20, Component.m_237113_("")), String.valueOf(suckCooldown));
        y += 24;

        addIntField(Component.m_237115_("gui.trashcannon.suck_duration"), y,
                suckDurationField = new EditBox(f_96547_, cx + 110, y, fieldWidth, 20, Component.m_237113_("")), String.valueOf(suckDuration));
        y += 24;

        // The extra 26 px separates save/cancel from the last field, so with ten rows they start
        // at y 301 before any scrolling.
        y += 26;
        this.m_142416_(Button.m_253074_(Component.m_237115_("gui.trashcannon.save"), btn -> save())
                .m_252987_(cx - 90, y, 80, 20).m_253136_());
        // Cancel closes without sending anything, so the item's stored settings stay as they were.
        this.m_142416_(Button.m_253074_(Component.m_237115_("gui.trashcannon.cancel"), btn -> this.m_7379_())
                .m_252987_(cx + 10, y, 80, 20).m_253136_());

        // Every renderable widget is checked, toggles and buttons included, to find the lowest
        // bottom edge on screen.
        int contentBottom = 0;
        for (Renderable w : this.f_169369_) {
            if (w instanceof AbstractWidget aw) {
                contentBottom = Math.max(contentBottom, aw.m_252907_() + aw.m_93694_());
            }
        }
        // Scroll range is how far the lowest widget reaches past the window, with 8 px of margin
        // below and 10 px of allowance. With the ten field rows and save/cancel buttons, the
        // buttons end at y 321, so a 240 px tall window gives maxScroll = 321 + 8 - 230 = 99. A
        // window tall enough for everything gives 0, and scrolling is then off.
        maxScroll = Math.max(0, contentBottom + 8 - (this.f_96544_ - 10));
        // Widgets were just built at their unscrolled positions, so any offset from an earlier
        // layout no longer applies.
        scrollOffset = 0;

        // Disable all widgets if the global config is forced or per-gun toggles are off
        if (GlobalConfigSync.forceGlobalConfig || !GlobalConfigSync.allowPerGunToggles) {
            // This runs after the enchantment and toolAmmo checks, so it overrides both. It also
            // covers the save and cancel buttons.
            for (Renderable w : this.f_169369_) {
                if (w instanceof AbstractWidget aw) {
                    // Text boxes are turned off through m_94186_(false) instead of the f_93623_
                    // flag used for the other widgets.
                    if (aw instanceof EditBox eb) {
                        eb.m_94186_(false);
                    } else {
                        aw.f_93623_ = false;
                    }
                }
            }
        }
    }

    /**
     * The label and row arguments don't place anything here; the label text is drawn in the render
     * override at the matching row.
     */
    private void addField(Component label, int y, EditBox field, String value) {
        this.m_142416_(field);
        field.m_94144_(value);
        // The responder ignores the new text passed in and rereads the box through validateFloat.
        // A failed parse restores the starting value captured here, not the text just before the
        // last keystroke.
        field.m_94151_(s -> validateFloat(field, value));
    }

    private void addIntField(Component label, int y, EditBox field, String value) {
        this.m_142416_(field);
        field.m_94144_(value);
        field.m_94151_(s -> {
            // An empty box is allowed while typing, so the user can clear it and type again;
            // save() is what rejects an empty box.
            if (s.isEmpty()) return;
            try {
                Integer.parseInt(s);
            } catch (NumberFormatException e) {
                // The whole edit is dropped. A box starting at "20" that is edited to "20a" goes
                // back to "20". A number outside the int range, or "1.5", is reset the same way.
                field.m_94144_(value);
            }
        });
    }

    /**
     * Every label getter follows this pattern: a translated setting name with the translated on or
     * off text appended, chosen from the current boolean.
     */
    private Component specialAsBulletLabel() {
        return Component.m_237115_("gui.trashcannon.special_as_bullet").m_7220_(specialAsBullet
                ? Component.m_237115_("gui.trashcannon.on")
                : Component.m_237115_("gui.trashcannon.off"));
    }

    private Component suckEnabledLabel() {
        return Component.m_237115_("gui.trashcannon.suck").m_7220_(suckEnabled
                ? Component.m_237115_("gui.trashcannon.on")
                : Component.m_237115_("gui.trashcannon.off"));
    }

    private Component placeBlocksLabel() {
        return Component.m_237115_("gui.trashcannon.place_blocks").m_7220_(placeBlocks
                ? Component.m_237115_("gui.trashcannon.on")
                : Component.m_237115_("gui.trashcannon.off"));
    }

    private Component feedOnHitLabel() {
        return Component.m_237115_("gui.trashcannon.feed_on_hit").m_7220_(feedOnHit
                ? Component.m_237115_("gui.trashcannon.on")
                : Component.m_237115_("gui.trashcannon.off"));
    }

    private Component throwableDropLabel() {
        return Component.m_237115_("gui.trashcannon.throwable_drop").m_7220_(throwableDrop
                ? Component.m_237115_("gui.trashcannon.on")
                : Component.m_237115_("gui.trashcannon.off"));
    }

    private Component breakBlocksLabel() {
        return Component.m_237115_("gui.trashcannon.break_blocks").m_7220_(breakBlocks
                ? Component.m_237115_("gui.trashcannon.on")
                : Component.m_237115_("gui.trashcannon.off"));
    }

    private Component interactOnHitLabel() {
        return Component.m_237115_("gui.trashcannon.interact_on_hit").m_7220_(interactOnHit
                ? Component.m_237115_("gui.trashcannon.on")
                : Component.m_237115_("gui.trashcannon.off"));
    }

    private Component toolAmmoLabel() {
        return Component.m_237115_("gui.trashcannon.tool_ammo").m_7220_(toolAmmo
                ? Component.m_237115_("gui.trashcannon.on")
                : Component.m_237115_("gui.trashcannon.off"));
    }

    private Component hookBlockModeLabel() {
        return Component.m_237115_("gui.trashcannon.hook_block_mode").m_7220_(hookBlockMode
                ? Component.m_237115_("gui.trashcannon.on")
                : Component.m_237115_("gui.trashcannon.off"));
    }

    private void updateToolSubButtons() {
        // Only the hook button depends on another toggle; its flag mirrors toolAmmo, so turning
        // tool ammo off leaves its stored value in place but sets the hook button's flag false.
        hookBlockModeButton.f_93623_ = toolAmmo;
    }

    /**
     * The fallback is a String.valueOf(float) result, which always parses. Setting it from inside
     * the responder therefore can't fail again and loop.
     */
    private void validateFloat(EditBox field, String fallback) {
        String text = field.m_94155_();
        if (text.isEmpty()) return;
        try {
            // Partial entries such as a lone "-" or "." fail to parse and snap back to the
            // fallback. Forms like "1e3", "2f" or "NaN" are accepted.
            Float.parseFloat(text);
        } catch (NumberFormatException e) {
            field.m_94144_(fallback);
        }
    }

    private void save() {
        // Text boxes accept an empty value while typing, but an empty or unparsable box throws
        // here. Then no packet is sent at all.
        try {
            float g = Float.parseFloat(gravityField.m_94155_());
            float sp = Float.parseFloat(speedField.m_94155_());
            float off = Float.parseFloat(offsetField.m_94155_());
            float ud = Float.parseFloat(unstackableDmgField.m_94155_());
            float smin = Float.parseFloat(stackableMinField.m_94155_());
            float smax = Float.parseFloat(stackableMaxField.m_94155_());
            int fi = Integer.parseInt(fireIntervalField.m_94155_());
            int sr = Integer.parseInt(suckRadiusField.m_94155_());
            int sc = Integer.parseInt(suckCooldownField.m_94155_());
            int sd = Integer.parseInt(suckDurationField.m_94155_());
            // Arguments are positional and eight booleans are passed back to back, so swapping two
            // of them still compiles; the order here differs from the field order above.
            ModNetwork.CHANNEL.sendToServer(new SaveConfigPacket(
                    g, sp, off, ud, smin, smax,
                    specialAsBullet, placeBlocks, feedOnHit, throwableDrop, breakBlocks, toolAmmo, hookBlockMode, interactOnHit, fi, suckEnabled,
                    sr, sc, sd));
        } catch (NumberFormatException e) {
            // The screen stays open with the edits, so the field can be corrected.
            return;
        }
        // Only reached after every box parsed and the packet was sent.
        this.m_7379_();
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        // With no overflow, wheel events go straight to the base screen and nothing moves.
        if (maxScroll <= 0) return super.m_6050_(mouseX, mouseY, delta);
        int old = scrollOffset;
        // One notch of delta 1.0 scrolls 8 px toward the top, and negative delta scrolls down. For
        // example, offset 96 with maxScroll 99 and delta -1 gives 104, clamped to 99, so diff is
        // 3.
        scrollOffset = Mth.m_14045_(scrollOffset - (int) Math.round(delta * 8), 0, maxScroll);
        int diff = scrollOffset - old;
        if (diff != 0) {
            for (Renderable w : this.f_169369_) {
                if (w instanceof AbstractWidget aw) {
                    // Widgets are moved by the change rather than set from the offset, so their
                    // positions stay correct only if every move goes through this method.
                    aw.m_253211_(aw.m_252907_() - diff);
                }
            }
            return true;
        }
        // At either end the clamp leaves diff at 0, so the event passes to the base screen.
        return super.m_6050_(mouseX, mouseY, delta);
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // Background is drawn first and widgets next; the labels below are drawn last so they sit
        // on top.
        this.m_280273_(graphics);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
        int cx = this.f_96543_ / 2;
        // Starts at the same y 35 used when building the rows, minus the scroll offset, so each
        // label stays beside its text box as the boxes move.
        int y = 35 - scrollOffset;
        int colX = cx + 5;

        // The 6 px drop places the text inside the 20 px tall row next to its box.
        graphics.m_280430_(f_96547_, Component.m_237115_("gui.trashcannon.gravity"), colX, y + 6, 0xFFFFFF);
        y += 24;
        graphics.m_280430_(f_96547_, Component.m_237115_("gui.trashcannon.speed"), colX, y + 6, 0xFFFFFF);
        y += 24;
        graphics.m_280430_(f_96547_, Component.m_237115_("gui.trashcannon.spawn_offset"), colX, y + 6, 0xFFFFFF);
        y += 24;
        graphics.m_280430_(f_96547_, Component.m_237115_("gui.trashcannon.unstackable_damage"), colX, y + 6, 0xFFFFFF);
        y += 24;
        graphics.m_280430_(f_96547_, Component.m_237115_("gui.trashcannon.stackable_min_damage"), colX, y + 6, 0xFFFFFF);
        y += 24;
        graphics.m_280430_(f_96547_, Component.m_237115_("gui.trashcannon.stackable_max_damage"), colX, y + 6, 0xFFFFFF);
        y += 24;
        graphics.m_280430_(f_96547_, Component.m_237115_("gui.trashcannon.fire_interval"), colX, y + 6, 0xFFFFFF);
        y += 24;
        graphics.m_280430_(f_96547_, Component.m_237115_("gui.trashcannon.suck_radius"), colX, y + 6, 0xFFFFFF);
        y += 24;
        graphics.m_280430_(f_96547_, Component.m_237115_("gui.trashcannon.suck_cooldown"), colX, y + 6, 0xFFFFFF);
        y += 24;
        graphics.m_280430_(f_96547_, Component.m_237115_("gui.trashcannon.suck_duration"), colX, y + 6, 0xFFFFFF);

        if (maxScroll > 0) {
            int trackX = this.f_96543_ - 7;
            int trackY = 20;
            int trackH = this.f_96544_ - 40;
            // Thumb height scales with the visible share of the content, with a minimum of 20. A
            // 240 px window gives trackH 200, and with maxScroll 99 the thumb is 40000 / 299 = 133
            // px.
            int thumbH = Math.max(20, trackH * trackH / Math.max(1, trackH + maxScroll));
            // The thumb travels the free track length in proportion to the offset. In the same
            // case, offset 99 puts it at 20 + 67 = 87.
            int thumbY = trackY + (int) ((trackH - thumbH) * ((double) scrollOffset / maxScroll));
            // Colours are ARGB: a faint dark track with a mostly opaque white thumb drawn 3 px
            // wide over it.
            graphics.m_280509_(trackX, trackY, trackX + 3, trackY + trackH, 0x40000000);
            graphics.m_280509_(trackX, thumbY, trackX + 3, thumbY + thumbH, 0xCCFFFFFF);
        }
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
