/*
 * Moves inventory stacks that match the pickup filters of a TrashCannonItem stack into that
 * stack's container, in answer to a client request that carries no data. The buffer constructor
 * and encode therefore do nothing, and the player and the stack come from the sender context and
 * m_21205_. The work is queued to run later. The packet is marked handled at once.
 */
package com.example.trashcannon.network;

import com.example.trashcannon.item.TrashCannonItem;
import com.example.trashcannon.item.TrashCannonItemContainer;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.registries.ForgeRegistries;

public class LoadFilteredItemsPacket {
    public LoadFilteredItemsPacket() {}
    public LoadFilteredItemsPacket(FriendlyByteBuf buf) {}
    public void encode(FriendlyByteBuf buf) {}

    public void handle(Supplier<NetworkEvent.Context> ctxSupplier) {
        NetworkEvent.Context ctx = ctxSupplier.get();
        ctx.enqueueWork(() -> {
            ServerPlayer player = ctx.getSender();
            if (player == null) return;

            ItemStack gun = player.m_21205_();
            if (!(gun.m_41720_() instanceof TrashCannonItem)) return;

            List<String> filters = TrashCannonItem.getPickupFilters(gun);
            // With no filters nothing could match, so it returns before opening the container.
            if (filters.isEmpty()) return;

            TrashCannonItemContainer container = TrashCannonItemContainer.openFor(player, gun);

            Inventory inv = player.m_150109_();
            int held = inv.f_35977_;
            for (int i = 0; i < inv.m_6643_(); i++) {
                if (i == held) continue; // skip the gun itself
                ItemStack slot = inv.m_8020_(i);
                if (slot.m_41619_()) continue;

                ResourceLocation key = ForgeRegistries.ITEMS.getKey(slot.m_41720_());
                if (key == null) continue;

                // Each filter entry must equal the full key string exactly, which ResourceLocation
                // prints as namespace:path, so a bare path never matches.
                if (filters.contains(key.toString())) {
                    // insert into the gun's container; leftover stays in slot
                    TrashCannonItemContainer.tryInsertAmmo(slot, container);

                    // One partly inserted stack ends the whole scan, so later matching slots stay
                    // where they are even if their items would fit.
                    if (!slot.m_41619_()) {
                        // still has leftovers, stop loading
                        return;
                    } else {
                        // fully emptied, remove slot
                        inv.m_6836_(i, ItemStack.f_41583_);
                    }
                }
            }
        });
        ctx.setPacketHandled(true);
    }
}
