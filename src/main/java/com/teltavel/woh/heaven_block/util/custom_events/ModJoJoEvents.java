/*
 * Gives players who are flagged through TagHelper.entityGetOrCreate as vampire, ultimate life form
 * or golden spin user their stat floors, effects and abilities, all from Forge events handled by
 * the nested subscriber class. The tick handler keeps raising attribute base values to per-status
 * minimums and reapplies short effects every tick. The hurt handlers set or reset the shared
 * recentlyHit, idleTicks and ticksSinceCombat values, which the tick handler counts up and tests
 * against thresholds. The clone handler copies the three flags onto the new player and reapplies
 * the floors at once, so they hold before the next tick. The fall, drop and update handlers add
 * fall immunity, extra loot, and ULF flight and step height.
 */
package com.teltavel.woh.heaven_block.util.custom_events;

import com.teltavel.woh.heaven_block.init.ModItems;
import com.teltavel.woh.heaven_block.util.TagHelper;

import java.util.Objects;

import net.minecraft.core.BlockPos;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameRules;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Only holds the nested subscriber class and declares no members of its own.
 */
public class ModJoJoEvents {

    @Mod.EventBusSubscriber
    public static class JoJoReference {
        /**
         * Copies each status flag from the old player to the new one and raises attribute base
         * values to that status's minimums. Each value is read with m_22115_ and set with m_22100_
         * only when it is below the floor, so higher values are kept: with a floor of 30, a value
         * of 25 becomes 30 and 40 stays 40. The flags are read from the original, so a status
         * carries over only if the old player had it.
         */
        @SubscribeEvent
        public static void onPlayerCloned(PlayerEvent.Clone event) {
            if (TagHelper.entityGetOrCreate.getBoolean(event.getOriginal(), "isVampire")) {
                TagHelper.entityGetOrCreate.putBoolean(event.getPlayer(), "isVampire", true);
                /* If not ULF make smaller */
                if (!TagHelper.entityGetOrCreate.getBoolean(event.getOriginal(), "isUltimateLifeForm")) {
                    if (Objects.requireNonNull(event.getPlayer().m_21051_(Attributes.f_22276_)).m_22115_() < 30.0D) {
                        Objects.requireNonNull(event.getPlayer().m_21051_(Attributes.f_22276_)).m_22100_(30.0D);
                    }
                    if (Objects.requireNonNull(event.getPlayer().m_21051_(Attributes.f_22281_)).m_22115_() < 10.0D) {
                        Objects.requireNonNull(event.getPlayer().m_21051_(Attributes.f_22281_)).m_22100_(10.0D);
                    }
                    if (Objects.requireNonNull(event.getPlayer().m_21051_(Attributes.f_22278_)).m_22115_() < 0.3D) {
                        Objects.requireNonNull(event.getPlayer().m_21051_(Attributes.f_22278_)).m_22100_(0.3D);
                    }
                    if (Objects.requireNonNull(event.getPlayer().m_21051_(Attributes.f_22284_)).m_22115_() < 4.0D) {
                        Objects.requireNonNull(event.getPlayer().m_21051_(Attributes.f_22284_)).m_22100_(4.0D);
                    }
                    if (Objects.requireNonNull(event.getPlayer().m_21051_(Attributes.f_22285_)).m_22115_() < 5.0D) {
                        Objects.requireNonNull(event.getPlayer().m_21051_(Attributes.f_22285_)).m_22100_(5.0D);
                    }
                    // m_38705_ is set to 0 only after a death; a clone that is not from a death
                    // keeps its value.
                    if (event.isWasDeath()) {
                        event.getPlayer().m_36324_().m_38705_(0);
                    }

                }
            }
            // ULF floors, the same ones the tick handler enforces, applied here so the new player
            // has them before its first tick.
            if (TagHelper.entityGetOrCreate.getBoolean(event.getOriginal(), "isUltimateLifeForm")) {
                TagHelper.entityGetOrCreate.putBoolean(event.getPlayer(), "isUltimateLifeForm", true);
                /* If ULF make bigger */
                if (Objects.requireNonNull(event.getPlayer().m_21051_(Attributes.f_22276_)).m_22115_() < 60.0D) {
                    Objects.requireNonNull(event.getPlayer().m_21051_(Attributes.f_22276_)).m_22100_(60.0D);
                }
                // 60.0D + 2.0D gives a floor of 62 for f_22281_.
                if (Objects.requireNonNull(event.getPlayer().m_21051_(Attributes.f_22281_)).m_22115_() < 60.0D + 2.0D) {
                    Objects.requireNonNull(event.getPlayer().m_21051_(Attributes.f_22281_)).m_22100_(60.0D + 2.0D);
                }
                if (Objects.requireNonNull(event.getPlayer().m_21051_(Attributes.f_22278_)).m_22115_() < 0.62D) {
                    Objects.requireNonNull(event.getPlayer().m_21051_(Attributes.f_22278_)).m_22100_(0.62D);
                }
                if (Objects.requireNonNull(event.getPlayer().m_21051_(Attributes.f_22284_)).m_22115_() < 20.0D) {
                    Objects.requireNonNull(event.getPlayer().m_21051_(Attributes.f_22284_)).m_22100_(20.0D);
                }
                if (Objects.requireNonNull(event.getPlayer().m_21051_(Attributes.f_22285_)).m_22115_() < 20.0D) {
                    Objects.requireNonNull(event.getPlayer().m_21051_(Attributes.f_22285_)).m_22100_(20.0D);
                }
                // m_38703_(-20F) runs on every ULF clone, whether or not it follows a death.
                event.getPlayer().m_36324_().m_38703_(-20F);
                if (event.isWasDeath()) {
                    event.getPlayer().m_36324_().m_38705_(20);
                    // The original's m_38722_ is copied only when it is strictly between 6 and 20.
                    // For example, 12.5 is copied as 12.5, 25 is capped to 20 by the next check,
                    // and a value of 6 or less leaves the new player's own value in place.
                    if (event.getOriginal().m_36324_().m_38722_() > 6.00F && event.getOriginal().m_36324_().m_38722_() < 20F) {
                        event.getPlayer().m_36324_().m_38717_(event.getOriginal().m_36324_().m_38722_());
                    }
                    if (event.getOriginal().m_36324_().m_38722_() >= 20F) {
                        event.getPlayer().m_36324_().m_38717_(20F);
                    }
                }
            }
            // The spin floors of 24 and 3 are below the ULF ones, so for a player with both
            // statuses these checks change nothing.
            if (TagHelper.entityGetOrCreate.getBoolean(event.getOriginal(), "isAdvancedGoldenSpinUser")) {
                TagHelper.entityGetOrCreate.putBoolean(event.getPlayer(), "isAdvancedGoldenSpinUser", true);
                /* Increase stats to higher than normal */
                if (Objects.requireNonNull(event.getPlayer().m_21051_(Attributes.f_22276_)).m_22115_() < 20.0D + 4.0D) {
                    Objects.requireNonNull(event.getPlayer().m_21051_(Attributes.f_22276_)).m_22100_(20.0D + 4.0D);
                }
                if (Objects.requireNonNull(event.getPlayer().m_21051_(Attributes.f_22281_)).m_22115_() < 3.0D) {
                    Objects.requireNonNull(event.getPlayer().m_21051_(Attributes.f_22281_)).m_22100_(3.0D);
                }
            }
        }

