/*
 * Creates the mod's one SimpleChannel and gives each packet class a numeric id, in the order that
 * register() calls registerMessage. Client and server accept each other only on an exact equality
 * match with PROTOCOL_VERSION. The ids come from a shared counter that starts at 0. Inserting,
 * removing or reordering a line therefore shifts the id of every packet after it, and both sides
 * have to agree on that order.
 */
package com.example.trashcannon.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public class ModNetwork {
    /**
     * Sides holding a different string reject each other's channel, since both acceptance tests
     * are String.equals against this value.
     */
    private static final String PROTOCOL_VERSION = "2";

    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("trashcannon", "main"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals
    );

    /**
     * Increments after each registration, so a second call to register() would hand out ids from
     * 17 on instead of reusing 0 to 16.
     */
    private static int id = 0;

    /**
     * Each call passes the encoder, the buffer constructor as decoder and the handler. With the
     * current order OpenConfigPacket gets id 0, LoadFilteredItemsPacket id 5 and
     * SyncGlobalConfigPacket id 16.
     */
    public static void register() {
        CHANNEL.registerMessage(id++, OpenConfigPacket.class, OpenConfigPacket::encode, OpenConfigPacket::new, OpenConfigPacket::handle);
        CHANNEL.registerMessage(id++, SaveConfigPacket.class, SaveConfigPacket::encode, SaveConfigPacket::new, SaveConfigPacket::handle);
        CHANNEL.registerMessage(id++, OpenGlobalConfigPacket.class, OpenGlobalConfigPacket::encode, OpenGlobalConfigPacket::new, OpenGlobalConfigPacket::handle);
        CHANNEL.registerMessage(id++, OpenHelpPacket.class, OpenHelpPacket::encode, OpenHelpPacket::new, OpenHelpPacket::handle);
        CHANNEL.registerMessage(id++, ClearGunPacket.class, ClearGunPacket::encode, ClearGunPacket::new, ClearGunPacket::handle);
        CHANNEL.registerMessage(id++, LoadFilteredItemsPacket.class, LoadFilteredItemsPacket::encode, LoadFilteredItemsPacket::new, LoadFilteredItemsPacket::handle);
        CHANNEL.registerMessage(id++, SaveGlobalConfigPacket.class, SaveGlobalConfigPacket::encode, SaveGlobalConfigPacket::new, SaveGlobalConfigPacket::handle);
        CHANNEL.registerMessage(id++, OpenItemContainerPacket.class, OpenItemContainerPacket::encode, OpenItemContainerPacket::new, OpenItemContainerPacket::handle);
        CHANNEL.registerMessage(id++, TogglePerGunConfigPacket.class, TogglePerGunConfigPacket::encode, TogglePerGunConfigPacket::new, TogglePerGunConfigPacket::handle);
        CHANNEL.registerMessage(id++, SetPickupFiltersPacket.class, SetPickupFiltersPacket::encode, SetPickupFiltersPacket::new, SetPickupFiltersPacket::handle);
        CHANNEL.registerMessage(id++, ResetPickupFiltersPacket.class, ResetPickupFiltersPacket::encode, ResetPickupFiltersPacket::new, ResetPickupFiltersPacket::handle);
        CHANNEL.registerMessage(id++, SaveGlobalFilterPacket.class, SaveGlobalFilterPacket::encode, SaveGlobalFilterPacket::new, SaveGlobalFilterPacket::handle);
        CHANNEL.registerMessage(id++, SetGlobalSuckFilterPacket.class, SetGlobalSuckFilterPacket::encode, SetGlobalSuckFilterPacket::new, SetGlobalSuckFilterPacket::handle);
        CHANNEL.registerMessage(id++, SetGlobalSuckTypesPacket.class, SetGlobalSuckTypesPacket::encode, SetGlobalSuckTypesPacket::new, SetGlobalSuckTypesPacket::handle);
        CHANNEL.registerMessage(id++, SetGlobalPickupFilterEnabledPacket.class, SetGlobalPickupFilterEnabledPacket::encode, SetGlobalPickupFilterEnabledPacket::new, SetGlobalPickupFilterEnabledPacket::handle);
        CHANNEL.registerMessage(id++, SuckSoundPacket.class, SuckSoundPacket::encode, SuckSoundPacket::new, SuckSoundPacket::handle);
        CHANNEL.registerMessage(id++, SyncGlobalConfigPacket.class, SyncGlobalConfigPacket::encode, SyncGlobalConfigPacket::new, SyncGlobalConfigPacket::handle);
    }
}
