/*
 * Tests the witherized diamond bow against the player, level and server fixtures from ModTestBase.
 * A shot is made by holding use for a number of ticks and then releasing. The test then reads the
 * newest entity as the arrow and checks its speed, crit flag, stored values and persistent flags,
 * along with the bow's wear. A hit on a zombie then shows the damage taken and what the shooter
 * gains. Further tests cover using the bow with no ammo, the raising of enchantment levels after a
 * tick in the inventory, and which enchantments the table accepts.
 */
package com.teltavel.woh.heaven_block.item.combat.weapon.ranged;

import com.teltavel.woh.heaven_block.ModTestBase;
import com.teltavel.woh.heaven_block.init.ModItems;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class WitherizedDiamondBowItemTest extends ModTestBase {

    /**
     * Holds use for the given ticks, then releases. The last entity in the level list is taken as
     * the arrow only if the entity count grew, so a release that spawns nothing returns null
     * instead of casting an older entity.
     */
    private AbstractArrow shoot(int ticks) {
        int before = level.getAllEntities().size();
        player.useItem(InteractionHand.MAIN_HAND);
        server.tickServer(ticks);
        player.releaseUsingItem();
        var all = level.getAllEntities();
        return all.size() > before ? (AbstractArrow) all.get(all.size() - 1) : null;
    }

    /**
     * Sets the f_22276_ attribute base and m_21153_ to the same figure, then spawns the zombie.
     * Large figures keep it alive through a hit, so the loss can be read from what remains.
     */
    private Zombie zombie(float health) {
        Zombie zombie = new Zombie(level);
        zombie.m_21051_(Attributes.f_22276_).m_22100_(health);
        zombie.m_21153_(health);
        level.m_7967_(zombie);
        return zombie;
    }

    private ItemStack bowInHand() {
        ItemStack bow = stack(ModItems.WITHERIZED_DIAMOND_BOW);
        player.setItemInHand(InteractionHand.MAIN_HAND, bow);
        // Two items in slot 1 cover the two shots in the first test; the second test fires once.
        player.m_150109_().setItem(1, new ItemStack(Items.f_42412_, 2));
        return bow;
    }

    @Test
    void drawReleaseAndHitHealsAndFeedsShooter() {
        ItemStack bow = bowInHand();
        bow.m_41663_(Enchantments.f_44961_, 3);

        // Five ticks gives speed 3.0 and no crit, while seven gives 4.35 and a crit, so full draw
        // is reached between those tick counts.
        AbstractArrow half = shoot(5);
        assertEquals(3.0, half.getDeltaMovement().length(), 1e-4);
        assertFalse(half.isCritArrow());
        AbstractArrow full = shoot(7);
        assertEquals(4.35, full.getDeltaMovement().length(), 1e-4);
        assertTrue(full.isCritArrow());
        assertEquals(3.24, full.m_36789_(), 1e-9);
        assertEquals(3, full.m_36796_());
        assertTrue(full.getPersistentData().m_128471_("increaseDamage1"));
        assertTrue(full.getPersistentData().m_128471_("increaseDamage2"));
        // Each of the two shots costs one point of durability.
        assertEquals(2, bow.getDamageValue());

        Zombie zombie = zombie(1000);
        // The shooter starts at 10, so the gain from the hit shows as 13.
        player.m_21153_(10);
        int food = player.m_36324_().m_38702_();
        float saturation = player.m_36324_().m_38722_();
        // Trace of the expected loss: 15 + 2.2 = 17.2, times 2.236 is about 38.46, plus 3.23 is
        // about 41.69, and times 1.618 is about 67.45. That leaves roughly 932.55, within 1e-2.
        full.hit(zombie);
        // both HIGHEST handlers: the skeletal one first (class-name order), then the witherized one
        assertEquals(1000 - ((15 + 2.2f) * 2.236f + 3.23f) * 1.618f, zombie.m_21223_(), 1e-2);
        assertFalse(full.m_146910_());
        assertEquals(13, player.m_21223_());
        // The hit also adds one food point and one saturation point to the shooter.
        assertEquals(food + 1, player.m_36324_().m_38702_());
        assertEquals(saturation + 1, player.m_36324_().m_38722_(), 1e-6);
    }

    @Test
    void maximumOutputShootsFullPowerWithoutWear() {
        ItemStack bow = bowInHand();
        // The maximumOutput tag is set on the bow's own tag, not on the arrow.
        bow.m_41784_().m_128379_("maximumOutput", true);

        // Zero ticks of draw still gives the full 4.35 speed and a crit. m_36796_ is 10 here
        // against 3 in the enchanted shot, and the bow takes no wear.
        AbstractArrow arrow = shoot(0);
        assertEquals(4.35, arrow.getDeltaMovement().length(), 1e-4);
        assertTrue(arrow.isCritArrow());
        assertEquals(10, arrow.m_36796_());
        assertTrue(arrow.getPersistentData().m_128471_("maximumOutput"));
        assertEquals(0, bow.getDamageValue());

        // The expected loss is the same 67.45 as in the first test plus a flat 25000, so the
        // zombie needs more health than that. The looser 1e-1 tolerance absorbs float rounding
        // near 100000.
        Zombie zombie = zombie(100000);
        arrow.hit(zombie);
        assertEquals(100000 - ((15 + 2.2f) * 2.236f + 3.23f) * 1.618f - 25000, zombie.m_21223_(), 1e-1);
    }

    @Test
    void noArrowFailsAndUnchargedReleaseFiresNothing() {
        ItemStack bow = stack(ModItems.WITHERIZED_DIAMOND_BOW);
        player.setItemInHand(InteractionHand.MAIN_HAND, bow);
        // With no ammo anywhere, use fails at once.
        assertEquals(InteractionResult.FAIL, player.useItem(InteractionHand.MAIN_HAND));

        player.m_150109_().setItem(1, new ItemStack(Items.f_42412_));
        // One item is present, but a zero-tick release without the tag spawns nothing, so the
        // count stays 1 and the bow has no wear.
        assertNull(shoot(0));
        assertEquals(1, player.m_150109_().getItem(1).m_41613_());
        assertEquals(0, bow.getDamageValue());
    }

    @Test
    void enchantabilityAndRaisesInInventory() {
        ItemStack bow = stack(ModItems.WITHERIZED_DIAMOND_BOW);
        // Levels 6 and 4 are each raised by one after a single tick while the bow sits in slot 3
        // rather than in the hand.
        bow.m_41663_(Enchantments.f_44988_, 6);
        bow.m_41663_(Enchantments.f_44986_, 4);
        player.m_150109_().setItem(3, bow);
        server.tickServer();
        assertEquals(7, EnchantmentHelper.m_44843_(Enchantments.f_44988_, bow));
        assertEquals(5, EnchantmentHelper.m_44843_(Enchantments.f_44986_, bow));
        assertEquals(32, bow.getEnchantmentValue());
        assertTrue(bow.canApplyAtEnchantingTable(Enchantments.f_44961_));
        assertFalse(bow.canApplyAtEnchantingTable(Enchantments.f_44975_));
    }
}
