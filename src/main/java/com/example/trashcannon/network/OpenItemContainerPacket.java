/*
 * Client-to-server request with no payload. The server reads the sender's main-hand stack and,
 * only if its item is a TrashCannonItem, opens the menu provider that
 * TrashCannonItemContainer.openFor builds for it.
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
 * Client to server, empty payload: opens the container menu of the cannon held in the main hand.
 */
public class OpenItemContainerPacket {
    public OpenItemContainerPacket() {}

    public OpenItemContainerPacket(FriendlyByteBuf buf) {}

    public void encode(FriendlyByteBuf buf) {}

    public void handle(Supplier<NetworkEvent.Context> ctxSupplier) {
        NetworkEvent.Context ctx = ctxSupplier.get();
        // Queued onto the server thread; a missing sender or any other held item ends the work
        // without opening anything.
        ctx.enqueueWork(() -> {
            ServerPlayer player = ctx.getSender();
            if (player == null) return;
            ItemStack stack = player.m_21205_();
            if (!(stack.m_41720_() instanceof TrashCannonItem)) return;
            player.m_5893_(TrashCannonItemContainer.openFor(player, stack));
        });
        ctx.setPacketHandled(true);
    }
}
