/*
 * Client screen for editing the held gun's item pickup filter list and its per-gun boolean
 * options. The constructor copies the stored id list from the held stack's TrashCannonConfig tag,
 * or the globally synced defaults, into the local filters list. Row checkboxes change that list
 * and resend all of it in a SetPickupFiltersPacket on each toggle. Each boolean checkbox sends a
 * TogglePerGunConfigPacket under its own config key, and the suck-filter master box clears and
 * disables its two child boxes. The search box, the only-added box and the reset button all
 * repopulate rows through FilterList.rebuild.
 */
package com.example.trashcannon.client.gui;

import com.example.trashcannon.client.GlobalConfigSync;
import com.example.trashcannon.network.ModNetwork;
import com.example.trashcannon.network.OpenItemContainerPacket;
import com.example.trashcannon.network.ResetPickupFiltersPacket;
import com.example.trashcannon.network.SetPickupFiltersPacket;
import com.example.trashcannon.network.TogglePerGunConfigPacket;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Checkbox;
import net.minecraft.client.gui.components.ContainerObjectSelectionList;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarratableEntry;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.lwjgl.glfw.GLFW;

/**
 * Screen for managing the NBT-stored pickup filters on the held gun. A packet is sent on
 * every toggle so changes apply while the screen is open. Typing in the search box tears
 * down and rebuilds the whole list via rebuild(query). "Only added" mode shows only
 * registered items whose ids are in the stored filter list.
 */
public class TrashCannonFilterScreen extends Screen {

    /**
     * Registry id strings currently in the filter. The row callbacks, resetToGlobal and the
     * only-added view all share this list, and it is sent whole to the server on each row toggle.
     */
    private final List<String> filters;
    private EditBox searchBox;
    private FilterCheckbox onlyAddedCheckbox;
    private FilterCheckbox suckFilterCheckbox;
    private FilterCheckbox suckItemsCheckbox;
    private FilterCheckbox suckBlocksCheckbox;
    private FilterCheckbox pickupFilterCheckbox;
    private FilterList list;
    /**
     * Seeds onlyAddedCheckbox in m_7856_ and is read by rebuild to hide rows whose id is not in
     * filters.
     */
    private boolean onlyAdded = false;

    public TrashCannonFilterScreen() {
        super(Component.m_237115_("gui.trashcannon.filter_title"));
        this.filters = new ArrayList<>();
        // Prefer the held gun's stored string list
        if (Minecraft.m_91087_().f_91074_ != null) {
            ItemStack stack = Minecraft.m_91087_().f_91074_.m_21205_();
            CompoundTag config = stack.m_41737_("TrashCannonConfig");
            // Only a list-typed tag counts. A missing key, or a key of another type, falls through
            // to the global defaults.
            if (config != null && config.m_128425_("pickupFilters", Tag.TAG_LIST)) {
                ListTag tagList = config.m_128437_("pickupFilters", Tag.TAG_STRING);
                for (int i = 0; i < tagList.size(); i++) {
                    filters.add(tagList.m_128778_(i));
                }
            } else {
                // Fall back to the globally synced defaults
                filters.addAll(GlobalConfigSync.pickupFilters);
            }
        }
    }

    @Override
    protected void m_7856_() {
        // Horizontal centre of the screen. The search box spans cx-120 to cx+120, and the checkbox
        // rows line up with its left edge or start further left.
        int cx = this.f_96543_ / 2;

        searchBox = new EditBox(this.f_96547_, cx - 120, 26, 240, 20, Component.m_237113_(""));
        searchBox.m_94199_(64);
        // Each text change clears and repopulates every row, which also scrolls the list back to
        // the top.
        searchBox.m_94151_(query -> list.rebuild(query));
        m_7787_(searchBox); // input only; rendered manually in m_88315_

        onlyAddedCheckbox = new FilterCheckbox(cx - 120, 50, 20, 20,
                Component.m_237115_("gui.trashcannon.filter_only_added"), onlyAdded, newSelected -> {
            onlyAdded = newSelected;
            list.rebuild(searchBox.m_94155_());
        });
        m_142416_(onlyAddedCheckbox);

        // NBT-overridable boolean toggles, seeded from config or held NBT
        rebuildPickupEnabledCheckbox(pickupFilterInitial());
        rebuildSuckCheckboxes(
            suckFilterInitial(),
            suckTypeInitial("suckItems", GlobalConfigSync.suckItems),
            suckTypeInitial("suckBlocks", GlobalConfigSync.suckBlocks)
        );

        // Must run after rebuildSuckCheckboxes, because it reads the checkbox instances that call
        // just created.
        updateSuckTypeEnabled();

        list = new FilterList(this);
        m_7787_(list);
        m_142416_(Button.m_253074_(Component.m_237115_("gui.trashcannon.back"), btn -> goBack())
                .m_252987_(cx - 50, this.f_96544_ - 28, 100, 20).m_253136_());

        // Reset sits at cx-170 with width 100, so it ends at cx-70 and leaves a 20 px gap before
        // the back button at cx-50.
        m_142416_(Button.m_253074_(Component.m_237115_("gui.trashcannon.filter_reset"), btn -> resetToGlobal())
                .m_252987_(cx - 170, this.f_96544_ - 28, 100, 20).m_253136_());

        list.rebuild(searchBox.m_94155_()); // seed rows
    }

