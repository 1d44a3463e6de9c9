// Stand-in for Minecraft's net.minecraft.locale.Language: the en_us translation table, read from assets/<namespace>/lang/en_us.json on the classpath.
package net.minecraft.locale;

import java.io.File;
import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.file.*;
import java.util.*;
import java.util.stream.Stream;

public class Language {
    private static volatile Language instance;
    private final Map<String, String> table;

    private Language(Map<String, String> table) { this.table = table; }

    public static Language getInstance() {
        if (instance == null) {
            synchronized (Language.class) {
                if (instance == null) instance = new Language(Collections.unmodifiableMap(loadAll()));
            }
        }
        return instance;
    }

    public String getOrDefault(String key) { return getOrDefault(key, key); }
    public String getOrDefault(String key, String fallback) { return table.getOrDefault(key, fallback); }

    private static Map<String, String> loadAll() {
        Set<Path> roots = new LinkedHashSet<>();
        try {
            ClassLoader cl = Thread.currentThread().getContextClassLoader();
            if (cl == null) cl = Language.class.getClassLoader();
            for (URL url : Collections.list(cl.getResources("assets"))) {
                if (url.getProtocol().equals("file")) roots.add(Paths.get(url.toURI()).getParent());
                else if (url.getProtocol().equals("jar")) roots.add(Paths.get(((JarURLConnection) url.openConnection()).getJarFileURL().toURI()));
            }
        } catch (Exception e) {
            System.err.println("[Language] cannot list the classpath: " + e);
        }
        for (String entry : System.getProperty("java.class.path", "").split(File.pathSeparator))
            if (!entry.isEmpty()) roots.add(Paths.get(entry).toAbsolutePath().normalize());
        Map<String, String> table = new HashMap<>();
        for (Path root : roots) {
            try {
                if (Files.isDirectory(root)) readRoot(root.resolve("assets"), table);
                else if (Files.isRegularFile(root) && root.toString().endsWith(".jar")) {
                    try (FileSystem fs = FileSystems.newFileSystem(root)) { readRoot(fs.getPath("assets"), table); }
                }
            } catch (IOException | RuntimeException e) {
                System.err.println("[Language] cannot read " + root + ": " + e);
            }
        }
        return table;
    }

    private static void readRoot(Path assets, Map<String, String> table) throws IOException {
        if (!Files.isDirectory(assets)) return;
        try (Stream<Path> namespaces = Files.list(assets)) {
            for (Path ns : namespaces.sorted().toList()) {
                Path file = ns.resolve("lang").resolve("en_us.json");
                if (Files.isRegularFile(file)) table.putAll(parse(Files.readString(file), file.toString()));
            }
        }
    }

    /** Parses a flat JSON object of string keys to string values. */
    static Map<String, String> parse(String json, String source) {
        Map<String, String> out = new LinkedHashMap<>();
        int[] pos = {0};
        expect(json, pos, '{', source);
        skipWs(json, pos);
        if (peek(json, pos) == '}') return out;
        while (true) {
            String key = string(json, pos, source);
            expect(json, pos, ':', source);
            skipWs(json, pos);
            out.put(key, string(json, pos, source));
            skipWs(json, pos);
            char c = peek(json, pos);
            pos[0]++;
            if (c == '}') return out;
            if (c != ',') throw new IllegalArgumentException(source + ": expected , or } at " + (pos[0] - 1));
        }
    }

    private static char peek(String s, int[] pos) {
        if (pos[0] >= s.length()) throw new IllegalArgumentException("unexpected end of JSON");
        return s.charAt(pos[0]);
    }

    private static void skipWs(String s, int[] pos) {
        while (pos[0] < s.length() && Character.isWhitespace(s.charAt(pos[0]))) pos[0]++;
    }

    private static void expect(String s, int[] pos, char c, String source) {
        skipWs(s, pos);
        if (peek(s, pos) != c) throw new IllegalArgumentException(source + ": expected " + c + " at " + pos[0]);
        pos[0]++;
    }

    private static String string(String s, int[] pos, String source) {
        expect(s, pos, '"', source);
        StringBuilder sb = new StringBuilder();
        while (true) {
            char c = peek(s, pos);
            pos[0]++;
            if (c == '"') return sb.toString();
            if (c != '\\') { sb.append(c); continue; }
            char e = peek(s, pos);
            pos[0]++;
            switch (e) {
                case 'n' -> sb.append('\n');
                case 't' -> sb.append('\t');
                case 'r' -> sb.append('\r');
                case 'b' -> sb.append('\b');
                case 'f' -> sb.append('\f');
                case 'u' -> { sb.append((char) Integer.parseInt(s.substring(pos[0], pos[0] + 4), 16)); pos[0] += 4; }
                default -> sb.append(e);
            }
        }
    }
}
