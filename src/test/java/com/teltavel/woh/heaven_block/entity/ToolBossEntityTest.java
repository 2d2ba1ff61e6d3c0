/*
 * Checks the tool boss. Its attributes are reset to fixed values every tick, and it regenerates.
 * Any hit is capped at 18, with a short window in which hits are refused. Arrows are refused, and
 * instead the boss lands on the shooter, who is hurt and weakened. While fought, it teleports to a
 * player within range. The boss spawns at block x given to spawnBoss, so its x is that value plus
 * 0.5, and recorded sound and command strings are compared.
 */
package com.teltavel.woh.heaven_block.entity;

import com.teltavel.woh.heaven_block.ModTestBase;
import com.teltavel.woh.heaven_block.init.ModEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class ToolBossEntityTest extends ModTestBase {
    /**
     * Prefix of a recorded sound string; the rest holds volume, pitch and the position the sound
     * played at.
     */
    private static final String ALT_SFX = "heaven_block:distance_shorten_alt_sfx hostile ";

    private ToolBossEntity spawnBoss(int x) {
        BlockPos pos = new BlockPos(x, 0, 0);
        return ModEntities.TOOL_BOSS.get().spawn(level, pos, MobSpawnType.SPAWN_EGG, level.getCurrentDifficultyAt(pos));
    }

    private static double base(ToolBossEntity boss, Attribute attribute) {
        return boss.m_21051_(attribute).m_22115_();
    }

    @Test
    void statsReimposedEveryTickAndRegeneration() {
        ToolBossEntity boss = spawnBoss(3);
        // Two bases are knocked down and health is set to 1000 before one tick, which restores 20,
        // 20, 2 and 150. In ModEntitiesTest the same attack and knockback columns register as 60
        // and 0.3, so the per-tick values replace the registered ones.
        boss.m_21051_(Attributes.f_22284_).m_22100_(0);
        boss.m_21051_(Attributes.f_22281_).m_22100_(1);
        boss.m_21153_(1000);
        server.tickServer();
        assertEquals(20, base(boss, Attributes.f_22284_));
        assertEquals(20, base(boss, Attributes.f_22285_));
        assertEquals(2, base(boss, Attributes.f_22278_));
        assertEquals(150, base(boss, Attributes.f_22281_));
        assertEquals(1000, boss.m_21223_());
        server.tickServer(19);
        // Health holds at 1000 after the first tick and reaches 1008 after 19 more, a gain of 8;
        // at 1 health, twenty ticks bring nothing.
        assertEquals(1008, boss.m_21223_());

        boss.m_21153_(1);
        server.tickServer(20);
        assertEquals(1, boss.m_21223_());
    }

    @Test
    void hitsCutToAtMost18WithShortWindow() {
        ToolBossEntity boss = spawnBoss(2);
        Zombie zombie = new Zombie(level);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42393_));
        server.tickServer(20);
        player.attack(boss);
        // The sword's 8 is cut by 0.7 and then 0.9: 8 × 0.63 = 5.04, leaving 1294.96 of 1300.
        float afterSword = 1300 - 8 * 0.7F * 0.9F;
        assertEquals(afterSword, boss.m_21223_(), 1e-3);

        server.tickServer();
        // One tick after the sword hit, a 40 damage zombie attack is refused outright; ten ticks
        // after it, the same attack lands but only as 18.
        assertFalse(boss.m_6469_(DamageSource.m_19370_(zombie), 40));
        assertEquals(afterSword, boss.m_21223_(), 1e-3);
        server.tickServer(9);
        boss.m_6469_(DamageSource.m_19370_(zombie), 40);
        assertEquals(afterSword - 18, boss.m_21223_(), 1e-3);
    }

    @Test
    void arrowsCancelledAndShooterPunished() {
        ToolBossEntity boss = spawnBoss(6);
        // 2000 max health lets the punishment be measured without killing the player.
        player.m_21051_(Attributes.f_22276_).m_22100_(2000);
        player.m_21153_(2000);
        Arrow arrow = new Arrow(level, player);
        arrow.shoot(1, 0, 0, 3F, 0F);
        level.m_7967_(arrow);

        assertFalse(arrow.hit(boss));
        assertEquals(1300, boss.m_21223_());
        // The boss ends on the shooter's position, and the sound plays at its old spot, 6.5.
        assertEquals(player.m_20182_(), boss.m_20182_());
        assertTrue(level.sounds.contains(ALT_SFX + "0.6 1.0 at 6.5 0.5 0.5"));
        // 70 after the tool boss's extra 10 (MM6): the 60 above it lands, x12 (MM2)
        assertEquals(2000 - 10 - 60 * 12, player.m_21223_(), 1e-3);
        // Slowness has amplifier 5 for 60 ticks and blindness has amplifier 2 for 40 ticks.
        MobEffectInstance slowness = player.m_21124_(MobEffects.f_19597_), blindness = player.m_21124_(MobEffects.f_19610_);
        assertEquals(5, slowness.m_19564_());
        assertEquals(60, slowness.getDuration());
        assertEquals(2, blindness.m_19564_());
        assertEquals(40, blindness.getDuration());

        player.m_6021_(-10.5, 0, 0.5);
        // An arrow with no shooter is refused too, but the boss stays at x 0.5, where it landed on
        // the player, since there is no one to move to.
        Arrow fromDispenser = new Arrow(level, 10.5, 1, 0.5);
        fromDispenser.shoot(-1, 0, 0, 3F, 0F);
        assertFalse(fromDispenser.hit(boss));
        assertEquals(1300, boss.m_21223_());
        assertEquals(0.5, boss.m_20185_());
    }

    @Test
    void teleportsToNearbyPlayerWhileBeingFought() {
        ToolBossEntity boss = spawnBoss(1);
        // The player hits the boss first to start the fight the teleport needs.
        player.attack(boss);
        boss.m_21153_(500);
        player.m_6021_(21.5, 0, 0.5);
        server.tickServer(150);
        // After 150 ticks the warning sound has played at full volume at 1.5 but the boss has not
        // moved; the teleport comes on the next tick.
        assertTrue(level.sounds.contains(ALT_SFX + "1.0 1.0 at 1.5 0.5 0.5"));
        assertEquals(1.5, boss.m_20185_());

        float health = boss.m_21223_();
        server.tickServer();
        assertEquals(21.5, boss.m_20185_());
        assertTrue(level.commands.contains("execute as @e[type=heaven_block:tool_boss,limit=1,sort=nearest] run tp @s @p[limit=1,distance=..23]"));
        assertEquals(java.util.List.of(), server.m_129892_().failures);
        // Health rises by exactly 23 on the teleport tick.
        assertEquals(health + 23, boss.m_21223_(), 1e-3);

        // 25 blocks from the boss's new spot is beyond the ..23 range, so 151 ticks add no sound
        // and no command.
        player.m_6021_(46.5, 0, 0.5);
        int sounds = level.sounds.size(), commands = level.commands.size();
        server.tickServer(151);
        assertEquals(21.5, boss.m_20185_());
        assertEquals(sounds, level.sounds.size());
        assertEquals(commands, level.commands.size());
    }
}
