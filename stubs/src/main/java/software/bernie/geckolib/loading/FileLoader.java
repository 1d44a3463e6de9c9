// Stand-in for GeckoLib's software.bernie.geckolib.loading.FileLoader: finds model/texture/animation assets on the classpath and reads animation files.
package software.bernie.geckolib.loading;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.core.animation.Animation;

public final class FileLoader {
    private static final Map<ResourceLocation, Map<String, Animation>> ANIMATIONS = new ConcurrentHashMap<>();

    public static String assetPath(ResourceLocation location) {
        return "assets/" + location.getNamespace() + "/" + location.getPath();
    }

    public static boolean exists(ResourceLocation location) {
        return FileLoader.class.getClassLoader().getResource(assetPath(location)) != null;
    }

    /** The parsed JSON asset (maps, lists, strings, doubles, booleans), or null when it is missing. */
    public static Object loadJson(ResourceLocation location) {
        try (InputStream in = FileLoader.class.getClassLoader().getResourceAsStream(assetPath(location))) {
            if (in == null) return null;
            return new Json(new String(in.readAllBytes(), StandardCharsets.UTF_8)).value();
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read " + location, e);
        }
    }

    /**
     * The animations of an animation file by name (empty when the file is missing). The length is the file's
     * "animation_length" in seconds, else the last keyframe time, as ticks (20 a second).
     */
    public static Map<String, Animation> loadAnimations(ResourceLocation location) {
        return ANIMATIONS.computeIfAbsent(location, loc -> {
            Map<String, Animation> result = new LinkedHashMap<>();
            if (loadJson(loc) instanceof Map<?, ?> file && file.get("animations") instanceof Map<?, ?> animations) {
                animations.forEach((name, value) -> {
                    Map<?, ?> anim = value instanceof Map<?, ?> m ? m : Map.of();
                    double seconds = anim.get("animation_length") instanceof Double d ? d : lastKeyframe(anim.get("bones"));
                    result.put((String) name, new Animation(seconds * 20));
                });
            }
            return result;
        });
    }

    private static double lastKeyframe(Object bones) {
        double last = 0;
        if (bones instanceof Map<?, ?> boneMap) {
            for (Object bone : boneMap.values()) {
                if (!(bone instanceof Map<?, ?> channels)) continue;
                for (Object channel : channels.values()) {
                    if (!(channel instanceof Map<?, ?> keyframes)) continue;
                    for (Object time : keyframes.keySet()) {
                        try {
                            last = Math.max(last, Double.parseDouble((String) time));
                        } catch (NumberFormatException ignored) {
                            // a channel written as a single vector has no keyframe times
                        }
                    }
                }
            }
        }
        return last;
    }

    /** A small JSON reader for asset files. */
    private static final class Json {
        private final String s;
        private int i;

        Json(String s) {
            this.s = s;
        }

        Object value() {
            skip();
            char c = s.charAt(i);
            if (c == '{') {
                Map<String, Object> map = new LinkedHashMap<>();
                i++;
                skip();
                if (s.charAt(i) == '}') { i++; return map; }
                do {
                    skip();
                    String key = string();
                    skip();
                    expect(':');
                    map.put(key, value());
                    skip();
                } while (s.charAt(i++) == ',');
                if (s.charAt(i - 1) != '}') throw error();
                return map;
            }
            if (c == '[') {
                List<Object> list = new ArrayList<>();
                i++;
                skip();
                if (s.charAt(i) == ']') { i++; return list; }
                do {
                    list.add(value());
                    skip();
                } while (s.charAt(i++) == ',');
                if (s.charAt(i - 1) != ']') throw error();
                return list;
            }
            if (c == '"') return string();
            for (String word : new String[] {"true", "false", "null"}) {
                if (s.startsWith(word, i)) {
                    i += word.length();
                    return word.equals("null") ? null : Boolean.valueOf(word);
                }
            }
            int start = i;
            while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0) i++;
            if (start == i) throw error();
            return Double.parseDouble(s.substring(start, i));
        }

        private String string() {
            expect('"');
            StringBuilder b = new StringBuilder();
            for (char c; (c = s.charAt(i++)) != '"'; ) {
                if (c != '\\') { b.append(c); continue; }
                char e = s.charAt(i++);
                switch (e) {
                    case 'n' -> b.append('\n');
                    case 't' -> b.append('\t');
                    case 'r' -> b.append('\r');
                    case 'b' -> b.append('\b');
                    case 'f' -> b.append('\f');
                    case 'u' -> { b.append((char) Integer.parseInt(s.substring(i, i + 4), 16)); i += 4; }
                    default -> b.append(e);
                }
            }
            return b.toString();
        }

        private void expect(char c) {
            if (s.charAt(i++) != c) throw error();
        }

        private void skip() {
            while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++;
        }

        private IllegalArgumentException error() {
            return new IllegalArgumentException("Bad JSON at " + i);
        }
    }
}