        /**
         * Returns true only when all four checks pass, and false at the first one that fails:
         * m_46461_ on the level is true, m_6073_ is at least 0.5, m_45527_ is true at the position
         * raised by m_20192_, and the stack in slot 3 from m_36052_ reports m_41619_.
         */
        public static boolean shouldBurn(Player player) {
            if (!player.f_19853_.m_46461_()) return false;
            if (player.m_6073_() < 0.5F) return false;
            // The y is the block y plus m_20192_, truncated by the int cast: 64 plus 1.5 gives
            // 65.5, which becomes 65.
            if (!player.f_19853_.m_45527_(new BlockPos(player.m_142538_().m_123341_(), (int) (player.m_142538_().m_123342_() + player.m_20192_()), player.m_142538_().m_123343_())))
                return false;
            if (!player.m_150109_().m_36052_(3).m_41619_()) return false;
            return true;
        }

        /**
         * Each of these three reads one status flag through TagHelper.entityGetOrCreate; the
         * update, hurt, tick and fall handlers use them, while the clone handler reads the flags
         * directly.
         */
        public static boolean playerVampires(Player player) {
            return TagHelper.entityGetOrCreate.getBoolean(player, "isVampire");
        }

        public static boolean playerUltimateLifeForms(Player player) {
            return TagHelper.entityGetOrCreate.getBoolean(player, "isUltimateLifeForm");
        }

