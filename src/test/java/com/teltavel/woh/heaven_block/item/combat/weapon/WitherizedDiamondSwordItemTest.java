/*
 * Checks the witherized diamond sword. A hit kills the target and a stray one block away, sweeps 1
 * point onto another zombie and stamps the target with wsaTick. It also restores the holder's
 * health and food and removes POISON, for 1 durability. A swept zombie refuses hits until 3 ticks
 * pass. With maximumOutput set, the sweep kills at full damage and the sword takes no wear. The
 * holder's hits cap f_19802_ at 13.
 */
package com.teltavel.woh.heaven_block.item.combat.weapon;

import static org.junit.jupiter.api.Assertions.*;

import com.teltavel.woh.heaven_block.ModTestBase;
import com.teltavel.woh.heaven_block.init.ModItems;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Stray;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;

class WitherizedDiamondSwordItemTest extends ModTestBase {
    private <T extends Entity> T spawn(T entity, double x, double z) {
        entity.moveTo(x, 0, z);
        level.m_7967_(entity);
        return entity;
    }

    @Test
    void strikeSweepsAndSustainsHolder() {
        ItemStack sword = stack(ModItems.WITHERIZED_DIAMOND_SWORD);
        player.setItemInHand(InteractionHand.MAIN_HAND, sword);
        Zombie target = spawn(new Zombie(level), 2.5, 0.5);
        Zombie swept = spawn(new Zombie(level), 3.5, 0.5);
        Stray stray = spawn(new Stray(EntityType.STRAY, level), 2.5, 1.5);
        // Three ticks run before the attack, and the target's wsaTick later reads that same 3.
        server.tickServer(3);
        player.m_21153_(10.0F);
        player.m_36324_().m_38705_(10);
        player.m_7292_(new MobEffectInstance(MobEffects.POISON, 200));
        player.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 200));

        player.attack(target);

        // The holder goes from 10 to 19 and food from 10 to 16. POISON is removed but f_19596_ is
        // kept, and the sword wears by 1.
        assertTrue(target.m_21224_() && stray.m_21224_());
        assertEquals(19.0F, swept.m_21223_());
        assertEquals(3L, target.getPersistentData().m_128454_("wsaTick"));
        assertEquals(1, sword.getDamageValue());
        assertEquals(19.0F, player.m_21223_());
        assertEquals(16, player.m_36324_().m_38702_());
        assertFalse(player.m_21023_(MobEffects.POISON));
        assertTrue(player.m_21023_(MobEffects.f_19596_));

        // The swept zombie refuses this attack; after 3 more ticks the same attack kills it.
        player.attack(swept);
        assertEquals(19.0F, swept.m_21223_());

        server.tickServer(3);
        player.attack(swept);
        assertTrue(swept.m_21224_());
    }

    @Test
    void maximumOutputNeverWearsAndSweepsAtFullDamage() {
        ItemStack sword = stack(ModItems.WITHERIZED_DIAMOND_SWORD);
        // With maximumOutput set, the second zombie dies from the sweep, and the damage value
        // stays at 0.
        sword.m_41784_().m_128379_("maximumOutput", true);
        player.setItemInHand(InteractionHand.MAIN_HAND, sword);
        Zombie target = spawn(new Zombie(level), 2.5, 0.5);
        Zombie swept = spawn(new Zombie(level), 3.5, 0.5);

        player.attack(target);

        assertTrue(target.m_21224_() && swept.m_21224_());
        assertEquals(0, sword.getDamageValue());
    }

    @Test
    void holderHitsCapInvulnerabilityAt13() {
        player.setItemInHand(InteractionHand.MAIN_HAND, stack(ModItems.WITHERIZED_DIAMOND_SWORD));
        Zombie zombie = spawn(new Zombie(level), 2.5, 0.5);
        zombie.m_6469_(DamageSource.m_19344_(player), 2.0F);

        // After a 2-point hit, a 5-point hit from the holder leaves f_19802_ at 13 and a value of
        // 15.
        zombie.m_6469_(DamageSource.m_19344_(player), 5.0F);

        assertEquals(13, zombie.f_19802_);
        assertEquals(15.0F, zombie.m_21223_());
    }
}
