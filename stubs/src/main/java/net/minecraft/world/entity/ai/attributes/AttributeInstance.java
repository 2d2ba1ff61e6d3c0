// Stand-in of Minecraft class AttributeInstance for heaven_block.
package net.minecraft.world.entity.ai.attributes;

import java.util.*;

public class AttributeInstance {
    private final Attribute attribute;
    private double baseValue;
    private final Map<UUID, AttributeModifier> modifiers = new LinkedHashMap<>();
    private final Set<UUID> permanent = new HashSet<>();

    public AttributeInstance(Attribute attribute) { this.attribute = attribute; this.baseValue = attribute.m_22082_(); }

    public double m_22115_() { return baseValue; }
    public void m_22100_(double value) { baseValue = value; }

    /** base + additions, then the multipliers (none unless a modifier asks); no clamping. */
    public double getValue() {
        double x = baseValue;
        for (AttributeModifier m : modifiers.values()) if (m.getOperation() == AttributeModifier.Operation.ADDITION) x += m.m_22218_();
        double y = x;
        for (AttributeModifier m : modifiers.values()) if (m.getOperation() == AttributeModifier.Operation.MULTIPLY_BASE) y += x * m.m_22218_();
        for (AttributeModifier m : modifiers.values()) if (m.getOperation() == AttributeModifier.Operation.MULTIPLY_TOTAL) y *= 1.0 + m.m_22218_();
        return y;
    }

    /** Adds or replaces the modifier with the same UUID. */
    public void addTransientModifier(AttributeModifier m) { modifiers.put(m.getId(), m); }
    public void removeModifier(UUID id) { modifiers.remove(id); permanent.remove(id); }
}
