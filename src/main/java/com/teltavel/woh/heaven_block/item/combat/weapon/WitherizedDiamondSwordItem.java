/*
 * Defines a diamond sword whose attacks skip the usual damage path. onLeftClickEntity computes its
 * own damage from the stack's attack modifiers, one enchantment level, the player's attack
 * attribute and an effect. It then applies that damage through ModHelper to the target and to the
 * entities in the sweep box. A per-entity "wsaTick" long, read and written through TagHelper,
 * works with ModHelper.getTickInInvul to decide when a target may be hit again. A boolean
 * "maximumOutput" tag on the stack turns on a stronger mode that several overrides check: no wear,
 * shield disabling, extra damage, full sweep and a tooltip line. The per-tick override lifts four
 * enchantments to level 7 once they pass a threshold and strips a "CursePower" tag.
 */
package com.teltavel.woh.heaven_block.item.combat.weapon;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;
import com.teltavel.woh.heaven_block.init.ModTabs;
import com.teltavel.woh.heaven_block.util.ModHelper;
import com.teltavel.woh.heaven_block.util.TagHelper;

import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TranslatableComponent;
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
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.ForgeMod;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class WitherizedDiamondSwordItem extends SwordItem
{
    /**
     * Builds the sword on an anonymous Tier with fixed values and a repair ingredient of one
     * Items.f_42679_ stack. It passes 1 and 3.0f to SwordItem, which vanilla takes as the attack
     * damage bonus and attack speed. The item sits in ModTabs.HEAVENLY_REALM with RARE rarity.
     */
    public WitherizedDiamondSwordItem()
    {
        super(new Tier()
        {
            public int m_6609_() {
                return 4096;
            }

            public float m_6624_() {
                return 1;
            }

            public float m_6631_() {
                return 29;
            }

            public int m_6604_() {
                return 1;
            }

            public int m_6601_() {
                return 32;
            }
            @NotNull
            public Ingredient m_6282_()
            {
                return Ingredient.m_43927_(new ItemStack(Items.f_42679_));
            }
        }, 1, 3.0f, new Item.Properties().m_41491_(ModTabs.HEAVENLY_REALM).m_41486_().m_41497_(Rarity.RARE));
    }
    @Override
    public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment enchantment)
    {
        // Enchantments in the VANISHABLE category and f_44975_ are refused at the table; every
        // other enchantment falls back to the SwordItem rule.
        return (enchantment.f_44672_ == EnchantmentCategory.VANISHABLE || enchantment == Enchantments.f_44975_) ? false : super.canApplyAtEnchantingTable(stack, enchantment);
    }
    @Override
    public boolean canDisableShield(ItemStack stack, ItemStack shield, LivingEntity entity, LivingEntity attacker)
    {
        // A flagged stack disables any shield; without the flag the usual SwordItem check decides.
        if (stack.m_41784_().m_128471_("maximumOutput"))
            return true;
        return super.canDisableShield(stack, shield, entity, attacker);
    }
    @Override
    public <T extends LivingEntity> int damageItem(ItemStack stack, int amount, T entity, Consumer<T> onBroken)
    {
        // Requested wear on a flagged stack drops to 0, so the m_41622_ calls further down cost it
        // nothing.
        if (stack.m_41784_().m_128471_("maximumOutput"))
            return 0;
        return super.damageItem(stack, amount, entity, onBroken);
    }
    @Override
    public boolean isDamageable(ItemStack stack)
    {
        // A flagged stack reports itself as not damageable, which pairs with damageItem returning
        // 0.
        if (stack.m_41784_().m_128471_("maximumOutput"))
            return false;
        return super.isDamageable(stack);
    }
    @Override
    public void m_7373_(@NotNull ItemStack stack, @Nullable Level level, @NotNull List<Component> list, @NotNull TooltipFlag flag)
    {
        super.m_7373_(stack, level, list, flag);
        // The extra line is styled gray, then italic, and appears only on flagged stacks.
        if (stack.m_41784_().m_128471_("maximumOutput"))
            list.add(new TranslatableComponent("tip.heaven_block.maximum_output").m_130940_(ChatFormatting.GRAY).m_130940_(ChatFormatting.ITALIC));
    }
    @Override
    @NotNull
    public Multimap<Attribute, AttributeModifier> m_7167_(@NotNull EquipmentSlot equipmentSlot)
    {
        // Only the main hand gains extra reach: the sword's own modifiers are copied and a 2.2
        // ADDITION to Forge's attack range is appended, so a base of 3 becomes 5.2.
        if (equipmentSlot == EquipmentSlot.MAINHAND) {
            ImmutableMultimap.Builder<Attribute, AttributeModifier> builder = ImmutableMultimap.builder();
            builder.putAll(super.m_7167_(equipmentSlot));
            builder.put(ForgeMod.ATTACK_RANGE.get(), new AttributeModifier(f_41375_, "Tool modifier", 2.2, AttributeModifier.Operation.ADDITION));
            return builder.build();
        }
        return super.m_7167_(equipmentSlot);
    }

    @Override
    public float getXpRepairRatio(ItemStack stack)
    {
        return 100.0f;
    }
    @Override
    public boolean m_6813_(@NotNull ItemStack stack, @NotNull Level world, @NotNull BlockState state, @NotNull BlockPos pos, @NotNull LivingEntity miner)
    {
        // Mining wears the sword by 1 only for a player with no flag, only when the block's
        // m_60800_ value is not 0 and only when m_7500_ is false; other miners never wear it here.
        // The callback runs m_21190_ for the main hand when the stack breaks.
        if (miner instanceof Player player && !stack.m_41784_().m_128471_("maximumOutput"))
        {
            if (state.m_60800_(world, pos) != 0.0F && !player.m_7500_())
                stack.m_41622_(1, miner, user -> user.m_21190_(InteractionHand.MAIN_HAND));
        }
        return true;
    }
    @Override
    public boolean m_7579_(@NotNull ItemStack stack, @NotNull LivingEntity entity, @NotNull LivingEntity sourceEntity)
    {
        // A hit by a player goes through onLeftClickEntity, so both attack paths share one damage
        // routine; other attackers add nothing.
        if (sourceEntity instanceof Player)
            onLeftClickEntity(stack, (Player)sourceEntity, entity);
        return true;
    }
    @Override
    public boolean onLeftClickEntity(ItemStack stack, Player player, Entity entity)
    {
        Level world = player.f_19853_;
        // "wsaTick" marks a recent hit by this sword; a target is hit again once it expires or its invulnerability has run down
        boolean shouldAttack = TagHelper.entityGetOrCreate.getLong(entity, "wsaTick") <= 0L || ModHelper.getTickInInvul(entity) >= 3;
        // Damage runs only on a ServerLevel and only when shouldAttack holds; otherwise the method
        // still returns true and has no effect.
        if (!world.m_5776_() && world instanceof ServerLevel serverLevel && shouldAttack)
        {
            boolean isSkeletonMain = entity instanceof Skeleton || entity instanceof Stray || entity instanceof WitherSkeleton;
            // One player damage source, with three modifier calls chained onto it, is reused for
            // the main target and for every swept entity.
            DamageSource playerSource = DamageSource.m_19344_(player).m_19381_().m_19380_().m_19382_();
            Multimap<Attribute, AttributeModifier> attributes = stack.m_41638_(EquipmentSlot.MAINHAND);
            Collection<AttributeModifier> damageModifiers = attributes.get(Attributes.f_22281_);
            int enchantLevel = Math.abs(EnchantmentHelper.m_44843_(Enchantments.f_44977_, stack));
            float sweepRatio = EnchantmentHelper.m_44821_(player);
            // damagePlayer starts at 29, rises to the largest absolute attack-damage modifier on
            // the main hand and then gains 2. Example: with no modifier above 29 and enchantLevel
            // 7, it becomes 29 + 2 + 1 + (1.5 + 3.5) = 37.
            double damagePlayer = 29.0;
            for (AttributeModifier attribute : damageModifiers)
                if (damagePlayer < Math.abs(attribute.m_22218_()))
                    damagePlayer = Math.abs(attribute.m_22218_());
            damagePlayer += 2;
            if (enchantLevel > 0)
                damagePlayer = damagePlayer + 1 + (float)(1.5 + 0.5 * enchantLevel);
            // requireNonNull throws if the player has no attack-damage attribute instance. With
            // damagePlayer 37 and an attribute value of 10, damageEntity is 37 * 2.236 + 10 =
            // 92.732 and damagePlayer becomes 47.
            float attackDamage = (float)Math.abs(Objects.requireNonNull(player.m_21051_(Attributes.f_22281_)).m_22115_());
            double damageEntity = damagePlayer * 2.236 + attackDamage;
            damagePlayer += attackDamage;
            // With amplifier 0, damagePlayer gains 1 + 5 + 2.08 * 3.9 = 14.112 and damageEntity
            // gains 1 + 10 + 2.56 * (6.5 + 5.75) = 42.36. The divisions by 3. and 2. are
            // floating-point, so they do not truncate.
            if (player.m_21023_(MobEffects.f_19600_))
            {
                int amplifier = Math.abs(Objects.requireNonNull(player.m_21124_(MobEffects.f_19600_)).m_19564_());
                // Players and non-players get separate bonus formulas from the effect amplifier,
                // and both grow with amplifier.
                damagePlayer = damagePlayer + 1 + (float)(5 + 2.08 * (1.3 * (3. + amplifier / 3.)));
                damageEntity = damageEntity + 1 + (float)(10 + 2.5600000000000005 * (1.3 * (5 + amplifier) + (5 + (amplifier + 1.5) / 2.)));
            }
            if (entity instanceof LivingEntity victim)
                victim.m_7911_(0.0f);
            // The value passed is 4 per level of f_44981_ on the stack, so level 2 gives 8 and no
            // enchantment gives 0.
            entity.m_20254_(4 * Math.abs(EnchantmentHelper.m_44843_(Enchantments.f_44981_, stack)));
            // The flag adds 10240 to player damage and 23456 to other damage, and it forces
            // sweepRatio to 1 so swept entities take the full amount.
            if (stack.m_41784_().m_128471_("maximumOutput"))
            {
                damagePlayer += 10240;
                damageEntity += 23456;
                sweepRatio = 1.0f;
            }
            entity.f_19802_ = 0;
            if (entity.m_6084_())
            {
                // Unless m_36403_(0.1f) reaches 0.9 or the stack is flagged, the swing only plays
                // a sound and deals no damage; a flagged stack always goes on to the sweep.
                if (!(player.m_36403_(0.1f) >= 0.9) && !stack.m_41784_().m_128471_("maximumOutput"))
                    player.f_19853_.m_5594_(player, player.m_142538_(), SoundEvents.f_12318_, player.m_5720_(), 1.0f, 1.0f);
                else
                {
                    // The main target, and each swept living entity that passes the gate, gets
                    // m_5700_ when enchantLevel is above 0 and m_5704_ otherwise.
                    if (enchantLevel > 0)
                        player.m_5700_(entity);
                    else
                        player.m_5704_(entity);
                    ModHelper.sweepAndSound(serverLevel, player);
                    // Every entity in the sweep box except the player, the main target, item
                    // entities and experience orbs is damaged, living or not.
                    for (Entity nearby : player.f_19853_.m_45976_(Entity.class, player.m_21205_().getSweepHitBox(player, entity)))
                        if (nearby != player && nearby != entity && !(nearby instanceof ItemEntity) && !(nearby instanceof ExperienceOrb))
                        {
                            boolean isSkeletonSweep = nearby instanceof Skeleton || nearby instanceof WitherSkeleton || nearby instanceof Stray;
                            if (nearby instanceof LivingEntity victim)
                                victim.m_7911_(0.0f);
                            // This gate only controls the reset of f_19802_, the "wsaTick" stamp
                            // and the m_5700_/m_5704_ call. Damage below reaches every swept
                            // entity either way, and skeleton types always pass the gate.
                            if (ModHelper.getTickInInvul(nearby) >= 3 || isSkeletonSweep)
                            {
                                nearby.f_19802_ = 0;
                                if (nearby.m_6084_())
                                {
                                    TagHelper.entityGetOrCreate.putLong(nearby, "wsaTick", 3);
                                    if (nearby instanceof LivingEntity)
                                        if (enchantLevel > 0)
                                            player.m_5700_(nearby);
                                        else
                                            player.m_5704_(nearby);
                                }
                            }
                            // Sweep damage is scaled by sweepRatio with a floor of 1, so a ratio
                            // of 0 still deals 1; 92.732 at a ratio of 0.5 gives 46.366. Skeleton
                            // types take the scaled entity amount plus 161803, players take the
                            // scaled player amount and all others take the scaled entity amount.
                            float damagePlayerSweep = Math.max(1.0f, (float)damagePlayer * sweepRatio);
                            float finalDamageSweep = Math.max(1.0f, (float)damageEntity * sweepRatio);
                            if (isSkeletonSweep)
                                finalDamageSweep += 161803;
                            else if (nearby instanceof Player)
                                finalDamageSweep = damagePlayerSweep;
                            // ModHelper.hurtArmor receives the same final amount as
                            // simulateHurtLiving, and only for living entities.
                            if (nearby instanceof LivingEntity victim)
                                ModHelper.hurtArmor(victim, finalDamageSweep);
                            ModHelper.simulateHurtLiving(nearby, player, playerSource, finalDamageSweep);
                        }
                }
                // The main target is chosen like the sweep but without scaling: Skeleton, Stray or
                // WitherSkeleton take damageEntity + 161803, players take damagePlayer and
                // everything else takes damageEntity.
                float finalDamage = (float)damageEntity;
                if (isSkeletonMain)
                    finalDamage += 161803;
                else if (entity instanceof Player)
                    finalDamage = (float)damagePlayer;
                if (entity instanceof LivingEntity victim)
                    ModHelper.hurtArmor(victim, finalDamage);
                ModHelper.simulateHurtLiving(entity, player, playerSource, finalDamage);
                // Stamping 3 makes later calls skip this target while the tag stays above 0 and
                // getTickInInvul is below 3.
                TagHelper.entityGetOrCreate.putLong(entity, "wsaTick", 3);
                // Wear of 1 applies only when m_7500_ is false and the target is living.
                if (!player.m_7500_() && entity instanceof LivingEntity)
                    stack.m_41622_(1, player, user -> user.m_21190_(InteractionHand.MAIN_HAND));
            }
            else
                player.f_19853_.m_5594_(player, player.m_142538_(), SoundEvents.f_12318_, player.m_5720_(), 1.0f, 1.0f);
        }
        // Returning true tells Forge the attack is handled, so the vanilla attack for this swing
        // does not run.
        return true;
    }

    @Override
    public void m_6883_(@NotNull ItemStack stack, @NotNull Level world, @NotNull Entity entity, int slot, boolean selected)
    {
        // While a flagged stack is a player's selected item, that player's f_20922_ is held at
        // 1024 or more on every tick.
        if (stack.m_41784_().m_128471_("maximumOutput") && selected && entity instanceof Player player)
        {
            int floor = 1024;
            if (player.f_20922_ < floor)
                player.f_20922_ = floor;
        }
        // Each of the four blocks lifts one enchantment to level 7 once it passes a threshold:
        // above 4 for f_44977_ and above 2 for the others. So f_44977_ at level 5 becomes 7 while
        // level 4 stays, and the others rise from level 3. Levels of 7 or more are left alone.
        if (EnchantmentHelper.m_44843_(Enchantments.f_44977_, stack) < 7 && EnchantmentHelper.m_44843_(Enchantments.f_44977_, stack) > 4)
        {
            stack.m_41663_(Enchantments.f_44977_, 7);
            EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44977_, 7);
            EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);
            super.m_6883_(stack, world, entity, slot, selected);
        }
        if (EnchantmentHelper.m_44843_(Enchantments.f_44983_, stack) < 7 && EnchantmentHelper.m_44843_(Enchantments.f_44983_, stack) > 2)
        {
            stack.m_41663_(Enchantments.f_44983_, 7);
            EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44983_, 7);
            EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);
            super.m_6883_(stack, world, entity, slot, selected);
        }
        if (EnchantmentHelper.m_44843_(Enchantments.f_44982_, stack) < 7 && EnchantmentHelper.m_44843_(Enchantments.f_44982_, stack) > 2)
        {
            stack.m_41663_(Enchantments.f_44982_, 7);
            EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44982_, 7);
            EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);
            super.m_6883_(stack, world, entity, slot, selected);
        }
        if (EnchantmentHelper.m_44843_(Enchantments.f_44986_, stack) < 7 && EnchantmentHelper.m_44843_(Enchantments.f_44986_, stack) > 2)
        {
            stack.m_41663_(Enchantments.f_44986_, 7);
            EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44986_, 7);
            EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);
            super.m_6883_(stack, world, entity, slot, selected);
        }
        // The "CursePower" key is removed whenever it is present, and stacks without a tag are
        // skipped.
        if (stack.m_41783_() != null && stack.m_41783_().m_128441_("CursePower"))
            stack.m_41749_("CursePower");
        // The superclass tick runs here on every call, in addition to the run inside each block
        // that changed a level.
        super.m_6883_(stack, world, entity, slot, selected);
    }
}