    private void goBack() {
        // Closes this screen before asking the server to reopen the gun's container. Escape takes
        // the same path.
        this.f_96541_.m_91152_(null);
        ModNetwork.CHANNEL.sendToServer(new OpenItemContainerPacket());
    }

    private void saveFilters() {
        // Sends the full current list rather than the single changed id, so each packet carries
        // the whole filter state.
        ModNetwork.CHANNEL.sendToServer(new SetPickupFiltersPacket(filters));
    }

    private void resetToGlobal() {
        // The server reset is requested first, and the local state is then mirrored from
        // GlobalConfigSync without waiting for any reply. Rebuilding the checkboxes here sends no
        // toggle packets.
        ModNetwork.CHANNEL.sendToServer(new ResetPickupFiltersPacket());
        
        // Update local UI list to match global
        filters.clear();
        filters.addAll(GlobalConfigSync.pickupFilters);
        
        // Reset all boolean checkboxes visually
        boolean filterApplies = GlobalConfigSync.suckFilterApplies;
        // Children are forced false whenever the global master is false, the same rule the master
        // box applies on uncheck. Example: suckFilterApplies false with suckItems true yields an
        // unchecked items box.
        rebuildSuckCheckboxes(
            filterApplies,
            filterApplies && GlobalConfigSync.suckItems,
            filterApplies && GlobalConfigSync.suckBlocks
        );

        rebuildPickupEnabledCheckbox(GlobalConfigSync.pickupFilterEnabled);
        updateSuckTypeEnabled();
        
        // Rows read filters only when they are built, so they must be rebuilt to show the reset
        // membership.
        list.rebuild(searchBox.m_94155_());
    }

    /**
     * Uses the same lookup as suckTypeInitial and suckFilterInitial. If the key is present in the
     * held tag, its stored boolean wins; otherwise the global value is used. With no player the
     * empty stack has no tag, so the global value is returned.
     */
    private boolean pickupFilterInitial() {
        // Read from held gun's NBT if present; fall back to global config value
        ItemStack stack = Minecraft.m_91087_().f_91074_ != null
            ? Minecraft.m_91087_().f_91074_.m_21205_()
            : ItemStack.f_41583_;
        CompoundTag config = stack.m_41737_("TrashCannonConfig");
        if (config != null && config.m_128441_("pickupFilterEnabled")) return config.m_128471_("pickupFilterEnabled");
        return GlobalConfigSync.pickupFilterEnabled;
    }

    private void rebuildPickupEnabledCheckbox(boolean selected) {
        // Drops the previous instance so that repeated calls from resetToGlobal leave only one
        // pickup checkbox.
        if (pickupFilterCheckbox != null) m_169411_(pickupFilterCheckbox);
        int cx = this.f_96543_ / 2;
        Component onlyLabel = Component.m_237115_("gui.trashcannon.filter_only_added");
        // Placed right of the only-added box: its x of cx-120, plus the 20 px box, plus the label
        // width, plus a 10 px gap. Example: a 60 px label gives x = cx-30.
        int x = cx - 120 + 20 + this.f_96547_.m_92852_(onlyLabel) + 10;
        pickupFilterCheckbox = new FilterCheckbox(x, 50, 20, 20,
                Component.m_237115_("gui.trashcannon.filter_pickup_enabled"), selected, newSelected -> {
            // Only notifies the server; no local field tracks this flag.
            ModNetwork.CHANNEL.sendToServer(new TogglePerGunConfigPacket("pickupFilterEnabled", newSelected));
        });
        m_142416_(pickupFilterCheckbox);
    }

    private boolean suckTypeInitial(String key, boolean global) {
        ItemStack stack = Minecraft.m_91087_().f_91074_ != null
            ? Minecraft.m_91087_().f_91074_.m_21205_()
            : ItemStack.f_41583_;
        CompoundTag config = stack.m_41737_("TrashCannonConfig");
        if (config != null && config.m_128441_(key)) return config.m_128471_(key);
        return global;
    }

