/*
 * Forge event handlers that reshape play around four boss and guardian entity types: extra loot
 * when they die, extra damage when they hit, healing when they kill a player, per-tick upkeep for
 * every living entity, and harvest rules for certain held items. Each nested class is registered
 * through @Mod.EventBusSubscriber and holds only static methods, with no fields. Handlers share
 * state only through per-entity tag values read via TagHelper.entityGetOrCreate and the ring state
 * in ObaHebiumRingItem.ObaHebun. LivingHurtEvent and LivingAttackEvent each reach several handlers
 * here, so one BattleBossEntity hit passes through all of their multipliers and simulateHurtLiving
 * calls.
 */
package com.teltavel.woh.heaven_block.util.custom_events;

import com.teltavel.woh.heaven_block.entity.ArmorGuardianEntity;
import com.teltavel.woh.heaven_block.entity.BattleBossEntity;
import com.teltavel.woh.heaven_block.entity.SwordGuardianEntity;
import com.teltavel.woh.heaven_block.entity.ToolBossEntity;
import com.teltavel.woh.heaven_block.init.ModBlocks;
import com.teltavel.woh.heaven_block.init.ModItems;
import com.teltavel.woh.heaven_block.item.combat.armor.HebiumArmorItem;
import com.teltavel.woh.heaven_block.item.ring_related.ObaHebiumRingItem;
import com.teltavel.woh.heaven_block.util.ModHelper;
import com.teltavel.woh.heaven_block.util.TagHelper;
import com.teltavel.woh.vanilla_addition.init.VanillaAdditionItems;

import java.util.Objects;

