/*
 * Adds extra behaviour to TamableAnimal, Fox and Parrot entities, driven by flags and counters
 * stored per entity through TagHelper.entityGetOrCreate. A main-hand right-click is the entry
 * point. ROKAKAKA_ENCHANTED_GOLDEN applies effects and either tames the target or sets "eatenEGR";
 * METALIZED_SKELETAL_INGOT then sets "activatedAOM"; Items.f_42747_ resets "FreeLifeCooldown" or
 * adds to "TotemCount". With both flags set, the tick handler enforces attribute floors, the hurt
 * handler scales damage, the attack handler cancels attacks while "hRTR" is high, and the death
 * handler can cancel death. The flags must be set in that order, because each later step checks
 * the earlier flag.
 */
package com.teltavel.woh.heaven_block.util.custom_events;

import com.teltavel.woh.heaven_block.init.ModItems;
import com.teltavel.woh.heaven_block.util.TagHelper;

import java.util.Objects;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.Fox;
import net.minecraft.world.entity.animal.Parrot;
import net.minecraft.world.entity.animal.horse.AbstractHorse;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Items;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

public class ModBuffEvents {

    @Mod.EventBusSubscriber
    public static class BuffTamableAnimal {
        /**
         * Each matching type gets its owner set from the player's UUID. An entity that matches
         * more than one check gets every matching block applied.
         */
        public static void setTamed(Entity entity, Player player) {
            if (entity instanceof TamableAnimal tamable) {
                tamable.m_7105_(true);
                tamable.m_21816_(player.m_142081_());
                tamable.m_21837_(false);
                tamable.m_21839_(false);
            }
            if (entity instanceof AbstractHorse horse) {
                horse.m_30651_(true);
                horse.m_30586_(player.m_142081_());
            }
            if (entity instanceof Parrot parrot) {
                parrot.m_7105_(true);
                parrot.m_21816_(player.m_142081_());
                parrot.m_21837_(false);
                parrot.m_21839_(false);
            }
        }

        /**
         * Returns true only for the three listed types when their check method returns false;
         * every other entity returns false. A Fox therefore always counts as not tameable, so it
         * goes down the "!canTame" branches in rightClickEntity.
         */
        public static boolean canTame(Entity entity) {
            if (entity instanceof TamableAnimal tamable) {
                return !tamable.m_21824_();
            }
            if (entity instanceof AbstractHorse horse) {
                return !horse.m_30614_();
            }
            if (entity instanceof Parrot parrot) {
                return !parrot.m_21824_();
            }
            return false;
        }

        /**
         * Objects.equals keeps the comparison null-safe. Any entity that is neither type returns
         * false, so a Fox passes the ownership checks in rightClickEntity only through its
         * separate instanceof Fox clause.
         */
        public static boolean isSameUUID(Entity entity, Player player) {
            if (entity instanceof TamableAnimal tamable) {
                return Objects.equals(tamable.m_142504_(), player.m_142081_());
            }
            if (entity instanceof Parrot parrot) {
                return Objects.equals(parrot.m_142504_(), player.m_142081_());
            }
            return false;
        }

        /**
         * Every handler starts with this check, so entities outside these three types are never
         * read, written or changed here.
         */
        public static boolean canApplyBuff(Entity entity) {
            return entity instanceof TamableAnimal || entity instanceof Fox || entity instanceof Parrot;
        }

