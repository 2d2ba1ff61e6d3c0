/*
 * Defines a sword item whose stats come from an anonymous Tier: every Tier method returns zero
 * except m_6631_, which returns 4.0, and the constructor passes -1 and Float.POSITIVE_INFINITY to
 * SwordItem with a stack size of 1 in the ModTabs.HEAVENLY_REALM tab. Each inventory tick, m_6883_
 * copies the holder's m_6144_ result into the stack's "holderIsSneaking" tag, and canPerformAction
 * reads that tag back, so sword tool actions depend on state saved on an earlier tick. Both hit
 * hooks cap the target's f_19802_ at 11. The item refuses table, book and m_8120_ enchanting,
 * reports no damage, and adds 1.6 attack range in the main hand.
 */
package com.teltavel.woh.heaven_block.item.combat.weapon;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;
import com.teltavel.woh.heaven_block.init.ModTabs;

import java.util.Objects;

import net.minecraft.core.BlockPos;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.common.ToolAction;
import net.minecraftforge.common.ToolActions;

import org.jetbrains.annotations.NotNull;

public class CombatCaneItem extends SwordItem {
    public CombatCaneItem() {
        // The anonymous Tier's m_6282_ builds its ingredient from ItemStack.f_41583_ alone, and
        // the constructor arguments after the Tier set the SwordItem bonus and speed values
        // directly.
        super(new Tier() {
            public int m_6609_() {
                return 0;
            }

            public float m_6624_() {
                return 0.0F;
            }

            public float m_6631_() {
                return 4.0F;
            }

            public int m_6604_() {
                return 0;
            }

            public int m_6601_() {
                return 0;
            }

            @NotNull
            public Ingredient m_6282_() {
                return Ingredient.m_43927_(new ItemStack[]{ItemStack.f_41583_});
            }
        }, -1, Float.POSITIVE_INFINITY, new Properties().m_41491_(ModTabs.HEAVENLY_REALM).m_41487_(1));
    }

    /**
     * Returns true for every block, position and player, with no condition.
     */
    public boolean m_6777_(@NotNull BlockState state, @NotNull Level level, @NotNull BlockPos pos, @NotNull Player player) {
        return true;
    }

    public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment enchantment) {
        return false;
    }

    public boolean m_8120_(ItemStack stack) {
        return false;
    }

    public boolean isBookEnchantable(ItemStack stack, ItemStack book) {
        return false;
    }

    public boolean canPerformAction(@NotNull ItemStack stack, @NotNull ToolAction toolAction) {
        // Both parts must hold: the sneaking flag written by m_6883_ on the last tick, and
        // membership in the default sword actions. The result therefore lags the holder's real
        // state by up to one tick.
        return stack.m_41784_().m_128471_("holderIsSneaking") && ToolActions.DEFAULT_SWORD_ACTIONS.contains(toolAction);
    }

    public boolean canDisableShield(ItemStack stack, ItemStack shield, LivingEntity entity, LivingEntity attacker) {
        // && binds tighter than ||, so any of three checks is enough: the entity parameter (not
        // attacker) has f_19600_ with amplifier at least 1, its f_22281_ attribute value is at
        // least 6.0, or the stack has f_44977_ at level 5 or more. An amplifier of 0 fails the
        // first check. requireNonNull throws if the entity lacks the f_22281_ attribute.
        return entity.m_21023_(MobEffects.f_19600_) && Objects.requireNonNull(entity.m_21124_(MobEffects.f_19600_)).m_19564_() >= 1 || Objects.requireNonNull(entity.m_21051_(Attributes.f_22281_)).m_22115_() >= 6.0 || EnchantmentHelper.m_44843_(Enchantments.f_44977_, stack) >= 5;
    }

    @NotNull
    public Multimap<Attribute, AttributeModifier> m_7167_(@NotNull EquipmentSlot equipmentSlot) {
        // For the main hand, the builder copies every parent modifier and then adds a flat 1.6 to
        // ForgeMod.ATTACK_RANGE under the f_41375_ id. Every other slot returns the parent map
        // unchanged.
        if (equipmentSlot == EquipmentSlot.MAINHAND) {
            ImmutableMultimap.Builder<Attribute, AttributeModifier> builder = ImmutableMultimap.builder();
            builder.putAll(super.m_7167_(equipmentSlot));
            builder.put(ForgeMod.ATTACK_RANGE.get(), new AttributeModifier(f_41375_, "Tool modifier", 1.6, AttributeModifier.Operation.ADDITION));
            return builder.build();
        } else {
            return super.m_7167_(equipmentSlot);
        }
    }

    public boolean m_7579_(@NotNull ItemStack stack, @NotNull LivingEntity entity, @NotNull LivingEntity sourceEntity) {
        // Lowers f_19802_ to 11 when it is higher and leaves smaller values untouched. For
        // example, 20 becomes 11 and 5 stays 5.
        if (entity.f_19802_ > 11) {
            entity.f_19802_ = 11;
        }

        return true;
    }

    public boolean onLeftClickEntity(ItemStack stack, Player player, Entity entity) {
        // Applies the same cap of 11 on left click, and returning false lets the normal attack
        // continue.
        if (entity.f_19802_ > 11) {
            entity.f_19802_ = 11;
        }

        return false;
    }

    /**
     * These three overrides report an undamaged, undamageable stack with a damage value of 0 for
     * every input.
     */
    public boolean isDamaged(ItemStack stack) {
        return false;
    }

    public boolean isDamageable(ItemStack stack) {
        return false;
    }

    public int getDamage(ItemStack stack) {
        return 0;
    }

    @OnlyIn(Dist.CLIENT)
    public boolean m_5812_(@NotNull ItemStack itemstack) {
        return true;
    }

    public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
        // Runs on every inventory tick in any slot, not only when selected, so the flag keeps
        // following the holder wherever the stack sits.
        stack.m_41784_().m_128379_("holderIsSneaking", entity.m_6144_());
        if (selected && entity instanceof Player) {
            Player player = (Player)entity;
            // keeps the attack strength ticker maxed while held
            int floor = 100000000;
            // Only raises f_20922_ to the floor. A larger value is never lowered.
            if (player.f_20922_ < floor) {
                player.f_20922_ = floor;
            }
        }

        // The parent tick runs after the tag write and the ticker change.
        super.m_6883_(stack, level, entity, slot, selected);
    }
}
