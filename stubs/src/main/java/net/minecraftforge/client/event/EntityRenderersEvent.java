// Stand-in for Forge's net.minecraftforge.client.event.EntityRenderersEvent: MOD-bus events that set up entity rendering.
package net.minecraftforge.client.event;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.ModLoader;

/**
 * Registers entity renderers through EntityRenderers and, unlike Forge, also records each one in
 * ModLoader's loaded list.
 */
public class EntityRenderersEvent extends Event {
    public static class RegisterRenderers extends EntityRenderersEvent {
        public <T extends Entity> void registerEntityRenderer(EntityType<? extends T> type, EntityRendererProvider<T> provider) {
            EntityRenderers.register(type, provider);
            ModLoader.record("entity renderer " + BuiltInRegistries.ENTITY_TYPE.m_7981_(type));
        }
    }
}
