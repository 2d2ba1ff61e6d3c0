// Stand-in of Minecraft class CompoundTag for heaven_block.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import javax.annotation.Nullable;

public class CompoundTag implements Tag {
    private final Map<String, Tag> tags = new LinkedHashMap<>();

    public CompoundTag() {}

    @Override public byte getId() { return TAG_COMPOUND; }

    public Set<String> m_128431_() { return tags.keySet(); }

    public int size() { return tags.size(); }

    public boolean isEmpty() { return tags.isEmpty(); }

    @Nullable public Tag put(String key, Tag value) {
        if (value == null) throw new NullPointerException("Invalid null NBT value with key " + key);
        return tags.put(key, value);
    }

    public void m_128344_(String key, byte v) { tags.put(key, NumericTag.valueOf(v)); }
    public void m_128376_(String key, short v) { tags.put(key, NumericTag.valueOf(v)); }
    public void m_128405_(String key, int v) { tags.put(key, NumericTag.valueOf(v)); }
    public void m_128356_(String key, long v) { tags.put(key, NumericTag.valueOf(v)); }
    public void putFloat(String key, float v) { tags.put(key, NumericTag.valueOf(v)); }
    public void putDouble(String key, double v) { tags.put(key, NumericTag.valueOf(v)); }
    public void putString(String key, String v) { tags.put(key, StringTag.valueOf(v)); }
    public void m_128379_(String key, boolean v) { m_128344_(key, (byte) (v ? 1 : 0)); }

    public void putUUID(String key, UUID id) {
        m_128356_(key + "Most", id.getMostSignificantBits());
        m_128356_(key + "Least", id.getLeastSignificantBits());
    }

    @Nullable public UUID getUUID(String key) {
        return hasUUID(key) ? new UUID(m_128454_(key + "Most"), m_128454_(key + "Least")) : null;
    }

    public boolean hasUUID(String key) { return contains(key + "Most", TAG_ANY_NUMERIC) && contains(key + "Least", TAG_ANY_NUMERIC); }

    @Nullable public Tag get(String key) { return tags.get(key); }

    public byte getTagType(String key) { Tag t = tags.get(key); return t == null ? 0 : t.getId(); }

    public boolean m_128441_(String key) { return tags.containsKey(key); }

    public boolean contains(String key, int type) {
        byte id = getTagType(key);
        if (id == type) return true;
        return type == TAG_ANY_NUMERIC && id >= TAG_BYTE && id <= TAG_DOUBLE;
    }

    private Number num(String key) { return tags.get(key) instanceof NumericTag n ? n.getAsNumber() : 0; }

    public byte m_128445_(String key) { return num(key).byteValue(); }
    public short m_128448_(String key) { return num(key).shortValue(); }
    public int m_128451_(String key) { return num(key).intValue(); }
    public long m_128454_(String key) { return num(key).longValue(); }
    public float getFloat(String key) { return num(key).floatValue(); }
    public double getDouble(String key) { return num(key).doubleValue(); }
    public boolean m_128471_(String key) { return m_128445_(key) != 0; }

    public String getString(String key) { return tags.get(key) instanceof StringTag s ? s.getAsString() : ""; }

    public CompoundTag getCompound(String key) { return tags.get(key) instanceof CompoundTag c ? c : new CompoundTag(); }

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

    public CompoundTag merge(CompoundTag other) {
        other.tags.forEach((k, v) -> {
            if (v instanceof CompoundTag oc && tags.get(k) instanceof CompoundTag mine) mine.merge(oc);
            else tags.put(k, v.copy());
        });
        return this;
    }

    @Override public boolean equals(Object o) { return o instanceof CompoundTag c && c.tags.equals(tags); }

    @Override public int hashCode() { return tags.hashCode(); }

    @Override public String toString() {
        StringBuilder b = new StringBuilder("{");
        tags.forEach((k, v) -> b.append(b.length() > 1 ? "," : "").append(k).append(':').append(v));
        return b.append('}').toString();
    }
}
