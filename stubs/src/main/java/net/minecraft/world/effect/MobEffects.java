// Stand-in of Minecraft class MobEffects for heaven_block.
package net.minecraft.world.effect;

import static net.minecraft.world.effect.MobEffectCategory.*;

public class MobEffects {
    /**
     * Only a subset of Minecraft's effects, none added to a registry; their names come from
     * named() alone.
     */
    public static final MobEffect f_19596_ = new MobEffect(BENEFICIAL, 8171462).named("speed");
    public static final MobEffect f_19597_ = new MobEffect(HARMFUL, 5926017).named("slowness");
    public static final MobEffect f_19598_ = new MobEffect(BENEFICIAL, 14270531).named("haste");
    public static final MobEffect f_19600_ = new MobEffect(BENEFICIAL, 9643043).named("strength");
    public static final MobEffect f_19601_ = new MobEffect(BENEFICIAL, 16262179, true).named("instant_health");
    public static final MobEffect f_19603_ = new MobEffect(BENEFICIAL, 2293580).named("jump_boost");
    public static final MobEffect f_19605_ = new MobEffect(BENEFICIAL, 13458603).named("regeneration");
    public static final MobEffect f_19606_ = new MobEffect(BENEFICIAL, 10044730).named("resistance");
    public static final MobEffect f_19607_ = new MobEffect(BENEFICIAL, 14981690).named("fire_resistance");
    public static final MobEffect f_19610_ = new MobEffect(HARMFUL, 2039587).named("blindness");
    public static final MobEffect f_19611_ = new MobEffect(BENEFICIAL, 2039713).named("night_vision");
    public static final MobEffect f_19612_ = new MobEffect(HARMFUL, 5797459).named("hunger");
    public static final MobEffect POISON = new MobEffect(HARMFUL, 5149489).named("poison");
    public static final MobEffect f_19615_ = new MobEffect(HARMFUL, 3484199).named("wither");
    public static final MobEffect f_19618_ = new MobEffect(BENEFICIAL, 16262179, true).named("saturation");
    public static final MobEffect GLOWING = new MobEffect(NEUTRAL, 9740385).named("glowing");
}
