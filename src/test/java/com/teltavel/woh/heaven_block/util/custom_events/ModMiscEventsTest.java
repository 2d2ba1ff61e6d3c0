/*
 * Tests boss loot, boss damage rules, per-tick counters, void damage, health repair and the mining
 * rules for the power source and the Hebium tools. Entities spawn from registry suppliers at one
 * spot. sturdy() and sturdyPlayer() raise health so that large multiplied hits can be read as
 * exact losses. takeDrops() both reads and removes dropped items, so each check sees only new
 * loot. Difficulty, day time and game rules are changed on the shared server and level mid-test,
 * so later steps in a test depend on earlier settings.
 */
package com.teltavel.woh.heaven_block.util.custom_events;

import com.teltavel.woh.heaven_block.ModTestBase;
import com.teltavel.woh.heaven_block.entity.BattleBossEntity;
import com.teltavel.woh.heaven_block.init.ModBlocks;
import com.teltavel.woh.heaven_block.init.ModEntities;
import com.teltavel.woh.heaven_block.init.ModItems;
import com.teltavel.woh.heaven_block.util.TagHelper;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Difficulty;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.RegistryObject;
import org.junit.jupiter.api.Test;

import java.util.List;
import java.util.function.Supplier;

import static net.minecraft.world.effect.MobEffects.*;
import static net.minecraft.world.entity.ai.attributes.Attributes.f_22276_;
import static net.minecraft.world.entity.ai.attributes.Attributes.f_22281_;
import static net.minecraft.world.item.enchantment.Enchantments.f_44977_;
import static org.junit.jupiter.api.Assertions.*;

class ModMiscEventsTest extends ModTestBase {
    /**
     * Fixed position that every harvest and dig-speed call passes.
     */
    private static final BlockPos POS = new BlockPos(3, 0, 0);
    private int extra;

    private <T extends Entity> T add(Supplier<? extends EntityType<T>> type) {
        T e = type.get().m_20615_(level);
        e.m_6034_(1.5D, 0.0D, 0.5D);
        level.m_7967_(e);
        return e;
    }

    /**
     * The max-health base and health are both set to 10000, so a boss hit shows up as a measurable
     * loss instead of a kill.
     */
    private <T extends LivingEntity> T sturdy(T e) {
        e.m_21051_(f_22276_).m_22100_(10000.0D);
        e.m_21153_(10000.0F);
        return e;
    }

    private ServerPlayer sturdyPlayer() {
        // The counter suffix keeps added players distinct. Health of 1000 lets multiplied hits be
        // read as exact losses.
        ServerPlayer p = server.addPlayer(player.m_36316_().getName() + "_" + ++extra);
        p.m_21051_(f_22276_).m_22100_(1000.0D);
        p.m_21153_(1000.0F);
        return p;
    }

    /**
     * Each item entity is removed as it is read, so the next call returns only drops made since.
     */
    private List<Item> takeDrops() {
        List<Item> items = level.getAllEntities().stream().filter(e -> e instanceof ItemEntity)
                .peek(level::removeEntity).map(e -> ((ItemEntity) e).m_32055_().m_41720_()).toList();
        return items;
    }

    /**
     * Health 1 plus the caller's f_22281_ base of 1000 makes one attack kill. The assertion guards
     * against reading the drops of a boss that is still alive.
     */
    private List<Item> killedByPlayer(LivingEntity boss) {
        boss.m_21153_(1.0F);
        player.attack(boss);
        assertTrue(boss.m_21224_());
        return takeDrops();
    }

    private void hold(RegistryObject<Item> item) {
        player.setItemInHand(InteractionHand.MAIN_HAND, stack(item));
    }

    private boolean canHarvest(Block block) {
        BlockState state = block.m_49966_();
        return block.canHarvestBlock(state, level, POS, player);
    }

