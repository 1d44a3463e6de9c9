// Stand-in for Forge's net.minecraftforge.common.ForgeConfigSpec: typed config values with defaults and checks, kept in a TOML file through night-config.
package net.minecraftforge.common;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.function.Predicate;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.io.ParsingException;
import com.electronwill.nightconfig.toml.TomlFormat;
import com.electronwill.nightconfig.toml.TomlParser;
import com.electronwill.nightconfig.toml.TomlWriter;

/**
 * Holds the defined values and section comments, loads them from one TOML file and writes them
 * back; unlike Forge, the caller loads and saves a path directly, with no file watching or reload
 * events.
 */
public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values;
    private final List<Section> sections;
    private Path file;

    private record Section(List<String> path, String comment) {
    }

    private ForgeConfigSpec(List<ConfigValue<?>> values, List<Section> sections) {
        this.values = values;
        this.sections = sections;
    }

    /**
     * Binds the spec to its file: reads every value from it (a missing, out-of-range or wrongly
     * typed value gets its default), then writes the file back complete.
     */
    public void load(Path file) {
        this.file = file;
        CommentedConfig read = null;
        if (Files.exists(file)) {
            try (Reader r = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
                read = new TomlParser().parse(r);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            } catch (ParsingException e) {
                System.out.println("[config] " + file + " is not valid TOML, using defaults: " + e.getMessage());
            }
        }
        for (ConfigValue<?> v : values) {
            Object raw = read == null ? null : read.get(v.path);
            v.loadRaw(raw);
        }
        save();
    }

    /** Writes every current value, with its comment, to the bound file. */
    public void save() {
        if (file == null) throw new IllegalStateException("config is not loaded yet");
        CommentedConfig out = TomlFormat.newConfig(LinkedHashMap::new);
        for (ConfigValue<?> v : values) {
            Object raw = v.get();
            out.set(v.path, raw instanceof List<?> list ? new ArrayList<>(list) : raw);
            if (!v.comment.isEmpty()) out.setComment(v.path, v.comment);
        }
        for (Section s : sections) if (!s.comment().isEmpty()) out.setComment(s.path(), s.comment());
        try {
            Files.createDirectories(file.toAbsolutePath().getParent());
            try (Writer w = Files.newBufferedWriter(file, StandardCharsets.UTF_8)) {
                new TomlWriter().write(out, w);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static class Builder {
        private final List<String> currentPath = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private final List<Section> sections = new ArrayList<>();
        private String comment = "";

        public Builder comment(String... lines) {
            comment = String.join("\n", lines);
            return this;
        }

        public Builder push(String name) {
            currentPath.add(name);
            sections.add(new Section(List.copyOf(currentPath), takeComment()));
            return this;
        }

        public Builder pop() {
            if (currentPath.isEmpty()) throw new IllegalStateException("pop without push");
            currentPath.remove(currentPath.size() - 1);
            return this;
        }

        private String takeComment() {
            String c = comment;
            comment = "";
            return c;
        }

        private <V extends ConfigValue<?>> V add(V value) {
            values.add(value);
            return value;
        }

        private List<String> path(String name) {
            List<String> p = new ArrayList<>(currentPath);
            p.add(name);
            return List.copyOf(p);
        }

        public BooleanValue define(String name, boolean defaultValue) {
            return add(new BooleanValue(path(name), takeComment(), defaultValue));
        }

        public DoubleValue defineInRange(String name, double defaultValue, double min, double max) {
            String c = takeComment();
            return add(new DoubleValue(path(name), withRange(c, min, max), defaultValue, min, max));
        }

        public IntValue defineInRange(String name, int defaultValue, int min, int max) {
            String c = takeComment();
            return add(new IntValue(path(name), withRange(c, min, max), defaultValue, min, max));
        }

        /**
         * Always writes min ~ max, while Forge writes > min or < max when an int range reaches an
         * Integer limit.
         */
        private static String withRange(String comment, Object min, Object max) {
            String range = "Range: " + min + " ~ " + max;
            return comment.isEmpty() ? range : comment + "\n" + range;
        }

        /** A list value; on load, a list with any element failing the validator falls back to the default. */
        public <T> ConfigValue<List<? extends T>> defineList(String name, List<? extends T> defaultValue, Predicate<Object> elementValidator) {
            // An empty list passes here, while Forge's list check turns an empty or non-list value
            // into the default and only drops the failing elements from other lists.
            return add(new ConfigValue<>(path(name), takeComment(), List.copyOf(defaultValue),
                    raw -> raw instanceof List<?> list && list.stream().allMatch(elementValidator)));
        }

        public ForgeConfigSpec build() {
            if (!currentPath.isEmpty()) throw new IllegalStateException("unbalanced push: " + currentPath);
            return new ForgeConfigSpec(List.copyOf(values), List.copyOf(sections));
        }
    }

    public static class ConfigValue<T> {
        final List<String> path;
        final String comment;
        private final T defaultValue;
        private final Predicate<Object> valid;
        private T value;

        ConfigValue(List<String> path, String comment, T defaultValue, Predicate<Object> valid) {
            this.path = path;
            this.comment = comment;
            this.defaultValue = defaultValue;
            this.valid = valid;
            this.value = defaultValue;
        }

        public T get() {
            return value;
        }

        public T getDefault() {
            return defaultValue;
        }

        /** Changes the value in memory; the spec's save() writes it to the file. */
        public void set(T newValue) {
            value = newValue;
        }

        /** Turns a valid value read from the file into this value's type. */
        @SuppressWarnings("unchecked")
        T convert(Object raw) {
            return raw instanceof List<?> list ? (T) List.copyOf(list) : (T) raw;
        }

        void loadRaw(Object raw) {
            boolean ok = raw != null && valid.test(raw);
            if (raw != null && !ok)
                System.out.println("[config] " + String.join(".", path) + " = " + raw + " is invalid, using default " + defaultValue);
            value = ok ? convert(raw) : defaultValue;
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(List<String> path, String comment, boolean defaultValue) {
            super(path, comment, defaultValue, raw -> raw instanceof Boolean);
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(List<String> path, String comment, double defaultValue, double min, double max) {
            super(path, comment, defaultValue, raw -> raw instanceof Number n && n.doubleValue() >= min && n.doubleValue() <= max);
        }

        @Override
        Double convert(Object raw) {
            return ((Number) raw).doubleValue();
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(List<String> path, String comment, int defaultValue, int min, int max) {
            super(path, comment, defaultValue, raw -> (raw instanceof Integer || raw instanceof Long)
                    && ((Number) raw).longValue() >= min && ((Number) raw).longValue() <= max);
        }

        @Override
        Integer convert(Object raw) {
            return ((Number) raw).intValue();
        }
    }
}
