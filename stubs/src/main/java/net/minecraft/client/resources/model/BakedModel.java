// Stand-in for Minecraft's net.minecraft.client.resources.model.BakedModel: names the model of a block state (no quads are baked).
package net.minecraft.client.resources.model;

@FunctionalInterface
public interface BakedModel {
    String name();
}