        @SubscribeEvent
        public static void onEntityDeath(LivingDeathEvent event){
            if (canApplyBuff(event.getEntity())) {
                LivingEntity entity = event.getEntityLiving();
                // These three calls run for every qualifying entity that dies, before the flags
                // are checked and whether or not the death is later cancelled.
                entity.m_21219_();
                entity.m_21220_().clear();
                entity.m_21221_().clear();
                if (TagHelper.entityGetOrCreate.getBoolean(entity, "eatenEGR") && TagHelper.entityGetOrCreate.getBoolean(entity, "activatedAOM")) {
                    // The totem revival needs a running cooldown (above 1) and at least one stored
                    // totem. It cancels the death, spends one totem and raises protectionAmount by
                    // one up to 13; for example, 12 becomes 13, and 13 stays 13.
                    if (TagHelper.entityGetOrCreate.getLong(entity, "FreeLifeCooldown") > 1 && TagHelper.entityGetOrCreate.getLong(entity, "TotemCount") > 0) {
                        if (entity.f_19853_ instanceof ServerLevel) {
                            ((ServerLevel) entity.f_19853_).m_8767_(ParticleTypes.f_123767_, entity.m_20185_(), entity.m_20186_() + 1.0D, entity.m_20189_(), 99, 0.5D, 0.5D, 0.5D, 1.0D);
                            ((ServerLevel) entity.f_19853_).m_142572_().m_129892_().m_82117_(entity.m_20203_().m_81348_(entity.m_20182_()).m_81325_(4).m_81324_(), "execute as @p run playsound minecraft:item.totem.use master @s ~ ~ ~ 0.62 1");
                        }
                        // Cancelling the LivingDeathEvent stops the death from going ahead, so the
                        // calls after it act on an entity that stays in the world.
                        event.setCanceled(true);
                        entity.m_21153_(6F);
                        entity.m_7911_(8F);
                        entity.m_21219_();
                        entity.m_21220_().clear();
                        entity.m_21221_().clear();
                        // Each effect lasts 1800 ticks, which is 90 seconds at 20 ticks per
                        // second.
                        entity.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 1800, 1, false, true));
                        entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1800, 3, false, true));
                        entity.m_7292_(new MobEffectInstance(MobEffects.f_19607_, 1800, 0, false, true));

                        TagHelper.entityGetOrCreate.putLong(entity, "TotemCount", TagHelper.entityGetOrCreate.getLong(entity, "TotemCount") - 1);

