/*
 * Tests the statuses isVampire, isUltimateLifeForm and isAdvancedGoldenSpinUser, stored as
 * TagHelper booleans. They are checked against respawn, sleep, flight, damage, punches, per-tick
 * buffs, sunlight, falls and mob drops. tag() marks a player and another() adds extra players, so
 * several statuses can be compared on the same server tick. Results come from the five attribute
 * bases gathered by floors(), effect amplifiers from amp(), food data, TagHelper counters and the
 * items left in the level.
 */
package com.teltavel.woh.heaven_block.util.custom_events;

import com.teltavel.woh.heaven_block.ModTestBase;
import com.teltavel.woh.heaven_block.init.ModItems;
import com.teltavel.woh.heaven_block.util.TagHelper;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

import java.util.List;
import java.util.Set;

import static net.minecraft.world.effect.MobEffects.*;
import static net.minecraft.world.entity.ai.attributes.Attributes.*;
import static org.junit.jupiter.api.Assertions.*;

class ModJoJoEventsTest extends ModTestBase {
    /**
     * Short names for the three status keys. They are used both to tag players and to check that
     * the tags survive respawn.
     */
    private static final String VAMP = "isVampire", ULF = "isUltimateLifeForm", SPIN = "isAdvancedGoldenSpinUser";
    /**
     * Counter that gives each added player a distinct name suffix. JUnit Jupiter builds a new test
     * instance per method, so it starts at 0 in every test.
     */
    private int extra;

    private static <P extends Player> P tag(P p, String... keys) {
        for (String k : keys) TagHelper.entityGetOrCreate.putBoolean(p, k, true);
        return p;
    }

    private ServerPlayer another() {
        return server.addPlayer(player.m_36316_().getName() + "_" + ++extra);
    }

    /**
     * Five base values in a fixed order, which the expected arrays in the tests follow.
     */
    private static double[] floors(LivingEntity e) {
        return new double[]{base(e, f_22276_), base(e, f_22281_), base(e, f_22278_), base(e, f_22284_), base(e, f_22285_)};
    }

    private static double base(LivingEntity e, Attribute a) {
        return e.m_21051_(a).m_22115_();
    }

    /**
     * Returns -1 for an absent effect, so one list equality can check both present and missing
     * effects. Amplifier 0 means the effect is present at its lowest level.
     */
    private static int amp(LivingEntity e, MobEffect effect) {
        MobEffectInstance i = e.m_21124_(effect);
        return i == null ? -1 : i.m_19564_();
    }

    private <T extends Entity> T add(EntityType<T> type) {
        T e = type.m_20615_(level);
        e.m_6034_(1.5D, 0.0D, 0.5D);
        level.m_7967_(e);
        return e;
    }

    private List<Item> droppedItems() {
        return level.getAllEntities().stream().filter(e -> e instanceof ItemEntity).map(e -> ((ItemEntity) e).m_32055_().m_41720_()).toList();
    }

    /**
     * Asserts that the 1000-point hit really killed the player before respawning; otherwise the
     * respawn checks would run on a living player.
     */
    private ServerPlayer dieAndRespawn(ServerPlayer p) {
        p.m_6469_(DamageSource.GENERIC, 1000.0F);
        assertTrue(p.m_21224_());
        return server.respawn(p);
    }

    @Test
    void statusesAndStatFloorsCarryOverToTheRespawnedPlayer() {
        // The vampire tag survives respawn, the floors become 30, 10, 0.3, 4, 5, and m_38702_
        // reads 0.
        ServerPlayer vampire = dieAndRespawn(tag(player, VAMP));
        assertTrue(TagHelper.entityGetOrCreate.getBoolean(vampire, VAMP));
        assertArrayEquals(new double[]{30, 10, 0.3, 4, 5}, floors(vampire));
        assertEquals(0, vampire.m_36324_().m_38702_());

        // With all three statuses the floors take the higher set 60, 62, 0.62, 20, 20. The 12 set
        // through m_38717_ before death comes back, and exhaustion starts at −20.
        ServerPlayer all = tag(another(), VAMP, ULF, SPIN);
        all.m_36324_().m_38717_(12.0F);
        ServerPlayer kars = dieAndRespawn(all);
        for (String k : List.of(VAMP, ULF, SPIN)) assertTrue(TagHelper.entityGetOrCreate.getBoolean(kars, k), k);
        assertArrayEquals(new double[]{60, 62, 0.62, 20, 20}, floors(kars));
        assertEquals(20, kars.m_36324_().m_38702_());
        assertEquals(12.0F, kars.m_36324_().m_38722_());
        assertEquals(-20.0F, kars.m_36324_().getExhaustionLevel());

        // Golden spin alone gives 24 and 3. An untagged player gets the plain 20, 1, 0, 0, 0 and
        // keeps no status.
        ServerPlayer spin = dieAndRespawn(tag(another(), SPIN));
        assertArrayEquals(new double[]{24, 3, 0, 0, 0}, floors(spin));

        ServerPlayer plain = dieAndRespawn(another());
        assertFalse(TagHelper.entityGetOrCreate.getBoolean(plain, VAMP) || TagHelper.entityGetOrCreate.getBoolean(plain, ULF));
        assertArrayEquals(new double[]{20, 1, 0, 0, 0}, floors(plain));
        assertEquals(20, plain.m_36324_().m_38702_());
    }

