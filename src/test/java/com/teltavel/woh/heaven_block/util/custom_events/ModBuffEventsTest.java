/*
 * Exercises the pet buffs granted by feeding mobs, with the owner marked isUltimateLifeForm
 * through TagHelper. Mobs spawn at one fixed spot beside the player. feed() puts a sized stack in
 * the selected slot and interacts with the mob. Results are read from stack counts, from TagHelper
 * flags and longs on the mob, and from effects and attribute bases. The particles, sounds and
 * commands recorded by the test level are checked too. buffedWolf() chains the feeds that produce
 * a fully powered pet, and the later tests start from it.
 */
package com.teltavel.woh.heaven_block.util.custom_events;

import com.teltavel.woh.heaven_block.ModTestBase;
import com.teltavel.woh.heaven_block.init.ModItems;
import com.teltavel.woh.heaven_block.util.TagHelper;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.animal.Fox;
import net.minecraft.world.entity.animal.Parrot;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.entity.animal.horse.Horse;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class ModBuffEventsTest extends ModTestBase {
    private <T extends LivingEntity> T spawn(EntityType<T> type) {
        T e = type.m_20615_(level);
        e.m_6034_(2.5, 0, 0.5);
        level.m_7967_(e);
        return e;
    }

    /**
     * Returns the very stack placed in the hand, so callers learn how many items the interaction
     * used by reading its count afterwards.
     */
    private ItemStack feed(LivingEntity target, Item item, int count) {
        ItemStack held = new ItemStack(item);
        held.m_41764_(count);
        player.m_150109_().f_35974_.set(player.m_150109_().selected, held);
        // As in the game, the off hand gets its turn when the main hand's interaction passes.
        if (!player.interactOn(target, InteractionHand.MAIN_HAND).consumesAction()) player.interactOn(target, InteractionHand.OFF_HAND);
        return held;
    }

    /**
     * These two helpers read the mob's TagHelper data, which shows how far along the buff chain it
     * has got.
     */
    private static boolean flag(LivingEntity e, String key) { return TagHelper.entityGetOrCreate.getBoolean(e, key); }

    private static long count(LivingEntity e, String key) { return TagHelper.entityGetOrCreate.getLong(e, key); }

    /**
     * Tags the player before any feed, then feeds golden, golden, ingot, the same order the first
     * test follows to reach activatedAOM. Stacks of 2 give each feed spare items.
     */
    private Wolf buffedWolf() {
        Wolf wolf = spawn(EntityType.WOLF);
        TagHelper.entityGetOrCreate.putBoolean(player, "isUltimateLifeForm", true);
        feed(wolf, ModItems.ROKAKAKA_ENCHANTED_GOLDEN.get(), 2);
        feed(wolf, ModItems.ROKAKAKA_ENCHANTED_GOLDEN.get(), 2);
        feed(wolf, ModItems.METALIZED_SKELETAL_INGOT.get(), 2);
        return wolf;
    }

    @Test
    void goldenRokakakaBuffsAndTamesThenIngotAndTotemsPowerUpTheUltimateOwnersPet() {
        Parrot parrot = spawn(EntityType.PARROT);
        parrot.m_21153_(3F);
        // Health is lowered to 3 first. One of the 3 rokakaka is eaten, which tames the parrot to
        // this player and gives two effects and six heart particles. No eatenEGR flag is set,
        // because the owner is not tagged yet.
        ItemStack food = feed(parrot, ModItems.ROKAKAKA_ENCHANTED_GOLDEN.get(), 3);
        assertEquals(2, food.m_41613_());
        assertTrue(parrot.m_21824_());
        assertEquals(player.m_142081_(), parrot.m_142504_());
        assertEquals(127, parrot.m_21124_(MobEffects.f_19605_).m_19564_());
        assertEquals(12000, parrot.m_21124_(MobEffects.f_19607_).getDuration());
        assertEquals(6, level.particles.stream().filter(p -> p.startsWith("minecraft:heart")).count());
        assertTrue(level.sounds.get(0).startsWith("minecraft:entity.generic.eat neutral 0.62"));
        assertFalse(flag(parrot, "eatenEGR"));

        // Tagging the owner now lets the next feed set eatenEGR. After that the ingot uses one of
        // its 2 items, and one of the 6 f_42747_ items raises TotemCount to 1.
        TagHelper.entityGetOrCreate.putBoolean(player, "isUltimateLifeForm", true);
        feed(parrot, ModItems.ROKAKAKA_ENCHANTED_GOLDEN.get(), 3);
        assertTrue(flag(parrot, "eatenEGR"));
        assertTrue(level.sounds.stream().anyMatch(s -> s.startsWith("minecraft:entity.zombie_villager.cure")));
        ItemStack ingot = feed(parrot, ModItems.METALIZED_SKELETAL_INGOT.get(), 2);
        assertTrue(flag(parrot, "activatedAOM"));
        assertEquals(1, ingot.m_41613_());
        ItemStack totems = feed(parrot, Items.f_42747_, 6);
        assertEquals(5, totems.m_41613_());
        assertEquals(1, count(parrot, "TotemCount"));
    }

    @Test
    void creativeUltimateOwnerBuffsAFoxWithoutUsingTheFood() {
        Fox fox = spawn(EntityType.FOX);
        TagHelper.entityGetOrCreate.putBoolean(player, "isUltimateLifeForm", true);
        // In creative mode the assertions expect both the effect and the flag, while the single
        // item stays in the stack.
        player.setGameMode("creative");
        ItemStack food = feed(fox, ModItems.ROKAKAKA_ENCHANTED_GOLDEN.get(), 1);
        assertEquals(1, food.m_41613_());
        assertTrue(fox.m_21023_(MobEffects.f_19596_));
        assertTrue(flag(fox, "eatenEGR"));
    }

    @Test
    void horseAndCowGetNothingFromTheGoldenRokakaka() {
        Horse horse = spawn(EntityType.HORSE);
        Cow cow = spawn(EntityType.COW);
        TagHelper.entityGetOrCreate.putBoolean(player, "isUltimateLifeForm", true);
        // Each feed returns a stack still at 1, and no effects, flag, taming or sound follow, so
        // horses and cows fall outside the feeding rule.
        assertEquals(1, feed(horse, ModItems.ROKAKAKA_ENCHANTED_GOLDEN.get(), 1).m_41613_());
        assertEquals(1, feed(cow, ModItems.ROKAKAKA_ENCHANTED_GOLDEN.get(), 1).m_41613_());
        assertFalse(horse.m_30614_());
        assertTrue(horse.m_21220_().isEmpty() && cow.m_21220_().isEmpty());
        assertFalse(flag(horse, "eatenEGR"));
        assertTrue(level.sounds.isEmpty());
    }

    @Test
    void buffedPetHealsHoldsFloorsAndTakesLessDamage() {
        Wolf wolf = buffedWolf();
        // One tick lets the buff raise the four attribute floors that are checked next.
        server.tickServer();
        assertEquals(80, wolf.m_21051_(Attributes.f_22276_).m_22115_());
        assertEquals(10, wolf.m_21051_(Attributes.f_22281_).m_22115_());
        assertEquals(20, wolf.m_21051_(Attributes.f_22284_).m_22115_());
        assertEquals(20, wolf.m_21051_(Attributes.f_22285_).m_22115_());
        // Starting from 40, twenty ticks add exactly 1 health, to 41.
        wolf.m_21153_(40F);
        server.tickServer(20);
        assertEquals(41F, wolf.m_21223_());

        wolf.m_6469_(DamageSource.GENERIC, 20);
        // A 20-point hit is scaled by both 0.95 and 0.73: 20 × 0.95 × 0.73 = 13.87, so about 27.13
        // health is left. The 40-point hit that follows is expected to leave health unchanged.
        assertEquals(41F - 20 * 0.95F * 0.73F, wolf.m_21223_(), 1e-3);
        float after = wolf.m_21223_();
        wolf.m_6469_(DamageSource.GENERIC, 40);
        assertEquals(after, wolf.m_21223_());
    }

    @Test
    void totemResetsARunningFreeLifeCooldownElseStocksUpToFive() {
        Wolf wolf = buffedWolf();
        // The lethal hit spends the free life and starts FreeLifeCooldown. The first f_42747_ fed
        // afterwards clears that cooldown instead of being stored, and the one-item stack ends
        // empty.
        wolf.m_6469_(DamageSource.GENERIC, 1000);
        ItemStack totem = feed(wolf, Items.f_42747_, 1);
        assertEquals(0, count(wolf, "FreeLifeCooldown"));
        assertEquals(0, count(wolf, "TotemCount"));
        assertTrue(totem.m_41619_());
        ItemStack totems = feed(wolf, Items.f_42747_, 8);
        // feed() already interacted once, so the stack of 8 sees 7 interactions in all. TotemCount
        // stops at 5 and the stack at 8 − 5 = 3, so the last two interactions use nothing.
        for (int i = 0; i < 6; i++) player.interactOn(wolf, InteractionHand.MAIN_HAND);
        assertEquals(5, count(wolf, "TotemCount"));
        assertEquals(3, totems.m_41613_());
    }

    @Test
    void buffedPetCheatsDeathByFreeLifeThenTotemThenDies() {
        Wolf wolf = buffedWolf();
        // One stored f_42747_ gives a second survival after the free life.
        feed(wolf, Items.f_42747_, 1);
        // On the first lethal hit the free life leaves 1 health, a cooldown of 3601 and an empty
        // m_21220_().
        wolf.m_6469_(DamageSource.GENERIC, 1000);
        assertFalse(wolf.isDead());
        assertEquals(1F, wolf.m_21223_());
        assertEquals(3601, count(wolf, "FreeLifeCooldown"));
        assertTrue(wolf.m_21220_().isEmpty());

        // Ten ticks pass between hits. The second lethal hit spends the stored item, leaving 6
        // health, 8 absorption, an effect at amplifier 1 and protectionAmount 1. It also runs a
        // playsound command as the nearest player.
        server.tickServer(10);
        wolf.m_6469_(DamageSource.GENERIC, 1000);
        assertFalse(wolf.isDead());
        assertEquals(6F, wolf.m_21223_());
        assertEquals(8F, wolf.getAbsorptionAmount());
        assertEquals(1, wolf.m_21124_(MobEffects.f_19605_).m_19564_());
        assertEquals(0, count(wolf, "TotemCount"));
        assertEquals(1, count(wolf, "protectionAmount"));
        assertTrue(level.commands.contains("execute as @p run playsound minecraft:item.totem.use master @s ~ ~ ~ 0.62 1"));

        // The free life is on cooldown and no stored item is left, so the third lethal hit kills.
        server.tickServer(10);
        wolf.m_6469_(DamageSource.GENERIC, 1000);
        assertTrue(wolf.isDead());
    }
}