        public static boolean playerSpinUsers(Player player) {
            return TagHelper.entityGetOrCreate.getBoolean(player, "isAdvancedGoldenSpinUser");
        }

        /**
         * Flight is changed only on the server, behind the m_5776_ check, and reaches the client
         * through m_6885_. Step height is raised on both sides, since each side moves the player
         * with its own value.
         */
        @SubscribeEvent(priority = EventPriority.HIGHEST)
        public static void specialULFHandler(LivingEvent.LivingUpdateEvent event) {
            // Returns before doing any work when there is no entity; non-player entities then pass
            // the instanceof test below without any change.
            if (event.getEntity() == null) {
                return;
            }
            if (event.getEntity() instanceof Player) {
                Player player = (Player) event.getEntity();
                boolean kars = playerUltimateLifeForms(player);
                // givenFlight records that this handler granted flight, so the revoke below
                // targets only players who lost ULF, not every player who can fly.
                boolean ulfFlight = TagHelper.entityGetOrCreate.getBoolean(player, "givenFlight");
                // Make able to step up 3 blocks high without jumping
                int stepHeight = 3;
                // Step height is only raised to 3 and is never lowered here, so a larger value is
                // kept and losing ULF does not reset it.
                if (kars && player.f_20922_ < stepHeight) {
                    player.f_20922_ = stepHeight;
                }
                if (!player.f_19853_.m_5776_()) {
                    if (kars) {
                        player.m_150110_().f_35936_ = true; // Make able to fly
                        player.m_6885_();
                        // 98 is written only when the counter is below it, so a counter already
                        // past 98 keeps advancing normally.
                        if (player.m_5803_() && player.f_36110_ < 98) { // If sleeping, jump ahead to nearly the end of the sleep timer.
                            player.f_36110_ = 98;
                        }
                        TagHelper.entityGetOrCreate.putBoolean(player, "givenFlight", true);
                    }
                    // Runs once after ULF is lost. The flag is cleared whatever the game mode, so
                    // later ticks skip this block. Players for whom m_7500_ or m_5833_ is true
                    // keep their flight fields.
                    if (ulfFlight && !kars) {  // NO CREATIVE or SPECTATOR MODE
                        if (!(player.m_7500_() || player.m_5833_())) {
                            player.m_150110_().f_35936_ = false;
                            player.m_150110_().f_35935_ = false;
                            player.m_6885_();
                        }
                        TagHelper.entityGetOrCreate.putBoolean(player, "givenFlight", false);
                    }
                }
            }
        }

        @SubscribeEvent
        public static void onPlayerHurt(LivingHurtEvent event) { // if player is hurt
            // Both hurt handlers listen to the same LivingHurtEvent: this one looks at the player
            // taking the damage, and the next one at the player causing it.
            if (event.getEntity() instanceof Player) {
                Player player = (Player) event.getEntity();
                // The hit is zeroed and cancelled only when the item in the m_21205_ stack is
                // RING_POWER_SOURCE.
                if (player.m_21205_().m_41720_() == ModItems.RING_POWER_SOURCE.get()) {
                    event.setAmount(0F); // no damage
                    event.setCanceled(true); // prevent damage
                }
                // These resets happen even for a cancelled hit. Any hurt event clears recentlyHit,
                // which stops ticksSinceCombat from counting, and zeroes both counters before they
                // reach the tick handler's thresholds.
                TagHelper.entityGetOrCreate.putBoolean(player, "recentlyHit", false); // no longer in a fight
                TagHelper.entityGetOrCreate.putLong(player, "idleTicks", 0); // no longer resting
                TagHelper.entityGetOrCreate.putLong(player, "ticksSinceCombat", 0);
            }
        }

