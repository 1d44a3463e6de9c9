// Stand-in for Minecraft's net.minecraft.nbt.FloatTag: an immutable float NBT value (type id 5).
package net.minecraft.nbt;

public class FloatTag extends NumericTag {
    private final float data;
    private FloatTag(float data) { this.data = data; }
    public static FloatTag valueOf(float data) { return new FloatTag(data); }
    @Override public byte getId() { return 5; }
    @Override public int m_263179_() { return 4; }
    @Override public Number getAsNumber() { return data; }
    @Override public String getAsString() { return data + "f"; }
}
