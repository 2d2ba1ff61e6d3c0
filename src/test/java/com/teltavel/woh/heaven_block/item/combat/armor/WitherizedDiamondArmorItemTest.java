/*
 * Checks the witherized diamond armor set against zombie hits. It covers the cut from each piece
 * and from the full set, and the effect of the maximumOutput stack flag and the canceledTheDeath
 * player flag. It also covers the 19-tick window after each hit in which a full-set wearer refuses
 * further hits, and a death cancel and revive allowed once per cooldown. The helpers share the
 * ModTestBase player and server. The cooldown clears after 3600 ticks and shows a ready message on
 * the action bar.
 */
package com.teltavel.woh.heaven_block.item.combat.armor;

import com.teltavel.woh.heaven_block.ModTestBase;
import com.teltavel.woh.heaven_block.init.ModItems;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.GameRules;
import org.junit.jupiter.api.Test;

import java.util.List;
import java.util.function.Supplier;

import static org.junit.jupiter.api.Assertions.*;

class WitherizedDiamondArmorItemTest extends ModTestBase {
    private static final List<Supplier<Item>> SET = List.of(ModItems.WITHERIZED_DIAMOND_BOOTS,
            ModItems.WITHERIZED_DIAMOND_LEGGINGS, ModItems.WITHERIZED_DIAMOND_CHESTPLATE, ModItems.WITHERIZED_DIAMOND_HELMET);

    private ItemStack wear(int slot) {
        ItemStack s = stack(SET.get(slot));
        player.m_150109_().f_35975_.set(slot, s);
        return s;
    }

    private boolean hit(float amount) {
        return player.m_6469_(DamageSource.m_19370_(new Zombie(EntityType.ZOMBIE, level)), amount);
    }

    /**
     * The 20 ticks come first because a full set refuses hits for 19 ticks after one lands, so a
     * loss of 0 never comes from that window. The result is the drop in the m_21223_ value caused
     * by this one hit.
     */
    private float lossFrom(float amount) {
        server.tickServer(20);
        float before = player.m_21223_();
        hit(amount);
        return before - player.m_21223_();
    }

    /**
     * Messages are compared by their string form, which in this test setup is the translation key
     * itself, as the tooltip tests also show.
     */
    private boolean actionBar(ServerPlayer p, String key) {
        return p.actionBarMessages.stream().map(Component::getString).anyMatch(key::equals);
    }

    @Test
    void numbersRaisesAndReductions() {
        player.m_21051_(Attributes.f_22276_).m_22100_(100000);
        player.m_21153_(100000);
        ItemStack helmet = wear(3);
        helmet.m_41663_(Enchantments.f_44965_, 4);
        helmet.m_41663_(Enchantments.f_44986_, 3);
        helmet.m_41663_(Enchantments.f_44972_, 6);
        helmet.m_41663_(Enchantments.f_44966_, 3);
        // With the helmet alone, a hit of 100 costs 70, a 30% cut.
        assertEquals(70, lossFrom(100), 1e-2);
        assertEquals(7, EnchantmentHelper.m_44843_(Enchantments.f_44965_, helmet));
        assertEquals(10, EnchantmentHelper.m_44843_(Enchantments.f_44986_, helmet));
        assertEquals(7, EnchantmentHelper.m_44843_(Enchantments.f_44972_, helmet));
        assertEquals(3, EnchantmentHelper.m_44843_(Enchantments.f_44966_, helmet));
        helmet.m_41622_(5, player, p -> {});
        assertEquals(5, helmet.getDamageValue());
        // Setting maximumOutput makes the same 5 points of wear that stuck just above leave the
        // helmet at 0. It also lowers the loss from the same hit from 70 to 63.
        helmet.m_41784_().m_128379_("maximumOutput", true);
        helmet.m_41622_(5, player, p -> {});
        assertEquals(0, helmet.getDamageValue());
        assertEquals(63, lossFrom(100), 1e-2);

        wear(0); wear(1); wear(2);
        assertEquals(20, player.getAttributeValue(Attributes.f_22284_), 1e-6);
        assertEquals(20, player.getAttributeValue(Attributes.f_22285_), 1e-6);
        assertEquals(0.4, player.getAttributeValue(Attributes.f_22278_), 1e-6);
        helmet.m_41784_().m_128379_("maximumOutput", false);
        // With maximumOutput cleared and all four pieces worn, 100 × 0.7⁴ = 24.01, and half of
        // that is the expected 12.005.
        assertEquals(12.005, lossFrom(100), 1e-2);

        player.getPersistentData().m_128379_("canceledTheDeath", true);
        for (int i = 0; i < 4; i++) player.m_150109_().m_36052_(i).m_41784_().m_128379_("maximumOutput", true);
        // With canceledTheDeath set and maximumOutput on every piece, a hit of 100 costs 1.575. A
        // hit of 80000 costs 1260, the same 1.575%, while a hit of 10000 is held to 100.
        assertEquals(1.575, lossFrom(100), 1e-2);
        assertEquals(100, lossFrom(10000), 1e-4);
        assertEquals(1260, lossFrom(80000), 1e-4);
    }

