/*
 * Shows a searchable list of registered items, each with a checkbox, so the user can edit the
 * global pickup filter and the suck-filter options, and sends each change to the server at once
 * through ModNetwork packets. The filters list starts as a copy of GlobalConfigSync.pickupFilters;
 * entries in FilterList read and edit it, and saveFilters sends it whole. FilterCheckbox runs a
 * callback after each toggle, and that callback is how every checkbox reaches the network. The
 * three suck checkboxes are removed and recreated together, and updateSuckTypeEnabled must run
 * afterwards so that the items and blocks boxes follow the filter box.
 */
package com.example.trashcannon.client.gui;

import com.example.trashcannon.Config;
import com.example.trashcannon.client.GlobalConfigSync;
import com.example.trashcannon.network.ModNetwork;
import com.example.trashcannon.network.SaveGlobalFilterPacket;
import com.example.trashcannon.network.SetGlobalPickupFilterEnabledPacket;
import com.example.trashcannon.network.SetGlobalSuckFilterPacket;
import com.example.trashcannon.network.SetGlobalSuckTypesPacket;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.function.Consumer;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Checkbox;
import net.minecraft.client.gui.components.ContainerObjectSelectionList;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarratableEntry;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.lwjgl.glfw.GLFW;

public class TrashCannonGlobalFilterScreen extends Screen {

    /**
     * Item ids in ResourceLocation string form. A tick skips ids already present, so ticking never
     * adds a duplicate.
     */
    private final List<String> filters = new ArrayList<>();
    private EditBox searchBox;
    private FilterCheckbox onlyAddedCheckbox;
    private FilterCheckbox suckFilterCheckbox;
    private FilterCheckbox suckItemsCheckbox;
    private FilterCheckbox suckBlocksCheckbox;
    private FilterCheckbox pickupFilterCheckbox;
    private FilterList list;
    /**
     * Read when onlyAddedCheckbox is created, so if the widget setup runs again it keeps the
     * user's choice.
     */
    private boolean onlyAdded = false;

    public TrashCannonGlobalFilterScreen() {
        super(Component.m_237115_("gui.trashcannon.filter_global_title"));
        // Only this local copy changes on a toggle; the server hears of it through
        // SaveGlobalFilterPacket.
        filters.addAll(GlobalConfigSync.pickupFilters);
    }

    @Override
    protected void m_7856_() {
        int centerX = this.f_96543_ / 2;

        searchBox = new EditBox(this.f_96547_, centerX - 120, 26, 240, 20, Component.m_237113_(""));
        searchBox.m_94199_(64);
        // The lambda reads the list field when it runs, so list must exist before the first text
        // change; it is assigned further down in this method.
        searchBox.m_94151_(s -> list.rebuild(s));
        m_7787_(searchBox);

        onlyAddedCheckbox = new FilterCheckbox(centerX - 120, 50, 20, 20,
                Component.m_237115_("gui.trashcannon.filter_only_added"), onlyAdded, newSelected -> {
                    onlyAdded = newSelected;
                    list.rebuild(searchBox.m_94155_());
                });
        m_142416_(onlyAddedCheckbox);

        rebuildPickupEnabledCheckbox(GlobalConfigSync.pickupFilterEnabled);
        rebuildSuckCheckboxes(GlobalConfigSync.suckFilterApplies, GlobalConfigSync.suckItems, GlobalConfigSync.suckBlocks);
        // Runs after the suck boxes exist, so that items and blocks follow a filter box that
        // starts unticked.
        updateSuckTypeEnabled();

        list = new FilterList(this);
        m_7787_(list);

        m_142416_(Button.m_253074_(Component.m_237115_("gui.trashcannon.back"), btn -> goBack())
                .m_252987_(centerX - 50, this.f_96544_ - 28, 100, 20).m_253136_());

        m_142416_(Button.m_253074_(Component.m_237115_("gui.trashcannon.filter_reset_default"), btn -> resetToDefault())
            .m_252987_(centerX - 170, this.f_96544_ - 28, 100, 20).m_253136_());

        // Fills the list for the first time; it stays empty until this call.
        list.rebuild(searchBox.m_94155_());
    }

