/*
 * Checks the metalized skeletal armor set on the test server. A lone helmet takes a tenth off a
 * zombie hit. A full set raises its own enchantment levels, sets three attribute values, restores
 * values over ticks and turns a lethal hit at full value into one that leaves 1. SET is ordered by
 * inventory slot, so wear(i) places the piece for slot i. Three pieces only stack the per-piece
 * tenth, and a lethal hit taken below 20 still kills.
 */
package com.teltavel.woh.heaven_block.item.combat.armor;

import com.teltavel.woh.heaven_block.ModTestBase;
import com.teltavel.woh.heaven_block.init.ModItems;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import org.junit.jupiter.api.Test;

import java.util.List;
import java.util.function.Supplier;

import static org.junit.jupiter.api.Assertions.*;

class MetalizedSkeletalArmorItemTest extends ModTestBase {

    private static final List<Supplier<Item>> SET = List.of(ModItems.METALIZED_SKELETAL_BOOTS,
            ModItems.METALIZED_SKELETAL_LEGGINGS, ModItems.METALIZED_SKELETAL_CHESTPLATE, ModItems.METALIZED_SKELETAL_HELMET);

    /**
     * Boots go to slot 0 and the helmet to slot 3, following SET's order. The first test builds
     * and enchants its helmet by hand because wear places a fresh, unenchanted stack.
     */
    private void wear(int slot) { player.m_150109_().f_35975_.set(slot, stack(SET.get(slot))); }

    private boolean mobHit(float amount) {
        return player.m_6469_(DamageSource.m_19370_(new Zombie(EntityType.ZOMBIE, level)), amount);
    }

    @Test
    void fullSetNumbersRaisesReductionsHealingAndLastStand() {
        ItemStack helmet = stack(ModItems.METALIZED_SKELETAL_HELMET);
        helmet.m_41663_(Enchantments.f_44965_, 4);
        helmet.m_41663_(Enchantments.f_44986_, 3);
        helmet.m_41663_(Enchantments.f_44966_, 3);
        player.m_150109_().f_35975_.set(3, helmet);
        mobHit(10);
        // The hit of 10 takes the value from 20 to 11, so the lone helmet let 9 of the 10 through.
        assertEquals(11, player.m_21223_(), 1e-4);

        wear(0); wear(1); wear(2);
        player.m_21153_(10);
        player.m_36324_().m_38705_(10);
        player.m_36324_().m_38717_(3);
        // With all four pieces worn, 200 ticks take the value from 10 to 15 and the two food
        // readings from 10 to 11 and from 3 to 4.
        server.tickServer(200);
        assertEquals(5, EnchantmentHelper.m_44843_(Enchantments.f_44965_, helmet));
        assertEquals(5, EnchantmentHelper.m_44843_(Enchantments.f_44986_, helmet));
        assertEquals(3, EnchantmentHelper.m_44843_(Enchantments.f_44966_, helmet));
        assertEquals(3930, helmet.getMaxDamage());
        assertEquals(17, player.getAttributeValue(Attributes.f_22284_), 1e-6);
        assertEquals(8, player.getAttributeValue(Attributes.f_22285_), 1e-6);
        assertEquals(0.12, player.getAttributeValue(Attributes.f_22278_), 1e-6);
        assertEquals(15, player.m_21223_(), 1e-4);
        assertEquals(11, player.m_36324_().m_38702_());
        assertEquals(4, player.m_36324_().m_38722_(), 1e-6);

        player.m_21153_(20);
        mobHit(20);
        // With the full set, a 20-point hit costs exactly 10.
        assertEquals(10, player.m_21223_(), 1e-4);

        // The 20 ticks move past the window after the last hit. The lethal 200-point hit that
        // follows leaves the player alive at 1.
        server.tickServer(20);
        player.m_21153_(20);
        mobHit(200);
        assertFalse(player.isDead());
        assertEquals(1, player.m_21223_());
    }

    @Test
    void threePiecesCutLessAndALethalHitBelowFullHealthKills() {
        wear(0); wear(1); wear(2);
        mobHit(20);
        // Each of the three pieces scales the hit by 0.9, so 20 × 0.729 = 14.58 is taken and 5.42
        // is left.
        assertEquals(20 - 20 * 0.9f * 0.9f * 0.9f, player.m_21223_(), 1e-4);

        wear(3);
        server.tickServer(20);
        // At 18, below full, the same 200-point hit ends at 0 and kills, even with all four pieces
        // worn.
        player.m_21153_(18);
        mobHit(200);
        assertTrue(player.isDead());
        assertEquals(0, player.m_21223_());
    }
}
