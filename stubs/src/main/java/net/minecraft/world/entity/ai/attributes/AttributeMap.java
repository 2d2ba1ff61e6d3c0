// Stand-in of Minecraft class AttributeMap for heaven_block.
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;
import javax.annotation.Nullable;
import com.google.common.collect.Multimap;

public class AttributeMap {
    private final Map<Attribute, AttributeInstance> attributes = new LinkedHashMap<>();
    private final AttributeSupplier supplier;

    public AttributeMap(AttributeSupplier supplier) {
        this.supplier = supplier;
        for (Attribute a : supplier.getValues().keySet()) attributes.put(a, supplier.createInstance(a));
    }

    @Nullable public AttributeInstance getInstance(Attribute a) { return attributes.get(a); }
    /**
     * No value is clamped to its attribute's range here, unlike Minecraft, where ranged attributes
     * clamp it.
     */
    public double getValue(Attribute a) {
        AttributeInstance i = attributes.get(a);
        if (i == null) throw new IllegalArgumentException("Can't find attribute " + a);
        return i.getValue();
    }
    public void addTransientAttributeModifiers(Multimap<Attribute, AttributeModifier> map) {
        map.forEach((a, m) -> { AttributeInstance i = attributes.get(a); if (i != null) i.addTransientModifier(m); });
    }
    public void removeAttributeModifiers(Multimap<Attribute, AttributeModifier> map) {
        map.forEach((a, m) -> { AttributeInstance i = attributes.get(a); if (i != null) i.removeModifier(m.getId()); });
    }
}
