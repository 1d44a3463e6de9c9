// Stand-in for Minecraft's net.minecraft.nbt.StringTag: an immutable string NBT value (type id 8).
package net.minecraft.nbt;

import java.nio.charset.StandardCharsets;
import java.util.Objects;

public class StringTag implements Tag {
    private final String data;
    private StringTag(String data) { this.data = Objects.requireNonNull(data); }
    public static StringTag m_129297_(String data) { return new StringTag(data); }
    @Override public byte getId() { return TAG_STRING; }
    @Override public StringTag m_6426_() { return this; }
    @Override public int m_263179_() { return 2 + data.getBytes(StandardCharsets.UTF_8).length; }
    @Override public String getAsString() { return data; }
    @Override public boolean equals(Object o) { return o instanceof StringTag s && data.equals(s.data); }
    @Override public int hashCode() { return data.hashCode(); }
    @Override public String toString() { return quote(data); }

    /**
     * Always uses double quotes, while Minecraft picks single quotes when the text holds a double
     * quote, so output can differ.
     */
    static String quote(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