    private void goBack() {
        this.f_96541_.m_91152_(new TrashCannonGlobalConfigScreen());
    }

    private void saveFilters() {
        ModNetwork.CHANNEL.sendToServer(new SaveGlobalFilterPacket(filters));
    }

    private void resetToDefault() {
        List<String> defaults = new ArrayList<>();
        // Any default that is not a List leaves defaults empty. String.valueOf turns each element
        // into an id string, even if it is not a String.
        Object def = Config.PICKUP_FILTERS.getDefault();
        if (def instanceof List<?> list) {
            for (Object o : list) {
                defaults.add(String.valueOf(o));
            }
        }
        filters.clear();
        filters.addAll(defaults);
        saveFilters();

        boolean filterDef = Config.SUCK_FILTER_APPLIES.getDefault();
        // Items and blocks are forced to false when the filter default is off, matching the filter
        // callback, which clears both types when the filter is unticked.
        boolean itemsDef = filterDef ? Config.SUCK_ITEMS.getDefault() : false;
        boolean blocksDef = filterDef ? Config.SUCK_BLOCKS.getDefault() : false;
        rebuildSuckCheckboxes(filterDef, itemsDef, blocksDef);

        ModNetwork.CHANNEL.sendToServer(new SetGlobalSuckFilterPacket(filterDef));
        ModNetwork.CHANNEL.sendToServer(new SetGlobalSuckTypesPacket(itemsDef, blocksDef));

        // The local widget is rebuilt before its packet is sent. updateSuckTypeEnabled comes after
        // all suck boxes are recreated, so their state follows filterDef.
        rebuildPickupEnabledCheckbox(Config.PICKUP_FILTER_ENABLED.getDefault());
        ModNetwork.CHANNEL.sendToServer(new SetGlobalPickupFilterEnabledPacket(Config.PICKUP_FILTER_ENABLED.getDefault()));

        updateSuckTypeEnabled();
        // Rebuilds the list so the entry checkboxes show the restored filters.
        this.list.rebuild(searchBox.m_94155_());
    }

    private void rebuildPickupEnabledCheckbox(boolean selected) {
        // Removes the old box first; otherwise it would stay among the screen's widgets and could
        // still send packets.
        if (pickupFilterCheckbox != null) m_169411_(pickupFilterCheckbox);
        // Example: with width 400 and an 80-pixel label, x = 200 - 120 + 20 + 80 + 10 = 190, which
        // is the box width plus the label plus a 10-pixel gap.
        int centerX = this.f_96543_ / 2;
        Component onlyLabel = Component.m_237115_("gui.trashcannon.filter_only_added");
        // Placed to the right of the "only added" checkbox and its label
        int x = centerX - 120 + 20 + f_96547_.m_92852_(onlyLabel) + 10;
        // This callback only sends the new state; no other widget here depends on it.
        pickupFilterCheckbox = new FilterCheckbox(x, 50, 20, 20,
            Component.m_237115_("gui.trashcannon.filter_pickup_enabled"), selected,
            newSelected -> ModNetwork.CHANNEL.sendToServer(new SetGlobalPickupFilterEnabledPacket(newSelected)));
        m_142416_(pickupFilterCheckbox);
    }

    private void rebuildSuckCheckboxes(boolean filter, boolean items, boolean blocks) {
        // Lays the three boxes out left to right on one row, starting 160 left of center. Each
        // step adds 20 for the box, the label width and a 10-pixel gap, so a 100-pixel filter
        // label puts the items box 130 to the right of the filter box.
        int y = 74;
        int x = this.f_96543_ / 2 - 160;
        Component filterLabel = Component.m_237115_("gui.trashcannon.suck_filter_applies");
        // The old box is passed in so it can be removed, and the returned box must be stored back
        // in the field, because the callbacks and updateSuckTypeEnabled read these fields.
        suckFilterCheckbox = rebuildTypeCheckbox(suckFilterCheckbox, x, y, filterLabel, filter, true);
        x += 20 + f_96547_.m_92852_(filterLabel) + 10;
        Component itemsLabel = Component.m_237115_("gui.trashcannon.suck_items_only");
        suckItemsCheckbox = rebuildTypeCheckbox(suckItemsCheckbox, x, y, itemsLabel, items, false);
        x += 20 + f_96547_.m_92852_(itemsLabel) + 10;
        Component blocksLabel = Component.m_237115_("gui.trashcannon.suck_blocks_only");
        suckBlocksCheckbox = rebuildTypeCheckbox(suckBlocksCheckbox, x, y, blocksLabel, blocks, false);
    }

