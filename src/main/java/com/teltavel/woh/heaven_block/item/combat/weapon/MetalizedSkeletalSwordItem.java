/*
 * Implements a sword that swaps vanilla melee damage for a custom calculation. Player hits reach
 * onLeftClickEntity, either directly or forwarded from m_7579_. On the server, that method derives
 * a damage value for players and a larger one for other entities from the stack's main-hand
 * f_22281_ modifiers, its f_44977_ level, the player's f_19600_ effect and the player's f_22281_
 * attribute. It then applies the damage through ModHelper.simulateHurtLiving to the target and,
 * when m_36403_ is at least 0.9, to entities around it. An entity's "msaTick" long tag and
 * ModHelper.getTickInInvul decide whether it can be hit again. Each tick, m_6883_ raises certain
 * enchantment levels and removes a "CursePower" tag.
 */
package com.teltavel.woh.heaven_block.item.combat.weapon;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;
import com.teltavel.woh.heaven_block.init.ModItems;
import com.teltavel.woh.heaven_block.init.ModTabs;
import com.teltavel.woh.heaven_block.util.ModHelper;
import com.teltavel.woh.heaven_block.util.TagHelper;

import java.util.Collection;
import java.util.Objects;

import javax.annotation.ParametersAreNonnullByDefault;

import net.minecraft.MethodsReturnNonnullByDefault;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.monster.Stray;
import net.minecraft.world.entity.monster.WitherSkeleton;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.ForgeMod;

@ParametersAreNonnullByDefault
@MethodsReturnNonnullByDefault
public class MetalizedSkeletalSwordItem extends SwordItem {
    public MetalizedSkeletalSwordItem() {
        super(new Tier() {
            @Override
            public int m_6609_() {
                return 2048;
            }
            @Override
            public float m_6624_() {
                return 1.0F;
            }
            @Override
            public float m_6631_() {
                return 9.0F;
            }
            @Override
            public int m_6604_() {
                return 1;
            }
            @Override
            public int m_6601_() {
                return 25;
            }
            @Override
            public Ingredient m_6282_() {
                // Repair matches any one of the three listed stacks.
                return Ingredient.m_43927_(new ItemStack(Blocks.f_50453_), new ItemStack(Items.f_42416_), new ItemStack(ModItems.METALIZED_SKELETAL_INGOT.get()));
            }
        }, 1, 0.0F, new Properties().m_41491_(ModTabs.HEAVENLY_REALM).m_41497_(Rarity.UNCOMMON));
    }

