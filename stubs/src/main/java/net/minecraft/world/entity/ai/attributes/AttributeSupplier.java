// Stand-in of Minecraft class AttributeSupplier for heaven_block.
package net.minecraft.world.entity.ai.attributes;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import javax.annotation.Nullable;

public class AttributeSupplier {
    private final Map<Attribute, Double> values;

    public AttributeSupplier(Map<Attribute, Double> values) { this.values = Collections.unmodifiableMap(new LinkedHashMap<>(values)); }

    public Map<Attribute, Double> getValues() { return values; }
    public double getBaseValue(Attribute a) {
        Double v = values.get(a);
        if (v == null) throw new IllegalArgumentException("Can't find attribute " + a);
        return v;
    }
    @Nullable public AttributeInstance createInstance(Attribute a) {
        Double v = values.get(a);
        if (v == null) return null;
        AttributeInstance i = new AttributeInstance(a);
        i.m_22100_(v);
        return i;
    }
    public static Builder builder() { return new Builder(); }

    public static class Builder {
        private final Map<Attribute, Double> values = new LinkedHashMap<>();
        public Builder() {}
        public Builder m_22266_(Attribute a) { values.put(a, a.m_22082_()); return this; }
        public Builder m_22268_(Attribute a, double value) { values.put(a, value); return this; }
        /**
         * Builds from a copy, so the builder can still be changed afterwards; Minecraft's builder
         * throws on any change once it is built.
         */
        public AttributeSupplier m_22265_() { return new AttributeSupplier(values); }
    }
}
