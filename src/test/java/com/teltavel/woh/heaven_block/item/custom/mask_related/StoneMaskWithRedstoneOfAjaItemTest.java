/*
 * Tests using the stone mask while the player carries the isVampire flag. The result depends on
 * the player's health, on a block placed above at (0, 5, 0), and on an item in index 3 of
 * f_35975_. vampire() sets up the player field; ultimate() reads the flag that a successful use
 * sets.
 */
package com.teltavel.woh.heaven_block.item.custom.mask_related;

import com.teltavel.woh.heaven_block.ModTestBase;
import com.teltavel.woh.heaven_block.init.ModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class StoneMaskWithRedstoneOfAjaItemTest extends ModTestBase {

    /**
     * Sets max and current health to one figure and applies an effect for 600 ticks at amplifier
     * 1, so a test can see whether effects are cleared. It then puts the mask in the main hand of
     * whichever player the field holds.
     */
    private void vampire(float health) {
        player.getPersistentData().m_128379_("isVampire", true);
        player.m_21051_(Attributes.f_22276_).m_22100_(health);
        player.m_21153_(health);
        player.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 600, 1));
        player.setItemInHand(InteractionHand.MAIN_HAND, stack(ModItems.STONE_MASK_WITH_REDSTONE_OF_AJA));
    }

    private boolean ultimate() {
        return player.getPersistentData().m_128471_("isUltimateLifeForm");
    }

    @Test
    void vampireInSunlightBecomesUltimateLifeForm() {
        // Health 30 drops to 11 after a successful use, the player ends flagged, all effects are
        // gone, and the f_22281_ base becomes 1.
        vampire(30);
        assertEquals(InteractionResult.SUCCESS, player.useItem(InteractionHand.MAIN_HAND));
        assertTrue(player.f_20911_);
        assertEquals(11, player.m_21223_());
        assertTrue(ultimate());
        assertTrue(player.m_21220_().isEmpty());
        assertEquals(1, player.m_21051_(Attributes.f_22281_).m_22115_());
    }

    @Test
    void maskInShadeClearsEffectsAndDeals40() {
        vampire(100);
        // The block at (0, 5, 0) is treated as shade: 100 health ends at 60, a loss of 40, and
        // there is no transformation.
        level.setBlock(new BlockPos(0, 5, 0), Blocks.STONE.m_49966_());
        player.useItem(InteractionHand.MAIN_HAND);
        assertEquals(60, player.m_21223_());
        assertFalse(ultimate());
        assertTrue(player.m_21220_().isEmpty());
    }

    @Test
    void weakVampireOrHelmetDiesInSunlight() {
        // At 20 health the same use in sunlight kills the player.
        vampire(20);
        player.useItem(InteractionHand.MAIN_HAND);
        assertTrue(player.m_21224_());
        assertFalse(ultimate());

        // The first player is dead, so the field is reassigned before vampire() runs again,
        // because the helper acts on the field.
        player = server.addPlayer("HelmetVampire");
        vampire(100);
        // With an item in index 3 of f_35975_, the result matches the shade case: 40 lost and no
        // flag.
        player.m_150109_().f_35975_.set(3, new ItemStack(Items.f_42468_));
        player.useItem(InteractionHand.MAIN_HAND);
        assertEquals(60, player.m_21223_());
        assertFalse(ultimate());
    }
}
