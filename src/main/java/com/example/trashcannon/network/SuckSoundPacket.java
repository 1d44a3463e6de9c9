/*
 * Server-to-client switch for the looping suck sound. One boolean is written and read back, and on
 * the client's main thread true calls TrashCannonSuckSound.start while false calls stopInstance.
 */
package com.example.trashcannon.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * Server to client: starts or stops the looping suck sound.
 */
public class SuckSoundPacket {
    private final boolean active;

    public SuckSoundPacket(boolean active) {
        this.active = active;
    }

    /**
     * Decodes the one boolean that encode writes, in the same order.
     */
    public SuckSoundPacket(FriendlyByteBuf buf) {
        this.active = buf.readBoolean();
    }

    public void encode(FriendlyByteBuf buf) {
        buf.writeBoolean(active);
    }

    public void handle(Supplier<NetworkEvent.Context> ctxSupplier) {
        NetworkEvent.Context ctx = ctxSupplier.get();
        ctx.enqueueWork(() -> {
            if (active) {
                com.example.trashcannon.client.TrashCannonSuckSound.start();
            } else {
                com.example.trashcannon.client.TrashCannonSuckSound.stopInstance();
            }
        });
        ctx.setPacketHandled(true);
    }
}