        @SubscribeEvent
        public static void onEntityHurt(LivingHurtEvent event) { // if an entity is hurt by a player
            if (event.getEntity() instanceof LivingEntity) { // instanceof 'LivingEntity' so we aren't stuck lmaoing at items and shit
                LivingEntity entity = event.getEntityLiving(); // The entity that gets hurt
                // The attacker is taken from m_7640_ of the damage source, and only player
                // attackers are handled.
                if (event.getSource().m_7640_() instanceof Player) {
                    Player player = (Player) event.getSource().m_7640_();
                    // recentlyHit stays true until this player is hurt, and while it is true the
                    // ULF tick code counts ticksSinceCombat up.
                    TagHelper.entityGetOrCreate.putBoolean(player, "recentlyHit", true); // in a fight, player should not regen
                    boolean kars = playerUltimateLifeForms(player);
                    boolean dio = playerVampires(player);
                    // Healing from a hit only happens when the m_21205_ stack reports m_41619_.
                    if (player.m_21205_().m_41619_()) { // fists go brr
                        if (kars) {
                            if (player.m_21223_() > 1) {
                                // The gains are added to current values: with m_21223_ at 15 the
                                // player is set to 25, and an m_38702_ of 10 becomes 17, before
                                // any limit the setters themselves apply.
                                player.m_21153_(player.m_21223_() + 10); // heal player (ulf only)
                                player.m_36324_().m_38705_(player.m_36324_().m_38702_() + 7);
                                player.m_36324_().m_38717_(player.m_36324_().m_38722_() + 20);
                                TagHelper.entityGetOrCreate.putLong(player, "idleTicks", 0); // no longer resting
                            }
                        }
                        // A player with both statuses gets both gains from one hit. For vampires,
                        // idleTicks is cleared on any target while m_21223_ is above 1, but the
                        // gains come only from animals and villagers.
                        if (dio)
                            if (player.m_21223_() > 1) {
                                if (entity instanceof Animal || entity instanceof Villager) { // vampires only feed on animals and villagers
                                    player.m_21153_(player.m_21223_() + 3); // heal player (vampires)
                                    player.m_36324_().m_38705_(player.m_36324_().m_38702_() + 3);
                                    player.m_36324_().m_38717_(player.m_36324_().m_38722_() + 20);
                                }
                                TagHelper.entityGetOrCreate.putLong(player, "idleTicks", 0); // i'm attacking something, not resting.
                            }
                    }
                }
            }
        }

