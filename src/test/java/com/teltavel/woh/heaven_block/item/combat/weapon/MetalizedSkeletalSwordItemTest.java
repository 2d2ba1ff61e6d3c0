/*
 * Checks the metalized skeletal sword. A hit kills a skeleton outright, sweeps 1 point onto a
 * zombie a block away, stamps that zombie with msaTick, heals the holder by 2 and costs 1
 * durability. The stamped zombie then refuses hits until 5 ticks pass. A non-skeleton takes 20.416
 * from a strike, and the holder's hits cap f_19802_ at 15.
 */
package com.teltavel.woh.heaven_block.item.combat.weapon;

import static org.junit.jupiter.api.Assertions.*;

import com.teltavel.woh.heaven_block.ModTestBase;
import com.teltavel.woh.heaven_block.init.ModItems;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;

class MetalizedSkeletalSwordItemTest extends ModTestBase {
    private <T extends Entity> T spawn(T entity, double x, double z) {
        entity.moveTo(x, 0, z);
        level.m_7967_(entity);
        return entity;
    }

    @Test
    void strikeSweepsSlaysSkeletonsAndHealsHolder() {
        ItemStack sword = stack(ModItems.METALIZED_SKELETAL_SWORD);
        player.setItemInHand(InteractionHand.MAIN_HAND, sword);
        player.m_21153_(10.0F);
        Skeleton skeleton = spawn(new Skeleton(EntityType.SKELETON, level), 2.5, 0.5);
        Zombie zombie = spawn(new Zombie(level), 3.5, 0.5);
        server.tickServer(5);

        player.attack(skeleton);

        assertTrue(skeleton.m_21224_());
        assertEquals(19.0F, zombie.m_21223_());
        // msaTick holds 5, the number of ticks run before the attack.
        assertEquals(5L, zombie.getPersistentData().m_128454_("msaTick"));
        assertTrue(player.hitEffects.contains("sweep"));
        assertEquals(12.0F, player.m_21223_());
        assertEquals(1, sword.getDamageValue());

        // The immediate second attack is refused and causes no wear. After 5 more ticks the same
        // attack kills.
        player.attack(zombie);
        assertEquals(19.0F, zombie.m_21223_());
        assertEquals(1, sword.getDamageValue());

        server.tickServer(5);
        player.attack(zombie);
        assertTrue(zombie.m_21224_());
    }

    @Test
    void nonSkeletonTakesTheStrikeWithoutBonus() {
        player.setItemInHand(InteractionHand.MAIN_HAND, stack(ModItems.METALIZED_SKELETAL_SWORD));
        Zombie zombie = spawn(new Zombie(level), 2.5, 0.5);
        // Both values are raised to 100 so the 20.416-point strike leaves a remainder that can be
        // read instead of killing.
        zombie.m_21051_(Attributes.f_22276_).m_22100_(100.0);
        zombie.m_21153_(100.0F);

        player.attack(zombie);

        assertEquals(100.0F - 20.416F, zombie.m_21223_(), 1e-3);
    }

    @Test
    void holderHitsCapInvulnerabilityAt15() {
        player.setItemInHand(InteractionHand.MAIN_HAND, stack(ModItems.METALIZED_SKELETAL_SWORD));
        Zombie zombie = spawn(new Zombie(level), 2.5, 0.5);
        zombie.m_6469_(DamageSource.m_19344_(player), 2.0F);
        // A first 2-point hit by the holder sets f_19802_ to 20. A following 5-point hit lowers it
        // to 15 and leaves a value of 15.
        assertEquals(20, zombie.f_19802_);

        zombie.m_6469_(DamageSource.m_19344_(player), 5.0F);

        assertEquals(15, zombie.f_19802_);
        assertEquals(15.0F, zombie.m_21223_());
    }
}
