// Stand-in for Minecraft's net.minecraft.nbt.LongTag: an immutable long NBT value (type id 4).
package net.minecraft.nbt;

public class LongTag extends NumericTag {
    private final long data;
    private LongTag(long data) { this.data = data; }
    public static LongTag valueOf(long data) { return new LongTag(data); }
    @Override public byte getId() { return 4; }
    @Override public int m_263179_() { return 8; }
    @Override public Number getAsNumber() { return data; }
    @Override public String getAsString() { return data + "L"; }
}
