// Stand-in of Minecraft class ParticleTypes for heaven_block.
package net.minecraft.core.particles;

import net.minecraft.resources.ResourceLocation;

public class ParticleTypes {
    public static final SimpleParticleType f_123748_ = simple("happy_villager");
    public static final SimpleParticleType f_123750_ = simple("heart");
    public static final SimpleParticleType f_123755_ = simple("large_smoke");
    public static final SimpleParticleType f_123767_ = simple("totem_of_undying");

    private static SimpleParticleType simple(String id) { return new SimpleParticleType(new ResourceLocation(id), false); }
}
