// Stand-in for Minecraft's net.minecraft.client.gui.screens.Screen: widgets (renderables and input children), init at a size, click/key/wheel input, and printing of what it draws.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.components.events.ContainerEventHandler;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarratableEntry;
import net.minecraft.network.chat.Component;

public abstract class Screen implements ContainerEventHandler, Renderable {
    public static final int KEY_ESCAPE = 256;

    protected final Component f_96539_;
    protected Minecraft f_96541_;
    protected Font f_96547_;
    public int f_96543_;
    public int f_96544_;
    protected final List<Renderable> f_169369_ = new ArrayList<>();
    private final List<GuiEventListener> children = new ArrayList<>();
    private GuiEventListener focused;

    protected Screen(Component title) {
        this.f_96539_ = title;
    }

    /** Sets the client and size, drops the old widgets and builds them again (m_7856_). */
    public void init(Minecraft minecraft, int width, int height) {
        this.f_96541_ = minecraft;
        this.f_96547_ = minecraft.font;
        this.f_96543_ = width;
        this.f_96544_ = height;
        f_169369_.clear();
        children.clear();
        focused = null;
        m_7856_();
    }

    protected void m_7856_() {
    }

    public void tick() {
    }

    public Component m_96636_() {
        return f_96539_;
    }

    public boolean m_7043_() {
        return true;
    }

    public void m_7379_() {
        f_96541_.m_91152_(null);
    }

    protected <T extends GuiEventListener & Renderable & NarratableEntry> T m_142416_(T widget) {
        f_169369_.add(widget);
        children.add(widget);
        return widget;
    }

    protected <T extends GuiEventListener & NarratableEntry> T m_7787_(T widget) {
        children.add(widget);
        return widget;
    }

    protected void m_169411_(GuiEventListener widget) {
        if (widget instanceof Renderable r) f_169369_.remove(r);
        children.remove(widget);
        if (focused == widget) focused = null;
    }

    @Override
    public List<? extends GuiEventListener> m_6702_() {
        return children;
    }

    @Override
    public GuiEventListener getFocused() {
        return focused;
    }

    @Override
    public void setFocusedChild(GuiEventListener child) {
        focused = child;
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        for (Renderable r : List.copyOf(f_169369_)) r.m_88315_(graphics, mouseX, mouseY, partialTick);
    }

    public void m_280273_(GuiGraphics graphics) {
        graphics.m_280509_(0, 0, f_96543_, f_96544_, 0xC0101010);
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        if (keyCode == KEY_ESCAPE) {
            m_7379_();
            return true;
        }
        return ContainerEventHandler.super.m_7933_(keyCode, scanCode, modifiers);
    }

    // ---- the stand-in's window onto the screen: print it, click and type as a player would ----

    /** Draws one frame (pointer outside the window) into a recording GuiGraphics. */
    public GuiGraphics renderToRecord() {
        GuiGraphics graphics = new GuiGraphics();
        m_88315_(graphics, -1, -1, 0.0f);
        return graphics;
    }

    /** The screen as text: a header, then each drawn text and widget in draw order, then extra state. */
    public List<String> describe() {
        List<String> out = new ArrayList<>();
        out.add("screen " + getClass().getSimpleName() + " \"" + f_96539_.getString() + "\"");
        List<EditBox> boxes = editBoxes();
        for (GuiGraphics.Drawn d : renderToRecord().drawn) {
            String line = d.widget() == null ? "\"" + d.text() + "\""
                    : d.widget() instanceof EditBox box ? d.widget().describe().replace("[edit]", "[edit " + (boxes.indexOf(box) + 1) + "]")
                    : d.widget().describe();
            out.add("  " + line + " @" + d.x() + "," + d.y());
        }
        return out;
    }

    /** The screen's edit boxes in the order they were added (numbered from 1 when printed). */
    public List<EditBox> editBoxes() {
        return children.stream().filter(EditBox.class::isInstance).map(EditBox.class::cast).toList();
    }

    /**
     * Clicks the drawn widget whose text matches (exactly, else by prefix, else anywhere; case
     * ignored) at its centre, as a player would; returns what happened.
     */
    public String click(String text) {
        List<AbstractWidget> shown = renderToRecord().drawn.stream()
                .filter(d -> d.widget() != null).map(GuiGraphics.Drawn::widget).toList();
        String want = text.toLowerCase(Locale.ROOT);
        AbstractWidget target = null;
        for (int pass = 0; pass < 3 && target == null; pass++) {
            for (AbstractWidget w : shown) {
                String label = w.getMessage().getString().toLowerCase(Locale.ROOT);
                if (pass == 0 ? label.equals(want) : pass == 1 ? label.startsWith(want) : label.contains(want)) {
                    target = w;
                    break;
                }
            }
        }
        if (target == null) return "no widget \"" + text + "\" on screen";
        String label = "\"" + target.getMessage().getString() + "\"";
        double cx = target.m_252754_() + target.getWidth() / 2.0;
        double cy = target.m_252907_() + target.m_93694_() / 2.0;
        if (cx < 0 || cy < 0 || cx >= f_96543_ || cy >= f_96544_) return label + " is outside the window; scroll first";
        if (!target.f_93623_) return label + " is inactive";
        return mouseClicked(cx, cy, 0) ? "clicked " + label : label + " did not take the click";
    }

    /** Clicks the n-th edit box (from 1), then selects all and pastes the text. */
    public String type(int n, String text) {
        List<EditBox> boxes = editBoxes();
        if (n < 1 || n > boxes.size()) return "no edit box " + n;
        EditBox box = boxes.get(n - 1);
        mouseClicked(box.m_252754_() + box.getWidth() / 2.0, box.m_252907_() + box.m_93694_() / 2.0, 0);
        if (!box.type(text)) return "edit box " + n + " does not take text";
        return "edit box " + n + " = \"" + box.m_94155_() + "\"";
    }

    /** Turns the mouse wheel over the middle of the window. */
    public boolean scroll(double delta) {
        return m_6050_(f_96543_ / 2.0, f_96544_ / 2.0, delta);
    }
}
