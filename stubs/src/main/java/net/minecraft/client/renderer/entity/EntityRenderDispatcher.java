// Stand-in for Minecraft's net.minecraft.client.renderer.entity.EntityRenderDispatcher: builds the registered renderers (once per type) and gives the camera orientation.
package net.minecraft.client.renderer.entity;

import java.util.HashMap;
import java.util.Map;

import org.joml.Quaternionf;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

public class EntityRenderDispatcher {
    private final EntityRendererProvider.Context context;
    private final Map<EntityType<?>, EntityRenderer<?>> renderers = new HashMap<>();

    public EntityRenderDispatcher(ItemRenderer itemRenderer, BlockRenderDispatcher blockRenderDispatcher) {
        this.context = new EntityRendererProvider.Context(this, itemRenderer, blockRenderDispatcher);
    }

    /** The renderer for the entity's type, or null when none is registered. */
    @SuppressWarnings("unchecked")
    public <T extends Entity> EntityRenderer<? super T> getRenderer(T entity) {
        return (EntityRenderer<? super T>) renderers.computeIfAbsent(entity.getType(), type -> {
            EntityRendererProvider<?> provider = EntityRenderers.providers().get(type);
            return provider == null ? null : provider.create(context);
        });
    }

    /** The camera looks along the local player's yaw and pitch. */
    public Quaternionf m_253208_() {
        Minecraft mc = Minecraft.m_91087_();
        float yaw = mc.f_91074_ == null ? 0 : mc.f_91074_.m_146908_();
        float pitch = mc.f_91074_ == null ? 0 : mc.f_91074_.m_146909_();
        return new Quaternionf().rotationYXZ((float) Math.toRadians(180 - yaw), (float) Math.toRadians(-pitch), 0);
    }
}
