// Stand-in for Minecraft's net.minecraft.client.gui.components.EditBox: a text field with max length, editable flag and a responder fired on every change.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;

import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
    private String value = "";
    private int maxLength = 32;
    private boolean editable = true;
    private Consumer<String> responder;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
    }

    public void m_94144_(String text) {
        value = text.length() > maxLength ? text.substring(0, maxLength) : text;
        changed();
    }

    public String m_94155_() {
        return value;
    }

    public void m_94151_(Consumer<String> responder) {
        this.responder = responder;
    }

    public void m_94186_(boolean editable) {
        this.editable = editable;
    }

    public void m_94199_(int maxLength) {
        this.maxLength = maxLength;
        if (value.length() > maxLength) m_94144_(value);
    }

    /**
     * What a player's select-all then paste does: only when focused and editable, the text
     * (cut to the max length) replaces the value and the responder fires once.
     */
    public boolean type(String text) {
        if (!isFocused() || !editable) return false;
        m_94144_(text);
        return true;
    }

    private void changed() {
        if (responder != null) responder.accept(value);
    }

    @Override
    public String describe() {
        return "[edit] \"" + value + "\"" + (editable ? "" : " (read-only)");
    }
}