    @Test
    void attacksAreCancelledFor19TicksAfterAHit() {
        for (int i = 0; i < 4; i++) wear(i);
        assertTrue(hit(10));
        // For 18 ticks after a hit lands, the next hit is refused. The 19th tick lets it through.
        server.tickServer(18);
        assertFalse(hit(10));
        server.tickServer();
        assertTrue(hit(10));
    }

    @Test
    void partialSetNeitherBlocksAttacksNorHeals() {
        wear(0); wear(1); wear(3);
        assertTrue(hit(10));
        server.tickServer(11);
        assertTrue(hit(20));
        server.tickServer(100);
        // Three pieces give no full-set effects. The 30 points taken are scaled by 0.343 (0.7 ×
        // 0.7 × 0.7), giving 20 − 10.29 = 9.71, and 100 further ticks add nothing back.
        assertEquals(20 - 30 * 0.343f, player.m_21223_(), 1e-4);
    }

    @Test
    void deathIsCancelledThenRevivedOnceUntilTheCooldownEnds() {
        server.getGameRules().set(GameRules.RULE_KEEPINVENTORY, true);
        for (int i = 0; i < 4; i++) wear(i);
        // The first lethal hit is cancelled and leaves exactly 1.
        hit(1000);
        assertFalse(player.isDead());
        assertEquals(1, player.m_21223_());

        server.tickServer(20);
        player.m_21153_(3);
        player.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 1000));
        // A second lethal hit during the cooldown revives instead of cancelling. Usually it gives
        // 7 with 8 absorption, and on a rare roll 20 with 16. Effects are cleared, f_19802_ is set
        // to 19, and the cooldown message, a particle line containing " 99 " and a totem command
        // all appear.
        hit(1000);
        assertFalse(player.isDead());
        boolean rareFullHeal = player.getAbsorptionAmount() == 16;
        assertEquals(rareFullHeal ? 20 : 7, player.m_21223_(), 1e-4);
        assertEquals(rareFullHeal ? 16 : 8, player.getAbsorptionAmount());
        assertTrue(player.m_21220_().isEmpty());
        assertEquals(19, player.f_19802_);
        assertTrue(actionBar(player, "tip.heaven_block.death_nullify_on_cooldown"));
        assertTrue(level.particles.stream().anyMatch(p -> p.contains(" 99 ")));
        assertTrue(level.commands.stream().anyMatch(c -> c.contains("item.totem.use")));

        server.tickServer(20);
        player.m_21153_(8);
        // A third lethal hit after the revive kills. The respawned player then receives the reset
        // message.
        hit(1000);
        assertTrue(player.isDead());
        ServerPlayer reborn = server.respawn(player);
        assertTrue(actionBar(reborn, "tip.heaven_block.death_cancellation_reset"));
    }

    @Test
    void cooldownEndsAfter3600TicksAndTheFullSetHealsCleansesAndFeeds() {
        for (int i = 0; i < 4; i++) wear(i);
        player.getPersistentData().m_128379_("canceledTheDeath", true);
        player.m_21153_(5);
        player.m_36324_().m_38705_(10);
        player.m_36324_().m_38717_(3);
        player.m_7292_(new MobEffectInstance(MobEffects.f_19615_, 1000));
        player.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 1000));
        server.tickServer(100);
        // With the full set, 100 ticks take the value from 5 to 10, remove f_19615_ but keep
        // f_19596_, and raise the food readings to 11 and 4.
        assertEquals(10, player.m_21223_(), 1e-4);
        assertNull(player.m_21124_(MobEffects.f_19615_));
        assertNotNull(player.m_21124_(MobEffects.f_19596_));
        assertEquals(11, player.m_36324_().m_38702_());
        assertEquals(4, player.m_36324_().m_38722_(), 1e-6);

        // 100 + 3499 is one tick short of 3600, so the ready message and the cleared flag appear
        // only on the next tick.
        server.tickServer(3499);
        assertFalse(actionBar(player, "tip.heaven_block.death_nullify_ready"));
        server.tickServer();
        assertTrue(actionBar(player, "tip.heaven_block.death_nullify_ready"));
        assertFalse(player.getPersistentData().m_128471_("canceledTheDeath"));
    }
}
