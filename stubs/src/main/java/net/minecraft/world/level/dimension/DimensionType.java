// Stand-in of Minecraft class DimensionType for heaven_block.
package net.minecraft.world.level.dimension;

/**
 * Holds only the fixed-time and skylight flags of the game's settings.
 */
public class DimensionType {
    public static final DimensionType OVERWORLD = new DimensionType("minecraft:overworld", false, true);

    private final String name;
    private final boolean fixedTime;
    private final boolean skyLight;

    public DimensionType(String name, boolean fixedTime, boolean skyLight) { this.name = name; this.fixedTime = fixedTime; this.skyLight = skyLight; }

    public boolean hasFixedTime() { return fixedTime; }
    public boolean hasSkyLight() { return skyLight; }
    @Override public String toString() { return name; }
}