    private boolean suckFilterInitial() {
        ItemStack stack = Minecraft.m_91087_().f_91074_ != null
            ? Minecraft.m_91087_().f_91074_.m_21205_()
            : ItemStack.f_41583_;
        CompoundTag config = stack.m_41737_("TrashCannonConfig");
        if (config != null && config.m_128441_("suckFilterApplies")) return config.m_128471_("suckFilterApplies");
        return GlobalConfigSync.suckFilterApplies;
    }

    private void rebuildSuckCheckboxes(boolean filterApplies, boolean items, boolean blocks) {
        // This row sits at y 74, between the top checkbox row at 50 and the list top at 98. It
        // starts at cx-160, and each later box shifts right by 20 + label width + 10.
        int y = 74;
        int x = this.f_96543_ / 2 - 160;
        
        Component filterLabel = Component.m_237115_("gui.trashcannon.suck_filter_applies");
        suckFilterCheckbox = rebuildTypeCheckbox(suckFilterCheckbox, x, y, filterLabel, filterApplies, "suckFilterApplies");
        x += 20 + this.f_96547_.m_92852_(filterLabel) + 10;

        Component itemsLabel = Component.m_237115_("gui.trashcannon.suck_items_only");
        suckItemsCheckbox = rebuildTypeCheckbox(suckItemsCheckbox, x, y, itemsLabel, items, "suckItems");
        x += 20 + this.f_96547_.m_92852_(itemsLabel) + 10;

        Component blocksLabel = Component.m_237115_("gui.trashcannon.suck_blocks_only");
        suckBlocksCheckbox = rebuildTypeCheckbox(suckBlocksCheckbox, x, y, blocksLabel, blocks, "suckBlocks");
    }

    private FilterCheckbox rebuildTypeCheckbox(FilterCheckbox current, int x, int y, Component label, boolean selected, String configKey) {
        // Passes the old instance to m_169411_ before adding the replacement, so each rebuild
        // leaves a single widget per option.
        if (current != null) m_169411_(current);
        FilterCheckbox box = new FilterCheckbox(x, y, 20, 20, label, selected, newSelected -> {
            ModNetwork.CHANNEL.sendToServer(new TogglePerGunConfigPacket(configKey, newSelected));
            // If master toggle is turned off, clear and disable child toggles
            if (configKey.equals("suckFilterApplies")) {
                if (!newSelected) {
                    rebuildSuckCheckboxes(false, false, false);
                    ModNetwork.CHANNEL.sendToServer(new TogglePerGunConfigPacket("suckItems", false));
                    ModNetwork.CHANNEL.sendToServer(new TogglePerGunConfigPacket("suckBlocks", false));
                }
                updateSuckTypeEnabled();
            }
        });
        m_142416_(box);
        return box;
    }

    private void updateSuckTypeEnabled() {
        // The children's f_93623_ follows the master's selected state; it is false while no master
        // exists.
        boolean active = suckFilterCheckbox != null && suckFilterCheckbox.m_93840_();
        if (suckItemsCheckbox != null) suckItemsCheckbox.f_93623_ = active;
        if (suckBlocksCheckbox != null) suckBlocksCheckbox.f_93623_ = active;
    }

