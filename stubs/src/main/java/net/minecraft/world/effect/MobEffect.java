// Stand-in of Minecraft class MobEffect for heaven_block.
package net.minecraft.world.effect;

public class MobEffect {
    private final MobEffectCategory category;
    private final int color;
    private final boolean instantaneous;
    /**
     * Minecraft derives this from the effect's registry name; here only named() sets it.
     */
    private String descriptionId = "effect.unregistered";

    public MobEffect(MobEffectCategory category, int color) { this(category, color, false); }
    public MobEffect(MobEffectCategory category, int color, boolean instantaneous) { this.category = category; this.color = color; this.instantaneous = instantaneous; }

    MobEffect named(String id) { descriptionId = "effect.minecraft." + id; return this; }
    public MobEffectCategory m_19483_() { return category; }
    public boolean m_19486_() { return category == MobEffectCategory.BENEFICIAL; }
    @Override public String toString() { return descriptionId; }
}
