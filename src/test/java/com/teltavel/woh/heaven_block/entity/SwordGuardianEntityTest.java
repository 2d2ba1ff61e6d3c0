/*
 * Checks the sword guardian named Scar with the same pattern as the armour guardian tests, but its
 * own numbers. It wears fixed enchanted gear that never drops, and hits against its 300 health are
 * scaled and capped. Arrows do land, and a short window refuses a follow-up hit. It regenerates
 * down to one health, and its purple boss bar goes away when the guardian is removed. A fresh
 * guardian is placed at (2, 0, 0) before every test.
 */
package com.teltavel.woh.heaven_block.entity;

import com.teltavel.woh.heaven_block.ModTestBase;
import com.teltavel.woh.heaven_block.init.ModEntities;
import com.teltavel.woh.heaven_block.init.ModItems;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.world.BossEvent;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class SwordGuardianEntityTest extends ModTestBase {
    private SwordGuardianEntity scar;

    @BeforeEach
    void addScar() {
        scar = new SwordGuardianEntity(ModEntities.SWORD_GUARDIAN.get(), level);
        scar.m_6034_(2, 0, 0);
        level.m_7967_(scar);
    }

    /**
     * The wanted damage becomes the base of one player attribute, and f_20922_ is set to 20 before
     * each swing, as in the armour guardian test.
     */
    private void punch(float damage) {
        player.m_21051_(Attributes.f_22281_).m_22100_(damage);
        player.f_20922_ = 20;
        player.attack(scar);
    }

    @Test
    void scarWearsEnchantedGearThatNeverDrops() {
        assertEquals("§7Scar", scar.getCustomName().getString());
        assertSame(ModItems.WITHERIZED_DIAMOND_SWORD.get(), scar.m_6844_(EquipmentSlot.MAINHAND).m_41720_());
        assertEquals(5, EnchantmentHelper.m_44843_(Enchantments.f_44977_, scar.m_6844_(EquipmentSlot.MAINHAND)));
        assertEquals(2, EnchantmentHelper.m_44843_(Enchantments.f_44981_, scar.m_6844_(EquipmentSlot.MAINHAND)));
        List<Item> iron = List.of(Items.f_42471_, Items.f_42470_, Items.f_42469_, Items.f_42468_);
        List<EquipmentSlot> armour = List.of(EquipmentSlot.FEET, EquipmentSlot.LEGS, EquipmentSlot.CHEST, EquipmentSlot.HEAD);
        for (int i = 0; i < 4; i++) {
            assertSame(iron.get(i), scar.m_6844_(armour.get(i)).m_41720_());
            // Only the chest piece, index 2, carries level 4; feet, legs and head carry level 1.
            assertEquals(i == 2 ? 4 : 1, EnchantmentHelper.m_44843_(Enchantments.f_44965_, scar.m_6844_(armour.get(i))));
        }
        for (EquipmentSlot slot : EquipmentSlot.values())
            assertEquals(0, scar.getEquipmentDropChance(slot));
    }

    @Test
    void hitsAreScaledAndCappedAndArrowsLand() {
        punch(50);
        // A 50 damage punch costs 30 health, while a 20 damage punch in the next test costs 16,
        // which is 80 percent. At 80 percent, 50 would cost 40, so these expectations fit a cap of
        // 30.
        assertEquals(270, scar.m_21223_(), 1e-4);
        server.tickServer(5);
        scar.f_19802_ = 0;
        Arrow arrow = new Arrow(level, player);
        arrow.setDeltaMovement(new Vec3(3, 0, 0));
        // Five ticks after the punch, the arrow's hit returns true and costs 4.8 (270 to 265.2).
        assertTrue(arrow.hit(scar));
        assertEquals(265.2, scar.m_21223_(), 1e-4);
    }

    @Test
    void secondHitTwoTicksLaterIsIgnoredUntilCountdownIsTen() {
        punch(20);
        assertEquals(284, scar.m_21223_(), 1e-4);
        // Two ticks after a landed hit the retry is refused. Three ticks more, five in all, and it
        // costs another 16 (284 to 268). f_19802_ is zeroed before each retry so that only the
        // elapsed ticks decide.
        server.tickServer(2);
        scar.f_19802_ = 0;
        punch(20);
        assertEquals(284, scar.m_21223_(), 1e-4);
        server.tickServer(3);
        scar.f_19802_ = 0;
        punch(20);
        assertEquals(268, scar.m_21223_(), 1e-4);
    }

    @Test
    void regeneratesAboveOneHealthAndPurpleBarFollowsHealth() {
        ServerBossEvent bar = player.bossBars.iterator().next();
        assertEquals(BossEvent.BossBarColor.PURPLE, bar.getColor());
        scar.m_21153_(150);
        server.tickServer(20);
        // One point is gained over 20 ticks (150 to 151), and progress equals health over 300.
        assertEquals(151, scar.m_21223_());
        assertEquals(151 / 300F, bar.getProgress(), 1e-6);
        scar.m_21153_(1);
        server.tickServer(20);
        assertEquals(1, scar.m_21223_());
        // Removing the guardian empties the player's boss bar set, so the bar does not outlive the
        // entity.
        level.removeEntity(scar);
        assertTrue(player.bossBars.isEmpty());
    }
}
