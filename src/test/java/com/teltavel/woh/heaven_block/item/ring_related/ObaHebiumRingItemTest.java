/*
 * Tests the hebium ring, whose ring_activated tag switches its effects on and off. Sneak-using the
 * ring toggles the tag with sounds, a chat line and visual lightning. While the ring is active and
 * anywhere in the inventory, a tick restores health, effects and flight, and damage, hurt and fall
 * events are cancelled. Held and active, the ring kills on attack, and its swing pulls items and
 * experience or smites while sneaking. The held ring also makes the player's damage kill with
 * extra drops and breaks any block with one mine call. A static registry of activated players is
 * shared across tests, so every test clears its entry afterwards.
 */
package com.teltavel.woh.heaven_block.item.ring_related;

import com.teltavel.woh.heaven_block.ModTestBase;
import com.teltavel.woh.heaven_block.init.ModItems;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.DeathScreen;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class ObaHebiumRingItemTest extends ModTestBase {

    @AfterEach
    void unlist() {
        // getPlayersActivatedRing is static and outlives a single test. Removing this player's key
        // after every test stops one test's activation from leaking into the next, for example
        // into inactiveRingDoesNothing.
        ObaHebiumRingItem.ObaHebun.getPlayersActivatedRing().remove(ObaHebiumRingItem.ObaHebun.playerKey(player));
    }

    /**
     * Builds a ring with the ring_activated tag already set, so tests can skip the sneak toggle.
     */
    private ItemStack ring(boolean active) {
        ItemStack ring = stack(ModItems.OBA_HEBIUM_RING);
        ring.m_41784_().m_128379_("ring_activated", active);
        return ring;
    }

    /**
     * Places the entity at the given x on the row y 0, z 0.5, then spawns it. The range checks in
     * the swing test are read from this x.
     */
    private <T extends Entity> T at(T entity, double x) {
        entity.m_6034_(x, 0, 0.5);
        level.m_7967_(entity);
        return entity;
    }

    /**
     * Counts the item entities in the level whose stack holds the given item. The count builds up
     * across a test, because drops are never cleared.
     */
    private long dropped(Item item) {
        return level.getAllEntities().stream().filter(e -> e instanceof ItemEntity i && i.m_32055_().m_41720_() == item).count();
    }

    @Test
    void sneakRightClickTogglesWithSounds() {
        ItemStack ring = ring(false);
        player.setItemInHand(InteractionHand.MAIN_HAND, ring);
        // Without sneaking, use fails and the tag is untouched.
        assertEquals(InteractionResult.FAIL, player.useItem(InteractionHand.MAIN_HAND));
        assertFalse(ring.m_41784_().m_128471_("ring_activated"));

        player.setShiftKeyDown(true);
        // Sneaking turns the ring on and returns PASS rather than SUCCESS. The last recorded sound
        // is checked, since other sounds may be logged earlier.
        assertEquals(InteractionResult.PASS, player.useItem(InteractionHand.MAIN_HAND));
        assertTrue(ring.m_41784_().m_128471_("ring_activated"));
        assertTrue(level.sounds.get(level.sounds.size() - 1).startsWith("heaven_block:boss_sign_sfx master 0.6 1.0"));
        assertEquals("§lON", player.messages.get(0).getString());
        assertTrue(((LightningBolt) level.lightning.get(0)).isVisualOnly());
        // Absorption is infinite while the ring is on and falls back to 0 when it is turned off.
        assertEquals(Float.POSITIVE_INFINITY, player.getAbsorptionAmount());

        assertEquals(InteractionResult.PASS, player.useItem(InteractionHand.MAIN_HAND));
        assertFalse(ring.m_41784_().m_128471_("ring_activated"));
        assertTrue(level.sounds.get(level.sounds.size() - 1).startsWith("heaven_block:boss_off_sign_sfx master 0.3 1.0"));
        assertEquals("§lOFF", player.messages.get(1).getString());
        assertEquals(0, player.getAbsorptionAmount());
    }

    @Test
    void activeRingKeepsGodModeAndCancelsHarm() {
        // Having the ring in slot 5, not the hand, is enough for the tick effects. Health 5 and an
        // added effect let the test see health restored to 20 and that effect removed.
        player.m_150109_().setItem(5, ring(true));
        player.m_21153_(5);
        player.m_7292_(new MobEffectInstance(MobEffects.f_19615_, 200));
        // A DeathScreen is installed before ticking, and it must survive the server tick. It is
        // cleared afterwards so later tests start with no screen.
        Minecraft.m_91087_().f_91080_ = new DeathScreen();
        server.tickServer(2);
        assertInstanceOf(DeathScreen.class, Minecraft.m_91087_().f_91080_, "the server side leaves the client's screen alone");
        Minecraft.m_91087_().f_91080_ = null;
        assertEquals(0.2618034F, player.m_150110_().getFlyingSpeed());
        assertTrue(player.m_150110_().f_35936_);
        assertEquals(256, player.m_21124_(MobEffects.f_19605_).m_19564_());
        assertEquals(100, player.m_21124_(MobEffects.f_19606_).m_19564_());
        assertTrue(player.m_21023_(MobEffects.f_19611_));
        assertFalse(player.m_21023_(MobEffects.f_19615_));
        assertEquals(20, player.m_21051_(Attributes.f_22278_).m_22115_());
        assertEquals(11, player.m_21051_(ForgeMod.REACH_DISTANCE.get()).m_22115_());
        assertEquals(20, player.m_21223_());
        assertEquals(Float.POSITIVE_INFINITY, player.getAbsorptionAmount());

        Zombie zombie = at(new Zombie(level), 2);
        // m_6469_ returns false for both a mob hit and an infinite amount. The Forge events are
        // also posted directly, to check that the handlers cancel them and zero the hurt amount
        // and the fall distance.
        assertFalse(player.m_6469_(DamageSource.m_19370_(zombie), 10));
        assertFalse(player.m_6469_(DamageSource.f_19317_, Float.POSITIVE_INFINITY));
        LivingHurtEvent hurt = new LivingHurtEvent(player, DamageSource.m_19370_(zombie), 10);
        assertTrue(MinecraftForge.EVENT_BUS.post(hurt));
        assertEquals(0, hurt.getAmount());
        assertTrue(MinecraftForge.EVENT_BUS.post(new LivingDamageEvent(player, DamageSource.m_19370_(zombie), 10)));
        // Even after m_6667_, the player keeps 20 health and m_6084_ stays true.
        player.m_6667_(DamageSource.f_19317_);
        LivingFallEvent fall = new LivingFallEvent(player, 50, 1);
        assertTrue(MinecraftForge.EVENT_BUS.post(fall));
        assertEquals(0, fall.getDistance());
        assertEquals(20, player.m_21223_());
        assertTrue(player.m_6084_());
    }

    @Test
    void inactiveRingDoesNothing() {
        // With the ring held but off, an attack leaves the zombie at 20 and not removed, and a hit
        // of 3 takes the player from 20 to 17.
        player.setItemInHand(InteractionHand.MAIN_HAND, ring(false));
        server.tickServer(2);
        assertFalse(player.m_21023_(MobEffects.f_19605_));
        Zombie zombie = at(new Zombie(level), 2);
        player.attack(zombie);
        assertEquals(20, zombie.m_21223_());
        assertFalse(zombie.m_146910_());
        player.m_6469_(DamageSource.m_19370_(zombie), 3);
        assertEquals(17, player.m_21223_());
    }

    @Test
    void leftClickKillsAndRemovesTarget() {
        player.setItemInHand(InteractionHand.MAIN_HAND, ring(true));
        Zombie zombie = at(new Zombie(level), 2);
        // One attack both kills and removes the zombie, and records both the crit and magicCrit
        // effects.
        player.attack(zombie);
        assertTrue(zombie.m_21224_());
        assertTrue(zombie.m_146910_());
        assertTrue(player.hitEffects.contains("crit") && player.hitEffects.contains("magicCrit"));
    }

    @Test
    void swingPullsItemsOrSmitesWhileSneaking() {
        player.setItemInHand(InteractionHand.MAIN_HAND, ring(true));
        ItemEntity near = at(new ItemEntity(level, 0, 0, 0, new ItemStack(Items.f_42412_)), 8);
        ItemEntity far = at(new ItemEntity(level, 0, 0, 0, new ItemStack(Items.f_42412_)), 30);
        ExperienceOrb orb = at(new ExperienceOrb(level, 0, 0, 0, 7), 5);
        Zombie close = at(new Zombie(level), 5);
        // A plain swing pulls the item at x 8 to 0.5 but leaves the one at 30. It absorbs the orb
        // at 5 for 7 experience and does not touch the zombie at 5.
        player.m_6674_(InteractionHand.MAIN_HAND);
        assertEquals(0.5, near.m_20185_(), 1e-9);
        assertEquals(30, far.m_20185_(), 1e-9);
        assertTrue(orb.m_146910_());
        assertEquals(7, player.totalExperience);
        assertFalse(close.m_146910_());

        Zombie distant = at(new Zombie(level), 68);
        Zombie outside = at(new Zombie(level), 75);
        player.setShiftKeyDown(true);
        // A sneaking swing removes zombies at 5 and 68 but not at 75, so its reach lies between 68
        // and 75. It also pulls the item at 30, which the plain swing left alone.
        player.m_6674_(InteractionHand.MAIN_HAND);
        assertTrue(close.m_146910_() && distant.m_146910_());
        assertFalse(outside.m_146910_());
        assertEquals(0.5, far.m_20185_(), 1e-9);
        assertTrue(level.sounds.stream().anyMatch(s -> s.startsWith("heaven_block:heavenly_smite_sfx master 0.6")));
    }

    @Test
    void heldRingMakesDealtDamageInfiniteWithExtraLoot() {
        // With the ring in slot 5 only, a 1-point hit from the player takes exactly 1, so the
        // lethal effect needs the ring in hand.
        player.m_150109_().setItem(5, ring(true));
        Zombie zombie = at(new Zombie(level), 2);
        zombie.m_6469_(DamageSource.m_19344_(player), 1);
        assertEquals(19, zombie.m_21223_());

        player.setItemInHand(InteractionHand.MAIN_HAND, ring(true));
        Skeleton skeleton = at(new Skeleton(EntityType.SKELETON, level), 3);
        // Held, the same 1-point hit kills the skeleton and leaves exactly one Items.f_42679_
        // drop.
        skeleton.m_6469_(DamageSource.m_19344_(player), 1);
        assertTrue(skeleton.m_21224_());
        assertEquals(1, dropped(Items.f_42679_));
    }

    @Test
    void oneClickBreaksAnyBlockWithDrops() {
        player.setItemInHand(InteractionHand.MAIN_HAND, ring(true));
        BlockPos stone = new BlockPos(2, 0, 0), bedrock = new BlockPos(3, 0, 0), glass = new BlockPos(4, 0, 0);
        level.setBlock(stone, Blocks.STONE.m_49966_());
        level.setBlock(bedrock, Blocks.f_50752_.m_49966_());
        level.setBlock(glass, Blocks.GLASS.m_49966_());
        // Stone, Blocks.f_50752_ and glass each break with one call and each leave one drop, with
        // the middle one counted as Items.BEDROCK, so no blocks remain.
        player.mineBlock(stone);
        player.mineBlock(bedrock);
        player.mineBlock(glass);
        assertEquals(0, level.blockCount());
        assertEquals(1, dropped(Blocks.STONE.m_5456_()));
        assertEquals(1, dropped(Items.BEDROCK));
        assertEquals(1, dropped(Blocks.GLASS.m_5456_()));

        // The hebium paxel also breaks Blocks.f_50752_. The count reaches 2 because the first drop
        // is still in the level.
        player.setItemInHand(InteractionHand.MAIN_HAND, stack(ModItems.HEBIUM_PAXEL));
        level.setBlock(bedrock, Blocks.f_50752_.m_49966_());
        player.mineBlock(bedrock);
        assertTrue(level.m_8055_(bedrock).isAir());
        assertEquals(2, dropped(Items.BEDROCK));
    }

    @Test
    void ownStatsAndNoWear() {
        ItemStack ring = ring(false);
        player.setItemInHand(InteractionHand.MAIN_HAND, ring);
        // Holding the ring, even while it is off, gives infinite f_22281_, reach 15 and attack
        // range 13.
        assertEquals(Double.POSITIVE_INFINITY, player.getAttributeValue(Attributes.f_22281_));
        assertEquals(15, player.getAttributeValue(ForgeMod.REACH_DISTANCE.get()));
        assertEquals(13, player.getAttributeValue(ForgeMod.ATTACK_RANGE.get()));
        assertEquals(127, ring.getEnchantmentValue());
        // After 500 damage and one tick, the damage is back to 0 and the stack carries Unbreakable
        // and HideFlags 4.
        ring.m_41622_(500, player, p -> {});
        server.tickServer();
        assertEquals(0, ring.getDamageValue());
        assertTrue(ring.m_41784_().m_128471_("Unbreakable"));
        assertEquals(4, ring.m_41784_().m_128445_("HideFlags"));
    }
}
