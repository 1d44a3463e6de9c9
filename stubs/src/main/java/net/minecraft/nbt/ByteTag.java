// Stand-in for Minecraft's net.minecraft.nbt.ByteTag: an immutable byte NBT value (type id 1).
package net.minecraft.nbt;

public class ByteTag extends NumericTag {
    private final byte data;
    private ByteTag(byte data) { this.data = data; }
    /**
     * A new tag is made on each call, while Minecraft hands back one cached instance per byte
     * value, so == differs.
     */
    public static ByteTag valueOf(byte data) { return new ByteTag(data); }
    @Override public byte getId() { return 1; }
    @Override public int m_263179_() { return 1; }
    @Override public Number getAsNumber() { return data; }
    @Override public String getAsString() { return data + "b"; }
    public static final ByteTag ZERO = valueOf((byte) 0), ONE = valueOf((byte) 1);
    public static ByteTag valueOf(boolean b) { return b ? ONE : ZERO; }
}
