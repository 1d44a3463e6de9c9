/*
 * Replaces the global pickup filter list with one sent by the client, for senders passing
 * m_20310_(2), then saves the spec and broadcasts with SyncGlobalConfigPacket. On the wire the
 * list is a count written with m_130130_, then each string written with m_130070_, and the buffer
 * constructor reads them back in that order.
 */
package com.example.trashcannon.network;

import java.util.ArrayList;
import java.util.List;

public class SaveGlobalFilterPacket {
    private final List<String> filters;

    public SaveGlobalFilterPacket(List<String> filters) {
        // Copied, so later changes to the caller's list do not change what gets encoded.
        this.filters = new ArrayList<>(filters);
    }

    public SaveGlobalFilterPacket(net.minecraft.network.FriendlyByteBuf buf) {
        // A count of 0 yields an empty list, which the handler stores as an empty filter list.
        int size = buf.m_130242_();
        this.filters = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            filters.add(buf.m_130277_());
        }
    }

    public void encode(net.minecraft.network.FriendlyByteBuf buf) {
        buf.m_130130_(filters.size());
        for (String s : filters) {
            buf.m_130070_(s);
        }
    }

    public void handle(java.util.function.Supplier<net.minecraftforge.network.NetworkEvent.Context> ctxSupplier) {
        net.minecraftforge.network.NetworkEvent.Context ctx = ctxSupplier.get();
        ctx.enqueueWork(() -> {
            net.minecraft.server.level.ServerPlayer player = ctx.getSender();
            if (player == null) return;
            if (!player.m_20310_(2)) return;

            // A fresh list is passed, so the Config value and this packet never share one list
            // object.
            com.example.trashcannon.Config.PICKUP_FILTERS.set(new ArrayList<>(filters));
            com.example.trashcannon.Config.SPEC.save();

            // auto-broadcast updated filter
            com.example.trashcannon.network.SyncGlobalConfigPacket.broadcast();
        });
        ctx.setPacketHandled(true);
    }
}
