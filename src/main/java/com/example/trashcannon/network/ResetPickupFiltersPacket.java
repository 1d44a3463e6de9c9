/*
 * Clears five filter and suck-type keys from the TrashCannonConfig tag of the stack from m_21205_
 * and leaves the rest of that tag as it is. The work is queued on arrival. It runs only when
 * per-gun toggles are allowed and the global config is not forced.
 */
package com.example.trashcannon.network;

import com.example.trashcannon.Config;
import com.example.trashcannon.item.TrashCannonItem;

import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

public class ResetPickupFiltersPacket {
    public ResetPickupFiltersPacket() {}

    public ResetPickupFiltersPacket(FriendlyByteBuf buf) {}

    public void encode(FriendlyByteBuf buf) {}

    public void handle(Supplier<NetworkEvent.Context> ctxSupplier) {
        NetworkEvent.Context ctx = ctxSupplier.get();
        ctx.enqueueWork(() -> {
            ServerPlayer player = ctx.getSender();
            if (player == null) return;

            // Same two Config gates as SaveConfigPacket, though this handler does no m_20310_(2)
            // check.
            if (!Config.ALLOW_PER_GUN_TOGGLES.get() || Config.FORCE_GLOBAL_CONFIG.get()) return;

            ItemStack stack = player.m_21205_();
            if (!(stack.m_41720_() instanceof TrashCannonItem)) return;

            // m_41737_ can return null here, as the check shows, and then nothing is cleared and
            // no tag is created.
            CompoundTag tag = stack.m_41737_("TrashCannonConfig");
            if (tag != null) {
                tag.m_128473_("pickupFilters");
                tag.m_128473_("suckFilterApplies");
                tag.m_128473_("suckItems");
                tag.m_128473_("suckBlocks");
                tag.m_128473_("pickupFilterEnabled");
            }
        });
        ctx.setPacketHandled(true);
    }
}
