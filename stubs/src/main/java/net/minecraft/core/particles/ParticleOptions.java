// Stand-in of Minecraft class ParticleOptions for heaven_block.
package net.minecraft.core.particles;

public interface ParticleOptions {
}