    @Test
    void ultimateLifeFormMayFlyAndSleepsQuicklyUntilTheStatusIsLost() {
        ServerPlayer sleeper = another();
        // Both players sleep for one tick. The tagged player's f_36110_ reaches 99, while the
        // plain sleeper's is 1.
        tag(player, ULF).startSleeping();
        sleeper.startSleeping();
        server.tickServer();
        assertTrue(player.m_150110_().f_35936_);
        assertEquals(99, player.f_36110_);
        assertEquals(1, sleeper.f_36110_);
        assertEquals(4, player.f_20922_);

        // f_35935_ is switched on before the tag is removed. The assertion then shows that losing
        // the status turns off both flags and clears givenFlight.
        player.m_150110_().f_35935_ = true;
        TagHelper.entityGetOrCreate.putBoolean(player, ULF, false);
        server.tickServer();
        assertFalse(player.m_150110_().f_35936_ || player.m_150110_().f_35935_);
        assertFalse(TagHelper.entityGetOrCreate.getBoolean(player, "givenFlight"));

        // A creative player that gains and then loses the tag still has f_35936_ true after the
        // second tick.
        ServerPlayer creative = tag(another(), ULF);
        creative.setGameMode("creative");
        server.tickServer();
        TagHelper.entityGetOrCreate.putBoolean(creative, ULF, false);
        server.tickServer();
        assertTrue(creative.m_150110_().f_35936_);
    }

    @Test
    void powerSourceInTheMainHandCancelsDamage() {
        LivingEntity zombie = add(EntityType.ZOMBIE);
        player.setItemInHand(InteractionHand.MAIN_HAND, stack(ModItems.RING_POWER_SOURCE));
        // With the power source in the main hand, the 5-point zombie hit returns false and health
        // stays at 20.
        assertFalse(player.m_6469_(DamageSource.m_19370_(zombie), 5.0F));
        assertEquals(20.0F, player.m_21223_());

        player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        player.setItemInHand(InteractionHand.OFF_HAND, stack(ModItems.RING_POWER_SOURCE));
        // The off hand gives no protection, so the hit lands and health goes from 20 to 15.
        // idleTicks and recentlyHit are preset so the assertions can show that the hit zeroes one
        // and clears the other.
        TagHelper.entityGetOrCreate.putLong(player, "idleTicks", 50);
        TagHelper.entityGetOrCreate.putBoolean(player, "recentlyHit", true);
        assertTrue(player.m_6469_(DamageSource.m_19370_(zombie), 5.0F));
        assertEquals(15.0F, player.m_21223_());
        assertEquals(0, TagHelper.entityGetOrCreate.getLong(player, "idleTicks"));
        assertFalse(TagHelper.entityGetOrCreate.getBoolean(player, "recentlyHit"));
    }

