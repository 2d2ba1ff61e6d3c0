// Stand-in of Minecraft class ParticleTypes for heaven_block.
package net.minecraft.core.particles;

import net.minecraft.resources.ResourceLocation;

public class ParticleTypes {
    public static final ParticleType<DustParticleOptions> DUST = new ParticleType<>(new ResourceLocation("dust"), false);
    public static final SimpleParticleType f_123748_ = simple("happy_villager");
    public static final SimpleParticleType f_123750_ = simple("heart");
    public static final SimpleParticleType f_123755_ = simple("large_smoke");
    public static final SimpleParticleType f_123767_ = simple("totem_of_undying");
    public static final SimpleParticleType SWEEP_ATTACK = simple("sweep_attack");
    public static final SimpleParticleType CRIT = simple("crit");
    public static final SimpleParticleType ENCHANTED_HIT = simple("enchanted_hit");
    public static final SimpleParticleType DAMAGE_INDICATOR = simple("damage_indicator");

    private static SimpleParticleType simple(String id) { return new SimpleParticleType(new ResourceLocation(id), false); }
}
