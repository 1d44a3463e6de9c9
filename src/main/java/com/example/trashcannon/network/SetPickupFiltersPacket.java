/*
 * Carries a client-chosen list of pickup filter strings to the server and stores them on the
 * sender's held trash cannon. The list travels as a count followed by each string, and the buffer
 * constructor reads them back in that same order. On the server thread, handle drops null and
 * empty entries and replaces the "pickupFilters" list inside the stack's "TrashCannonConfig" tag.
 */
package com.example.trashcannon.network;

import com.example.trashcannon.Config;
import com.example.trashcannon.item.TrashCannonItem;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

public class SetPickupFiltersPacket {
    private final List<String> filters;

    public SetPickupFiltersPacket(List<String> filters) {
        // The list is copied so that later changes to the caller's list do not alter what this
        // packet sends.
        this.filters = new ArrayList<>(filters);
    }

    public SetPickupFiltersPacket(FriendlyByteBuf buf) {
        int size = buf.m_130242_();
        filters = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            filters.add(buf.m_130277_());
        }
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130130_(filters.size());
        for (String filter : filters) {
            buf.m_130070_(filter);
        }
    }

    public void handle(Supplier<NetworkEvent.Context> ctxSupplier) {
        NetworkEvent.Context ctx = ctxSupplier.get();
        ctx.enqueueWork(() -> {
            ServerPlayer player = ctx.getSender();
            if (player == null) return;
            // Nothing is written unless per-gun toggles are allowed and global config is not
            // forced.
            if (!Config.ALLOW_PER_GUN_TOGGLES.get() || Config.FORCE_GLOBAL_CONFIG.get()) return;

            ItemStack stack = player.m_21205_();
            if (!(stack.m_41720_() instanceof TrashCannonItem)) return;

            CompoundTag config = stack.m_41698_("TrashCannonConfig");
            ListTag list = new ListTag();
            // Empty strings are skipped, so ["a", "", "b"] is stored as two entries. An empty
            // filters list stores an empty tag, which clears any earlier filters.
            for (String filter : filters) {
                if (filter != null && !filter.isEmpty()) {
                    list.add(StringTag.m_129297_(filter));
                }
            }
            config.m_128365_("pickupFilters", list);
        });
        ctx.setPacketHandled(true);
    }
}