                        if (TagHelper.entityGetOrCreate.getLong(entity, "protectionAmount") < 13) {
                            TagHelper.entityGetOrCreate.putLong(entity, "protectionAmount", TagHelper.entityGetOrCreate.getLong(entity, "protectionAmount") + 1);
                        }
                    }
                    // This check runs after the totem branch, and that branch leaves the cooldown
                    // unchanged, so the two branches never both fire for one death. The free
                    // revival is used whenever the cooldown is 0 or 1, whatever the totem count,
                    // and totems are spent only while the cooldown runs. The tick handler counts
                    // 3601 down to 1 in 3600 ticks, about three minutes.
                    if (TagHelper.entityGetOrCreate.getLong(entity, "FreeLifeCooldown") <= 1) {
                        event.setCanceled(true);
                        entity.m_21153_(1F);
                        TagHelper.entityGetOrCreate.putLong(entity, "FreeLifeCooldown", 3601);
                    }
                }
            }
        }
        @SubscribeEvent
        public static void onEntityTicking(LivingEvent.LivingUpdateEvent event) {
            // Returning early keeps canApplyBuff and the tag helpers from receiving a null entity.
            if (event.getEntity() == null) {
                return;
            } // apply buffs on animals
            if (canApplyBuff(event.getEntity())) {
                LivingEntity entity = event.getEntityLiving();

                // Negative stored counts are clamped back to 0 every tick, so later comparisons
                // such as "TotemCount > 0" and the protection formula in onHurt see values of zero
                // or more.
                if (TagHelper.entityGetOrCreate.getLong(entity, "protectionAmount") < 0) {
                    TagHelper.entityGetOrCreate.putLong(entity, "protectionAmount", 0);
                }
                if (TagHelper.entityGetOrCreate.getLong(entity, "TotemCount") < 0) {
                    TagHelper.entityGetOrCreate.putLong(entity, "TotemCount", 0);
                }
                // hRTR counts down by one per tick and is capped at 20. onHurt sets it to 20, and
                // onDamage cancels attacks while it is 11 or more, so each hurt event gives about
                // 10 ticks in which further attacks are cancelled.
                if (TagHelper.entityGetOrCreate.getLong(entity, "hRTR") > 0) {
                    TagHelper.entityGetOrCreate.putLong(entity, "hRTR", (TagHelper.entityGetOrCreate.getLong(entity, "hRTR") - 1));
                }
                if (TagHelper.entityGetOrCreate.getLong(entity, "hRTR") > 20) {
                    TagHelper.entityGetOrCreate.putLong(entity, "hRTR", 20);
                }
                if (TagHelper.entityGetOrCreate.getBoolean(entity, "eatenEGR") && TagHelper.entityGetOrCreate.getBoolean(entity, "activatedAOM")) {
                    // The modulo makes this step run on one tick value in every 20, and only while
                    // m_21223_ is above 1 and m_6084_ is true.
                    if (entity.f_19797_ % 20 == 0) {
                        if (entity.m_21223_() > 1 && entity.m_6084_()) {
                            entity.m_21153_(entity.m_21223_() + 1);
                        }
                    }
                    // Each attribute block first checks that the entity has that attribute, then
                    // writes the floor only when the current reading is below it, so higher values
                    // are left alone. The floors are 80, 10, 20 and 20, and 0.45 for horses only.
                    if (entity.m_21051_(Attributes.f_22276_) != null && Objects.requireNonNull(entity.m_21051_(Attributes.f_22276_)).m_22115_() < 80) {
                        Objects.requireNonNull(entity.m_21051_(Attributes.f_22276_)).m_22100_(80);
                    }
                    if (entity.m_21051_(Attributes.f_22281_) != null && Objects.requireNonNull(entity.m_21051_(Attributes.f_22281_)).m_22115_() < 10.0D) {
                        Objects.requireNonNull(entity.m_21051_(Attributes.f_22281_)).m_22100_(10.0D);
                    }
                    if (entity.m_21051_(Attributes.f_22284_) != null && Objects.requireNonNull(entity.m_21051_(Attributes.f_22284_)).m_22115_() < 20) {
                        Objects.requireNonNull(entity.m_21051_(Attributes.f_22284_)).m_22100_(20);
                    }
                    if (entity.m_21051_(Attributes.f_22285_) != null && Objects.requireNonNull(entity.m_21051_(Attributes.f_22285_)).m_22115_() < 20) {
                        Objects.requireNonNull(entity.m_21051_(Attributes.f_22285_)).m_22100_(20);
                    }
                    if (entity.m_21051_(Attributes.f_22281_) != null && Objects.requireNonNull(entity.m_21051_(Attributes.f_22281_)).m_22115_() < 10.0D) {
                        Objects.requireNonNull(entity.m_21051_(Attributes.f_22281_)).m_22100_(10);
                    }
                    if (entity instanceof AbstractHorse && entity.m_21051_(Attributes.f_22279_) != null && Objects.requireNonNull(entity.m_21051_(Attributes.f_22279_)).m_22115_() < 0.45D) {
                        Objects.requireNonNull(entity.m_21051_(Attributes.f_22279_)).m_22100_(0.45D);
                    }
                }
                // The cooldown counts down for every qualifying entity, flags or not, and stops at
                // 0 because it only decrements while positive.
                if (TagHelper.entityGetOrCreate.getLong(entity, "FreeLifeCooldown") > 0) {
                    TagHelper.entityGetOrCreate.putLong(entity, "FreeLifeCooldown", TagHelper.entityGetOrCreate.getLong(entity, "FreeLifeCooldown") - 1);
                }
            }
        }

        @SubscribeEvent
        public static void rightClickEntity(PlayerInteractEvent.EntityInteract event) {
            Player player = event.getPlayer();
            // The cast is safe because every class that canApplyBuff accepts is a LivingEntity.
            // Only the main-hand event counts: the items are read from the main hand, and the
            // off-hand event of the same click would use them a second time.
            if (event.getHand() == InteractionHand.MAIN_HAND && canApplyBuff(event.getTarget())) {
                LivingEntity target = (LivingEntity) event.getTarget();
                // The effects, the sound and the item use below all happen on every such click,
                // whether or not the target is later tamed or flagged; the particles appear only
                // when m_21223_ is more than 0.1 below m_21233_.
                if (player.m_21205_().m_41720_() == ModItems.ROKAKAKA_ENCHANTED_GOLDEN.get()) {
                    if ((target.m_21223_() + 0.1D) < target.m_21233_()) {
                        if (player.f_19853_ instanceof ServerLevel) {
                            ((ServerLevel) player.f_19853_).m_8767_(ParticleTypes.f_123750_, target.m_20182_().f_82479_, target.m_20182_().f_82480_ + 0.5, target.m_20182_().f_82481_, 3, 0.5D, 0.0D, 0.5D, 3);
                            ((ServerLevel) player.f_19853_).m_8767_(ParticleTypes.f_123750_, target.m_20182_().f_82479_, target.m_20182_().f_82480_ + 0.5, target.m_20182_().f_82481_, 3, 0.5D, 0.0D, 0.5D, 3);
                            ((ServerLevel) player.f_19853_).m_8767_(ParticleTypes.f_123750_, target.m_20182_().f_82479_, target.m_20182_().f_82480_ + 0.5, target.m_20182_().f_82481_, 3, 0.5D, 0.0D, 0.5D, 3);
                        }
                    }
                    // Every effect lasts 12000 ticks, which is 10 minutes at 20 ticks per second;
                    // the first one uses amplifier 127.
                    target.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 12000, 127, false, true));
                    target.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 12000, 3, false, true));
                    target.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 12000, 2, false, true));
                    target.m_7292_(new MobEffectInstance(MobEffects.f_19603_, 12000, 1, false, true));
                    target.m_7292_(new MobEffectInstance(MobEffects.f_19598_, 12000, 2, false, true));
                    target.m_7292_(new MobEffectInstance(MobEffects.f_19611_, 12000, 0, false, true));
                    target.m_7292_(new MobEffectInstance(MobEffects.f_19618_, 12000, 1, false, true));
                    target.m_7292_(new MobEffectInstance(MobEffects.f_19607_, 12000, 0, false, true));
                    player.f_19853_.m_6269_(null, player, SoundEvents.f_11912_, SoundSource.NEUTRAL, 0.62F, 1.0F);
                    // One item is taken from the main-hand stack unless m_7500_ is true, the same
                    // rule used by the other two items below.
                    if (!player.m_7500_()) {
                        player.m_21205_().m_41764_(player.m_21205_().m_41613_() - 1);
                    }
                    // An entity that can no longer be tamed gets "eatenEGR" only if the player has
                    // "isUltimateLifeForm" and the target is owned by that player or is a Fox. The
                    // sound plays only when the flag goes from false to true.
                    if (!canTame(target)) {
                        if (TagHelper.entityGetOrCreate.getBoolean(player, "isUltimateLifeForm")) {
                            if (isSameUUID(target, player) || target instanceof Fox) {
                                if (!TagHelper.entityGetOrCreate.getBoolean(target, "eatenEGR")) {
                                    if (player.f_19853_ instanceof ServerLevel) {
                                        player.f_19853_.m_6269_(null, target, SoundEvents.f_12644_, SoundSource.NEUTRAL, 0.62F, 1.0F);
                                    }
                                }
                                TagHelper.entityGetOrCreate.putBoolean(target, "eatenEGR", true);
                            }
                        }
                    } else if (canTame(target)) {
                        setTamed(target, player);
                        if (player.f_19853_ instanceof ServerLevel) {
                            ((ServerLevel) player.f_19853_).m_8767_(ParticleTypes.f_123750_, target.m_20182_().f_82479_, target.m_20182_().f_82480_ + target.m_20192_(), target.m_20182_().f_82481_, 3, 0.5D, 0.0D, 0.5D, 3);
                            ((ServerLevel) player.f_19853_).m_8767_(ParticleTypes.f_123750_, target.m_20182_().f_82479_, target.m_20182_().f_82480_ + target.m_20192_(), target.m_20182_().f_82481_, 3, 0.5D, 0.0D, 0.5D, 3);
                            ((ServerLevel) player.f_19853_).m_8767_(ParticleTypes.f_123750_, target.m_20182_().f_82479_, target.m_20182_().f_82480_ + target.m_20192_(), target.m_20182_().f_82481_, 3, 0.5D, 0.0D, 0.5D, 3);
                        }
                    }
                }
                // This needs "eatenEGR" to be set already, so it has no effect until the golden
                // item has been used on the target. The three item checks are separate ifs that
                // each read the main hand again.
                if (player.m_21205_().m_41720_() == ModItems.METALIZED_SKELETAL_INGOT.get() && TagHelper.entityGetOrCreate.getBoolean(player, "isUltimateLifeForm") && TagHelper.entityGetOrCreate.getBoolean(target, "eatenEGR") && !canTame(target)) {
                    if (isSameUUID(target, player) || target instanceof Fox) {
                        // The item is used up and the effects play only on the first activation;
                        // clicking an already active target changes nothing, because the flag
                        // write below just repeats true.
                        if (!TagHelper.entityGetOrCreate.getBoolean(target, "activatedAOM")) {
                            if (player.f_19853_ instanceof ServerLevel) {
                                ((ServerLevel) player.f_19853_).m_6269_(null, target, SoundEvents.f_12556_, SoundSource.NEUTRAL, 0.62F, 1.0F);
                                ((ServerLevel) player.f_19853_).m_8767_(ParticleTypes.f_123755_, target.m_20182_().f_82479_, target.m_20182_().f_82480_ + target.m_20192_(), target.m_20182_().f_82481_, 3, 0.5D, 0.0D, 0.5D, 3);
                                ((ServerLevel) player.f_19853_).m_8767_(ParticleTypes.f_123755_, target.m_20182_().f_82479_, target.m_20182_().f_82480_ + target.m_20192_(), target.m_20182_().f_82481_, 3, 0.5D, 0.0D, 0.5D, 3);
                                ((ServerLevel) player.f_19853_).m_8767_(ParticleTypes.f_123755_, target.m_20182_().f_82479_, target.m_20182_().f_82480_ + target.m_20192_(), target.m_20182_().f_82481_, 3, 0.5D, 0.0D, 0.5D, 3);
                            }
                            if (!player.m_7500_()) {
                                player.m_21205_().m_41764_(player.m_21205_().m_41613_() - 1);
                            }
                        }
                        TagHelper.entityGetOrCreate.putBoolean(target, "activatedAOM", true);
                    }
                }
                // Resetting the cooldown takes precedence over adding a totem. A click while the
                // cooldown runs sets it to 0, so the next death takes the free-revival branch in
                // onEntityDeath, and no totem is added on that click.
                if (player.m_21205_().m_41720_() == Items.f_42747_ && TagHelper.entityGetOrCreate.getBoolean(target, "eatenEGR") && TagHelper.entityGetOrCreate.getBoolean(target, "activatedAOM") && !canTame(target)) {
                    if (isSameUUID(target, player) || target instanceof Fox) {
                        if (TagHelper.entityGetOrCreate.getLong(target, "FreeLifeCooldown") > 0) {
                            TagHelper.entityGetOrCreate.putLong(target, "FreeLifeCooldown", 0);
                            if (player.f_19853_ instanceof ServerLevel) {
                                ((ServerLevel) player.f_19853_).m_6269_(null, target, SoundEvents.f_11897_, SoundSource.NEUTRAL, 1.62F, 1.0F);
                            }
                            if (!player.m_7500_()) {
                                player.m_21205_().m_41764_(player.m_21205_().m_41613_() - 1);
                            }
                        } else if (player.m_7500_() || TagHelper.entityGetOrCreate.getLong(target, "TotemCount") < 5) {
                            if (player.f_19853_ instanceof ServerLevel) {
                                ((ServerLevel) player.f_19853_).m_6269_(null, target, SoundEvents.f_12275_, SoundSource.NEUTRAL, 0.62F, 1.0F);
                                ((ServerLevel) player.f_19853_).m_8767_(ParticleTypes.f_123748_, target.m_20182_().f_82479_, target.m_20182_().f_82480_ + target.m_20192_(), target.m_20182_().f_82481_, 3, 0.5D, 0.0D, 0.5D, 3);
                                ((ServerLevel) player.f_19853_).m_8767_(ParticleTypes.f_123748_, target.m_20182_().f_82479_, target.m_20182_().f_82480_ + target.m_20192_(), target.m_20182_().f_82481_, 3, 0.5D, 0.0D, 0.5D, 3);
                                ((ServerLevel) player.f_19853_).m_8767_(ParticleTypes.f_123748_, target.m_20182_().f_82479_, target.m_20182_().f_82480_ + target.m_20192_(), target.m_20182_().f_82481_, 3, 0.5D, 0.0D, 0.5D, 3);
                            }
                            if (!player.m_7500_()) {
                                player.m_21205_().m_41764_(player.m_21205_().m_41613_() - 1);
                                if (TagHelper.entityGetOrCreate.getLong(target, "TotemCount") < 5) {
                                    TagHelper.entityGetOrCreate.putLong(target, "TotemCount", TagHelper.entityGetOrCreate.getLong(target, "TotemCount") + 1);
                                }
                            } else {
                                TagHelper.entityGetOrCreate.putLong(target, "TotemCount", TagHelper.entityGetOrCreate.getLong(target, "TotemCount") + 1);
                            }
                        }
                    }
                }
            }
        }
        @SubscribeEvent
        public static void onHurt(LivingHurtEvent event) {
            if (canApplyBuff(event.getEntity())) {
                LivingEntity entity = event.getEntityLiving();
                // The damage is clamped to 1024 and then cut by 5% for every qualifying entity.
                // With both flags set, it is cut further by 0.73 and then by p/(p+2) of what is
                // left, which is a factor of 2/(p+2). For example, 1024 becomes 972.8, then 710.1,
                // and with p=13 it ends near 94.7.
                if (event.getAmount() > 1024) {
                    event.setAmount(1024);
                }
                event.setAmount(event.getAmount() * 0.95F);
                if (TagHelper.entityGetOrCreate.getBoolean(entity, "eatenEGR") && TagHelper.entityGetOrCreate.getBoolean(entity, "activatedAOM")) {
                    event.setAmount(event.getAmount() * 0.73F);
                    // The float cast makes the division fractional; with plain long division,
                    // p/(p+2) would be 0 for every p of 0 or more, and the protection would have
                    // no effect.
                    event.setAmount(event.getAmount() * (1.0F - (float) TagHelper.entityGetOrCreate.getLong(event.getEntity(), "protectionAmount") / (TagHelper.entityGetOrCreate.getLong(event.getEntity(), "protectionAmount") + 2)));
                }
                // hRTR is reset on every hurt, flags or not, but only entities with both flags get
                // attacks cancelled by onDamage.
                TagHelper.entityGetOrCreate.putLong(entity, "hRTR", 20);
            }
        }
        @SubscribeEvent
        public static void onDamage(LivingAttackEvent event) {
            if (canApplyBuff(event.getEntity())) {
                LivingEntity entity = event.getEntityLiving();
                if (TagHelper.entityGetOrCreate.getBoolean(entity, "eatenEGR") && TagHelper.entityGetOrCreate.getBoolean(entity, "activatedAOM")) {
                    // Attacks are cancelled while hRTR is above 10, that is 11 to 20, which covers
                    // about the first 10 ticks after a hurt event.
                    if ((TagHelper.entityGetOrCreate.getLong(entity, "hRTR") - 10) > 0) {
                        event.setCanceled(true);
                    }
                }
            }
        }
    }
}