    @Override
    public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment enchantment) {
        // Rejects any enchantment in the VANISHABLE category, and f_44975_ specifically; every
        // other enchantment is decided by the parent.
        if (enchantment.f_44672_ != EnchantmentCategory.VANISHABLE && enchantment != Enchantments.f_44975_) {
            return super.canApplyAtEnchantingTable(stack, enchantment);
        } else {
            return false;
        }
    }

    @Override
    public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot equipmentSlot) {
        // The main hand gets the parent modifiers plus a flat 1.6 attack range, as on the cane;
        // other slots pass through unchanged.
        if (equipmentSlot == EquipmentSlot.MAINHAND) {
            ImmutableMultimap.Builder<Attribute, AttributeModifier> builder = ImmutableMultimap.builder();
            builder.putAll(super.m_7167_(equipmentSlot));
            builder.put(ForgeMod.ATTACK_RANGE.get(), new AttributeModifier(f_41375_, "Tool modifier", 1.6, AttributeModifier.Operation.ADDITION));
            return builder.build();
        } else {
            return super.m_7167_(equipmentSlot);
        }
    }

    @Override
    public boolean m_6813_(ItemStack stack, Level world, BlockState state, BlockPos pos, LivingEntity miner) {
        // Only player miners lose durability: 1 point when the block's m_60800_ value is non-zero
        // and m_7500_ is false. The method returns true in every case.
        if (miner instanceof Player player) {
            if (state.m_60800_(world, pos) != 0.0F && !player.m_7500_()) {
                stack.m_41622_(1, miner, user -> user.m_21190_(InteractionHand.MAIN_HAND));
            }
        }
        return true;
    }

    @Override
    public boolean m_7579_(ItemStack stack, LivingEntity entity, LivingEntity sourceEntity) {
        if (sourceEntity instanceof Player) {
            // This routes hurtEnemy hits by players through this class's custom damage path.
            onLeftClickEntity(stack, (Player) sourceEntity, entity);
        }
        // Returns true whoever the attacker is; non-player sources get no custom damage.
        return true;
    }

    @Override
    public boolean onLeftClickEntity(ItemStack stack, Player player, Entity entity) {
        Level world = player.f_19853_;
        boolean shouldAttack = TagHelper.entityGetOrCreate.getLong(entity, "msaTick") <= 0L || ModHelper.getTickInInvul(entity) >= 5;

        // All damage work happens only when m_5776_ is false and the world is a ServerLevel;
        // otherwise the method just returns true.
        if (!world.m_5776_()) {
            if (world instanceof ServerLevel serverLevel && shouldAttack) {
                boolean isSkeletonMain = entity instanceof Skeleton || entity instanceof Stray || entity instanceof WitherSkeleton;

                // One source is built here and reused for the main target and every sweep target.
                DamageSource playerSource = DamageSource.m_19344_(player).m_19381_().m_19380_().m_19382_();
                Multimap<Attribute, AttributeModifier> attributes = stack.m_41638_(EquipmentSlot.MAINHAND);
                Collection<AttributeModifier> damageModifiers = attributes.get(Attributes.f_22281_);
                int enchantLevel = Math.abs(EnchantmentHelper.m_44843_(Enchantments.f_44977_, stack));
                float sweepRatio = EnchantmentHelper.m_44821_(player);

                // Starts at 9.0, replaced by the largest absolute modifier amount if that is
                // bigger, then adds 2. With a largest amount of 10.0 it becomes 12.0; with all
                // amounts under 9 it becomes 11.0.
                double damagePlayer = 9.0;

                for (AttributeModifier attribute : damageModifiers) {
                    if (damagePlayer < Math.abs(attribute.m_22218_())) {
                        damagePlayer = Math.abs(attribute.m_22218_());
                    }
                }
                damagePlayer = damagePlayer + 2.0;

                if (enchantLevel > 0) {
                    // Every level of f_44977_ adds 1 + 1.5 + 0.5*enchantLevel. For example, level 7 adds 6.0,
                    // so a base of 9 becomes 9 + 2 + 6 = 17.
                    damagePlayer = damagePlayer + 1.0 + (float) (1.5 + 0.5 * enchantLevel);
                }

                // requireNonNull throws if the player has no f_22281_ attribute.
                float attackDamage = (float) Math.abs(Objects.requireNonNull(player.m_21051_(Attributes.f_22281_)).m_22115_());
                // Non-player targets get the golden-ratio multiple plus the player's attribute.
                // For example, damagePlayer 17 and attackDamage 10 give 17 × 1.618 + 10 = 37.506.
                double damageEntity = damagePlayer * 1.618 + attackDamage;

                if (player.m_21023_(MobEffects.f_19600_)) {
                    int amplifier = Math.abs(Objects.requireNonNull(player.m_21124_(MobEffects.f_19600_)).m_19564_());
                    // Bonus from effect f_19600_. amplifier is an int, so amplifier / 3.0 is still a
                    // fractional division. At amplifier 0, damagePlayer gains 1 + 3.9 + 1 = 5.9, and
                    // damageEntity gains 1 + 7.15 + 5.75 = 13.9.
                    damagePlayer = damagePlayer + 1.0 + (float) (1.3 * (3.0 + amplifier / 3.0)) + 1.0;
                    damageEntity = damageEntity + 1.0 + (float) (1.4300000000000002 * (5 + amplifier) + (5.0 + (amplifier + 1.5) / 2.0));
                }

                if (entity instanceof LivingEntity) {
                    ((LivingEntity) entity).m_7911_(0.0F);
                }
                // Level 0 of f_44981_ passes 0, and each level adds 4.
                entity.m_20254_(4 * Math.abs(EnchantmentHelper.m_44843_(Enchantments.f_44981_, stack)));
                entity.f_19802_ = 0;

                // A target failing m_6084_ only triggers the f_12318_ sound; it takes no damage,
                // costs no durability and gets no "msaTick".
                if (entity.m_6084_()) {
                    if (player.m_36403_(0.1F) >= 0.9) {
                        // The f_44977_ level chooses between m_5700_ and m_5704_, both here and
                        // for swept entities.
                        if (enchantLevel > 0) {
                            player.m_5700_(entity);
                        } else {
                            player.m_5704_(entity);
                        }
                        ModHelper.sweepAndSound(serverLevel, player);

                        // Searches the target's box grown by 1.0 on every side, skipping the
                        // player, the target, item entities and experience orbs; other non-living
                        // entities are still included.
                        for (Entity nearby : player.f_19853_.m_45976_(Entity.class, entity.m_142469_().m_82400_(1.0))) {
                            if (nearby != player && nearby != entity && !(nearby instanceof ItemEntity) && !(nearby instanceof ExperienceOrb)) {
                                boolean isSkeletonSweep = nearby instanceof Skeleton || nearby instanceof WitherSkeleton || nearby instanceof Stray;

                                if (nearby instanceof LivingEntity) {
                                    ((LivingEntity) nearby).m_7911_(0.0F);
                                }

                                // This check only governs the reset, the "msaTick" mark and
                                // m_5700_/m_5704_; the damage below reaches every listed entity,
                                // whatever the outcome here.
                                if ((ModHelper.getTickInInvul(nearby) >= 5 || isSkeletonSweep) && nearby.m_6084_()) {
                                    nearby.f_19802_ = 0;
                                    TagHelper.entityGetOrCreate.putLong(nearby, "msaTick", 5L);
                                    if (nearby instanceof LivingEntity) {
                                        if (enchantLevel > 0) {
                                            player.m_5700_(nearby);
                                        } else {
                                            player.m_5704_(nearby);
                                        }
                                    }
                                }

                                // Both values are scaled by sweepRatio with a floor of 1.0. A
                                // ratio of 0 gives 1.0 each; a ratio of 0.5 with damageEntity
                                // 37.506 gives 18.753.
                                float damagePlayerSweep = Math.max(1.0F, (float) damagePlayer * sweepRatio);
                                float finalDamageSweep = Math.max(1.0F, (float) damageEntity * sweepRatio);

                                // Skeleton types take the entity value plus 161803, players take
                                // the player value, and everything else keeps the entity value.
                                if (isSkeletonSweep) {
                                    finalDamageSweep += 161803;
                                } else if (nearby instanceof Player) {
                                    finalDamageSweep = damagePlayerSweep;
                                }

                                if (nearby instanceof LivingEntity) {
                                    // Armor is hurt first and only for living entities;
                                    // simulateHurtLiving is then called for every entity that
                                    // reaches this point.
                                    ModHelper.hurtArmor((LivingEntity) nearby, finalDamageSweep);
                                }

                                ModHelper.simulateHurtLiving(nearby, player, playerSource, finalDamageSweep);
                            }
                        }
                    } else player.f_19853_.m_5594_(player, player.m_142538_(), SoundEvents.f_12318_, player.m_5720_(), 1.0F, 1.0F);

                    // Chooses the main target's damage by the same rules as the sweep, but without
                    // sweepRatio scaling or the 1.0 floor.
                    float finalDamage = (float) damageEntity;

                    if (isSkeletonMain) {
                        finalDamage += 161803;
                    } else if (entity instanceof Player) {
                        finalDamage = (float) damagePlayer;
                    }

                    if (entity instanceof LivingEntity) {
                        ModHelper.hurtArmor((LivingEntity) entity, finalDamage);
                    }

                    ModHelper.simulateHurtLiving(entity, player, playerSource, finalDamage);

                    if (!player.m_7500_()) stack.m_41622_(1, player, user -> user.m_21190_(InteractionHand.MAIN_HAND));
                    TagHelper.entityGetOrCreate.putLong(entity, "msaTick", 5L);
                } else player.f_19853_.m_5594_(player, player.m_142538_(), SoundEvents.f_12318_, player.m_5720_(), 1.0F, 1.0F);
            }
        }
        // Returns true on every path, so normal attack processing is skipped even when no damage
        // was dealt.
        return true;
    }

    @Override
    public void m_6883_(ItemStack stack, Level world, Entity entity, int slot, boolean selected) {
        // Both bounds are strict, so only f_44977_ levels 5 and 6 are raised to 7; for example, 4
        // stays 4 and 7 or more stays as it is.
        if (EnchantmentHelper.m_44843_(Enchantments.f_44977_, stack) < 7 && EnchantmentHelper.m_44843_(Enchantments.f_44977_, stack) > 4) {
            stack.m_41663_(Enchantments.f_44977_, 7);
            EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44977_, 7);
            EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);
            super.m_6883_(stack, world, entity, slot, selected);
        }

        // Only levels 3 and 4 of f_44983_ are raised, to 5.
        if (EnchantmentHelper.m_44843_(Enchantments.f_44983_, stack) < 5 && EnchantmentHelper.m_44843_(Enchantments.f_44983_, stack) > 2) {
            stack.m_41663_(Enchantments.f_44983_, 5);
            EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44983_, 5);
            EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);
            super.m_6883_(stack, world, entity, slot, selected);
        }

        // Only levels 3 and 4 of f_44982_ are raised, to 5.
        if (EnchantmentHelper.m_44843_(Enchantments.f_44982_, stack) < 5 && EnchantmentHelper.m_44843_(Enchantments.f_44982_, stack) > 2) {
            stack.m_41663_(Enchantments.f_44982_, 5);
            EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44982_, 5);
            EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);
            super.m_6883_(stack, world, entity, slot, selected);
        }

        // Only levels 3 and 4 of f_44986_ trigger this block.
        if (EnchantmentHelper.m_44843_(Enchantments.f_44986_, stack) < 5 && EnchantmentHelper.m_44843_(Enchantments.f_44986_, stack) > 2) {
            stack.m_41663_(Enchantments.f_44986_, 5);
            EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44986_, 7);
            EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);
            super.m_6883_(stack, world, entity, slot, selected);
        }

        // The null check uses m_41783_, so stacks without a tag are skipped; the "CursePower"
        // entry is removed on each tick that finds it.
        if (stack.m_41783_() != null && stack.m_41783_().m_128441_("CursePower")) {
            stack.m_41749_("CursePower");
        }

        // Runs on every tick, in addition to any calls inside the upgrade blocks above.
        super.m_6883_(stack, world, entity, slot, selected);
    }
}
