// Stand-in of Minecraft class NumericTag for heaven_block (one class for byte/short/int/long/float/double tags).
package net.minecraft.nbt;

/**
 * Each valueOf call builds a new object, whereas Minecraft hands back cached tags for small
 * values, so compare with equals rather than ==.
 */
public final class NumericTag implements Tag {
    private final byte id;
    private final Number value;

    private NumericTag(byte id, Number value) { this.id = id; this.value = value; }

    public static NumericTag valueOf(byte v) { return new NumericTag(TAG_BYTE, v); }
    public static NumericTag valueOf(short v) { return new NumericTag(TAG_SHORT, v); }
    public static NumericTag valueOf(int v) { return new NumericTag(TAG_INT, v); }
    public static NumericTag valueOf(long v) { return new NumericTag(TAG_LONG, v); }

    @Override public byte getId() { return id; }

    @Override public NumericTag copy() { return this; }

    public Number getAsNumber() { return value; }

    @Override public boolean equals(Object o) { return o instanceof NumericTag n && n.id == id && n.value.equals(value); }

    @Override public int hashCode() { return value.hashCode() * 31 + id; }

    @Override public String toString() {
        return switch (id) { case TAG_BYTE -> value + "b"; case TAG_SHORT -> value + "s"; case TAG_LONG -> value + "L";
            case TAG_FLOAT -> value + "f"; case TAG_DOUBLE -> value + "d"; default -> value.toString(); };
    }
}
