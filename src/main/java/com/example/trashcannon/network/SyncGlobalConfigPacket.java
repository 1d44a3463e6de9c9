/*
 * Snapshots selected server config values, sends them to one player or to every player, and on
 * arrival copies them into static fields of the client's GlobalConfigSync. The no-arg constructor
 * reads Config when the packet is built, so each sendTo or broadcast call carries the values
 * current at that moment. encode and the buffer constructor must stay in lock-step: six booleans
 * in a fixed order, then a filter count and that many strings. Reordering or adding a field on
 * only one side makes every later field read wrongly.
 */
package com.example.trashcannon.network;

import com.example.trashcannon.Config;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/**
 * Server → client packet that mirrors the subset of server config values that
 * clients need to know about.
 */
public class SyncGlobalConfigPacket {

    private final boolean allowPerGunToggles;
    private final boolean forceGlobalConfig;
    private final boolean suckFilterApplies;
    private final boolean suckItems;
    private final boolean suckBlocks;
    private final boolean pickupFilterEnabled;
    /**
     * Unlike SetPickupFiltersPacket, entries are not screened for empty strings here, so the list
     * is sent as it is.
     */
    private final java.util.List<String> pickupFilters;

    public SyncGlobalConfigPacket() {
        this(
                Config.ALLOW_PER_GUN_TOGGLES.get(),
                Config.FORCE_GLOBAL_CONFIG.get(),
                Config.SUCK_FILTER_APPLIES.get(),
                Config.SUCK_ITEMS.get(),
                Config.SUCK_BLOCKS.get(),
                Config.PICKUP_FILTER_ENABLED.get(),
                new java.util.ArrayList<>(Config.PICKUP_FILTERS.get())
        );
    }

    public SyncGlobalConfigPacket(boolean allowPerGunToggles,
                                  boolean forceGlobalConfig,
                                  boolean suckFilterApplies,
                                  boolean suckItems,
                                  boolean suckBlocks,
                                  boolean pickupFilterEnabled,
                                  java.util.List<String> pickupFilters) {
        this.allowPerGunToggles = allowPerGunToggles;
        this.forceGlobalConfig = forceGlobalConfig;
        this.suckFilterApplies = suckFilterApplies;
        this.suckItems = suckItems;
        this.suckBlocks = suckBlocks;
        this.pickupFilterEnabled = pickupFilterEnabled;
        this.pickupFilters = new java.util.ArrayList<>(pickupFilters);
    }

    public SyncGlobalConfigPacket(FriendlyByteBuf buf) {
        this.allowPerGunToggles = buf.readBoolean();
        this.forceGlobalConfig = buf.readBoolean();
        this.suckFilterApplies = buf.readBoolean();
        this.suckItems = buf.readBoolean();
        this.suckBlocks = buf.readBoolean();
        this.pickupFilterEnabled = buf.readBoolean();
        // The count written by encode after the six booleans determines how many strings follow.
        int size = buf.m_130242_();
        this.pickupFilters = new java.util.ArrayList<>();
        for (int i = 0; i < size; i++) {
            pickupFilters.add(buf.m_130277_());
        }
    }

    public void encode(FriendlyByteBuf buf) {
        buf.writeBoolean(allowPerGunToggles);
        buf.writeBoolean(forceGlobalConfig);
        buf.writeBoolean(suckFilterApplies);
        buf.writeBoolean(suckItems);
        buf.writeBoolean(suckBlocks);
        buf.writeBoolean(pickupFilterEnabled);
        buf.m_130130_(pickupFilters.size());
        for (String s : pickupFilters) {
            buf.m_130070_(s);
        }
    }

    public void handle(Supplier<NetworkEvent.Context> ctxSupplier) {
        NetworkEvent.Context ctx = ctxSupplier.get();
        // The static fields are assigned in the queued main-thread task, not on the thread that
        // decoded the packet.
        ctx.enqueueWork(() -> {
            com.example.trashcannon.client.GlobalConfigSync.allowPerGunToggles = allowPerGunToggles;
            com.example.trashcannon.client.GlobalConfigSync.forceGlobalConfig = forceGlobalConfig;
            com.example.trashcannon.client.GlobalConfigSync.suckFilterApplies = suckFilterApplies;
            com.example.trashcannon.client.GlobalConfigSync.suckItems = suckItems;
            com.example.trashcannon.client.GlobalConfigSync.suckBlocks = suckBlocks;
            com.example.trashcannon.client.GlobalConfigSync.pickupFilterEnabled = pickupFilterEnabled;
            // A fresh copy is assigned so GlobalConfigSync never shares this packet's list.
            com.example.trashcannon.client.GlobalConfigSync.pickupFilters = new java.util.ArrayList<>(pickupFilters);
        });
        ctx.setPacketHandled(true);
    }

    /**
     * Builds a packet from the current Config and sends it only to the given player.
     */
    public static void sendTo(ServerPlayer player) {
        ModNetwork.CHANNEL.send(
                net.minecraftforge.network.PacketDistributor.PLAYER.with(() -> player),
                new SyncGlobalConfigPacket()
        );
    }

    /**
     * Builds one packet from the current Config and sends it to every connected player.
     */
    public static void broadcast() {
        ModNetwork.CHANNEL.send(
                net.minecraftforge.network.PacketDistributor.ALL.noArg(),
                new SyncGlobalConfigPacket()
        );
    }
}