    @Test
    void bossesKilledByAPlayerDropTheirLoot() {
        player.m_21051_(f_22281_).m_22100_(1000.0D);
        BattleBossEntity diavolo = add(ModEntities.BATTLE_BOSS);
        // With fullPower set, the loot must include the full Hebium weapon and armour set.
        TagHelper.entityGetOrCreate.putBoolean(diavolo, "fullPower", true);
        assertTrue(killedByPlayer(diavolo).containsAll(List.of(ModItems.HEBIUM_SWORD.get(), ModItems.HEBIUM_HELMET.get(),
                ModItems.HEBIUM_CHESTPLATE.get(), ModItems.HEBIUM_LEGGINGS.get(), ModItems.HEBIUM_BOOTS.get())));

        List<Item> thawne = killedByPlayer(add(ModEntities.TOOL_BOSS));
        // Exactly one of the three tools drops.
        assertEquals(1, thawne.stream().filter(List.of(ModItems.HEBIUM_AXE.get(), ModItems.HEBIUM_PICKAXE.get(),
                ModItems.HEBIUM_SHOVEL.get())::contains).count());

        LivingEntity scar = add(ModEntities.SWORD_GUARDIAN);
        TagHelper.entityGetOrCreate.putBoolean(scar, "dropSword", true);
        scar.m_21153_(1.0F);
        player.attack(scar);
        // The drops are first read without removal so the sword's NBT flag and enchantment level
        // 10 can be inspected. takeDrops() then clears them for the item checks.
        List<ItemStack> scarDrops = level.getAllEntities().stream().filter(e -> e instanceof ItemEntity)
                .map(e -> ((ItemEntity) e).m_32055_()).toList();
        ItemStack sword = scarDrops.stream().filter(s -> s.m_41720_() == ModItems.WITHERIZED_DIAMOND_SWORD.get()).findFirst().orElseThrow();
        assertTrue(sword.m_41783_().m_128471_("maximumOutput"));
        assertEquals(10, EnchantmentHelper.m_44843_(f_44977_, sword));
        List<Item> scarItems = takeDrops();
        assertTrue(scarItems.containsAll(List.of(Items.f_42393_, ModItems.SWORD_TROPHY.get())));
        assertFalse(scarItems.contains(ModItems.WITHERIZED_DIAMOND_BOW.get()) || scarItems.contains(ModItems.WITHERIZED_DIAMOND_PAXEL.get()));

        assertTrue(killedByPlayer(add(ModEntities.ARMOR_GUARDIAN)).containsAll(List.of(ModItems.ARMOR_GIFT.get(),
                ModItems.FULL_SET_OF_NETHERITE.get(), ModItems.ARMOR_TROPHY.get())));

        LivingEntity abel = add(ModEntities.ARMOR_GUARDIAN);
        abel.m_21153_(1.0F);
        // One armour guardian is killed by a zombie, and another by the player with game rule
        // f_46135_ off. takeDrops() collects the drops from both, and neither may have left a
        // trophy.
        abel.m_6469_(DamageSource.m_19370_(add(() -> EntityType.ZOMBIE)), 100.0F);
        assertTrue(abel.m_21224_());
        level.m_46469_().set(GameRules.f_46135_, false);
        killedByPlayer(add(ModEntities.ARMOR_GUARDIAN));
        assertFalse(takeDrops().contains(ModItems.ARMOR_TROPHY.get()));
    }

    @Test
    void bossHitsOnPlayersAreMultipliedAndAddExtraHits() {
        ServerPlayer scarVictim = sturdyPlayer();
        scarVictim.m_6469_(DamageSource.m_19370_(add(ModEntities.SWORD_GUARDIAN)), 10.0F);
        // A 10-point hit from the sword guardian costs 19 health, 1000 to 981.
        assertEquals(981.0F, scarVictim.m_21223_());

        LivingEntity thawne = add(ModEntities.TOOL_BOSS);
        ServerPlayer normal = sturdyPlayer();
        normal.m_7292_(new MobEffectInstance(f_19606_, 100, 0));
        normal.m_6469_(DamageSource.m_19370_(thawne), 20.0F);
        // The tool boss's 20-point hit costs 130 on normal difficulty and leaves f_19606_ in
        // place. On hard the same hit costs 250 and strips that effect.
        assertEquals(870.0F, normal.m_21223_());
        assertTrue(normal.m_21023_(f_19606_));

        server.setDifficulty(Difficulty.HARD);
        ServerPlayer hard = sturdyPlayer();
        hard.m_7292_(new MobEffectInstance(f_19606_, 100, 0));
        hard.m_6469_(DamageSource.m_19370_(thawne), 20.0F);
        assertEquals(750.0F, hard.m_21223_());
        assertFalse(hard.m_21023_(f_19606_));
    }

