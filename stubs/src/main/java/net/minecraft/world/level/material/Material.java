// Stand-in of Minecraft class Material for heaven_block.
package net.minecraft.world.level.material;

public final class Material {
    public static final Material AIR = new Material("air", false);
    public static final Material STONE = new Material("stone", true);
    public static final Material DIRT = new Material("dirt", true);
    public static final Material GRASS = new Material("grass", true);
    public static final Material f_76317_ = new Material("sand", true);
    public static final Material WOOD = new Material("wood", true);
    public static final Material LEAVES = new Material("leaves", true);
    public static final Material METAL = new Material("metal", true);
    public static final Material GLASS = new Material("glass", true);
    public static final Material ICE = new Material("ice", true);
    public static final Material ICE_SOLID = new Material("ice_solid", true);
    public static final Material SNOW = new Material("snow", false);
    public static final Material SNOW_BLOCK = new Material("snow_block", true);
    public static final Material CAKE = new Material("cake", true);
    public static final Material DECORATION = new Material("decoration", false);

    /**
     * Holds only a name and a solid flag with no getter, while Minecraft's Material also carries
     * color, liquid and flammable properties and exposes isSolid.
     */
    private final String name;
    private final boolean solid;

    public Material(String name, boolean solid) { this.name = name; this.solid = solid; }

    @Override public String toString() { return name; }
}
