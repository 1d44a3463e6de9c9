// Stand-in for Minecraft's net.minecraft.nbt.ListTag: an NBT list whose elements all share one type id (type id 9).
package net.minecraft.nbt;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class ListTag extends AbstractList<Tag> implements Tag {
    private final List<Tag> list = new ArrayList<>();
    private byte type;

    public ListTag() {}

    @Override public byte getId() { return TAG_LIST; }
    /** Type id of the elements (0 while empty). */
    public byte getElementType() { return type; }

    private void accept(Tag tag, boolean replacingOnly) {
        if (tag.getId() == TAG_END) throw new UnsupportedOperationException("End tag in a list");
        if (type == 0 || replacingOnly) type = tag.getId();
        else if (type != tag.getId()) throw new UnsupportedOperationException("Trying to add tag of type " + tag.getId() + " to list of " + type);
    }

    @Override public Tag get(int i) { return list.get(i); }
    @Override public int size() { return list.size(); }
    /**
     * Replacing the only element may change the element type here. Minecraft's list keeps its type
     * once set and throws UnsupportedOperationException for a tag of another type.
     */
    @Override public Tag set(int i, Tag tag) { accept(tag, list.size() == 1); return list.set(i, tag); }
    @Override public void add(int i, Tag tag) { accept(tag, list.isEmpty()); list.add(i, tag); }
    @Override public Tag remove(int i) {
        Tag old = list.remove(i);
        if (list.isEmpty()) type = 0;
        return old;
    }
    @Override public void clear() { list.clear(); type = 0; }

    public CompoundTag m_128728_(int i) {
        return i >= 0 && i < size() && get(i) instanceof CompoundTag c ? c : new CompoundTag();
    }
    public String m_128778_(int i) { return i >= 0 && i < size() ? get(i).getAsString() : ""; }

    @Override public ListTag m_6426_() {
        ListTag copy = new ListTag();
        for (Tag t : list) copy.add(t.m_6426_());
        return copy;
    }

    @Override public int m_263179_() {
        int size = 1 + 4;
        for (Tag t : list) size += t.m_263179_();
        return size;
    }

    @Override public String getAsString() { return toString(); }
    @Override public boolean equals(Object o) { return o instanceof ListTag l && list.equals(l.list); }
    @Override public int hashCode() { return list.hashCode(); }
    @Override public String toString() {
        StringBuilder sb = new StringBuilder("[");
        for (int i = 0; i < list.size(); i++) sb.append(i > 0 ? "," : "").append(list.get(i));
        return sb.append(']').toString();
    }
}
