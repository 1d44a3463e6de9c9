// Stand-in for Minecraft's net.minecraft.client.gui.GuiGraphics: records the text and widgets it is asked to draw; shapes and textures are not drawn.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import org.joml.Vector4f;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class GuiGraphics {
    /** One drawn text (widget == null) or widget, at screen coordinates. */
    public record Drawn(String text, AbstractWidget widget, int x, int y) {}

    private final PoseStack pose = new PoseStack();
    /** Text and widgets in draw order. */
    public final List<Drawn> drawn = new ArrayList<>();

    public PoseStack pose() {
        return pose;
    }

    private int[] at(int x, int y) {
        Vector4f v = pose.m_85850_().m_252922_().transform(new Vector4f(x, y, 0, 1));
        return new int[] {Math.round(v.x()), Math.round(v.y())};
    }

    /**
     * The colour and shadow arguments are ignored; only the text and its transformed position are
     * recorded.
     */
    public int m_280614_(Font font, Component text, int x, int y, int color, boolean shadow) {
        int[] p = at(x, y);
        drawn.add(new Drawn(text.getString(), null, p[0], p[1]));
        return x + font.m_92852_(text);
    }

    public int m_280430_(Font font, Component text, int x, int y, int color) {
        return m_280614_(font, text, x, y, color, true);
    }

    public void m_280653_(Font font, Component text, int x, int y, int color) {
        m_280430_(font, text, x - font.m_92852_(text) / 2, y, color);
    }

    public void widget(AbstractWidget widget) {
        int[] p = at(widget.m_252754_(), widget.m_252907_());
        drawn.add(new Drawn(null, widget, p[0], p[1]));
    }

    public void m_280509_(int x1, int y1, int x2, int y2, int color) {
    }

    public void m_280218_(ResourceLocation texture, int x, int y, int u, int v, int width, int height) {
    }

    /**
     * Draws nothing in this stub, whereas Minecraft's renderItem draws the item's model into the
     * GUI.
     */
    public void renderItem(ItemStack stack, int x, int y) {
    }
}
