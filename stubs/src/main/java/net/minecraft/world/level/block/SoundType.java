// Stand-in of Minecraft class SoundType for heaven_block.
package net.minecraft.world.level.block;

public class SoundType {
    public static final SoundType STONE = new SoundType("stone", 1.0F, 1.0F);
    public static final SoundType WOOD = new SoundType("wood", 1.0F, 1.0F);
    public static final SoundType GRAVEL = new SoundType("gravel", 1.0F, 1.0F);
    public static final SoundType GRASS = new SoundType("grass", 1.0F, 1.0F);
    public static final SoundType SAND = new SoundType("sand", 1.0F, 1.0F);
    public static final SoundType GLASS = new SoundType("glass", 1.0F, 1.0F);
    public static final SoundType METAL = new SoundType("metal", 1.0F, 1.5F);
    public static final SoundType SNOW = new SoundType("snow", 1.0F, 1.0F);
    public static final SoundType WOOL = new SoundType("wool", 1.0F, 1.0F);
    public static final SoundType BONE_BLOCK = new SoundType("bone_block", 1.0F, 1.0F);
    public static final SoundType NETHERITE_BLOCK = new SoundType("netherite_block", 1.0F, 1.0F);
    public static final SoundType f_56716_ = new SoundType("soul_sand", 1.0F, 1.0F);

    private final String name;
    private final float volume;
    private final float pitch;

    /**
     * Carries no sound events, so the game's break, step, place, hit and fall sound getters are
     * absent.
     */
    public SoundType(String name, float volume, float pitch) { this.name = name; this.volume = volume; this.pitch = pitch; }

    @Override public String toString() { return name; }
}