    private FilterCheckbox rebuildTypeCheckbox(FilterCheckbox current, int x, int y, Component label, boolean selected, boolean isFilter) {
        if (current != null) m_169411_(current);
        FilterCheckbox box = new FilterCheckbox(x, y, 20, 20, label, selected, newSelected -> {
            if (isFilter) {
                ModNetwork.CHANNEL.sendToServer(new SetGlobalSuckFilterPacket(newSelected));
                // Unticking the filter clears both type boxes and tells the server, so types never
                // stay set while the filter is off. Ticking it sends nothing about types.
                if (!newSelected) {
                    // This recreates all three boxes, including the one whose callback is running
                    // now; the new filter box starts unticked, matching newSelected.
                    rebuildSuckCheckboxes(false, false, false);
                    ModNetwork.CHANNEL.sendToServer(new SetGlobalSuckTypesPacket(false, false));
                }
                updateSuckTypeEnabled();
            } else {
                // Both states are read and sent together because the packet carries both flags; a
                // box not yet built counts as false.
                boolean items = suckItemsCheckbox != null && suckItemsCheckbox.m_93840_();
                boolean blocks = suckBlocksCheckbox != null && suckBlocksCheckbox.m_93840_();
                ModNetwork.CHANNEL.sendToServer(new SetGlobalSuckTypesPacket(items, blocks));
            }
        });
        m_142416_(box);
        return box;
    }

    /**
     * Sets f_93623_ on both type boxes to the ticked state of the filter box, so this must follow
     * any rebuild of the suck boxes.
     */
    private void updateSuckTypeEnabled() {
        boolean filter = suckFilterCheckbox != null && suckFilterCheckbox.m_93840_();
        if (suckItemsCheckbox != null) suckItemsCheckbox.f_93623_ = filter;
        if (suckBlocksCheckbox != null) suckBlocksCheckbox.f_93623_ = filter;
    }

    /**
     * searchBox and list are drawn here explicitly, while the checkboxes and buttons are left to
     * the super call at the end. The empty message is centered between the list's top and bottom.
     */
    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(graphics);
        graphics.m_280653_(this.f_96547_, this.f_96539_, this.f_96543_ / 2, 8, 0xFFFFFF);

        graphics.m_280430_(this.f_96547_, Component.m_237115_("gui.trashcannon.search"),
                searchBox.m_252754_(), searchBox.m_252907_() - 12, 0xFFFFFF);
        searchBox.m_88315_(graphics, mouseX, mouseY, partialTick);

        list.m_88315_(graphics, mouseX, mouseY, partialTick);

        if (list.entryCount() == 0) {
            graphics.m_280653_(this.f_96547_, Component.m_237115_("gui.trashcannon.filter_empty"),
                    this.f_96543_ / 2, (list.getTop() + list.getBottom()) / 2, 0x808080);
        }

