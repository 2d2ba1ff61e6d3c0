// Stand-in of Minecraft class SimpleParticleType for heaven_block.
package net.minecraft.core.particles;

import net.minecraft.resources.ResourceLocation;

public class SimpleParticleType extends ParticleType<SimpleParticleType> implements ParticleOptions {
    public SimpleParticleType(ResourceLocation id, boolean overrideLimiter) { super(id, overrideLimiter); }
}
