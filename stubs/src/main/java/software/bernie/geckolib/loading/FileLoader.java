// Stand-in for GeckoLib's software.bernie.geckolib.loading.FileLoader: finds model/texture/animation assets on the classpath and reads animation files.
package software.bernie.geckolib.loading;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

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

    /** The parsed JSON asset, or null when it is missing. */
    public static JsonObject loadJson(ResourceLocation location) {
        try (InputStream in = FileLoader.class.getClassLoader().getResourceAsStream(assetPath(location))) {
            if (in == null) return null;
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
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
            JsonObject file = loadJson(loc);
            if (file != null && file.get("animations") instanceof JsonObject animations) {
                animations.entrySet().forEach(e -> {
                    JsonObject anim = e.getValue() instanceof JsonObject o ? o : new JsonObject();
                    double seconds = anim.get("animation_length") instanceof JsonPrimitive p && p.isNumber()
                            ? p.getAsDouble() : lastKeyframe(anim.get("bones"));
                    result.put(e.getKey(), new Animation(seconds * 20));
                });
            }
            return result;
        });
    }

    private static double lastKeyframe(JsonElement bones) {
        double last = 0;
        if (bones instanceof JsonObject boneMap) {
            for (JsonElement bone : boneMap.asMap().values()) {
                if (!(bone instanceof JsonObject channels)) continue;
                for (JsonElement channel : channels.asMap().values()) {
                    if (!(channel instanceof JsonObject keyframes)) continue;
                    for (String time : keyframes.keySet()) {
                        try {
                            last = Math.max(last, Double.parseDouble(time));
                        } catch (NumberFormatException ignored) {
                            // a channel written as a single vector has no keyframe times
                        }
                    }
                }
            }
        }
        return last;
    }
}
