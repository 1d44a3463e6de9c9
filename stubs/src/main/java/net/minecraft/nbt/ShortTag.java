// Stand-in for Minecraft's net.minecraft.nbt.ShortTag: an immutable short NBT value (type id 2).
package net.minecraft.nbt;

public class ShortTag extends NumericTag {
    private final short data;
    private ShortTag(short data) { this.data = data; }
    public static ShortTag valueOf(short data) { return new ShortTag(data); }
    @Override public byte getId() { return 2; }
    @Override public int m_263179_() { return 2; }
    @Override public Number getAsNumber() { return data; }
    @Override public String getAsString() { return data + "s"; }
}
