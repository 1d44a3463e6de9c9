// Stand-in for Minecraft's net.minecraft.nbt.IntTag: an immutable int NBT value (type id 3).
package net.minecraft.nbt;

public class IntTag extends NumericTag {
    private final int data;
    private IntTag(int data) { this.data = data; }
    public static IntTag valueOf(int data) { return new IntTag(data); }
    @Override public byte getId() { return 3; }
    @Override public int m_263179_() { return 4; }
    @Override public Number getAsNumber() { return data; }
    @Override public String getAsString() { return String.valueOf(data); }
}
