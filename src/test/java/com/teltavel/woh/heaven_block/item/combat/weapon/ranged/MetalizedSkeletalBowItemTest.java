/*
 * Checks the metalized skeletal bow. The shoot helper draws for a given number of ticks and
 * releases, and the length of the draw sets arrow speed and whether the arrow is critical. A full
 * draw tags the arrow with increaseDamage1. Each shot uses one arrow and one point of durability,
 * and a hit heals the shooter by 1. With no arrows the bow fails to start. In an inventory slot,
 * the bow raises its own enchantment levels, leaving a lower-level copy unchanged.
 */
package com.teltavel.woh.heaven_block.item.combat.weapon.ranged;

import com.teltavel.woh.heaven_block.ModTestBase;
import com.teltavel.woh.heaven_block.init.ModItems;
import net.minecraft.server.level.ServerPlayer;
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

class MetalizedSkeletalBowItemTest extends ModTestBase {

    /**
     * The entity count taken before the shot tells whether release spawned anything. The newest
     * entity is then cast to AbstractArrow; null means nothing was fired.
     */
    private AbstractArrow shoot(int ticks) {
        int before = level.getAllEntities().size();
        player.useItem(InteractionHand.MAIN_HAND);
        server.tickServer(ticks);
        player.releaseUsingItem();
        var all = level.getAllEntities();
        return all.size() > before ? (AbstractArrow) all.get(all.size() - 1) : null;
    }

    @Test
    void drawReleaseAndTaggedHitHealsShooter() {
        ItemStack bow = stack(ModItems.METALIZED_SKELETAL_BOW);
        player.setItemInHand(InteractionHand.MAIN_HAND, bow);
        player.m_150109_().setItem(1, new ItemStack(Items.f_42412_, 2));

        AbstractArrow weak = shoot(9);
        // A 9-tick draw gives a speed of 2.7921 (0.9307 of 3) and no crit. A 20-tick draw gives
        // 4.29, a crit, an m_36789_ of 3.0 and the increaseDamage1 tag.
        assertEquals(0.9307, weak.getDeltaMovement().length() / 3, 1e-4);
        assertFalse(weak.isCritArrow());
        AbstractArrow full = shoot(20);
        assertEquals(4.29, full.getDeltaMovement().length(), 1e-4);
        assertTrue(full.isCritArrow());
        assertEquals(3.0, full.m_36789_(), 1e-9);
        assertTrue(full.getPersistentData().m_128471_("increaseDamage1"));
        // Both arrows in slot 1 are used up, and each shot wears the bow by 1 out of 2048.
        assertTrue(player.m_150109_().getItem(1).m_41619_());
        assertEquals(2, bow.getDamageValue());
        assertEquals(2048, bow.getMaxDamage());
        assertTrue(level.sounds.stream().anyMatch(s -> s.startsWith("minecraft:entity.arrow.shoot")));

        Zombie zombie = new Zombie(level);
        zombie.m_21051_(Attributes.f_22276_).m_22100_(1000);
        zombie.m_21153_(1000);
        level.m_7967_(zombie);
        player.m_21153_(10);
        full.hit(zombie);
        // The expected loss is (13 + 2.2) × 2.236 = 33.987, taking 1000 to 966.013. The zombie's
        // f_19802_ reads 15, and the shooter gains 1.
        assertEquals(1000 - (13 + 2.2f) * 2.236f, zombie.m_21223_(), 1e-3);
        assertEquals(15, zombie.f_19802_);
        assertEquals(11, player.m_21223_());

        ServerPlayer other = server.addPlayer("MetalBowTarget");
        weak.hit(other);
        // The weak arrow deals (9 + 1) × 1.5 = 15 to a player, taking 20 to 5, and still heals the
        // shooter by 1, to 12.
        assertEquals(20 - (9 + 1) * 1.5f, other.m_21223_(), 1e-4);
        assertEquals(12, player.m_21223_());
    }

    @Test
    void noArrowFailsAndUnchargedReleaseFiresNothing() {
        ItemStack bow = stack(ModItems.METALIZED_SKELETAL_BOW);
        player.setItemInHand(InteractionHand.MAIN_HAND, bow);
        // With no arrows, use returns FAIL and no draw starts.
        assertEquals(InteractionResult.FAIL, player.useItem(InteractionHand.MAIN_HAND));
        assertFalse(player.isUsingItem());

        player.m_150109_().setItem(1, new ItemStack(Items.f_42412_));
        // A release after zero ticks of draw fires nothing, keeps the one arrow and causes no
        // wear.
        assertNull(shoot(0));
        assertEquals(1, player.m_150109_().getItem(1).m_41613_());
        assertEquals(0, bow.getDamageValue());
    }

    @Test
    void enchantabilityAndRaisesInInventory() {
        ItemStack bow = stack(ModItems.METALIZED_SKELETAL_BOW);
        bow.m_41663_(Enchantments.f_44988_, 5);
        bow.m_41663_(Enchantments.f_44986_, 3);
        ItemStack low = stack(ModItems.METALIZED_SKELETAL_BOW);
        low.m_41663_(Enchantments.f_44988_, 4);
        player.m_150109_().setItem(3, bow);
        player.m_150109_().setItem(4, low);
        server.tickServer();
        // After one tick in slot 3, the bow's two levels rise from 5 to 7 and from 3 to 5. The
        // copy at level 4 stays at 4, and the bow's enchantment value reads 25.
        assertEquals(7, EnchantmentHelper.m_44843_(Enchantments.f_44988_, bow));
        assertEquals(5, EnchantmentHelper.m_44843_(Enchantments.f_44986_, bow));
        assertEquals(4, EnchantmentHelper.m_44843_(Enchantments.f_44988_, low));
        assertEquals(25, bow.getEnchantmentValue());
    }
}
