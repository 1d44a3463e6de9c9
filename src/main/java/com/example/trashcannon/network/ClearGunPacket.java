/*
 * Client-to-server request with no payload that empties the cannon in the sender's main hand. On
 * the server thread it checks for a sender and a TrashCannonItem, then clears the container that
 * TrashCannonItemContainer.openFor returns for that stack.
 */
package com.example.trashcannon.network;

import com.example.trashcannon.item.TrashCannonItem;
import com.example.trashcannon.item.TrashCannonItemContainer;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

/**
 * Client to server, empty payload: empties the held cannon's container, which writes the empty
 * slots back to the stack.
 */
public class ClearGunPacket {
    public ClearGunPacket() {}

    public ClearGunPacket(FriendlyByteBuf buf) {}

    public void encode(FriendlyByteBuf buf) {}

    public void handle(Supplier<NetworkEvent.Context> ctxSupplier) {
        NetworkEvent.Context ctx = ctxSupplier.get();
        // The lambda runs later on the main thread, while setPacketHandled below runs at once. Any
        // other main-hand item is ignored.
        ctx.enqueueWork(() -> {
            ServerPlayer player = ctx.getSender();
            if (player == null) return;
            ItemStack stack = player.m_21205_();
            if (!(stack.m_41720_() instanceof TrashCannonItem)) return;
            TrashCannonItemContainer.openFor(player, stack).m_6211_();
        });
        ctx.setPacketHandled(true);
    }
}
