// Stand-in for Minecraft's net.minecraft.network.protocol.Packet: marker of a game packet (nothing is sent over a wire here).
package net.minecraft.network.protocol;

public interface Packet<T> {
}
