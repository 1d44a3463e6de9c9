// Stand-in for Minecraft's net.minecraft.network.chat.MutableComponent: a Component that can get siblings appended and formats applied.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;
import org.jetbrains.annotations.Nullable;

public class MutableComponent implements Component {
    private static final Pattern ARG = Pattern.compile("%(?:(\\d+)\\$)?([sd%])");
    @Nullable private final String text;
    @Nullable private final String key;
    private final Object[] args;
    private final List<Component> siblings = new ArrayList<>();
    private final List<ChatFormatting> formats = new ArrayList<>();

    MutableComponent(@Nullable String text, @Nullable String key, Object[] args) {
        this.text = text;
        this.key = key;
        this.args = args;
    }

    public MutableComponent m_7220_(Component sibling) { siblings.add(sibling); return this; }
    /**
     * Each call adds another entry, so applying one format twice makes a component unequal to one
     * with it applied once, whereas Minecraft's style ends up the same either way.
     */
    public MutableComponent m_130940_(ChatFormatting format) { formats.add(format); return this; }

    @Override public List<Component> getSiblings() { return Collections.unmodifiableList(siblings); }

    @Override public String getContentsString() {
        if (key == null) return text;
        String pattern = Language.getInstance().getOrDefault(key);
        Matcher m = ARG.matcher(pattern);
        StringBuilder sb = new StringBuilder();
        int next = 0;
        while (m.find()) {
            String arg;
            if (m.group(2).equals("%")) arg = "%";
            else {
                int i = m.group(1) != null ? Integer.parseInt(m.group(1)) - 1 : next++;
                // An index outside args becomes an empty string here, while Minecraft treats it as
                // a translation format error.
                Object a = i >= 0 && i < args.length ? args[i] : "";
                arg = a instanceof FormattedText t ? t.getString() : String.valueOf(a);
            }
            m.appendReplacement(sb, Matcher.quoteReplacement(arg));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    @Override public boolean equals(Object o) {
        return this == o || (o instanceof MutableComponent c && Objects.equals(text, c.text) && Objects.equals(key, c.key)
                && Arrays.equals(args, c.args) && siblings.equals(c.siblings) && formats.equals(c.formats));
    }
    @Override public int hashCode() { return Objects.hash(text, key, Arrays.hashCode(args), siblings, formats); }
    @Override public String toString() { return getString(); }
}
