// Stand-in of Minecraft class ListTag for heaven_block.
package net.minecraft.nbt;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class ListTag extends AbstractList<Tag> implements Tag {
    private final List<Tag> list = new ArrayList<>();
    private byte type;

    public ListTag() {}

    @Override public byte getId() { return TAG_LIST; }

    public int getElementType() { return type; }

    private void checkType(Tag t) {
        if (t == null) throw new NullPointerException();
        if (type == 0) type = t.getId();
        else if (type != t.getId()) throw new UnsupportedOperationException("Trying to add tag of type " + t.getId() + " to list of " + type);
    }

    @Override public Tag get(int i) { return list.get(i); }

    @Override public int size() { return list.size(); }

    @Override public Tag set(int i, Tag t) { checkType(t); return list.set(i, t); }

    @Override public void add(int i, Tag t) { checkType(t); list.add(i, t); }

    @Override public Tag remove(int i) { Tag t = list.remove(i); if (list.isEmpty()) type = 0; return t; }

    public CompoundTag getCompound(int i) {
        return i >= 0 && i < list.size() && list.get(i) instanceof CompoundTag c ? c : new CompoundTag();
    }

    @Override
    public ListTag copy() {
        ListTag c = new ListTag();
        for (Tag t : list) c.add(t.copy());
        return c;
    }

    @Override public String toString() { return list.toString(); }
}
