/*
 * Handles client-side Forge events for the trash cannon. Each client tick, it repeats a quiet suck
 * sound while TrashCannonSuckSound reports active. On the same tick it turns a fresh press of
 * ClientModEvents.OPEN_CONTAINER_KEY into either a close call or an OpenItemContainerPacket sent
 * to the server. Separately, it replaces the default main-hand rendering of any TrashCannonItem
 * with its own offset render.
 */
package com.example.trashcannon.client;

import com.example.trashcannon.item.TrashCannonItem;
import com.example.trashcannon.network.ModNetwork;
import com.example.trashcannon.network.OpenItemContainerPacket;
import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "trashcannon", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
class ClientForgeEvents {

    /** Whether the open key was held on the previous tick, so a fresh press can be detected. */
    private static boolean wasOpenKeyDown = false;
    /**
     * Starts at 37 so the first active tick increments it to 38 and fires at once.
     */
    private static int suckSubtitleTicks = 37;

    /**
     * While active, fires on the first tick and then every 38th tick (37 skipped ticks, then reset
     * to 0 and fire); any inactive tick rearms it to 37.
     */
    private static void tickSuckSubtitle() {
        if (!TrashCannonSuckSound.isActive()) {
            suckSubtitleTicks = 37;
            return;
        }
        suckSubtitleTicks++;
        if (suckSubtitleTicks < 38) return;
        suckSubtitleTicks = 0;

        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ != null) {
            // The SimpleSoundInstance uses volume 0.01 and pitch 1.0, at the coordinates read from
            // f_91074_ on this tick.
            mc.m_91106_().m_120367_(new net.minecraft.client.resources.sounds.SimpleSoundInstance(
                com.example.trashcannon.init.ModSounds.TRASH_CANNON_SUCK.get(),
                net.minecraft.sounds.SoundSource.PLAYERS,
                0.01f, 1.0f,
                net.minecraft.client.resources.sounds.SoundInstance.m_235150_(),
                mc.f_91074_.m_20185_(), mc.f_91074_.m_20186_(), mc.f_91074_.m_20189_()));
        }
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Only the END phase is handled, so the timer and key check run once per tick.
        if (event.phase != TickEvent.Phase.END) return;
        tickSuckSubtitle();
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null || mc.m_91268_() == null) {
            // Clearing the flag here means a key still held when both values return counts as a
            // new press.
            wasOpenKeyDown = false;
            return;
        }

        // Detect a fresh press of the open/close key
        int keyCode = ClientModEvents.OPEN_CONTAINER_KEY.getKey().m_84873_();
        // The key is polled directly each tick rather than through click events, so edge detection
        // is done by hand: down=true with wasOpenKeyDown=false gives one press, and holding it on
        // the next tick gives none.
        boolean down = InputConstants.m_84830_(mc.m_91268_().m_85439_(), keyCode);
        boolean justPressed = down && !wasOpenKeyDown;
        wasOpenKeyDown = down;
        if (!justPressed) return;

        // The cannon screen is recognised only by comparing its title text with the translated
        // container.trashcannon.trash_cannon string, so any container screen with the same title
        // matches.
        boolean cannonOpen = mc.f_91080_ instanceof net.minecraft.client.gui.screens.inventory.AbstractContainerScreen<?> acs
            && acs.m_96636_().getString().equals(Component.m_237115_("container.trashcannon.trash_cannon").getString());

        if (cannonOpen) {
            mc.f_91074_.m_6915_();
        } else if (mc.f_91080_ == null && mc.f_91074_.m_21205_().m_41720_() instanceof TrashCannonItem) {
            ModNetwork.CHANNEL.sendToServer(new OpenItemContainerPacket());
        }
    }

    @SubscribeEvent
    public static void onRenderHand(RenderHandEvent event) {
        if (event.getHand() != InteractionHand.MAIN_HAND) return;
        ItemStack stack = event.getItemStack();
        if (!(stack.m_41720_() instanceof TrashCannonItem)) return;
        // Cancelling happens before the null check, so if either value is missing nothing is drawn
        // for the cannon at all.
        event.setCanceled(true);

        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null || mc.f_91073_ == null) return;
        PoseStack poseStack = event.getPoseStack();
        poseStack.m_85836_();
        // The (0.56, -0.52, -0.72) offset sits between the calls on the lines before and after, so
        // it applies only to this render.
        poseStack.m_85837_(0.56, -0.52, -0.72);
        mc.m_91291_().m_269491_(
            mc.f_91074_,
            stack,
            ItemDisplayContext.FIRST_PERSON_RIGHT_HAND,
            false,
            poseStack,
            event.getMultiBufferSource(),
            mc.f_91073_,
            event.getPackedLight(),
            OverlayTexture.f_118083_,
            mc.f_91074_.m_19879_() + ItemDisplayContext.FIRST_PERSON_RIGHT_HAND.ordinal()
        );
        poseStack.m_85849_();
    }
}
