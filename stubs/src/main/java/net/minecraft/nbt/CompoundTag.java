// Stand-in of Minecraft class CompoundTag for heaven_block.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import javax.annotation.Nullable;

public class CompoundTag implements Tag {
    /**
     * Keeps insertion order, unlike Minecraft's hash-map backed tag, so key and toString order can
     * differ.
     */
    private final Map<String, Tag> tags = new LinkedHashMap<>();

    public CompoundTag() {}

    @Override public byte getId() { return TAG_COMPOUND; }

    public Set<String> m_128431_() { return tags.keySet(); }

    @Nullable public Tag put(String key, Tag value) {
        if (value == null) throw new NullPointerException("Invalid null NBT value with key " + key);
        return tags.put(key, value);
    }

    public void m_128344_(String key, byte v) { tags.put(key, NumericTag.valueOf(v)); }
    public void m_128376_(String key, short v) { tags.put(key, NumericTag.valueOf(v)); }
    public void m_128405_(String key, int v) { tags.put(key, NumericTag.valueOf(v)); }
    public void m_128356_(String key, long v) { tags.put(key, NumericTag.valueOf(v)); }
    public void putString(String key, String v) { tags.put(key, StringTag.valueOf(v)); }
    public void m_128379_(String key, boolean v) { m_128344_(key, (byte) (v ? 1 : 0)); }

    public boolean m_128441_(String key) { return tags.containsKey(key); }

    private Number num(String key) { return tags.get(key) instanceof NumericTag n ? n.getAsNumber() : 0; }

    public byte m_128445_(String key) { return num(key).byteValue(); }
    public short m_128448_(String key) { return num(key).shortValue(); }
    public int m_128451_(String key) { return num(key).intValue(); }
    public long m_128454_(String key) { return num(key).longValue(); }
    public boolean m_128471_(String key) { return m_128445_(key) != 0; }

    public String getString(String key) { return tags.get(key) instanceof StringTag s ? s.getAsString() : ""; }

    public ListTag getList(String key, int type) {
        if (tags.get(key) instanceof ListTag l && (l.isEmpty() || l.getElementType() == type)) return l;
        return new ListTag();
    }

    public void m_128473_(String key) { tags.remove(key); }

    @Override
    public CompoundTag copy() {
        CompoundTag c = new CompoundTag();
        tags.forEach((k, v) -> c.tags.put(k, v.copy()));
        return c;
    }

    @Override public boolean equals(Object o) { return o instanceof CompoundTag c && c.tags.equals(tags); }

    @Override public int hashCode() { return tags.hashCode(); }

    @Override public String toString() {
        StringBuilder b = new StringBuilder("{");
        tags.forEach((k, v) -> b.append(b.length() > 1 ? "," : "").append(k).append(':').append(v));
        return b.append('}').toString();
    }
}
