// Stand-in for Minecraft's net.minecraft.network.chat.Component: chat/GUI text (literal or translated) with siblings and formatting.
package net.minecraft.network.chat;

import java.util.List;

public interface Component extends FormattedText {
    static MutableComponent m_237113_(String text) { return new MutableComponent(text, null, new Object[0]); }
    static MutableComponent m_237115_(String key) { return new MutableComponent(null, key, new Object[0]); }
    static MutableComponent m_237110_(String key, Object... args) { return new MutableComponent(null, key, args); }
    static MutableComponent empty() { return m_237113_(""); }

    /** Own text (translated through Language when a key) without siblings. */
    String getContentsString();
    List<Component> getSiblings();

    /** Own text then every sibling, translated. */
    @Override default String getString() {
        StringBuilder sb = new StringBuilder(getContentsString());
        for (Component c : getSiblings()) sb.append(c.getString());
        return sb.toString();
    }
}
