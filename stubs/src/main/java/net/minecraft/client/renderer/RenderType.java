// Stand-in for Minecraft's net.minecraft.client.renderer.RenderType: a named render layer (one per kind and texture); used as the key for vertex counts.
package net.minecraft.client.renderer;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.resources.ResourceLocation;

public final class RenderType {
    private static final Map<String, RenderType> BY_NAME = new ConcurrentHashMap<>();
    private final String name;

    private RenderType(String name) {
        this.name = name;
    }

    private static RenderType named(String name) {
        return BY_NAME.computeIfAbsent(name, RenderType::new);
    }

    public static RenderType m_110452_(ResourceLocation texture) {
        return named("entity_cutout[" + texture + "]");
    }

    public static RenderType m_110475_() {
        return named("leash");
    }

    public static RenderType m_173247_() {
        return named("line_strip");
    }

    public static RenderType cutout() {
        return named("cutout");
    }

    @Override
    public String toString() {
        return name;
    }
}