    @Test
    void diavoloHitsWreckOtherMobs() {
        BattleBossEntity diavolo = add(ModEntities.BATTLE_BOSS);
        LivingEntity small = sturdy(add(() -> EntityType.ZOMBIE));
        small.m_7911_(5.0F);
        small.m_7292_(new MobEffectInstance(f_19605_, 100, 0));
        // A 5-point hit returns false yet costs 226. It wipes the 5 absorption and the f_19605_
        // effect and gives f_19615_ at amplifier 2.
        assertFalse(small.m_6469_(DamageSource.m_19370_(diavolo), 5.0F));
        assertEquals(10000.0F - 226.0F, small.m_21223_());
        assertEquals(0.0F, small.getAbsorptionAmount());
        assertFalse(small.m_21023_(f_19605_));
        assertEquals(2, small.m_21124_(f_19615_).m_19564_());

        LivingEntity big = sturdy(add(() -> EntityType.ZOMBIE));
        assertTrue(big.m_6469_(DamageSource.m_19370_(diavolo), 30.0F));
        // At 30 points the hit returns true and costs 226 plus 6 × 12 = 72. It clears every effect
        // and sets f_19802_ to 0.
        assertEquals(10000.0F - 226.0F - 6.0F * 12.0F, big.m_21223_());
        assertTrue(big.m_21220_().isEmpty());
        assertEquals(0, big.f_19802_);

        LivingEntity scarVictim = sturdy(add(() -> EntityType.ZOMBIE));
        scarVictim.m_6469_(DamageSource.m_19370_(add(ModEntities.SWORD_GUARDIAN)), 10.0F);
        // The sword guardian costs a mob 14 for a 10-point hit, against 19 for a player.
        assertEquals(10000.0F - 14.0F, scarVictim.m_21223_());

        server.setDifficulty(Difficulty.HARD);
        LivingEntity hard = sturdy(add(() -> EntityType.ZOMBIE));
        hard.m_6469_(DamageSource.m_19370_(diavolo), 5.0F);
        // On hard the same 5-point hit kills even a 10000-health zombie.
        assertTrue(hard.m_21224_());
    }

    @Test
    void diavoloHitsCapPlayersAndAddExtraHits() {
        BattleBossEntity normalForm = add(ModEntities.BATTLE_BOSS);
        // m_6863_(true) selects the form whose 2-point hit leaves the 1000-health player at 16 and
        // resets its max-health base to 20.
        normalForm.m_6863_(true);
        ServerPlayer victim = sturdyPlayer();
        victim.m_6469_(DamageSource.m_19370_(normalForm), 2.0F);
        assertEquals(16.0F, victim.m_21223_());
        assertEquals(20.0D, victim.m_21051_(f_22276_).m_22115_());

        ServerPlayer flyer = sturdyPlayer();
        // A flying victim of the other form dies, loses f_35935_ and records the axe
        // shield-disable effect.
        flyer.m_150110_().f_35935_ = true;
        flyer.m_6469_(DamageSource.m_19370_(add(ModEntities.BATTLE_BOSS)), 2.0F);
        assertTrue(flyer.m_21224_());
        assertFalse(flyer.m_150110_().f_35935_);
        assertTrue(flyer.hitEffects.contains("disableShield:axe"));

        ServerPlayer holder = sturdyPlayer();
        holder.setItemInHand(InteractionHand.MAIN_HAND, stack(ModItems.RING_POWER_SOURCE));
        // The power source in the main hand makes this boss's hit return false.
        assertFalse(holder.m_6469_(DamageSource.m_19370_(normalForm), 2.0F));
        assertEquals(20.0F, holder.m_21223_());
    }

    @Test
    void diavoloHealsWhenItKillsAPlayer() {
        // On easy difficulty at day time 13000, killing the player heals the boss from 1500 to
        // 1550. On normal, a second kill leaves it at 1550.
        server.setDifficulty(Difficulty.EASY);
        level.setDayTime(13000);
        BattleBossEntity diavolo = add(ModEntities.BATTLE_BOSS);
        diavolo.m_21153_(1500.0F);
        player.m_6469_(DamageSource.m_19370_(diavolo), 11.0F);
        assertTrue(player.m_21224_());
        assertEquals(1550.0F, diavolo.m_21223_());

        server.setDifficulty(Difficulty.NORMAL);
        ServerPlayer other = server.addPlayer(player.m_36316_().getName() + "_2");
        other.m_6469_(DamageSource.m_19370_(diavolo), 11.0F);
        assertTrue(other.m_21224_());
        assertEquals(1550.0F, diavolo.m_21223_());
    }

    @Test
    void swordCooldownCountersTickDownOnEveryLivingEntity() {
        LivingEntity zombie = add(() -> EntityType.ZOMBIE);
        TagHelper.entityGetOrCreate.putLong(zombie, "msaTick", 10);
        TagHelper.entityGetOrCreate.putLong(zombie, "wsaTick", 10);
        server.tickServer();
        // After one tick msaTick has gone from 10 to 5 and wsaTick from 10 to 3. The next tick
        // takes msaTick down by only 1. The player, whose wsaTick the test never set, reads −2.
        assertEquals(5, TagHelper.entityGetOrCreate.getLong(zombie, "msaTick"));
        assertEquals(3, TagHelper.entityGetOrCreate.getLong(zombie, "wsaTick"));
        server.tickServer();
        assertEquals(4, TagHelper.entityGetOrCreate.getLong(zombie, "msaTick"));
        assertEquals(-2, TagHelper.entityGetOrCreate.getLong(player, "wsaTick"));
    }