    @Test
    void emptyHandedPunchesFeedUltimateLifeFormsAndVampires() {
        // An ultimate life form at 5 health with food 10 punches once empty-handed. Health rises
        // to 15, m_38702_ to 17, m_38722_ to 25, and recentlyHit is set.
        tag(player, ULF).m_21153_(5.0F);
        player.m_36324_().m_38705_(10);
        player.attack(add(EntityType.ZOMBIE));
        assertEquals(15.0F, player.m_21223_());
        assertEquals(17, player.m_36324_().m_38702_());
        assertEquals(25.0F, player.m_36324_().m_38722_());
        assertTrue(TagHelper.entityGetOrCreate.getBoolean(player, "recentlyHit"));

        ServerPlayer vampire = tag(another(), VAMP);
        vampire.m_21153_(5.0F);
        vampire.m_36324_().m_38705_(10);
        TagHelper.entityGetOrCreate.putLong(vampire, "idleTicks", 40);
        // A vampire gains nothing from punching a zombie, though idleTicks still resets. The
        // villager and cow punches together take health from 5 to 11 and food from 10 to 16.
        vampire.attack(add(EntityType.ZOMBIE));
        assertEquals(5.0F, vampire.m_21223_());
        assertEquals(0, TagHelper.entityGetOrCreate.getLong(vampire, "idleTicks"));
        vampire.attack(add(EntityType.VILLAGER));
        vampire.attack(add(EntityType.COW));
        assertEquals(11.0F, vampire.m_21223_());
        assertEquals(16, vampire.m_36324_().m_38702_());

        // Holding an item stops the feeding: another cow punch leaves health at 11.
        vampire.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42383_));
        vampire.attack(add(EntityType.COW));
        assertEquals(11.0F, vampire.m_21223_());
    }

    @Test
    void ultimateLifeFormGetsItsPowersOnEveryTick() {
        ServerPlayer plain = another();
        // m_7311_(100) and m_20301_(10) are preset so the tick's effect shows up as m_20094_ 0 and
        // air 300.
        tag(player, ULF).m_7311_(100);
        player.m_20301_(10);
        TagHelper.entityGetOrCreate.putBoolean(player, "recentlyHit", true);
        TagHelper.entityGetOrCreate.putLong(player, "ticksSinceCombat", 300);
        server.tickServer();
        assertArrayEquals(new double[]{60, 62, 0.62, 20, 20}, floors(player));
        assertEquals(List.of(3, 2, 1, 2, 0, 1), List.of(amp(player, f_19606_), amp(player, f_19596_), amp(player, f_19603_),
                amp(player, f_19598_), amp(player, f_19611_), amp(player, f_19605_)));
        assertEquals(0, player.m_20094_());
        assertEquals(300, player.getAirSupply());
        // idleTicks goes from 0 to 1 and ticksSinceCombat from 300 to 301 on the single tick.
        assertEquals(1, TagHelper.entityGetOrCreate.getLong(player, "idleTicks"));
        assertEquals(301, TagHelper.entityGetOrCreate.getLong(player, "ticksSinceCombat"));
        // f_19601_ appears only after nine more ticks, ten in total.
        server.tickServer(9);
        assertTrue(player.m_21023_(f_19601_));

        // The untagged player, run through the same ticks, gets no effects and the plain floors.
        assertTrue(plain.m_21220_().isEmpty());
        assertArrayEquals(new double[]{20, 1, 0, 0, 0}, floors(plain));
    }

    @Test
    void vampiresBurnInSunlightWithoutAHelmetAndStarveWithoutFood() {
        // In sunlight with no helmet, one tick sets m_20094_ to 160 and gives f_19612_ at
        // amplifier 27. It also strips the preset f_19605_ effect and leaves the base at 20
        // instead of the vampire floor.
        tag(player, VAMP).m_7292_(new MobEffectInstance(f_19605_, 100, 0));
        server.tickServer();
        assertEquals(160, player.m_20094_());
        assertEquals(27, amp(player, f_19612_));
        assertFalse(player.m_21023_(f_19605_));
        assertEquals(20.0, base(player, f_22276_));

        ServerPlayer helmeted = tag(another(), VAMP);
        // Slot 3 of f_35975_ takes the f_42468_ item. With it the vampire does not burn and gets
        // its floors, its effects and 900 air.
        helmeted.m_150109_().f_35975_.set(3, new ItemStack(Items.f_42468_));
        server.tickServer();
        assertTrue(helmeted.m_20094_() <= 0);
        assertArrayEquals(new double[]{30, 10, 0.3, 4, 5}, floors(helmeted));
        assertEquals(List.of(1, 1, 0, 1, 0), List.of(amp(helmeted, f_19606_), amp(helmeted, f_19596_), amp(helmeted, f_19603_),
                amp(helmeted, f_19598_), amp(helmeted, f_19611_)));
        assertEquals(900, helmeted.getAirSupply());

        // Food at 6 drops the floors to 20, 2, 0.3, 0, 0 and removes two effects.
        helmeted.m_36324_().m_38705_(6);
        server.tickServer();
        assertArrayEquals(new double[]{20, 2, 0.3, 0, 0}, floors(helmeted));
        assertFalse(helmeted.m_21023_(f_19598_) || helmeted.m_21023_(f_19596_));

        ServerPlayer shaded = tag(another(), VAMP);
        // A stone block at y 3 over the column at 5, 5 shades this player. Day time 13000 is the
        // other case with no burn.
        shaded.m_6034_(5.5D, 0.0D, 5.5D);
        level.setBlock(new BlockPos(5, 3, 5), Blocks.STONE.m_49966_());
        server.tickServer();
        assertTrue(shaded.m_20094_() <= 0);
        ServerPlayer atNight = tag(another(), VAMP);
        level.setDayTime(13000);
        server.tickServer();
        assertTrue(atNight.m_20094_() <= 0);
    }

    @Test
    void goldenSpinUsersGetMildBuffsUnlessAlsoVampires() {
        tag(player, SPIN);
        server.tickServer();
        assertArrayEquals(new double[]{24, 3, 0, 0, 0}, floors(player));
        // The amplifiers are 0, 1, 1. At 4 health, the next tick withholds f_19598_.
        assertEquals(List.of(0, 1, 1), List.of(amp(player, f_19606_), amp(player, f_19596_), amp(player, f_19598_)));
        player.m_21153_(4.0F);
        server.tickServer();
        assertFalse(player.m_21023_(f_19598_));

        // When isVampire is also set and the player stands in sunlight, the spin buffs are not
        // applied: the base is 20 and there is no f_19606_.
        ServerPlayer sunlitVampire = tag(another(), SPIN, VAMP);
        server.tickServer();
        assertEquals(20.0, base(sunlitVampire, f_22276_));
        assertFalse(sunlitVampire.m_21023_(f_19606_));
    }

    @Test
    void ultimateLifeFormsAndVampiresTakeNoFallDamage() {
        for (ServerPlayer p : List.of(tag(player, VAMP), tag(another(), ULF))) {
            // f_19789_ is preset to 20 so the loop can check that it is reset to 0 as well as that
            // no damage is taken.
            p.f_19789_ = 20.0F;
            assertFalse(p.causeFallDamage(20.0F));
            assertEquals(20.0F, p.m_21223_());
            assertEquals(0.0F, p.f_19789_);
        }
        ServerPlayer plain = another();
        // An untagged player falling 10 goes from 20 health to 13.
        assertTrue(plain.causeFallDamage(10.0F));
        assertEquals(13.0F, plain.m_21223_());
    }

    @Test
    void playerKilledWolvesAndVillagersDropBloodAndZombiesDropTreasures() {
        // A base of 1000 in f_22281_ makes each punch lethal, so the drop logic runs.
        player.m_21051_(f_22281_).m_22100_(1000.0D);
        player.attack(add(EntityType.WOLF));
        player.attack(add(EntityType.VILLAGER));
        List<ItemEntity> blood = level.getAllEntities().stream().filter(e -> e instanceof ItemEntity i
                && i.m_32055_().m_41720_() == ModItems.BLOOD_DROPLET.get()).map(e -> (ItemEntity) e).toList();
        assertEquals(2, blood.size());
        // The droplet comes with a pickup delay of 10.
        assertEquals(10, blood.get(0).getPickupDelay());

        LivingEntity zombie = add(EntityType.ZOMBIE);
        // A wolf killed by a zombie drops no blood. With game rule f_46135_ off, neither does a
        // wolf the player kills, so the droplet count stays at 2.
        add(EntityType.WOLF).m_6469_(DamageSource.m_19370_(zombie), 100.0F);
        level.m_46469_().set(GameRules.f_46135_, false);
        player.attack(add(EntityType.WOLF));
        assertEquals(2, droppedItems().stream().filter(i -> i == ModItems.BLOOD_DROPLET.get()).count());

        level.m_46469_().set(GameRules.f_46135_, true);
        // Among the drops of 100 zombies killed by generic damage there is at least one rokakaka.
        // BLOOD_DROPLET is in the allowed set because the two earlier droplets are still on the
        // ground.
        for (int i = 0; i < 100; i++) add(EntityType.ZOMBIE).m_6469_(DamageSource.GENERIC, 100.0F);
        Set<Item> treasures = Set.of(ModItems.ROKAKAKA.get(), ModItems.STONE_MASK.get(), ModItems.FLAWLESS_AJA.get(),
                ModItems.STONE_MASK_WITH_REDSTONE_OF_AJA.get(), ModItems.BLOOD_DROPLET.get());
        assertTrue(droppedItems().contains(ModItems.ROKAKAKA.get()));
        assertTrue(treasures.containsAll(droppedItems()));
    }
}
