/*
 * Checks the combat cane's melee hit on zombies. One hit takes 4 points, sets f_19802_ to 11,
 * removes f_19596_ and GLOWING but leaves POISON, causes no wear, and the cane refuses enchanting.
 * Its sweep reaches a neighbour only while the holder sneaks.
 */
package com.teltavel.woh.heaven_block.item.combat.weapon;

import static org.junit.jupiter.api.Assertions.*;

import com.teltavel.woh.heaven_block.ModTestBase;
import com.teltavel.woh.heaven_block.init.ModItems;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantments;
import org.junit.jupiter.api.Test;

class CombatCaneItemTest extends ModTestBase {
    /**
     * Zombies are placed at y 0. In the sweep test the two sit one block apart on z.
     */
    private Zombie spawn(double x, double z) {
        Zombie zombie = new Zombie(level);
        zombie.moveTo(x, 0, z);
        level.m_7967_(zombie);
        return zombie;
    }

    @Test
    void fullStrengthHitStripsBuffsWithoutWear() {
        ItemStack cane = stack(ModItems.COMBAT_CANE);
        player.setItemInHand(InteractionHand.MAIN_HAND, cane);
        Zombie zombie = spawn(2.5, 0.5);
        zombie.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 200));
        zombie.m_7292_(new MobEffectInstance(MobEffects.GLOWING, 200));
        zombie.m_7292_(new MobEffectInstance(MobEffects.POISON, 200));

        player.attack(zombie);

        // One hit takes 20 − 4 = 16. The held stack stays the same instance, with a damage value
        // of 0.
        assertEquals(16.0F, zombie.m_21223_());
        assertEquals(11, zombie.f_19802_);
        assertFalse(zombie.m_21023_(MobEffects.f_19596_) || zombie.m_21023_(MobEffects.GLOWING));
        assertTrue(zombie.m_21023_(MobEffects.POISON));
        assertSame(cane, player.m_21205_());
        assertEquals(0, cane.getDamageValue());
        assertFalse(cane.isEnchantable() || cane.canApplyAtEnchantingTable(Enchantments.f_44977_));
    }

    @Test
    void sweepsOnlyWhileHolderSneaks() {
        player.setItemInHand(InteractionHand.MAIN_HAND, stack(ModItems.COMBAT_CANE));
        player.setOnGround(true);
        Zombie target = spawn(2.5, 0.5);
        Zombie near = spawn(2.5, 1.5);
        server.tickServer();

        // While the holder is standing, the hit leaves the neighbour untouched at 20.
        player.attack(target);
        assertEquals(20.0F, near.m_21223_());

        player.setShiftKeyDown(true);
        server.tickServer();
        player.attack(target);

        // While the holder sneaks, the neighbour loses 1, and the target, hit twice for 4, ends at
        // 12.
        assertEquals(19.0F, near.m_21223_());
        assertEquals(12.0F, target.m_21223_());
        assertTrue(player.hitEffects.contains("sweep"));
    }
}
