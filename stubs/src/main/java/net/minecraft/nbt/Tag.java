// Stand-in for Minecraft's net.minecraft.nbt.Tag: a node of NBT data with its type id, deep copy, size and SNBT-like text.
package net.minecraft.nbt;

public interface Tag {
    int TAG_END = 0, TAG_BYTE = 1, TAG_DOUBLE = 6, TAG_STRING = 8, TAG_LIST = 9, TAG_COMPOUND = 10, TAG_ANY_NUMERIC = 99;

    byte getId();

    /** Deep copy (immutable tags return themselves). */
    Tag m_6426_();

    /** Size in bytes of this tag's payload in the binary NBT form. */
    int m_263179_();

    String getAsString();
}
