// Stand-in of Minecraft class FoodData for heaven_block.
package net.minecraft.world.food;

/**
 * No tick, so exhaustion never costs food, unlike Minecraft.
 */
public class FoodData {
    private int foodLevel = 20;
    private float saturationLevel = 5.0F;
    private float exhaustionLevel;

    public void m_38703_(float exhaustion) { exhaustionLevel = Math.min(exhaustionLevel + exhaustion, 40.0F); }
    public int m_38702_() { return foodLevel; }
    public float m_38722_() { return saturationLevel; }
    public void m_38705_(int food) { foodLevel = food; }
    public void m_38717_(float saturation) { saturationLevel = saturation; }
    public float getExhaustionLevel() { return exhaustionLevel; }
}
