// Stand-in of Minecraft class AttributeMap for heaven_block.
package net.minecraft.world.entity.ai.attributes;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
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
    public boolean hasAttribute(Attribute a) { return attributes.containsKey(a); }
    public boolean hasModifier(Attribute a, UUID id) { AttributeInstance i = attributes.get(a); return i != null && i.getModifier(id) != null; }
    public double getValue(Attribute a) {
        AttributeInstance i = attributes.get(a);
        if (i == null) throw new IllegalArgumentException("Can't find attribute " + a);
        return i.getValue();
    }
    public double getBaseValue(Attribute a) {
        AttributeInstance i = attributes.get(a);
        if (i == null) throw new IllegalArgumentException("Can't find attribute " + a);
        return i.m_22115_();
    }
    public Collection<AttributeInstance> getInstances() { return attributes.values(); }
    public AttributeSupplier getSupplier() { return supplier; }
    public void addTransientAttributeModifiers(Multimap<Attribute, AttributeModifier> map) {
        map.forEach((a, m) -> { AttributeInstance i = attributes.get(a); if (i != null) i.addTransientModifier(m); });
    }
    public void removeAttributeModifiers(Multimap<Attribute, AttributeModifier> map) {
        map.forEach((a, m) -> { AttributeInstance i = attributes.get(a); if (i != null) i.removeModifier(m.getId()); });
    }
    public void assignValues(AttributeMap o) { o.attributes.forEach((a, i) -> { AttributeInstance mine = attributes.get(a); if (mine != null) mine.replaceFrom(i); }); }
}
