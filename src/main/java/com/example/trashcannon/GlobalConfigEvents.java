/*
 * Sends each player who logs in a SyncGlobalConfigPacket, so that the client receives the server's
 * global settings.
 */
package com.example.trashcannon;

import com.example.trashcannon.network.SyncGlobalConfigPacket;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = TrashCannonMod.MODID)
public class GlobalConfigEvents {

    @SubscribeEvent
    public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        // The pattern match yields the ServerPlayer that sendTo needs and skips any other kind of
        // player.
        if (event.getEntity() instanceof ServerPlayer serverPlayer) {
            SyncGlobalConfigPacket.sendTo(serverPlayer);
        }
    }
}
