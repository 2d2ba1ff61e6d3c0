package com.teltavel.woh.heaven_block.util;

import com.teltavel.woh.heaven_block.ModTestBase;
import com.teltavel.woh.heaven_block.init.ModItems;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.AABB;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class ModHelperTest extends ModTestBase {
    private Zombie zombie() {
        Zombie zombie = new Zombie(level);
        zombie.m_6034_(2, 0, 0);
        level.m_7967_(zombie);
        return zombie;
    }

    @Test
    void simulateHurtLivingHurtsThroughTheSourceAndItsFrames() {
        Zombie zombie = zombie();
        ModHelper.simulateHurtLiving(zombie, player, DamageSource.m_19344_(player), 5);
        assertEquals(15, zombie.m_21223_());
        assertSame(player, zombie.getLastHurtByPlayer());
        ModHelper.simulateHurtLiving(zombie, player, DamageSource.m_19344_(player), 3);
        assertEquals(15, zombie.m_21223_());
        assertEquals(0, ModHelper.getTickInInvul(zombie));
        ModHelper.setRemainInvulTick(zombie, 15);
        assertEquals(15, ModHelper.getRemainInvulTick(zombie));
        assertEquals(5, ModHelper.getTickInInvul(zombie));
    }

    @Test
    void tryKillKillsThroughFramesWithThePlayersCredit() {
        Zombie zombie = zombie();
        zombie.f_19802_ = 20;
        ModHelper.tryKill(zombie, DamageSource.m_19344_(player));
        assertTrue(zombie.m_21224_());
        assertSame(player, zombie.getKillCredit());
        assertFalse(level.m_45976_(ExperienceOrb.class, new AABB(-5, -5, -5, 5, 5, 5)).isEmpty());
    }

    @Test
    void hurtArmorWearsWornPiecesButNotTheEverlastingOnes() {
        ItemStack helmet = new ItemStack(Items.f_42468_);
        ItemStack boots = stack(ModItems.HEBIUM_BOOTS);
        player.m_8061_(EquipmentSlot.HEAD, helmet);
        player.m_8061_(EquipmentSlot.FEET, boots);
        ModHelper.hurtArmor(player, 10);
        assertEquals(2, helmet.getDamageValue());
        ModHelper.hurtArmor(player, 1);
        assertEquals(3, helmet.getDamageValue());
        assertEquals(0, boots.getDamageValue());
    }
}