import net.minecraft.tags.BlockTags;
import net.minecraft.world.Difficulty;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class ModMiscEvents {

    /**
     * Adds drops for each boss type, only when the event reports a recent hit, the source's
     * m_7639_ result is a Player, and the level's m_46469_().m_46207_ check on GameRules.f_46135_
     * passes.
     */
    @Mod.EventBusSubscriber
    public static class LootDrop {
        @SubscribeEvent
        public static void onLivingDrops(LivingDropsEvent event) {

            // The four blocks use the same guard and differ only in the instanceof type, so
            // exactly one block can match a given entity.
            if (event.isRecentlyHit() && event.getEntity() instanceof BattleBossEntity && event.getSource().m_7639_() instanceof Player && event.getEntity().f_19853_.m_46469_().m_46207_(GameRules.f_46135_))
            {
                // The sword and four armor pieces are each gated on difficulty not being HARD, but
                // the spawn-egg roll below runs on every difficulty.
                if (event.getEntity().f_19853_.m_46791_() != Difficulty.HARD) addDrop(event, new ItemStack(ModItems.HEBIUM_SWORD.get()));
                if (event.getEntity().f_19853_.m_46791_() != Difficulty.HARD) addDrop(event, new ItemStack(ModItems.HEBIUM_HELMET.get()));
                if (event.getEntity().f_19853_.m_46791_() != Difficulty.HARD) addDrop(event, new ItemStack(ModItems.HEBIUM_CHESTPLATE.get()));
                if (event.getEntity().f_19853_.m_46791_() != Difficulty.HARD) addDrop(event, new ItemStack(ModItems.HEBIUM_LEGGINGS.get()));
                if (event.getEntity().f_19853_.m_46791_() != Difficulty.HARD) addDrop(event, new ItemStack(ModItems.HEBIUM_BOOTS.get()));
                // Math.round(Math.random()*100) gives 0 to 100, and values up to 10 come from raw
                // rolls below 10.5, so the egg drops about 10.5% of the time.
                if (Math.round(Math.random()*100) <= 10) addDrop(event, new ItemStack(ModItems.BATTLE_BOSS_SPAWN_EGG.get()));
            }

            if (event.isRecentlyHit() && event.getEntity() instanceof ToolBossEntity && event.getSource().m_7639_() instanceof Player && event.getEntity().f_19853_.m_46469_().m_46207_(GameRules.f_46135_))
            {
                // Math.random()*10 rounds to 5 or less for raw rolls below 5.5, so this is about a
                // 55% chance; every roll in this method draws a fresh random number.
                if (event.getEntity().f_19853_.m_46791_() != Difficulty.HARD) if (Math.round(Math.random()*10) <= 5) addDrop(event, new ItemStack(ModItems.SUPREME_STICK.get()));
                // Outside HARD exactly one tool drops: axe for raw rolls below 33.5 (33.5%),
                // otherwise a second roll gives pickaxe 55% of the rest (about 36.6%) and shovel
                // the remaining 29.9%.
                if (event.getEntity().f_19853_.m_46791_() != Difficulty.HARD) if (Math.round(Math.random()*100) <= 33) addDrop(event, new ItemStack(ModItems.HEBIUM_AXE.get())); else if (Math.round(Math.random()*10) <= 5) addDrop(event, new ItemStack(ModItems.HEBIUM_PICKAXE.get())); else addDrop(event, new ItemStack(ModItems.HEBIUM_SHOVEL.get()));
                if (Math.round(Math.random()*100) <= 10) addDrop(event, new ItemStack(ModItems.TOOL_BOSS_SPAWN_EGG.get()));
            }

            if (event.isRecentlyHit() && event.getEntity() instanceof SwordGuardianEntity && event.getSource().m_7639_() instanceof Player && event.getEntity().f_19853_.m_46469_().m_46207_(GameRules.f_46135_))
            {
                // Rounding 0 to 10 and keeping 0 or 1 means raw rolls below 1.5, about a 15%
                // chance.
                if (Math.round(Math.random()*10) <= 1) addDrop(event, new ItemStack(ModItems.STONE_MASK.get()));
                if (Math.round(Math.random()*100) <= 10) addDrop(event, new ItemStack(ModItems.SWORD_GUARDIAN_SPAWN_EGG.get()));
                // All three weapon stacks are built and enchanted on every kill, even though only
                // the ones selected below are added.
                ItemStack sword = new ItemStack(ModItems.WITHERIZED_DIAMOND_SWORD.get());
                ItemStack bow = new ItemStack(ModItems.WITHERIZED_DIAMOND_BOW.get());
                ItemStack paxel = new ItemStack(ModItems.WITHERIZED_DIAMOND_PAXEL.get());
                // Each enchantment is applied at level 10, and the sword gets three, the bow two
                // and the paxel one.
                sword.m_41663_(Enchantments.f_44977_, 10);
                sword.m_41663_(Enchantments.f_44982_, 10);
                sword.m_41663_(Enchantments.f_44983_, 10);
                bow.m_41663_(Enchantments.f_44988_, 10);
                bow.m_41663_(Enchantments.f_44952_, 10);
                paxel.m_41663_(Enchantments.f_44984_, 10);
                // Every weapon stack gets the boolean tag entry "maximumOutput" set to true on the
                // compound returned by m_41784_.
                sword.m_41784_().m_128379_("maximumOutput", true);
                bow.m_41784_().m_128379_("maximumOutput", true);
                paxel.m_41784_().m_128379_("maximumOutput", true);
                // With none of the entity's drop flags set, one weapon is chosen at random, each
                // paired with a second item: sword below 40.5 (40.5%), then bow on a fresh roll
                // below 70.5 (about 41.9%), else paxel (about 17.6%).
                if (!(TagHelper.entityGetOrCreate.getBoolean(event.getEntity(), "dropSword") || TagHelper.entityGetOrCreate.getBoolean(event.getEntity(), "dropBow") || TagHelper.entityGetOrCreate.getBoolean(event.getEntity(), "dropPaxel"))) if (Math.round(Math.random()*100) <= 40) {addDrop(event, sword); addDrop(event, new ItemStack(Items.f_42393_));} else if (Math.round(Math.random()*100) <= 70) {addDrop(event, bow); addDrop(event, new ItemStack(Items.f_42411_));} else {addDrop(event, paxel); addDrop(event, new ItemStack(VanillaAdditionItems.NETHERITE_PAXEL.get()));}
                // With flags set, each set flag adds its own weapon pair independently, so two or
                // three pairs can drop from one kill.
                if (TagHelper.entityGetOrCreate.getBoolean(event.getEntity(), "dropSword")) {addDrop(event, sword); addDrop(event, new ItemStack(Items.f_42393_));}
                if (TagHelper.entityGetOrCreate.getBoolean(event.getEntity(), "dropBow")) {addDrop(event, bow); addDrop(event, new ItemStack(Items.f_42411_));}
                if (TagHelper.entityGetOrCreate.getBoolean(event.getEntity(), "dropPaxel")) {addDrop(event, paxel); addDrop(event, new ItemStack(VanillaAdditionItems.NETHERITE_PAXEL.get()));}
                // The trophy drops on every qualifying kill, whatever the flags or rolls.
                addDrop(event, new ItemStack(ModItems.SWORD_TROPHY.get()));
            }

            if (event.isRecentlyHit() && event.getEntity() instanceof ArmorGuardianEntity && event.getSource().m_7639_() instanceof Player && event.getEntity().f_19853_.m_46469_().m_46207_(GameRules.f_46135_))
            {
                // About 10.5% for the spawn egg and 15% for FLAWLESS_AJA, using the same rounding
                // as above; the three items after them always drop.
                if (Math.round(Math.random()*100) <= 10) addDrop(event, new ItemStack(ModItems.ARMOR_GUARDIAN_SPAWN_EGG.get()));
                if (Math.round(Math.random()*10) <= 1) addDrop(event, new ItemStack(ModItems.FLAWLESS_AJA.get()));
                addDrop(event, new ItemStack(ModItems.ARMOR_GIFT.get()));
                addDrop(event, new ItemStack(ModItems.FULL_SET_OF_NETHERITE.get()));
                addDrop(event, new ItemStack(ModItems.ARMOR_TROPHY.get()));
            }
        }

        /**
         * Builds an ItemEntity at the dying entity's coordinates in its level, calls m_32060_ on
         * it, and appends it to the event's drop collection rather than spawning it, so it follows
         * the event's normal drop handling.
         */
        private static void addDrop(LivingDropsEvent event, ItemStack drop) {
            ItemEntity itemEntity = new ItemEntity(event.getEntity().f_19853_, event.getEntity().m_20185_(), event.getEntity().m_20186_(), event.getEntity().m_20189_(), drop);
            itemEntity.m_32060_();
            event.getDrops().add(itemEntity);
        }
    }

    /**
     * Multiplies damage whose source m_7639_ is any of the four types by 4, then by 3 more for the
     * two bosses, so a 5-point hit becomes 20 from a guardian and 60 from a BattleBossEntity or
     * ToolBossEntity.
     */
    @SubscribeEvent
    public static void damageBooster(LivingHurtEvent event)
    {
        if (event.getSource().m_7639_() instanceof BattleBossEntity || event.getSource().m_7639_() instanceof ToolBossEntity || event.getSource().m_7639_() instanceof ArmorGuardianEntity || event.getSource().m_7639_() instanceof SwordGuardianEntity)
        {
            event.setAmount(event.getAmount() * 4.0f);
        }
        if (event.getSource().m_7639_() instanceof BattleBossEntity || event.getSource().m_7639_() instanceof ToolBossEntity)
        {
            event.setAmount(event.getAmount() * 3.0f);
        }
    }

    /**
     * Boss reactions keyed on the source's m_7639_ result or on the victim being a Player, several
     * of which call ModHelper.simulateHurtLiving with DamageSource.f_19317_ and fixed or infinite
     * amounts.
     */
    @Mod.EventBusSubscriber
    public static class BossBuff {

        @SubscribeEvent
        public static void healBossOnPlayerDeath(LivingDeathEvent event)
        {
            // A player counts as protected when in ultimate armor, or when their key is in the
            // activated-ring set and ringOn is true; only unprotected deaths heal the boss.
            if  (event.getEntity() instanceof Player player)
            {
                String key = ObaHebiumRingItem.ObaHebun.playerKey(player);
                if (!HebiumArmorItem.abilityHandler.isInUltimateArmor(player) && (!ObaHebiumRingItem.ObaHebun.getPlayersActivatedRing().contains(key) || !ObaHebiumRingItem.ObaHebun.ringOn(player)))
                {
                    // Difficulty picks at most one branch: HARD adds 500 unconditionally, NORMAL
                    // adds 100 if m_6162_ is false, and EASY adds 50 only if m_6162_ is false, the
                    // boss's m_21223_ exceeds half its m_21233_, and m_46461_ is false on the
                    // boss's level; PEACEFUL adds nothing.
                    if (event.getSource().m_7639_() instanceof BattleBossEntity battleBossEntity)
                    {
                        if (player.f_19853_.m_46791_() == Difficulty.HARD)
                        {
                            battleBossEntity.m_21153_(battleBossEntity.m_21223_() + 500f);
                        }
                        if (player.f_19853_.m_46791_() == Difficulty.NORMAL && !battleBossEntity.m_6162_())
                        {
                            battleBossEntity.m_21153_(battleBossEntity.m_21223_() + 100f);
                        }
                        if (player.f_19853_.m_46791_() == Difficulty.EASY && !battleBossEntity.m_6162_() && battleBossEntity.m_21223_() > battleBossEntity.m_21233_() / 2f && !battleBossEntity.f_19853_.m_46461_())
                        {
                            battleBossEntity.m_21153_(battleBossEntity.m_21223_() + 50f);
                        }
                    }
                }
            }
        }

        @SubscribeEvent
        public static void buffOnHurtNonPlayer(LivingHurtEvent event)
        {
            // Players are skipped so that buffBeforeAttackPlayer alone handles them.
            if(event.getEntity() instanceof Player) return;
            if(event.getEntity() instanceof LivingEntity && event.getSource().m_7639_() instanceof BattleBossEntity battleBossEntity)
            {
                LivingEntity livingEntity = event.getEntityLiving();
                if (livingEntity.f_19853_.m_46791_() == Difficulty.HARD && !battleBossEntity.m_6162_())
                {
                    // On HARD, when m_6162_ is false, an extra infinite simulated hit is added on
                    // top of the event's own damage.
                    ModHelper.simulateHurtLiving(livingEntity, event.getSource().m_7639_(), DamageSource.f_19317_, Float.POSITIVE_INFINITY);
                }
                ((LivingEntity)event.getEntity()).m_21219_();
                event.getEntity().f_19802_ = 0;
            }
        }

        @SubscribeEvent
        public static void buffOnHurt(LivingHurtEvent event)
        {
            // The victim's level supplies the difficulty below, and this handler covers players
            // and non-players alike.
            LivingEntity livingEntity = event.getEntityLiving();
            if (event.getSource().m_7639_() instanceof BattleBossEntity)
            {
                // This compares the boss's own "damageSkipper" counter against 915.
                if (TagHelper.entityGetOrCreate.getLong(event.getSource().m_7639_(), "damageSkipper") >= 915L)
                {
                    // Stacked with damageBooster's 12x, a boss at 915 or more deals 19.44x, so a
                    // 5-point hit reaches 97.2; the multiplications commute, so handler order does
                    // not change the total.
                    event.setAmount(event.getAmount()*1.62f);
                }
            }
            // On HARD a BattleBossEntity hit also triggers an infinite simulated hit, and a
            // ToolBossEntity hit is doubled, giving 24x with damageBooster (5 becomes 120).
            if (livingEntity.f_19853_.m_46791_() == Difficulty.HARD)
            {
                if (event.getSource().m_7639_() instanceof BattleBossEntity)
                {
                    ModHelper.simulateHurtLiving(livingEntity, event.getSource().m_7639_(), DamageSource.f_19317_, Float.POSITIVE_INFINITY);
                }
                if (event.getSource().m_7639_() instanceof ToolBossEntity)
                {
                    event.setAmount(event.getAmount()*2.0f);
                }
            }
        }

        @SubscribeEvent
        public static void buffBeforeAttackNonPlayer(LivingAttackEvent event)
        {
            // Players go to buffBeforeAttackPlayer instead.
            if(event.getEntity() instanceof Player) return;
            if(event.getEntity() instanceof LivingEntity && event.getSource().m_7639_() instanceof BattleBossEntity battleBossEntity)
            {
                LivingEntity livingEntity = event.getEntityLiving();
                // Runs on the attack event, before any hurt handling, and stacks fixed simulated
                // hits: 200 on EASY, 250 on NORMAL, and 250 plus an infinite hit on HARD when
                // m_6162_ is false.
                livingEntity.m_7911_(0f);
                livingEntity.m_21219_();
                if (livingEntity.f_19853_.m_46791_() != Difficulty.EASY)
                {
                    ModHelper.simulateHurtLiving(livingEntity, event.getSource().m_7639_(), DamageSource.f_19317_, 50);
                }
                ModHelper.simulateHurtLiving(livingEntity, event.getSource().m_7639_(), DamageSource.f_19317_, 200);
                if (livingEntity.f_19853_.m_46791_() == Difficulty.HARD && !battleBossEntity.m_6162_())
                {
                    ModHelper.simulateHurtLiving(livingEntity, event.getSource().m_7639_(), DamageSource.f_19317_, Float.POSITIVE_INFINITY);
                }
                // Adds MobEffects.f_19615_ for 200 ticks at amplifier 2 with the ambient and
                // visible flags false, then zeroes f_19802_ so the next hit is not held back by
                // it.
                livingEntity.m_7292_(new MobEffectInstance(MobEffects.f_19615_, 200, 2, false, false));
                livingEntity.f_19802_ = 0;
            }
        }

        @SubscribeEvent
        public static void buffBeforeAttackPlayer(LivingAttackEvent event)
        {
            if  (event.getEntity() instanceof Player player)
            {
                String key = ObaHebiumRingItem.ObaHebun.playerKey(player);
                // Canceling here does not return, so the steps below still run for an unprotected
                // player holding RING_POWER_SOURCE.
                if (player.m_21205_().m_41720_() == ModItems.RING_POWER_SOURCE.get())
                {
                    event.setCanceled(true);
                }
                // The same condition as the death-heal check above.
                if (!HebiumArmorItem.abilityHandler.isInUltimateArmor(player) && (!ObaHebiumRingItem.ObaHebun.getPlayersActivatedRing().contains(key) || !ObaHebiumRingItem.ObaHebun.ringOn(player)))
                {
                    if (event.getSource().m_7639_() instanceof BattleBossEntity battleBossEntity)
                    {
                        // When m_21223_ is above 20 it is set to 20 and the base of
                        // Attributes.f_22276_ is set to 20.0; requireNonNull throws if m_21051_
                        // returns null.
                        if  (player.m_21223_() > 20.0F)
                        {
                            player.m_21153_(20.0F);
                            Objects.requireNonNull(player.m_21051_(Attributes.f_22276_)).m_22100_(20.0);
                        }
                        // The m_6162_-false path applies the heavier sequence; the else branch
                        // applies only a HARD infinite hit and 2 more off EASY.
                        if (!battleBossEntity.m_6162_())
                        {
                            player.m_36384_(true);
                            player.m_7911_(0f);
                            event.getEntityLiving().m_21219_();
                            if (player.f_19853_.m_46791_() == Difficulty.HARD)
                            {
                                ModHelper.simulateHurtLiving(player, event.getSource().m_7639_(), DamageSource.f_19317_, Float.POSITIVE_INFINITY);
                            }
                            // Off EASY this clears f_35935_ on m_150110_(), calls m_6885_, then
                            // simulates a hit of m_21223_ minus 12 when above 20 (30 becomes an
                            // 18-point hit) or a fixed 8 otherwise.
                            if (player.f_19853_.m_46791_() != Difficulty.EASY)
                            {
                                player.m_150110_().f_35935_ = false;
                                player.m_6885_();
                                if (player.m_21223_() > 20.0F)
                                {
                                    ModHelper.simulateHurtLiving(player, event.getSource().m_7639_(), DamageSource.f_19317_, player.m_21223_() - 12.0F);
                                }
                                else
                                {
                                    ModHelper.simulateHurtLiving(player, event.getSource().m_7639_(), DamageSource.f_19317_, 8);
                                }
                            }
                            // Adds 2 once the boss is below half of m_21233_, for example 400 of
                            // 1000, since 800 < 1000.
                            if (battleBossEntity.m_21223_() * 2.0F < battleBossEntity.m_21233_())
                            {
                                ModHelper.simulateHurtLiving(player, event.getSource().m_7639_(), DamageSource.f_19317_, 2);
                            }
                        }
                        else
                        {
                            if (player.f_19853_.m_46791_() == Difficulty.HARD)
                            {
                                ModHelper.simulateHurtLiving(player, event.getSource().m_7639_(), DamageSource.f_19317_, Float.POSITIVE_INFINITY);
                            }
                            if (player.f_19853_.m_46791_() != Difficulty.EASY)
                            {
                                ModHelper.simulateHurtLiving(player, event.getSource().m_7639_(), DamageSource.f_19317_, 2);
                            }
                        }
                        // A 1-point hit lands on every path, plus 2 more once the boss is below a
                        // third, for example 300 of 1000, since 900 < 1000.
                        ModHelper.simulateHurtLiving(player, event.getSource().m_7639_(), DamageSource.f_19317_, 1);
                        if (battleBossEntity.m_21223_() * 3.0F < battleBossEntity.m_21233_())
                        {
                            ModHelper.simulateHurtLiving(player, event.getSource().m_7639_(), DamageSource.f_19317_, 2);
                        }
                    }
                }
            }
        }

        /**
         * Unlike the handlers above this covers players and non-players in one pass, and
         * non-players always take an extra, larger simulated hit.
         */
        @SubscribeEvent
        public static void onLivingBeingAttacked(LivingAttackEvent event)
        {
            if (event.getEntity() != null)
            {
                LivingEntity livingEntity = event.getEntityLiving();
                // A guardian hit simulates 7 on everything and 14 more on non-players, 21 in
                // total.
                if (event.getSource().m_7639_() instanceof SwordGuardianEntity || event.getSource().m_7639_() instanceof ArmorGuardianEntity)
                {
                    event.getSource().m_19380_().m_19382_().m_19381_();
                    ModHelper.simulateHurtLiving(livingEntity, event.getSource().m_7639_(), DamageSource.f_19317_, 7);
                    if (!(livingEntity instanceof Player))
                    {
                        ModHelper.simulateHurtLiving(livingEntity, event.getSource().m_7639_(), DamageSource.f_19317_, 14);
                    }
                }
                // A ToolBossEntity hit simulates 10, or 30 on non-players, after passing
                // MobEffects.f_19606_ to m_21195_ on HARD.
                if (event.getSource().m_7639_() instanceof ToolBossEntity)
                {
                    event.getSource().m_19380_().m_19382_().m_19381_();
                    if (livingEntity.f_19853_.m_46791_() == Difficulty.HARD)
                    {
                        livingEntity.m_21195_(MobEffects.f_19606_);
                    }
                    ModHelper.simulateHurtLiving(livingEntity, event.getSource().m_7639_(), DamageSource.f_19317_, 10);
                    if (!(livingEntity instanceof Player))
                    {
                        ModHelper.simulateHurtLiving(livingEntity, event.getSource().m_7639_(), DamageSource.f_19317_, 20);
                    }
                }
                // For a BattleBossEntity, f_19802_ is zeroed before each fixed hit so they all
                // apply: 2, then 10 more if m_6162_ is false, then 24 more on non-players, plus an
                // infinite hit first on HARD.
                if (event.getSource().m_7639_() instanceof BattleBossEntity)
                {
                    event.getSource().m_19380_().m_19382_().m_19381_();
                    BattleBossEntity battleBossEntity = (BattleBossEntity) event.getSource().m_7639_();
                    if (livingEntity.f_19853_.m_46791_() == Difficulty.HARD)
                    {
                        livingEntity.m_21195_(MobEffects.f_19606_);
                        ModHelper.simulateHurtLiving(livingEntity, event.getSource().m_7639_(), DamageSource.f_19317_, Float.POSITIVE_INFINITY);
                    }
                    livingEntity.f_19802_ = 0;
                    ModHelper.simulateHurtLiving(livingEntity, event.getSource().m_7639_(), DamageSource.f_19317_, 2);
                    if (!battleBossEntity.m_6162_())
                    {
                        livingEntity.f_19802_ = 0;
                        ModHelper.simulateHurtLiving(livingEntity, event.getSource().m_7639_(), DamageSource.f_19317_, 10);
                    }
                    if (!(livingEntity instanceof Player))
                    {
                        ModHelper.simulateHurtLiving(livingEntity, event.getSource().m_7639_(), DamageSource.f_19317_, 24);
                    }
                }
                // Separate from the block above, this adds another infinite hit on HARD once the
                // boss's counter reaches 916.
                if (event.getSource().m_7639_() instanceof BattleBossEntity battleBossEntity)
                {
                    if (livingEntity.f_19853_.m_46791_() == Difficulty.HARD)
                    {
                        // This reads the boss's own counter against 916, while buffOnHurt reads it
                        // against 915.
                        if (TagHelper.entityGetOrCreate.getLong(battleBossEntity, "damageSkipper") >= 916L)
                        {
                            ModHelper.simulateHurtLiving(livingEntity, event.getSource().m_7639_(), DamageSource.f_19317_, Float.POSITIVE_INFINITY);
                        }
                    }
                }
            }
        }
    }

    /**
     * Per-update upkeep for every living entity: tag counters and damage by height.
     */
    @Mod.EventBusSubscriber
    public static class tickEvents {
        /**
         * HIGHEST priority makes it run before normal-priority handlers of the same event, such as
         * onLivingTick.
         */
        @SubscribeEvent (priority = EventPriority.HIGHEST)
        public static void handleTickingVar(LivingEvent.LivingUpdateEvent event)
        {
            if(event.getEntity() == null)
            {
                return;
            }
            LivingEntity livingEntity = event.getEntityLiving();
            // Both counters drop by one per update, then get capped at 5 and 3; there is no lower
            // bound, so an unset counter just keeps going negative, and a counter set to 100 reads
            // 99, is capped to 5, then falls 4, 3 and on.
            TagHelper.entityGetOrCreate.putLong(livingEntity, "msaTick", TagHelper.entityGetOrCreate.getLong(livingEntity, "msaTick") - 1);
            TagHelper.entityGetOrCreate.putLong(livingEntity, "wsaTick", TagHelper.entityGetOrCreate.getLong(livingEntity, "wsaTick") - 1);
            if(TagHelper.entityGetOrCreate.getLong(livingEntity, "msaTick") > 5)
            {
                TagHelper.entityGetOrCreate.putLong(livingEntity, "msaTick", 5);
            }
            if(TagHelper.entityGetOrCreate.getLong(livingEntity, "wsaTick") > 3)
            {
                TagHelper.entityGetOrCreate.putLong(livingEntity, "wsaTick", 3);
            }
        }

        @SubscribeEvent
        public static void onLivingTick(LivingEvent.LivingUpdateEvent event) {
            if(event.getEntity() == null) return;
            if(event.getEntity() instanceof LivingEntity) {
                LivingEntity livingEntity = event.getEntityLiving();
                // A NaN m_21223_ is replaced with 0, and a NaN m_21233_ resets the
                // Attributes.f_22276_ base to that attribute's m_22082_ value, so later
                // comparisons get numbers.
                if(Float.isNaN(livingEntity.m_21223_())) livingEntity.m_21153_(0);
                if(Float.isNaN(livingEntity.m_21233_())) Objects.requireNonNull(livingEntity.m_21051_(Attributes.f_22276_)).m_22100_(Attributes.f_22276_.m_22082_());
                // Strictly between -550 and -269 on m_20186_, NORMAL deals 2 and HARD 4 per
                // update, while EASY and PEACEFUL deal none; at y = -300 on HARD that is 4 every
                // update.
                if (livingEntity.m_20186_() < -269.0 && livingEntity.m_20186_() > -550.0)
                {
                    if (livingEntity.f_19853_.m_46791_() == Difficulty.NORMAL)
                    {
                        livingEntity.f_19802_ = 0;
                        livingEntity.m_6469_(DamageSource.f_19317_.m_19380_().m_19382_().m_19381_(), 2F);
                    }
                    if (livingEntity.f_19853_.m_46791_() == Difficulty.HARD)
                    {
                        livingEntity.f_19802_ = 0;
                        livingEntity.m_6469_(DamageSource.f_19317_.m_19380_().m_19382_().m_19381_(), 4F);
                    }
                }
                // At or below -550 a 1024-point hit lands every update on any difficulty, with
                // f_19802_ cleared first so none is skipped.
                if (livingEntity.m_20186_() <= -550.0)
                {
                    livingEntity.f_19802_ = 0;
                    livingEntity.m_6469_(DamageSource.f_19317_.m_19380_().m_19382_().m_19381_(), 1024F);
                }
            }
        }
    }

    /**
     * Harvest and speed overrides keyed on the item in the stack returned by m_21205_.
     */
    @Mod.EventBusSubscriber
    public static class changeHarvestabilityAndSpeed {
        @SubscribeEvent(priority = EventPriority.HIGHEST)
        public static void changeHarvestability(PlayerEvent.HarvestCheck event) {
            Player player = event.getPlayer();
            ItemStack handItem = player.m_21205_();
            Item handItemReference = handItem.m_41720_();
            BlockState checkingBlock = event.getTargetBlock();
            if (handItemReference == ModItems.RING_POWER_SOURCE.get()) {
                event.setCanHarvest(true);
            }
            if (handItemReference == ModItems.OBA_HEBIUM_RING.get()) {
                event.setCanHarvest(true);
            }
            if (handItemReference == ModItems.HEBIUM_AXE.get() && checkingBlock.m_204336_(BlockTags.f_144280_)) {
                event.setCanHarvest(true);
            }
            if (handItemReference == ModItems.HEBIUM_SHOVEL.get() && checkingBlock.m_204336_(BlockTags.f_144283_)) {
                event.setCanHarvest(true);
            }
            if (handItemReference == ModItems.HEBIUM_HOE.get() && checkingBlock.m_204336_(BlockTags.f_144281_)) {
                event.setCanHarvest(true);
            }
            // The pickaxe covers its own tag f_144282_ plus any block in none of the other three
            // tool tags, so a block tagged only f_144280_ is left to the axe.
            if (handItemReference == ModItems.HEBIUM_PICKAXE.get() && ( checkingBlock.m_204336_(BlockTags.f_144282_) || (!(checkingBlock.m_204336_(BlockTags.f_144281_) || checkingBlock.m_204336_(BlockTags.f_144280_) || checkingBlock.m_204336_(BlockTags.f_144283_)))) ) {
                event.setCanHarvest(true);
            }

            // The three paxels may harvest any block, with no tag check.
            if (handItemReference == ModItems.METALIZED_SKELETAL_PAXEL.get() || handItemReference == ModItems.WITHERIZED_DIAMOND_PAXEL.get() || handItemReference == ModItems.HEBIUM_PAXEL.get()) {
                event.setCanHarvest(true);
            }
        }

        @SubscribeEvent(priority = EventPriority.HIGHEST)
        public static void changeHarvestSpeed(PlayerEvent.BreakSpeed event) {
            Player player = event.getPlayer();
            ItemStack handItem = player.m_21205_();
            Item handItemReference = handItem.m_41720_();
            BlockState checkingBlock = event.getState();
            if (handItemReference == ModItems.RING_POWER_SOURCE.get()) {
                event.setNewSpeed(Float.POSITIVE_INFINITY);
            }

            if (handItemReference == ModItems.HEBIUM_AXE.get() && checkingBlock.m_204336_(BlockTags.f_144280_)) {
                event.setNewSpeed(Float.POSITIVE_INFINITY);
            }
            // The speed rule matches the harvest rule but also takes Blocks.f_50273_ even when it
            // carries another tool tag.
            if (handItemReference == ModItems.HEBIUM_PICKAXE.get() && ( checkingBlock.m_204336_(BlockTags.f_144282_) || checkingBlock.m_60713_(Blocks.f_50273_) || (!(checkingBlock.m_204336_(BlockTags.f_144281_) || checkingBlock.m_204336_(BlockTags.f_144280_) || checkingBlock.m_204336_(BlockTags.f_144283_)))) ) {
                event.setNewSpeed(Float.POSITIVE_INFINITY);
            }
            if (handItemReference == ModItems.HEBIUM_SHOVEL.get() && checkingBlock.m_204336_(BlockTags.f_144283_)) {
                event.setNewSpeed(Float.POSITIVE_INFINITY);
            }
            if (handItemReference == ModItems.HEBIUM_HOE.get() && checkingBlock.m_204336_(BlockTags.f_144281_)) {
                event.setNewSpeed(Float.POSITIVE_INFINITY);
            }

            // This check runs last, so a HEBIUM_BLOCK gets speed 0 even after an earlier branch
            // set infinity, including with RING_POWER_SOURCE held.
            if (checkingBlock.m_60713_(ModBlocks.HEBIUM_BLOCK.get())) {
                event.setNewSpeed(0);
            }
        }
    }

}
