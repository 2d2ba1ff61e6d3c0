/*
 * Static helpers that push damage through the entity hurt path, wear armor, read and write the
 * entity counter f_19802_, and play a sound at a player.
 */
package com.teltavel.woh.heaven_block.util;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class ModHelper {
    /**
     * Hurts the target with the source as given, crediting the attacker first, so the hurt events
     * fire and invulnerability frames apply as for any other hit.
     */
    public static void simulateHurtLiving(Entity target, Entity attacker, DamageSource source, float amount) {
        // Does nothing unless both entities are living; m_6598_ is called only for a player
        // attacker, before the damage is applied.
        if (target instanceof LivingEntity livingTarget && attacker instanceof LivingEntity livingAttacker) {
            livingTarget.m_6703_(livingAttacker);
            if (livingAttacker instanceof Player player) {
                livingTarget.m_6598_(player);
            }
            livingTarget.m_6469_(source, amount);
        }
    }

    public static void tryKill(Entity entity, DamageSource source) {
        // Zeroes f_19802_, the counter setRemainInvulTick writes, before dealing infinite damage,
        // so the counter is clear when this hit lands.
        entity.f_19802_ = 0;
        entity.m_6469_(source, Float.POSITIVE_INFINITY);
    }

    public static void hurtArmor(LivingEntity entity, float amount) {
        // Wear per piece is a quarter of amount, floored, with a minimum of 1: 10.0F gives 2 and
        // 2.0F gives 1. Each of the four armor slots is worn by that amount.
        int wear = (int) Math.max(1, amount / 4.0F);
        for (EquipmentSlot slot : new EquipmentSlot[]{EquipmentSlot.FEET, EquipmentSlot.LEGS, EquipmentSlot.CHEST, EquipmentSlot.HEAD}) {
            ItemStack stack = entity.m_6844_(slot);
            stack.m_41622_(wear, entity, broken -> broken.m_21166_(slot));
        }
    }

    public static int getTickInInvul(Entity entity) {
        // Counts up from the same field: with 15 left it returns 5, and it goes negative if the
        // field exceeds 20.
        return 20 - entity.f_19802_;
    }

    public static int getRemainInvulTick(Entity entity) {
        return entity.f_19802_;
    }

    public static void setRemainInvulTick(Entity entity, int ticks) {
        entity.f_19802_ = ticks;
    }

    public static void sweepAndSound(ServerLevel level, Player player) {
        level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_12317_, player.m_5720_(), 1.0F, 1.0F);
        player.m_36346_();
    }
}
