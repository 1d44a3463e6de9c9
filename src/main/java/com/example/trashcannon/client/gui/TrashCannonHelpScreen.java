/*
 * Shows a scrollable help page built from translation keys. The constructor fills lines once with
 * typed entries, and the widget setup measures the wrapped height of all lines to get maxScroll.
 * Rendering wraps each line again with the same width and indent, draws only the parts inside the
 * content band, adds a bullet marker and a scrollbar, and the mouse wheel moves scrollOffset. The
 * height measure and the drawing must use the same LINE_HEIGHT, indent and 4-pixel gap after a
 * section, or the scroll range will not match what is drawn.
 */
package com.example.trashcannon.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;

public class TrashCannonHelpScreen extends Screen {

    /**
     * The type sets the indent, the colour and whether a bullet is drawn.
     */
    private enum LineType { SECTION, BODY, BULLET, NOTE, CMD }

    private record HelpLine(LineType type, Component text) {}

    private static final int LINE_HEIGHT = 10;
    private static final int MARGIN_X = 18;
    private static final int CONTENT_TOP = 26;
    private static final int CONTENT_BOTTOM_PAD = 20;

    private final List<HelpLine> lines = new ArrayList<>();
    /**
     * Pixels scrolled from the top; set back to 0 in each setup.
     */
    private int scrollOffset = 0;
    private int maxScroll = 0;

    public TrashCannonHelpScreen() {
        super(Component.m_237115_("help.trashcannon.title"));
        build();
    }

    private void build() {
        // ── Introduction ─────────────────────────────────────────────────────
        section("help.trashcannon.intro_section");
        body("help.trashcannon.intro");

        // ── Usage ────────────────────────────────────────────────────────────
        section("help.trashcannon.use_section");
        body("help.trashcannon.use_1");
        body("help.trashcannon.use_2");
        body("help.trashcannon.use_3");
        body("help.trashcannon.use_4");
        body("help.trashcannon.use_5");
        body("help.trashcannon.use_6");
        body("help.trashcannon.use_7");

        // ── Features ─────────────────────────────────────────────────────────
        section("help.trashcannon.features_section");
        bullet("help.trashcannon.feat_suck");
        bullet("help.trashcannon.feat_throwable");
        bullet("help.trashcannon.feat_break");
        bullet("help.trashcannon.feat_place");
        bullet("help.trashcannon.feat_feed");
        bullet("help.trashcannon.feat_interact");
        bullet("help.trashcannon.feat_special");
        bullet("help.trashcannon.feat_tool");
        bullet("help.trashcannon.feat_hook");
        bullet("help.trashcannon.feat_tnt");

        // ── Filters ──────────────────────────────────────────────────────────
        section("help.trashcannon.filter_section");
        bullet("help.trashcannon.filter_1");
        bullet("help.trashcannon.filter_2");
        bullet("help.trashcannon.filter_3");
        bullet("help.trashcannon.filter_4");
        bullet("help.trashcannon.filter_5");

        // ── Configuration ────────────────────────────────────────────────────
        section("help.trashcannon.config_section");
        cmd("help.trashcannon.cfg_1");
        cmd("help.trashcannon.cfg_2");
        body("help.trashcannon.cfg_3");
        body("help.trashcannon.cfg_4");
        body("help.trashcannon.cfg_5");

        // ── Notes ────────────────────────────────────────────────────────────
        section("help.trashcannon.notes_section");
        note("help.trashcannon.note_1");
        note("help.trashcannon.note_2");
        note("help.trashcannon.note_3");
        note("help.trashcannon.note_4");
        note("help.trashcannon.note_5");
    }

    private void section(String key) { lines.add(new HelpLine(LineType.SECTION, Component.m_237115_(key))); }
    private void body(String key) { lines.add(new HelpLine(LineType.BODY, Component.m_237115_(key))); }
    private void bullet(String key) { lines.add(new HelpLine(LineType.BULLET, Component.m_237115_(key))); }
    private void note(String key) { lines.add(new HelpLine(LineType.NOTE, Component.m_237115_(key))); }
    private void cmd(String key) { lines.add(new HelpLine(LineType.CMD, Component.m_237115_(key))); }

    @Override
    protected void m_7856_() {
        scrollOffset = 0;
        // The extra 10 pixels keep text clear of the scrollbar drawn at width-7.
        int contentWidth = this.f_96543_ - MARGIN_X * 2 - 10;
        int total = 0;
        for (HelpLine line : lines) {
            int indent = indentFor(line.type());
            // An empty text still counts as one line, matching the single empty part from wrap.
            // Example: text that wraps to 3 parts adds 30, or 34 for a section.
            total += Math.max(1, wrap(line.text(), contentWidth - indent).size()) * LINE_HEIGHT;
            if (line.type() == LineType.SECTION) total += 4;
        }
        int viewport = this.f_96544_ - CONTENT_TOP - CONTENT_BOTTOM_PAD;
        // Example: total 500 with height 240 gives viewport 240 - 26 - 20 = 194 and maxScroll 306;
        // content that fits gives 0.
        this.maxScroll = Math.max(0, total - viewport);
    }

