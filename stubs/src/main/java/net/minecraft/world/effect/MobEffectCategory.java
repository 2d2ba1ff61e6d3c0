// Stand-in of Minecraft class MobEffectCategory for heaven_block.
package net.minecraft.world.effect;

public enum MobEffectCategory { BENEFICIAL, HARMFUL, NEUTRAL }
