// Stand-in for Minecraft's net.minecraft.client.gui.components.AbstractSelectionList: a scrolling column of fixed-height rows between y0 and y1.
package net.minecraft.client.gui.components;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.events.ContainerEventHandler;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarratableEntry;
import net.minecraft.util.Mth;

public abstract class AbstractSelectionList<E extends AbstractSelectionList.Entry<E>>
        implements ContainerEventHandler, Renderable, NarratableEntry {
    protected final int itemHeight;
    protected final int width;
    protected final int y0;
    protected final int y1;
    private final List<E> entries = new ArrayList<>();
    private double scrollAmount;
    private boolean renderBackground = true;
    private boolean renderTopAndBottom = true;
    private GuiEventListener focused;

    /**
     * The minecraft and height arguments are ignored and the list spans x 0 to width, whereas
     * Minecraft keeps the height and sets left and right edges from the width.
     */
    protected AbstractSelectionList(Minecraft minecraft, int width, int height, int y0, int y1, int itemHeight) {
        this.width = width;
        this.y0 = y0;
        this.y1 = y1;
        this.itemHeight = itemHeight;
    }

    @Override
    public List<E> m_6702_() {
        return entries;
    }

    @Override
    public GuiEventListener getFocused() {
        return focused;
    }

    @Override
    public void setFocusedChild(GuiEventListener child) {
        focused = child;
    }

    protected int m_7085_(E entry) {
        entries.add(entry);
        return entries.size() - 1;
    }

    protected void m_93516_() {
        entries.clear();
        focused = null;
    }

    protected int m_5773_() {
        return entries.size();
    }

    public int getTop() {
        return y0;
    }

    public int getBottom() {
        return y1;
    }

    public int getRowWidth() {
        return 220;
    }

    public int getRowLeft() {
        return width / 2 - getRowWidth() / 2 + 2;
    }

    public int getMaxScroll() {
        // Minecraft takes 4 pixels less of the area off and adds any header height, so its maximum
        // scroll is 4 larger than here for a list without a header.
        return Math.max(0, entries.size() * itemHeight - (y1 - y0));
    }

    public void m_93410_(double amount) {
        scrollAmount = Math.max(0, Math.min(amount, getMaxScroll()));
    }

    public void m_93488_(boolean renderBackground) {
        this.renderBackground = renderBackground;
    }

    public void m_93496_(boolean renderTopAndBottom) {
        this.renderTopAndBottom = renderTopAndBottom;
    }

    private int rowTop(int index) {
        return y0 - (int) scrollAmount + index * itemHeight;
    }

    /** Only whole rows inside the list area are drawn (and so can be clicked). */
    private boolean rowShown(int top) {
        // Minecraft also draws rows that lie partly inside the area, clipped at its edges, and
        // lets them be clicked where they show.
        return top >= y0 && top + itemHeight <= y1;
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        if (renderBackground) graphics.m_280509_(0, y0, width, y1, 0xFF202020);
        for (int i = 0; i < entries.size(); i++) {
            int top = rowTop(i);
            if (!rowShown(top)) continue;
            boolean hovered = mouseY >= top && mouseY < top + itemHeight && isMouseOver(mouseX, mouseY);
            entries.get(i).m_6311_(graphics, i, top, getRowLeft(), getRowWidth(), itemHeight, mouseX, mouseY, hovered, partialTick);
        }
        if (renderTopAndBottom) {
            graphics.m_280509_(0, 0, width, y0, 0xFF404040);
            graphics.m_280509_(0, y1, width, y1 + 4, 0xFF404040);
        }
    }

    @Override
    public boolean isMouseOver(double mouseX, double mouseY) {
        return mouseY >= y0 && mouseY < y1 && mouseX >= 0 && mouseX < width;
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        if (!isMouseOver(mouseX, mouseY)) return false;
        int index = Mth.m_14107_((mouseY - y0 + scrollAmount) / itemHeight);
        if (index < 0 || index >= entries.size() || !rowShown(rowTop(index))) return false;
        E entry = entries.get(index);
        if (!entry.mouseClicked(mouseX, mouseY, button)) return false;
        setFocused(entry);
        return true;
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        m_93410_(scrollAmount - delta * itemHeight / 2.0);
        return true;
    }

    public abstract static class Entry<E extends Entry<E>> implements GuiEventListener {
        public abstract void m_6311_(GuiGraphics graphics, int index, int top, int left, int width, int height,
                int mouseX, int mouseY, boolean hovered, float partialTick);
    }
}