    @Override
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        // Draw order is background, title, the search label 12 px above the box, the box, the
        // list, then the empty hint; super draws the widgets last, on top.
        m_280273_(g); // vanilla's darkened background
        g.m_280653_(this.f_96547_, this.f_96539_, this.f_96543_ / 2, 8, 0xFFFFFF);
        g.m_280430_(this.f_96547_, Component.m_237115_("gui.trashcannon.search"),
                searchBox.m_252754_(), searchBox.m_252907_() - 12, 0xFFFFFF);
        searchBox.m_88315_(g, mouseX, mouseY, partialTick);
        list.m_88315_(g, mouseX, mouseY, partialTick);
        // Shown when the query or only-added mode filters out every item, centred between the
        // list's top and bottom.
        if (list.entryCount() == 0) {
            g.m_280653_(this.f_96547_, Component.m_237115_("gui.trashcannon.filter_empty"),
                    this.f_96543_ / 2, (list.getTop() + list.getBottom()) / 2, 0x808080);
        }
        super.m_88315_(g, mouseX, mouseY, partialTick); // renders checkboxes and buttons
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // Handled before super so that Escape returns to the gun's container through goBack.
        if (keyCode == GLFW.GLFW_KEY_ESCAPE) {
            goBack();
            return true;
        }
        return super.m_7933_(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean m_7043_() {
        return false; // don't pause singleplayer while browsing filters
    }

    /** Checkbox that reports each toggle to a callback. */
    private class FilterCheckbox extends Checkbox {
        private final Consumer<Boolean> onToggle;

        FilterCheckbox(int x, int y, int w, int h, Component message, boolean selected, Consumer<Boolean> onToggle) {
            super(x, y, w, h, message, selected);
            this.onToggle = onToggle;
        }

        @Override
        public void m_5691_() {
            super.m_5691_(); // flips the selected state first, then fires the callback
            // The callback receives the value after the flip, so true means the box was just
            // checked.
            onToggle.accept(m_93840_());
        }
    }

    /** Scrollable list of item rows; one Checkbox widget per row. */
    private class FilterList extends ContainerObjectSelectionList<FilterList.Entry> {

        FilterList(TrashCannonFilterScreen owner) {
            // The list runs from y 98 to the screen height minus 36, and the height argument is
            // that span. Example: on a 240 px tall screen the rows run from 98 to 204, which is
            // 106 px, or four full 24 px rows.
            super(owner.f_96541_, owner.f_96543_,
                    owner.f_96544_ - 134, 98,
                    owner.f_96544_ - 36, 24);
            m_93488_(false);
            m_93496_(false);
        }

        /** Reset rows and repopulate from the current filter state; always scrolls to the top. */
        void rebuild(String query) {
            m_93516_();
            // Matching is case-insensitive and by substring on either the id or the display name;
            // an empty query keeps every item. Example: "stone" matches minecraft:cobblestone.
            String q = query.toLowerCase(Locale.ROOT);
            List<Item> items = new ArrayList<>();
            for (Item item : BuiltInRegistries.f_257033_) {
                if (item == Items.f_41852_) continue; // skip air
                ResourceLocation id = BuiltInRegistries.f_257033_.m_7981_(item);
                String idStr = id.toString();
                String name = item.m_7626_(ItemStack.f_41583_).getString();

                if (!q.isEmpty()) {
                    if (!idStr.toLowerCase(Locale.ROOT).contains(q) && !name.toLowerCase(Locale.ROOT).contains(q)) continue;
                }
                // Only-added mode needs an exact id string match against filters.
                if (onlyAdded && !filters.contains(idStr)) continue;
                items.add(item);
            }
            // Rows are ordered by Item::m_5524_ rather than by the id or name that the query
            // matched.
            items.sort(Comparator.comparing(Item::m_5524_));
            for (Item item : items) m_7085_(new Entry(item));
            m_93410_(0.0); // back to the top
        }

        int entryCount() {
            return m_5773_();
        }

        private class Entry extends ContainerObjectSelectionList.Entry<Entry> {
            private final Item item;
            private final ResourceLocation id;
            private final FilterCheckbox checkbox;

            Entry(Item item) {
                this.item = item;
                this.id = BuiltInRegistries.f_257033_.m_7981_(item);
                String idStr = id.toString();
                // Selection is taken from filters once, at construction, which is why callers
                // rebuild rows after changing filters elsewhere.
                boolean selected = filters.contains(idStr);
                this.checkbox = new FilterCheckbox(0, 0, 20, 20,
                        Component.m_237113_(item.m_7626_(ItemStack.f_41583_).getString() + " (" + idStr + ")"),
                        selected, newSelected -> {
                    if (newSelected) {
                        // The contains check keeps duplicate ids out of the list.
                        if (!filters.contains(idStr)) filters.add(idStr);
                    } else {
                        filters.remove(idStr);
                    }
                    saveFilters(); // save on every toggle
                    // In only-added mode an unchecked row must disappear, and the rebuild also
                    // scrolls the list back to the top.
                    if (onlyAdded) list.rebuild(searchBox.m_94155_()); // row may leave the filtered view
                });
            }

            @Override
            public void m_6311_(GuiGraphics g, int index, int top, int left, int width, int height,
                                int mouseX, int mouseY, boolean hovered, float partialTick) {
                // The checkbox is repositioned on every render to follow scrolling. (height - 20)
                // / 2 centres the 20 px box; for example, a height of 24 gives an offset of 2.
                checkbox.m_252865_(left);
                checkbox.m_253211_(top + (height - 20) / 2);
                checkbox.m_88315_(g, mouseX, mouseY, partialTick);
            }

            @Override
            public List<? extends GuiEventListener> m_6702_() {
                // The checkbox is the row's only child, so clicks and focus on the row reach it.
                return List.of(checkbox);
            }

            @Override
            public List<? extends NarratableEntry> m_142437_() {
                return List.of(checkbox);
            }
        }
    }
}