        super.m_88315_(graphics, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // Escape returns to the config screen instead of closing.
        if (keyCode == GLFW.GLFW_KEY_ESCAPE) {
            goBack();
            return true;
        }
        return super.m_7933_(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean m_7043_() {
        return false;
    }

    /**
     * Constructed with 98 and height-36 as its vertical bounds and a row height of 24. This places
     * it between the suck checkbox row at 74 and the buttons at height-28.
     */
    private class FilterList extends ContainerObjectSelectionList<FilterList.Entry> {
        FilterList(TrashCannonGlobalFilterScreen screen) {
            super(screen.f_96541_, screen.f_96543_, screen.f_96544_ - 134, 98, screen.f_96544_ - 36, 24);
            this.m_93488_(false);
            this.m_93496_(false);
        }

        /**
         * Clears all entries and fills them again from the item registry each time the query or
         * the only-added mode changes.
         */
        void rebuild(String query) {
            this.m_93516_();
            // The query and both the id and display name are lower-cased with Locale.ROOT, so a
            // query of "Stone" becomes "stone" and matches a name such as "Cobblestone".
            String q = query.toLowerCase(Locale.ROOT);
            List<Item> items = new ArrayList<>();
            for (Item item : BuiltInRegistries.f_257033_) {
                if (item == Items.f_41852_) continue;
                ResourceLocation id = BuiltInRegistries.f_257033_.m_7981_(item);
                String idStr = id.toString();
                String name = item.m_7626_(ItemStack.f_41583_).getString();
                // An empty query skips this test, so every item except the one excluded above
                // passes it.
                if (!q.isEmpty() &&
                        !idStr.toLowerCase(Locale.ROOT).contains(q) &&
                        !name.toLowerCase(Locale.ROOT).contains(q)) {
                    continue;
                }
                // In only-added mode the id must also be in filters.
                if (onlyAdded && !filters.contains(idStr)) continue;
                items.add(item);
            }
            // Sorts the kept items by the value of m_5524_ before the entries are added, so the
            // order does not depend on registry order.
            items.sort(Comparator.comparing(Item::m_5524_));
            for (Item item : items) {
                this.m_7085_(new Entry(item));
            }
            // Scrolls back to the top, since the old offset may be past the end of the new,
            // shorter list.
            this.m_93410_(0);
        }

        int entryCount() {
            return this.m_5773_();
        }

        private class Entry extends ContainerObjectSelectionList.Entry<Entry> {
            private final Item item;
            private final ResourceLocation id;
            private final FilterCheckbox checkbox;

            /**
             * The id string is computed once and used for the label, the initial tick and the
             * callback.
             */
            Entry(Item item) {
                this.item = item;
                this.id = BuiltInRegistries.f_257033_.m_7981_(item);
                String idStr = id.toString();
                boolean selected = filters.contains(idStr);
                this.checkbox = new FilterCheckbox(0, 0, 20, 20,
                        Component.m_237113_(item.m_7626_(ItemStack.f_41583_).getString() + " (" + idStr + ")"),
                        selected,
                        newSelected -> {
                            if (newSelected) {
                                // The contains check stops a repeated tick from adding a
                                // duplicate.
                                if (!filters.contains(idStr)) filters.add(idStr);
                            } else {
                                filters.remove(idStr);
                            }
                            saveFilters();
                            // In only-added mode an unticked item has to disappear, so the whole
                            // list, including this entry, is rebuilt.
                            if (onlyAdded) list.rebuild(searchBox.m_94155_());
                        });
            }

            @Override
            public void m_6311_(GuiGraphics graphics, int index, int top, int left, int width, int height,
                               int mouseX, int mouseY, boolean hovered, float partialTick) {
                // The checkbox is made at 0,0, and rows move as the list scrolls, so it is
                // positioned on every frame. It is centered vertically: a 24-high row gives top +
                // (24 - 20) / 2 = top + 2.
                checkbox.m_252865_(left);
                checkbox.m_253211_(top + (height - 20) / 2);
                checkbox.m_88315_(graphics, mouseX, mouseY, partialTick);
            }

            @Override
            public List<? extends GuiEventListener> m_6702_() {
                // The checkbox is the entry's only child, which is how clicks on the row reach it.
                return List.of(checkbox);
            }

            @Override
            public List<? extends NarratableEntry> m_142437_() {
                return List.of(checkbox);
            }
        }
    }

    /**
     * Runs onToggle after the parent's toggle handling.
     */
    private class FilterCheckbox extends Checkbox {
        private final Consumer<Boolean> onToggle;

        FilterCheckbox(int x, int y, int width, int height, Component message, boolean selected,
                      Consumer<Boolean> onToggle) {
            super(x, y, width, height, message, selected);
            this.onToggle = onToggle;
        }

        @Override
        public void m_5691_() {
            // super goes first so that m_93840_ already holds the new state when the callback
            // reads it.
            super.m_5691_();
            onToggle.accept(this.m_93840_());
        }
    }
}
