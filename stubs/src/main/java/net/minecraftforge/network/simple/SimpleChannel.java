// Stand-in for Forge's net.minecraftforge.network.simple.SimpleChannel: in-process loopback; each message is encoded to bytes (discriminator first), decoded and handled on the other side.
package net.minecraftforge.network.simple;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

/**
 * Delivers each message within this process rather than over a connection: the message is written
 * with a one-byte index, decoded, checked for unread bytes and passed to its handler on the
 * sending thread, where Forge uses the network thread; sendToServer drops messages when there is
 * no local player.
 */
public class SimpleChannel {
    private record Message<M>(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
                              Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
    }

    private final ResourceLocation name;
    private final Map<Integer, Message<?>> byIndex = new HashMap<>();
    private final Map<Class<?>, Message<?>> byType = new HashMap<>();
    private final List<Class<?>> order = new ArrayList<>();

    public SimpleChannel(ResourceLocation name) {
        this.name = name;
    }

    public ResourceLocation getName() {
        return name;
    }

    /** The registered message classes, in registration order. */
    public List<Class<?>> messageTypes() {
        return List.copyOf(order);
    }

    public <M> void registerMessage(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
                                    Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        if (byIndex.containsKey(index) || byType.containsKey(type))
            throw new IllegalStateException("message " + index + " / " + type.getName() + " registered twice on " + name);
        Message<M> m = new Message<>(index, type, encoder, decoder, handler);
        byIndex.put(index, m);
        byType.put(type, m);
        order.add(type);
    }

    /** Client to server: the local player's server twin is the sender. Dropped when no client is running. */
    public <M> void sendToServer(M message) {
        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer local = mc == null ? null : mc.f_91074_;
        if (local == null) return;
        deliver(encode(message), local.getServerPlayer());
    }

    /** Server to client: reaches the players of the target that have a client here (the local player). */
    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer local = mc == null ? null : mc.f_91074_;
        for (ServerPlayer p : target.players()) {
            FriendlyByteBuf bytes = encode(message);
            // Only the local player receives the packet; other target players get nothing, while
            // Forge sends to each of them.
            if (local != null && local.getServerPlayer() == p) deliver(bytes, null);
        }
    }

    @SuppressWarnings("unchecked")
    private <M> FriendlyByteBuf encode(M message) {
        Message<M> m = (Message<M>) byType.get(message.getClass());
        if (m == null) throw new IllegalArgumentException("unregistered message " + message.getClass().getName() + " on " + name);
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        buf.writeByte(m.index());
        m.encoder().accept(message, buf);
        return buf;
    }

    private void deliver(FriendlyByteBuf buf, ServerPlayer sender) {
        handle(byIndex.get((int) buf.readUnsignedByte()), buf, sender);
    }

    private <M> void handle(Message<M> m, FriendlyByteBuf buf, ServerPlayer sender) {
        M decoded = m.decoder().apply(buf);
        if (buf.isReadable())
            throw new IllegalStateException(m.type().getSimpleName() + " left " + buf.readableBytes() + " bytes unread");
        NetworkEvent.Context context = new NetworkEvent.Context(sender);
        m.handler().accept(decoded, () -> context);
    }
}
