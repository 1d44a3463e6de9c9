/*
 * Sets the global item and block suck flags from two booleans, items first and blocks second, in
 * both encode and decode. On the server, for a sender passing m_20310_(2), it updates
 * Config.SUCK_ITEMS and Config.SUCK_BLOCKS, saves the spec and then broadcasts with
 * SyncGlobalConfigPacket.
 */
package com.example.trashcannon.network;

import com.example.trashcannon.Config;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class SetGlobalSuckTypesPacket {
    private final boolean items, blocks;

    public SetGlobalSuckTypesPacket(boolean items, boolean blocks) {
        this.items = items;
        this.blocks = blocks;
    }

    public SetGlobalSuckTypesPacket(FriendlyByteBuf buf) {
        this.items = buf.readBoolean();
        this.blocks = buf.readBoolean();
    }

    public void encode(FriendlyByteBuf buf) {
        buf.writeBoolean(items);
        buf.writeBoolean(blocks);
    }

    public void handle(Supplier<NetworkEvent.Context> ctxSupplier) {
        NetworkEvent.Context ctx = ctxSupplier.get();
        ctx.enqueueWork(() -> {
            ServerPlayer player = ctx.getSender();
            if (player == null) return;
            if (!player.m_20310_(2)) return;

            // Both flags are always written together, and both false is stored as it is.
            Config.SUCK_ITEMS.set(items);
            Config.SUCK_BLOCKS.set(blocks);
            Config.SPEC.save();

            // auto-broadcast updated global config
            SyncGlobalConfigPacket.broadcast();
        });
        ctx.setPacketHandled(true);
    }
}