        // special effects for the vamps and ULF
        @SubscribeEvent(priority = EventPriority.HIGHEST)
        public static void onPlayerAbilitiesUpdate(TickEvent.PlayerTickEvent event) {
            // This runs on every tick event for the player, without checking the side or the
            // phase. Every counter here grows by one per tick, in the end phase.
            Player player = event.player;
            // step is 1 in the end phase and 0 in the start phase, so the puts made in the start
            // phase write back the same values.
            long step = event.phase == TickEvent.Phase.END ? 1 : 0;
            if (event.player instanceof Player) {
                boolean dio = playerVampires(player);
                boolean kars = playerUltimateLifeForms(player);
                boolean gyro = playerSpinUsers(player);
                if (kars) {
                    // idleTicks is shared by all three statuses. A player with several of them
                    // gains one count per status on each tick.
                    TagHelper.entityGetOrCreate.putLong(player, "idleTicks", TagHelper.entityGetOrCreate.getLong(player, "idleTicks") + step);
                    // ticksSinceCombat counts end-phase ticks from the first hit the player lands
                    // after last being hurt; further hits do not reset it, so it keeps growing
                    // through a long fight.
                    if (TagHelper.entityGetOrCreate.getBoolean(player, "recentlyHit")) {
                        TagHelper.entityGetOrCreate.putLong(player, "ticksSinceCombat", TagHelper.entityGetOrCreate.getLong(player, "ticksSinceCombat") + step);
                    }
                    /* INCREASE STATS TO GO BEYOND NORMAL */
                    if (Objects.requireNonNull(player.m_21051_(Attributes.f_22276_)).m_22115_() < 60.0D) {
                        Objects.requireNonNull(player.m_21051_(Attributes.f_22276_)).m_22100_(60.0D);
                    }
                    if (Objects.requireNonNull(player.m_21051_(Attributes.f_22281_)).m_22115_() < 60.0D + 2.0D) {
                        Objects.requireNonNull(player.m_21051_(Attributes.f_22281_)).m_22100_(60.0D + 2.0D);
                    }
                    if (Objects.requireNonNull(player.m_21051_(Attributes.f_22278_)).m_22115_() < 0.62D) {
                        Objects.requireNonNull(player.m_21051_(Attributes.f_22278_)).m_22100_(0.62D);
                    }
                    if (Objects.requireNonNull(player.m_21051_(Attributes.f_22284_)).m_22115_() < 20.0D) {
                        Objects.requireNonNull(player.m_21051_(Attributes.f_22284_)).m_22100_(20.0D);
                    }
                    if (Objects.requireNonNull(player.m_21051_(Attributes.f_22285_)).m_22115_() < 20D) {
                        Objects.requireNonNull(player.m_21051_(Attributes.f_22285_)).m_22100_(20D);
                    }
                    // Special effects for ULF
                    if (TagHelper.entityGetOrCreate.getLong(player, "ticksSinceCombat") > 200) {
                        player.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 150, 1, false, false));
                    }
                    if (TagHelper.entityGetOrCreate.getLong(player, "idleTicks") > 200) {
                        player.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 200, 0, false, false));
                    }
                    // These effects last 5 ticks and are reapplied every tick, so they stay on
                    // only while the status holds. The 300-tick effect can outlast the status by
                    // up to 300 ticks.
                    player.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 5, 3, false, false));
                    player.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 5, 2, false, false));
                    player.m_7292_(new MobEffectInstance(MobEffects.f_19603_, 5, 1, false, false));
                    player.m_7292_(new MobEffectInstance(MobEffects.f_19598_, 5, 2, false, false));
                    player.m_7292_(new MobEffectInstance(MobEffects.f_19611_, 300, 0, false, false));
                    player.m_20095_(); // OH NO, NOT ON FIRE!!??
                    player.m_20301_(300); // DEEP BREATHS
                    // The one-tick effect is applied on ticks 0, 10, 20 and so on of f_19797_, in
                    // both phases of those ticks.
                    if (player.f_19797_ % 10 == 0) {
                        player.m_7292_(new MobEffectInstance(MobEffects.f_19601_, 1, 0, false, false));
                    }

                }
                if (dio) {
                    // idleTicks is added before the kars check, so a vampire who is also ULF still
                    // counts twice per tick even though the rest of this block is skipped.
                    TagHelper.entityGetOrCreate.putLong(player, "idleTicks", TagHelper.entityGetOrCreate.getLong(player, "idleTicks") + step);
                    if (!kars) {
                        // Unlike the others, this effect uses the three-argument constructor, so
                        // it keeps the default visibility flags.
                        player.m_7292_(new MobEffectInstance(MobEffects.f_19612_, 200, 27));
                        // While burning, the listed buffs are removed each tick, and fire through
                        // m_7311_(160) is set only where m_5776_ is false.
                        if (shouldBurn(player)) { // BURN IN THE SUN
                            player.m_21195_(MobEffects.f_19605_);
                            player.m_21195_(MobEffects.f_19598_);
                            player.m_21195_(MobEffects.f_19611_);
                            player.m_21195_(MobEffects.f_19606_);
                            player.m_21195_(MobEffects.f_19603_);
                            if (!player.f_19853_.m_5776_()) {
                                player.m_7311_(160);
                            }
                        }
                        // shouldBurn is evaluated again instead of using an else, so the fed and
                        // famine logic runs only when this second call returns false.
                        if (!shouldBurn(player)) {
                            // At an m_38702_ of 7 or more the vampire floors and buffs apply;
                            // below 7 the famine branch removes them.
                            if (player.m_36324_().m_38702_() >= 7) {
                                // increase stats if fed enough
                                if (Objects.requireNonNull(player.m_21051_(Attributes.f_22276_)).m_22115_() < 30.0D) {
                                    Objects.requireNonNull(player.m_21051_(Attributes.f_22276_)).m_22100_(30.0D);
                                }
                                if (Objects.requireNonNull(player.m_21051_(Attributes.f_22281_)).m_22115_() < 10.0D) {
                                    Objects.requireNonNull(player.m_21051_(Attributes.f_22281_)).m_22100_(10.0D);
                                }
                                if (Objects.requireNonNull(player.m_21051_(Attributes.f_22278_)).m_22115_() < 0.3D) {
                                    Objects.requireNonNull(player.m_21051_(Attributes.f_22278_)).m_22100_(0.3D);
                                }
                                if (Objects.requireNonNull(player.m_21051_(Attributes.f_22284_)).m_22115_() < 4.0D) {
                                    Objects.requireNonNull(player.m_21051_(Attributes.f_22284_)).m_22100_(4.0D);
                                }
                                if (Objects.requireNonNull(player.m_21051_(Attributes.f_22285_)).m_22115_() < 5.0D) {
                                    Objects.requireNonNull(player.m_21051_(Attributes.f_22285_)).m_22100_(5.0D);
                                }
                                // Vampires need idleTicks above 300 for this effect, more than the
                                // 200 that ULF players need.
                                if (TagHelper.entityGetOrCreate.getLong(player, "idleTicks") > 300) {
                                    player.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 200, 0, false, false));
                                }
                                player.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 5, 1, false, false));
                                player.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 5, 1, false, false));
                                player.m_7292_(new MobEffectInstance(MobEffects.f_19603_, 5, 0, false, false));
                                player.m_7292_(new MobEffectInstance(MobEffects.f_19598_, 200, 1, false, false));
                                player.m_7292_(new MobEffectInstance(MobEffects.f_19611_, 300, 0, false, false));
                            } else { // DEATH FROM FAMINE
                                player.m_21195_(MobEffects.f_19605_);
                                player.m_21195_(MobEffects.f_19598_);
                                player.m_21195_(MobEffects.f_19611_);
                                player.m_21195_(MobEffects.f_19606_);
                                player.m_21195_(MobEffects.f_19603_);
                                player.m_21195_(MobEffects.f_19596_);
                                // The famine caps work the other way round, lowering values above
                                // the cap, so a base of 30 drops to 20. f_22278_ is left unchanged
                                // here.
                                if (Objects.requireNonNull(player.m_21051_(Attributes.f_22276_)).m_22115_() > 20.0D) {
                                    Objects.requireNonNull(player.m_21051_(Attributes.f_22276_)).m_22100_(20.0D);
                                }
                                if (Objects.requireNonNull(player.m_21051_(Attributes.f_22281_)).m_22115_() > 2.0D) {
                                    Objects.requireNonNull(player.m_21051_(Attributes.f_22281_)).m_22100_(2.0D);
                                }
                                if (Objects.requireNonNull(player.m_21051_(Attributes.f_22284_)).m_22115_() > 0.0D) {
                                    Objects.requireNonNull(player.m_21051_(Attributes.f_22284_)).m_22100_(0.0D);
                                }
                                if (Objects.requireNonNull(player.m_21051_(Attributes.f_22285_)).m_22115_() > 0.0D) {
                                    Objects.requireNonNull(player.m_21051_(Attributes.f_22285_)).m_22100_(0.0D);
                                }
                            }
                        }
                        // m_20301_(900) is set only while m_20069_ is false; once it is true, the
                        // value is left to change normally.
                        if (!player.m_20069_())
                            player.m_20301_(900); // BREATH ONLY FROM THE LUNGS
                    }
                }
                if (gyro) {
                    TagHelper.entityGetOrCreate.putLong(player, "idleTicks", TagHelper.entityGetOrCreate.getLong(player, "idleTicks") + step);
                    // Golden Spin buffs only apply to players who are neither ULF nor vampire
                    if (!kars && !dio) {
                        // These floors are reapplied every tick, but only while the player has
                        // neither of the other statuses.
                        if (Objects.requireNonNull(player.m_21051_(Attributes.f_22276_)).m_22115_() < 20.0D + 4.0D) {
                            Objects.requireNonNull(player.m_21051_(Attributes.f_22276_)).m_22100_(20.0D + 4.0D);
                        }
                        if (Objects.requireNonNull(player.m_21051_(Attributes.f_22281_)).m_22115_() < 3.0D) {
                            Objects.requireNonNull(player.m_21051_(Attributes.f_22281_)).m_22100_(3.0D);
                        }
                        // When m_21223_ is below 5, the spin effects stop being reapplied and
                        // three effects are removed; the floors above still apply.
                        if (player.m_21223_() >= 5) {
                            // Spin users need idleTicks above 350, the highest of the three idle
                            // thresholds.
                            if (TagHelper.entityGetOrCreate.getLong(player, "idleTicks") > 350) {
                                player.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 200, 0, false, false)); // well done, slowly rest
                            }
                            player.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 5, 0, false, false));
                            player.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 5, 1, false, false));
                            player.m_7292_(new MobEffectInstance(MobEffects.f_19598_, 5, 1, false, false));
                        } else {
                            player.m_21195_(MobEffects.f_19605_);
                            player.m_21195_(MobEffects.f_19598_);
                            player.m_21195_(MobEffects.f_19611_);
                        }
                    }
                }
            }
        }

        @SubscribeEvent(priority = EventPriority.HIGHEST)
        public static void onPlayerFall(LivingFallEvent event) {
            // Every fall event is cancelled, with distance and multiplier set to zero, for
            // vampires and ULF players; other entities are untouched. Because it runs at highest
            // priority, listeners that skip cancelled events never see it.
            Entity entity = event.getEntity();
            if (entity instanceof Player) {
                Player player = (Player) event.getEntity();
                Boolean kars = playerUltimateLifeForms(player);
                Boolean dio = playerVampires(player);
                if (kars || dio) {
                    event.setCanceled(true); // you dont fall. EVER.
                    event.setDistance(0F); // no fall time
                    event.setDamageMultiplier(0F); // in-case the damage still applies, we nullify it
                    player.f_19789_ = 0F; // reset the accumulated fall distance too
                }
            }
        }

        @SubscribeEvent
        public static void onLivingDrops(LivingDropsEvent event) {
            // Adds one blood droplet only when the killer from m_7639_ is a player, the event is
            // recently hit, the victim is a wolf or a villager, and the f_46135_ game rule reads
            // true.
            if (event.getSource().m_7639_() instanceof Player && ((event.isRecentlyHit() && event.getEntity() instanceof Wolf) || (event.isRecentlyHit() && event.getEntity() instanceof Villager)) && event.getEntity().f_19853_.m_46469_().m_46207_(GameRules.f_46135_)) {
                ItemEntity itemEntity = new ItemEntity(event.getEntity().f_19853_, event.getEntity().m_20185_(), event.getEntity().m_20186_(), event.getEntity().m_20189_(), new ItemStack(ModItems.BLOOD_DROPLET.get(), 1));
                itemEntity.m_32060_();
                event.getDrops().add(itemEntity);
            }
            // Zombie drops need only the game rule; unlike the block above, they do not check the
            // killer or the recently-hit state.
            if (event.getEntity() instanceof Zombie && event.getEntity().f_19853_.m_46469_().m_46207_(GameRules.f_46135_)) {
                // Math.round(Math.random() * 10) yields 0 to 10 and is 3 or less when the raw
                // product is below 3.5, so this drop has a 35% chance.
                if (Math.round(Math.random() * 10) <= 3) {
                    ItemEntity itemEntity = new ItemEntity(event.getEntity().f_19853_, event.getEntity().m_20185_(), event.getEntity().m_20186_(), event.getEntity().m_20189_(), new ItemStack(ModItems.ROKAKAKA.get(), 1));
                    itemEntity.m_32060_();
                    event.getDrops().add(itemEntity);
                }
                // A rounded value of 4 or less out of 10000 needs a product below 4.5, about a
                // 0.045% chance. The two rolls below run only when this one fails, so a zombie
                // never drops this mask together with STONE_MASK or FLAWLESS_AJA.
                if (Math.round(Math.random() * 10000) <= 4) {
                    ItemEntity itemEntity = new ItemEntity(event.getEntity().f_19853_, event.getEntity().m_20185_(), event.getEntity().m_20186_(), event.getEntity().m_20189_(), new ItemStack(ModItems.STONE_MASK_WITH_REDSTONE_OF_AJA.get(), 1));
                    itemEntity.m_32060_();
                    event.getDrops().add(itemEntity);
                } else {
                    // A rounded value of 2 or less needs a product below 2.5, a 2.5% chance.
                    if (Math.round(Math.random() * 100) <= 2) {
                        ItemEntity itemEntity = new ItemEntity(event.getEntity().f_19853_, event.getEntity().m_20185_(), event.getEntity().m_20186_(), event.getEntity().m_20189_(), new ItemStack(ModItems.STONE_MASK.get(), 1));
                        itemEntity.m_32060_();
                        event.getDrops().add(itemEntity);
                    }
                    // This roll is independent of the previous one, also at 2.5%, so once these
                    // rolls are reached both items drop together about 0.0625% of the time.
                    if (Math.round(Math.random() * 100) <= 2) {
                        ItemEntity itemEntity = new ItemEntity(event.getEntity().f_19853_, event.getEntity().m_20185_(), event.getEntity().m_20186_(), event.getEntity().m_20189_(), new ItemStack(ModItems.FLAWLESS_AJA.get(), 1));
                        itemEntity.m_32060_();
                        event.getDrops().add(itemEntity);
                    }
                }
            }
        }
    }
}
