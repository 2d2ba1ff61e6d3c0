// Stand-in of Minecraft class ParticleType for heaven_block.
package net.minecraft.core.particles;

import net.minecraft.resources.ResourceLocation;

public class ParticleType<T extends ParticleOptions> {
    /**
     * Minecraft's ParticleType has no id field.
     */
    private final ResourceLocation id;
    private final boolean overrideLimiter;

    public ParticleType(ResourceLocation id, boolean overrideLimiter) { this.id = id; this.overrideLimiter = overrideLimiter; }

    @Override public String toString() { return id.toString(); }
}
