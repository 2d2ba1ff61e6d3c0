/*
 * Covers the battle boss's two-form fight. Stats are reset each tick from the world difficulty,
 * and damage lands only from a player's direct hit. A first death revives the boss as a stronger
 * final form with timed behaviours: healing back to normal form when left alone, teleporting to a
 * near player, explosions, and an immune phase with an aura and a pull. The boss spawns at block
 * (2, 0, 0), so its x is 2.5, and time is advanced with server ticks. Sounds and commands are
 * checked as the strings the test level records.
 */
package com.teltavel.woh.heaven_block.entity;

import com.teltavel.woh.heaven_block.ModTestBase;
import com.teltavel.woh.heaven_block.init.ModEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.world.Difficulty;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.GameRules;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class BattleBossEntityTest extends ModTestBase {
    /**
     * The expected name keeps its § formatting codes, so getString output is compared raw.
     */
    private static final String FINAL_NAME = "§4The final form of Diavolo§r";

    /**
     * Spawns through the entity type with the SPAWN_EGG reason and the local difficulty at the
     * spawn position.
     */
    private BattleBossEntity spawnBoss() {
        BlockPos pos = new BlockPos(2, 0, 0);
        return ModEntities.BATTLE_BOSS.get().spawn(level, pos, MobSpawnType.SPAWN_EGG, level.getCurrentDifficultyAt(pos));
    }

    /** The player kills the worn-down boss with a netherite sword (8 → 4 after the boss's rules). */
    private void killOnce(BattleBossEntity boss) {
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42393_));
        server.tickServer(13);
        // Health set to 2 makes the halved sword hit lethal, so the swing triggers the first death
        // rather than a plain health loss.
        boss.m_21153_(2);
        player.attack(boss);
    }

    /** The player steps in for one hit (the fight goes on: idle healing stays off), then keeps away. */
    private void strike(BattleBossEntity boss) {
        // One block east of the boss is within reach for the attack; afterwards the player returns
        // to x 40.5, the far spot the idle tests use.
        player.m_6021_(boss.m_20185_() + 1, 0, boss.m_20189_());
        player.attack(boss);
        player.m_6021_(40.5, 0, 0.5);
    }

    private static double base(BattleBossEntity boss, Attribute attribute) {
        return boss.m_21051_(attribute).m_22115_();
    }

    /**
     * The four base values are compared as one list in the order of the parameter names (attack,
     * toughness, max, knockback), so a single failure shows all four.
     */
    private static void assertStats(BattleBossEntity boss, double attack, double toughness, double max, double knockback) {
        assertEquals(List.of(attack, toughness, max, knockback), List.of(base(boss, Attributes.f_22281_),
                base(boss, Attributes.f_22285_), base(boss, Attributes.f_22276_), base(boss, Attributes.f_22278_)));
    }

    @Test
    void normalFormStatsFollowDifficulty() {
        BattleBossEntity boss = spawnBoss();
        // Health is already 2000 right after the spawn.
        assertEquals(2000, boss.m_21223_());
        // The attack base is lowered to 1 and reads 200 again one tick later, so stats are
        // reimposed on ticks, not only at spawn.
        boss.m_21051_(Attributes.f_22281_).m_22100_(1);
        server.tickServer();
        assertStats(boss, 200, 20, 2000, 0.6);
        assertTrue(boss.m_6162_());
        assertEquals("§4Devil§r", boss.getName().getString());
        assertEquals(0.2, base(boss, Attributes.f_22279_));
        assertEquals(20, base(boss, Attributes.f_22284_));

        // A difficulty change takes effect on the next tick. Easy gives 90, 0, 1900 and 0.3; hard
        // gives 9000, 20, 2300 and 1.0.
        level.setDifficulty(Difficulty.EASY);
        server.tickServer();
        assertStats(boss, 90, 0, 1900, 0.3);
        level.setDifficulty(Difficulty.HARD);
        server.tickServer();
        assertStats(boss, 9000, 20, 2300, 1.0);
    }

    @Test
    void onlyDirectPlayerHitsLand() {
        BattleBossEntity boss = spawnBoss();
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42393_));
        server.tickServer(13);
        player.attack(boss);
        // The sword's 8 lands as 4, taking health from 2000 to 1996.
        assertEquals(1996, boss.m_21223_());

        server.tickServer(10);
        Arrow arrow = new Arrow(level, player);
        // The arrow is aimed along +x at speed 3 with no spread.
        arrow.shoot(1, 0, 0, 3F, 0F);
        assertFalse(arrow.hit(boss));
        assertEquals(1996, boss.m_21223_());
        // The boss neither loses health nor moves from x 2.5, unlike the tool boss, which jumps
        // onto an arrow's shooter.
        assertEquals(2.5, boss.m_20185_());

        Zombie zombie = new Zombie(level);
        zombie.m_21051_(Attributes.f_22276_).m_22100_(500);
        zombie.m_21153_(500);
        // A 50 damage mob attack leaves the boss at 1996 while the zombie drops from 500 to 300,
        // so the attacker loses 200 and the boss nothing.
        boss.m_6469_(DamageSource.m_19370_(zombie), 50);
        assertEquals(1996, boss.m_21223_());
        assertEquals(300, zombie.m_21223_());
    }

    @Test
    void firstDeathRevivesAsFinalFormSecondKills() {
        BattleBossEntity boss = spawnBoss();
        // After the first death the boss is alive again with max and current health of 2200 and
        // the final-form name. One base rises to 475, and another goes from 0.2 to 0.3.
        killOnce(boss);
        assertFalse(boss.isDead());
        assertEquals(2200, boss.m_21233_());
        assertEquals(2200, boss.m_21223_());
        assertFalse(boss.m_6162_());
        assertEquals(FINAL_NAME, boss.getName().getString());
        assertEquals(475, base(boss, Attributes.f_22281_));
        assertEquals(0.3, base(boss, Attributes.f_22279_));

        // In final form a second lethal hit, 15 ticks later, leaves the boss dead for good.
        server.tickServer(15);
        boss.m_21153_(2);
        player.attack(boss);
        assertTrue(boss.isDead());
    }

    @Test
    void idleFinalFormHealsBackToNormalForm() {
        BattleBossEntity boss = spawnBoss();
        killOnce(boss);
        // 38 blocks away from the boss at 2.5, the player leaves it idle.
        player.m_6021_(40.5, 0, 0.5);
        boss.m_21153_(1000);
        // Health is read on tick 619, and the 620th tick adds exactly 150 (1000 to 1150) while the
        // form stays final.
        server.tickServer(619);
        float health = boss.m_21223_();
        server.tickServer();
        assertEquals(health + 150, boss.m_21223_());
        assertEquals(FINAL_NAME, boss.getName().getString());

        // Two hundred more idle ticks bring back the normal form, with max health back at 2000.
        server.tickServer(200);
        assertTrue(boss.m_6162_());
        assertEquals("§4Devil§r", boss.getName().getString());
        assertEquals(2000, boss.m_21233_());
    }

    @Test
    void finalFormTeleportsToNearPlayer() {
        BattleBossEntity boss = spawnBoss();
        killOnce(boss);
        // The player is put 14 blocks from the boss, inside the distance ..17 used in the recorded
        // teleport command.
        player.m_6021_(16.5, 0, 0.5);
        // After 200 ticks a sound plays at the boss's spot at volume 0.38; 9 ticks later the boss
        // stands at the player's x of 16.5.
        server.tickServer(200);
        assertTrue(level.sounds.contains("heaven_block:distance_shorten_sfx hostile 0.38 1.0 at 2.5 0.5 0.5"));
        server.tickServer(9);
        assertEquals(16.5, boss.m_20185_());
        assertTrue(level.commands.contains("execute as @e[type=heaven_block:battle_boss,limit=1,sort=nearest] run tp @s @p[limit=1,distance=..17]"));
        // server.m_129892_().failures must be empty, so the recorded command raised no failure.
        assertEquals(List.of(), server.m_129892_().failures);

        // At 34.5 the player is 18 blocks from the boss's new spot at 16.5, beyond the 17 limit,
        // so 210 more ticks bring no teleport.
        player.m_6021_(34.5, 0, 0.5);
        server.tickServer(210);
        assertEquals(16.5, boss.m_20185_());
    }

    @Test
    void finalFormExplodes() {
        BattleBossEntity boss = spawnBoss();
        killOnce(boss);
        player.m_6021_(40.5, 0, 0.5);
        server.tickServer(300);
        strike(boss);
        // No explosion has happened 299 ticks after the first strike; the first one comes on the
        // 300th.
        server.tickServer(299);
        assertEquals(0, level.explosions.size());
        server.tickServer();
        assertEquals(1, level.explosions.size());
        // Forty-one more ticks bring the count to 3.
        server.tickServer(41);
        assertEquals(3, level.explosions.size());
        server.tickServer(159);
        strike(boss);
        // With game rule f_46132_ switched off after the second strike, the fourth explosion uses
        // NONE instead of BREAK.
        level.m_46469_().set(GameRules.f_46132_, false);
        server.tickServer(441);

        // Only one more explosion has happened 441 ticks after the second strike, for four in
        // total.
        assertEquals(4, level.explosions.size());
        float[] powers = {0.5F, 2.3F, 3.5F, 0.1F};
        for (int i = 0; i < 4; i++) {
            Explosion explosion = level.explosions.get(i);
            assertSame(boss, explosion.source);
            // Every explosion has the boss as source, is centred at (2.5, 1.3, 0.5) and takes its
            // radius from powers in order. y is rounded to six decimals because it comes out of
            // floating point arithmetic, and none sets fire.
            assertEquals(List.of(2.5, 1.3, 0.5, powers[i]), List.of(explosion.x, Math.round(explosion.y * 1e6) / 1e6, explosion.z, explosion.radius));
            assertEquals(i < 3 ? Explosion.BlockInteraction.BREAK : Explosion.BlockInteraction.NONE, explosion.blockInteraction);
            assertFalse(explosion.fire);
        }
    }

    @Test
    void finalFormImmunePhaseAuraAndPull() {
        // Hard difficulty is set before the spawn, so the boss starts with hard stats.
        level.setDifficulty(Difficulty.HARD);
        BattleBossEntity boss = spawnBoss();
        killOnce(boss);
        player.m_6021_(40.5, 0, 0.5);
        server.tickServer(450);
        strike(boss);
        server.tickServer(400);
        strike(boss);
        server.tickServer(50);
        // The waits of 450, 400 and 50 ticks, with two strikes between them, lead up to the
        // ability activating, heard at full volume at the boss.
        assertTrue(level.sounds.contains("heaven_block:ability_activated_sfx hostile 1.0 1.0 at 2.5 0.5 0.5"));

        Zombie zombie = new Zombie(level);
        // The zombie stands one block from the boss and the player three blocks away. After 16
        // ticks the zombie is dead, while the player keeps 20 health.
        zombie.m_6034_(3.5, 0, 0.5);
        level.m_7967_(zombie);
        player.m_6021_(5.5, 0, 0.5);
        server.tickServer(16);
        assertTrue(zombie.m_21224_());
        assertEquals(20, player.m_21223_());
        assertFalse(level.particles.isEmpty());
        // The boss's f_19802_ reads 20 during the phase, and a player attack leaves its health
        // unchanged.
        assertEquals(20, boss.f_19802_);
        float health = boss.m_21223_();
        player.attack(boss);
        assertEquals(health, boss.m_21223_());

        // The phase ends 184 ticks later with a quieter deactivation sound. Sixteen ticks after
        // that, a tp command limited to players within 13 blocks pulls the player onto the boss's
        // exact position.
        server.tickServer(184);
        assertTrue(level.sounds.contains("heaven_block:ability_deactivated_sfx hostile 0.6 1.0 at 2.5 0.5 0.5"));
        server.tickServer(16);
        assertEquals(boss.m_20182_(), player.m_20182_());
        assertTrue(level.commands.contains("execute as @e[type=heaven_block:battle_boss,limit=1,sort=nearest] run tp @p[limit=1,distance=..13] @s"));
    }
}
