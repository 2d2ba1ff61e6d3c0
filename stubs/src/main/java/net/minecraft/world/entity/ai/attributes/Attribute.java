// Stand-in of Minecraft class Attribute for heaven_block.
package net.minecraft.world.entity.ai.attributes;

/**
 * Minecraft's Attribute also has sanitizeValue, which this class lacks.
 */
public class Attribute {
    private final double defaultValue;
    private final String descriptionId;
    private boolean syncable;

    public Attribute(String descriptionId, double defaultValue) { this.descriptionId = descriptionId; this.defaultValue = defaultValue; }

    public double m_22082_() { return defaultValue; }
    public String getDescriptionId() { return descriptionId; }
    public Attribute setSyncable(boolean syncable) { this.syncable = syncable; return this; }
    @Override public String toString() { return descriptionId; }
}
