/*
 * Checks the armour guardian named Abel on its own. The tests cover its fixed gear and drop
 * chances, how player hits and arrows change its 300 health, and a short window after a landed hit
 * during which further hits are refused. They also cover slow regeneration and a white boss bar
 * that tracks health. A fresh guardian is placed at (2, 0, 0) before every test, and each punch
 * sets the player's attribute base to the damage wanted.
 */
package com.teltavel.woh.heaven_block.entity;

import com.teltavel.woh.heaven_block.ModTestBase;
import com.teltavel.woh.heaven_block.init.ModEntities;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.world.BossEvent;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.entity.ai.attributes.Attributes;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class ArmorGuardianEntityTest extends ModTestBase {
    private ArmorGuardianEntity abel;

    @BeforeEach
    void addAbel() {
        abel = new ArmorGuardianEntity(ModEntities.ARMOR_GUARDIAN.get(), level);
        abel.m_6034_(2, 0, 0);
        level.m_7967_(abel);
    }

    /**
     * The wanted damage becomes the base of one player attribute, and f_20922_ is set to 20 before
     * every swing, so each punch starts from the same state.
     */
    private void punch(float damage) {
        player.m_21051_(Attributes.f_22281_).m_22100_(damage);
        player.f_20922_ = 20;
        player.attack(abel);
    }

    @Test
    void abelWearsEnchantedGearThatNeverDrops() {
        assertEquals("§7Abel", abel.getCustomName().getString());
        assertSame(Items.f_42383_, abel.m_6844_(EquipmentSlot.MAINHAND).m_41720_());
        assertEquals(1, EnchantmentHelper.m_44843_(Enchantments.f_44977_, abel.m_6844_(EquipmentSlot.MAINHAND)));
        assertEquals(1, EnchantmentHelper.m_44843_(Enchantments.f_44981_, abel.m_6844_(EquipmentSlot.MAINHAND)));
        // The two lists are paired by index: feet, legs, chest and head must each hold the
        // matching item, each at level 5 of the same enchantment.
        List<Item> netherite = List.of(Items.f_42483_, Items.f_42482_, Items.f_42481_, Items.f_42480_);
        List<EquipmentSlot> armour = List.of(EquipmentSlot.FEET, EquipmentSlot.LEGS, EquipmentSlot.CHEST, EquipmentSlot.HEAD);
        for (int i = 0; i < 4; i++) {
            assertSame(netherite.get(i), abel.m_6844_(armour.get(i)).m_41720_());
            assertEquals(5, EnchantmentHelper.m_44843_(Enchantments.f_44965_, abel.m_6844_(armour.get(i))));
        }
        for (EquipmentSlot slot : EquipmentSlot.values())
            assertEquals(0, abel.getEquipmentDropChance(slot));
    }

    @Test
    void hitsAreScaledCappedAndArrowsRefused() {
        Arrow arrow = new Arrow(level, player);
        arrow.setDeltaMovement(new net.minecraft.world.phys.Vec3(3, 0, 0));
        // The arrow is only given a velocity, not added to the level; hit returning false and
        // health staying at 300 show that arrows are refused.
        assertFalse(arrow.hit(abel));
        assertEquals(300, abel.m_21223_());
        punch(50);
        // A 50 damage punch removes only 27 health, while a 10 damage punch in the next test
        // removes 7.2, which is 72 percent. At 72 percent, 50 would cost 36, so these expectations
        // fit a cap of 27 per hit.
        assertEquals(273, abel.m_21223_(), 1e-4);
    }

    @Test
    void hitWindowIgnoresAttacksWhileCountdownIsAboveTen() {
        punch(10);
        assertEquals(292.8, abel.m_21223_(), 1e-4);
        // After 4 ticks the retry is refused; after a fifth it lands and costs another 7.2 (292.8
        // to 285.6). f_19802_ is zeroed before each retry so that only the elapsed ticks decide.
        server.tickServer(4);
        abel.f_19802_ = 0;
        punch(10);
        assertEquals(292.8, abel.m_21223_(), 1e-4);
        server.tickServer();
        abel.f_19802_ = 0;
        punch(10);
        assertEquals(285.6, abel.m_21223_(), 1e-4);
    }

    @Test
    void regeneratesAboveOneHealthAndWhiteBarFollowsHealth() {
        ServerBossEvent bar = player.bossBars.iterator().next();
        assertEquals(BossEvent.BossBarColor.WHITE, bar.getColor());
        abel.m_21153_(100);
        // Twenty ticks raise 100 to 101, and bar progress equals health over 300.
        server.tickServer(20);
        assertEquals(101, abel.m_21223_());
        assertEquals(101 / 300F, bar.getProgress(), 1e-6);
        abel.m_21153_(1);
        // At 1 health, twenty ticks bring no gain, so regeneration stops at one.
        server.tickServer(20);
        assertEquals(1, abel.m_21223_());
        assertEquals(1 / 300F, bar.getProgress(), 1e-6);
    }
}
