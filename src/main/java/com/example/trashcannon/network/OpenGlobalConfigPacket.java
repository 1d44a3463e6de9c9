/*
 * Server-to-client message with no payload: on the client's main thread it replaces the current
 * screen with a new TrashCannonGlobalConfigScreen.
 */
package com.example.trashcannon.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * Server to client, empty payload: the client opens the global config screen.
 */
public class OpenGlobalConfigPacket {
    public OpenGlobalConfigPacket() {}

    /**
     * Reads nothing, matching encode, which writes nothing.
     */
    public OpenGlobalConfigPacket(FriendlyByteBuf buf) {}

    public void encode(FriendlyByteBuf buf) {}

    public void handle(Supplier<NetworkEvent.Context> ctxSupplier) {
        NetworkEvent.Context ctx = ctxSupplier.get();
        ctx.enqueueWork(() -> net.minecraft.client.Minecraft.m_91087_().m_91152_(
                new com.example.trashcannon.client.gui.TrashCannonGlobalConfigScreen()));
        ctx.setPacketHandled(true);
    }
}
