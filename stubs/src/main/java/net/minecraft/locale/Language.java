// Stand-in for Minecraft's net.minecraft.locale.Language: the en_us translation table, read from assets/<namespace>/lang/en_us.json on the classpath.
package net.minecraft.locale;

import java.io.File;
import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.file.*;
import java.util.*;
import java.util.stream.Stream;

import com.google.gson.JsonParser;

public class Language {
    private static volatile Language instance;
    private final Map<String, String> table;

    private Language(Map<String, String> table) { this.table = table; }

    /**
     * Builds one fixed table on first call from the en_us.json of every namespace found on the
     * classpath, and keeps it for the life of the process. Minecraft's client swaps the instance
     * through Language.inject whenever languages reload, so text here never follows a language
     * change.
     */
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
                if (Files.isRegularFile(file)) table.putAll(parse(Files.readString(file)));
            }
        }
    }

    /** Reads a flat JSON object of string keys to string values. */
    static Map<String, String> parse(String json) {
        Map<String, String> out = new LinkedHashMap<>();
        JsonParser.parseString(json).getAsJsonObject().entrySet().forEach(e -> out.put(e.getKey(), e.getValue().getAsString()));
        return out;
    }
}
