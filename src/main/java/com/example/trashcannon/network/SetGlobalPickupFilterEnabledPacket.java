/*
 * Carries one boolean from client to server. The handler stores it in
 * Config.PICKUP_FILTER_ENABLED, saves Config.SPEC and then broadcasts SyncGlobalConfigPacket, so
 * clients are synced only after the value is saved.
 */
package com.example.trashcannon.network;

import com.example.trashcannon.Config;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/**
 * Sets whether the global pickup filter is enabled (operators only), saves and syncs every client.
 */
public class SetGlobalPickupFilterEnabledPacket {
    private final boolean value;

    public SetGlobalPickupFilterEnabledPacket(boolean value) {
        this.value = value;
    }

    /**
     * Reads the single boolean that encode writes; the two must stay in step.
     */
    public SetGlobalPickupFilterEnabledPacket(FriendlyByteBuf buf) {
        this.value = buf.readBoolean();
    }

    public void encode(FriendlyByteBuf buf) {
        buf.writeBoolean(value);
    }

    public void handle(Supplier<NetworkEvent.Context> ctxSupplier) {
        NetworkEvent.Context ctx = ctxSupplier.get();
        ctx.enqueueWork(() -> {
            ServerPlayer player = ctx.getSender();
            if (player == null) return;
            // A sender failing m_20310_(2) is dropped silently: nothing is set, saved or
            // broadcast.
            if (!player.m_20310_(2)) return;

            Config.PICKUP_FILTER_ENABLED.set(value);
            Config.SPEC.save();

            SyncGlobalConfigPacket.broadcast();
        });
        ctx.setPacketHandled(true);
    }
}
