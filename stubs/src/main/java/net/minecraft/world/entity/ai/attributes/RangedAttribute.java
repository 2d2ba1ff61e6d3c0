// Stand-in of Minecraft class RangedAttribute for heaven_block.
package net.minecraft.world.entity.ai.attributes;

public class RangedAttribute extends Attribute {
    private final double minValue, maxValue;

    /**
     * Nothing here applies the bounds, while Minecraft clamps values to them.
     */
    public RangedAttribute(String descriptionId, double defaultValue, double min, double max) { super(descriptionId, defaultValue); minValue = min; maxValue = max; }
}