    private int indentFor(LineType type) {
        return switch (type) {
            case BULLET, NOTE, CMD -> 10;
            default -> 0;
        };
    }

    private int colorFor(LineType type) {
        return switch (type) {
            case SECTION -> 0xFFFF55;
            case BULLET, BODY -> 0xFFFFFF;
            case NOTE -> 0xFFAA00;
            case CMD -> 0x55FFFF;
        };
    }

    /**
     * Greedy wrapping, one character at a time. Once the measured width passes maxWidth, the line
     * is cut at its last space, or else just before the character that overflowed. The head is
     * emitted, and the rest, starting with that space, begins the next line.
     */
    private List<Component> wrap(Component text, int maxWidth) {
        List<Component> out = new ArrayList<>();
        String s = text.getString();
        if (s.isEmpty()) { out.add(Component.m_237113_("")); return out; }
        StringBuilder line = new StringBuilder();
        int lastSpace = -1;
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            line.append(c);
            if (c == ' ') lastSpace = line.length() - 1;
            if (this.f_96547_.m_92895_(line.toString()) > maxWidth) {
                // lastSpace > 0 ignores a space at index 0, such as the one left at the start by
                // an earlier cut, which would otherwise emit an empty part.
                int cut = lastSpace > 0 ? lastSpace : line.length() - 1;
                if (cut <= 0) cut = line.length() - 1;
                out.add(Component.m_237113_(line.substring(0, cut)));
                line.delete(0, cut);
                lastSpace = -1;
            }
        }
        if (line.length() > 0) out.add(Component.m_237113_(line.toString()));
        return out;
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(graphics);
        graphics.m_280653_(this.f_96547_, this.f_96539_, this.f_96543_ / 2, 8, 0xFFFFFF);

        int contentTop = CONTENT_TOP;
        int contentBottom = this.f_96544_ - CONTENT_BOTTOM_PAD;
        int x = MARGIN_X;
        // y starts scrollOffset above contentTop. It advances for every part, drawn or not, so
        // positions match the measured total.
        int y = contentTop - scrollOffset;
        int contentWidth = this.f_96543_ - MARGIN_X * 2 - 10;

        for (HelpLine line : lines) {
            int indent = indentFor(line.type());
            int color = colorFor(line.type());
            List<Component> wrapped = wrap(line.text(), contentWidth - indent);
            for (Component part : wrapped) {
                // Draws a part only if it overlaps the band: its bottom is below contentTop and
                // its top is above contentBottom.
                if (y + LINE_HEIGHT > contentTop && y < contentBottom) {
                    // The identity check against the first part puts the bullet only on the first
                    // wrapped line; later lines keep the indent without it.
                    if (line.type() == LineType.BULLET && part == wrapped.get(0)) {
                        graphics.m_280430_(this.f_96547_, Component.m_237113_("• ").m_7220_(part), x + indent, y, color);
                    } else {
                        graphics.m_280430_(this.f_96547_, part, x + indent, y, color);
                    }
                }
                y += LINE_HEIGHT;
            }
            if (line.type() == LineType.SECTION) y += 4;
        }

        if (maxScroll > 0) {
            int trackX = this.f_96543_ - 7;
            int trackH = contentBottom - contentTop;
            // The thumb is scaled to the visible fraction, with a minimum of 20. With trackH 194
            // and maxScroll 306 it is 194 * 194 / 500 = 75.
            int thumbH = Math.max(20, trackH * trackH / Math.max(1, trackH + maxScroll));
            // The thumb moves from contentTop to contentTop + trackH - thumbH as scrollOffset goes
            // from 0 to maxScroll.
            int thumbY = contentTop + (int) ((trackH - thumbH) * (scrollOffset / (double) maxScroll));
            graphics.m_280509_(trackX, contentTop, trackX + 3, contentBottom, 0x40000000);
            graphics.m_280509_(trackX, thumbY, trackX + 3, thumbY + thumbH, 0xCCFFFFFF);
        }

        graphics.m_280653_(this.f_96547_, Component.m_237115_("help.trashcannon.scroll_hint"), this.f_96543_ / 2, this.f_96544_ - 10, 0x808080);

        super.m_88315_(graphics, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        // With nothing to scroll, the event goes straight to super.
        if (maxScroll <= 0) return super.m_6050_(mouseX, mouseY, delta);
        int old = scrollOffset;
        // Each unit of delta moves 8 pixels, and a positive delta lowers the offset. Example:
        // offset 100 with delta 1 gives 92, passed with bounds 0 and maxScroll.
        scrollOffset = Mth.m_14045_(scrollOffset - (int) Math.round(delta * 8), 0, maxScroll);
        // Counts the event as handled only if the offset moved; at either end it falls back to
        // super.
        return scrollOffset != old || super.m_6050_(mouseX, mouseY, delta);
    }

    @Override
    public boolean m_7043_() { return false; }
}