    @Test
    void deepVoidHurtsByDifficultyAndNaNHealthIsRepaired() {
        LivingEntity band = add(() -> EntityType.ZOMBIE);
        band.m_6034_(0.5D, -300.0D, 0.5D);
        server.tickServer();
        // At y −300 a tick costs 2 health on normal difficulty (20 to 18) and 4 on hard (to 14).
        // On easy it costs nothing.
        assertEquals(18.0F, band.m_21223_());
        server.setDifficulty(Difficulty.HARD);
        server.tickServer();
        assertEquals(14.0F, band.m_21223_());
        server.setDifficulty(Difficulty.EASY);
        server.tickServer();
        assertEquals(14.0F, band.m_21223_());

        LivingEntity deep = add(() -> EntityType.ZOMBIE);
        deep.m_6034_(0.5D, -600.0D, 0.5D);
        LivingEntity nanHealth = add(() -> EntityType.ZOMBIE);
        nanHealth.m_21153_(Float.NaN);
        LivingEntity nanMax = add(() -> EntityType.ZOMBIE);
        nanMax.m_21051_(f_22276_).m_22100_(Double.NaN);
        // One tick kills the zombie at y −600, sets NaN health to 0 and resets a NaN max-health
        // base to 20.
        server.tickServer();
        assertTrue(deep.m_21224_());
        assertEquals(0.0F, nanHealth.m_21223_());
        assertEquals(20.0D, nanMax.m_21051_(f_22276_).m_22115_());
    }

    @Test
    void powerSourceAndPaxelsMayHarvestAnyBlock() {
        hold(ModItems.RING_POWER_SOURCE);
        level.setBlock(POS, Blocks.f_50080_.m_49966_());
        // The power source mines f_50080_, and the single drop is that block's m_5456_() item.
        assertTrue(player.mineBlock(POS));
        assertEquals(List.of(Blocks.f_50080_.m_5456_()), takeDrops());

        Block hebium = ModBlocks.HEBIUM_BLOCK.get();
        // Each listed tool may harvest the Hebium block.
        for (RegistryObject<Item> tool : List.of(ModItems.OBA_HEBIUM_RING, ModItems.METALIZED_SKELETAL_PAXEL,
                ModItems.WITHERIZED_DIAMOND_PAXEL, ModItems.HEBIUM_PAXEL, ModItems.HEBIUM_PICKAXE)) {
            hold(tool);
            assertTrue(canHarvest(hebium), tool.getId().toString());
        }
        // The Hebium axe may harvest neither stone nor the Hebium block.
        hold(ModItems.HEBIUM_AXE);
        assertFalse(canHarvest(Blocks.STONE));
        assertFalse(canHarvest(hebium));
    }

    @Test
    void powerSourceAndHebiumToolsBreakAtOnceButNeverTheHebiumBlock() {
        hold(ModItems.RING_POWER_SOURCE);
        // Infinite dig speed means the block breaks at once. The Hebium shovel on stone falls back
        // to 1.
        assertEquals(Float.POSITIVE_INFINITY, player.getDigSpeed(Blocks.DIRT.m_49966_(), POS));
        hold(ModItems.HEBIUM_PICKAXE);
        assertEquals(Float.POSITIVE_INFINITY, player.getDigSpeed(Blocks.f_50273_.m_49966_(), POS));
        hold(ModItems.HEBIUM_SHOVEL);
        assertEquals(1.0F, player.getDigSpeed(Blocks.STONE.m_49966_(), POS));

        level.setBlock(POS, ModBlocks.HEBIUM_BLOCK.get().m_49966_());
        for (RegistryObject<Item> tool : List.of(ModItems.RING_POWER_SOURCE, ModItems.HEBIUM_PICKAXE)) {
            hold(tool);
            // On the Hebium block both tools get dig speed 0 and mineBlock fails, so the block is
            // still there afterwards.
            assertEquals(0.0F, player.getDigSpeed(level.m_8055_(POS), POS));
            assertFalse(player.mineBlock(POS));
        }
        assertSame(ModBlocks.HEBIUM_BLOCK.get(), level.m_8055_(POS).m_60734_());
    }
}
