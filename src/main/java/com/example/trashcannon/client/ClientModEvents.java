/*
 * Registers client-only content on the mod event bus: the open-container key mapping, the
 * renderers for the three trash entity types, and the screen factory that builds a
 * TrashCannonScreen for the TRASH_CANNON menu type. The key mapping is a public constant because
 * ClientForgeEvents polls it every tick.
 */
package com.example.trashcannon.client;

import com.example.trashcannon.client.gui.TrashCannonScreen;
import com.example.trashcannon.client.renderer.TrashCarriedBlockRenderer;
import com.example.trashcannon.client.renderer.TrashProjectileRenderer;
import com.example.trashcannon.client.renderer.TrashToolProjectileRenderer;
import com.example.trashcannon.init.ModEntities;
import com.example.trashcannon.init.ModMenus;
import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import org.lwjgl.glfw.GLFW;

@Mod.EventBusSubscriber(modid = "trashcannon", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public class ClientModEvents {

    /**
     * Defaults to G in the trashcannon category; players can rebind it, and ClientForgeEvents
     * reads whichever key is bound.
     */
    public static final KeyMapping OPEN_CONTAINER_KEY = new KeyMapping(
        "key.trashcannon.open_container",
        InputConstants.Type.KEYSYM,
        GLFW.GLFW_KEY_G,
        "key.categories.trashcannon"
    );

    @SubscribeEvent
    public static void registerKeyMappings(RegisterKeyMappingsEvent event) {
        event.register(OPEN_CONTAINER_KEY);
    }

    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(ModEntities.TRASH_PROJECTILE.get(), TrashProjectileRenderer::new);
        event.registerEntityRenderer(ModEntities.TRASH_TOOL_PROJECTILE.get(), TrashToolProjectileRenderer::new);
        event.registerEntityRenderer(ModEntities.TRASH_CARRIED_BLOCK.get(), TrashCarriedBlockRenderer::new);
    }

    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        // enqueueWork defers the screen registration to the main thread instead of running it on
        // the parallel setup thread.
        event.enqueueWork(() ->
            MenuScreens.m_96206_(ModMenus.TRASH_CANNON.get(),
                (menu, inventory, title) -> new TrashCannonScreen(menu, inventory, title))
        );
    }
}
