// Stand-in of Minecraft class DustParticleOptions for heaven_block.
package net.minecraft.core.particles;

import com.mojang.math.Vector3f;

public class DustParticleOptions implements ParticleOptions {
    public static final Vector3f REDSTONE_PARTICLE_COLOR = new Vector3f(1.0F, 0.0F, 0.0F);
    public static final DustParticleOptions f_123656_ = new DustParticleOptions(REDSTONE_PARTICLE_COLOR, 1.0F);
    private final Vector3f color;
    private final float scale;

    public DustParticleOptions(Vector3f color, float scale) { this.color = color; this.scale = scale; }

    @Override public String toString() { return "minecraft:dust " + color.x() + " " + color.y() + " " + color.z() + " " + scale; }
}
