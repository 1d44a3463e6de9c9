// Stand-in for Minecraft's net.minecraft.nbt.DoubleTag: an immutable double NBT value (type id 6).
package net.minecraft.nbt;

public class DoubleTag extends NumericTag {
    private final double data;
    private DoubleTag(double data) { this.data = data; }
    public static DoubleTag valueOf(double data) { return new DoubleTag(data); }
    @Override public byte getId() { return 6; }
    @Override public int m_263179_() { return 8; }
    @Override public Number getAsNumber() { return data; }
    @Override public String getAsString() { return data + "d"; }
}
