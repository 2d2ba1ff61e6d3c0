/*
 * Defines a hoe item on an anonymous Tier with fixed numbers. The "autoRepair" boolean read from
 * the stack switches off damage in both damageItem and isDamageable. A few enchantments are
 * refused at the table, and getXpRepairRatio is fixed at 100. Each m_6883_ call lifts certain
 * existing enchantment levels to 7.
 */
package com.teltavel.woh.heaven_block.item.tool;

import com.teltavel.woh.heaven_block.init.ModItems;
import com.teltavel.woh.heaven_block.init.ModTabs;

import java.util.function.Consumer;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;

public class WitherizedDiamondHoeItem extends HoeItem {
    public WitherizedDiamondHoeItem() {
        // A new anonymous Tier is built per constructor call and returns constants. The 1 and 0f
        // are the attack damage and attack speed modifiers that HoeItem's constructor takes.
        super(new Tier() {
            public int m_6609_() {
                return 4096;
            }

            public float m_6624_() {
                return 21.0F;
            }

            public float m_6631_() {
                return 18.0F;
            }

            public int m_6604_() {
                return 8;
            }

            public int m_6601_() {
                return 32;
            }

            public Ingredient m_6282_() {
                return Ingredient.m_43927_(
                        new ItemStack(ModItems.WITHERIZED_DIAMOND_INGOT.get()),
                        new ItemStack(Blocks.f_50312_)
                );
            }
        }, 1, 0f, new Item.Properties().m_41491_(ModTabs.HEAVENLY_REALM).m_41486_().m_41497_(Rarity.RARE));
    }

    @Override
    public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment enchantment) {
        // Refusal is tested before super, so a VANISHABLE-category enchantment or the f_44975_
        // instance is rejected whatever HoeItem allows.
        if (enchantment.f_44672_ == EnchantmentCategory.VANISHABLE || enchantment == Enchantments.f_44975_)
            return false;
        return super.canApplyAtEnchantingTable(stack, enchantment);
    }

    @Override
    public <T extends LivingEntity> int damageItem(ItemStack stack, int amount, T entity, Consumer<T> onBroken) {
        // When the "autoRepair" boolean read through m_41784_().m_128471_ is true, 0 is returned
        // without calling super. Otherwise HoeItem decides the amount.
        if (stack.m_41784_().m_128471_("autoRepair"))
            return 0;
        return super.damageItem(stack, amount, entity, onBroken);
    }

    @Override
    public boolean isDamageable(ItemStack stack) {
        // This reads the same flag as damageItem, so both methods agree that a flagged stack takes
        // no damage.
        if (stack.m_41784_().m_128471_("autoRepair"))
            return false;
        return super.isDamageable(stack);
    }

    @Override
    public void m_6883_(ItemStack stack, Level world, Entity entity, int slot, boolean selected) {
        // For example, an f_44984_ level of 5 or 6 passes both bounds and is set to 7, while a
        // level of 4 stays as it is.
        if ((EnchantmentHelper.m_44843_(Enchantments.f_44984_, stack)) < 7 && (EnchantmentHelper.m_44843_(Enchantments.f_44984_, stack)) > 4) {
            // The level is written through the stack's m_41663_, into the map from one m_44831_
            // call, and then to m_44865_ with a second m_44831_ result.
            stack.m_41663_(Enchantments.f_44984_, 7);
            EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44984_, 7);
            EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);

            super.m_6883_(stack, world, entity, slot, selected);
        }
        // For f_44986_, levels 3 through 6 become 7, and a level of 2 or 7 is left unchanged.
        if ((EnchantmentHelper.m_44843_(Enchantments.f_44986_, stack)) < 7 && (EnchantmentHelper.m_44843_(Enchantments.f_44986_, stack)) > 2) {
            stack.m_41663_(Enchantments.f_44986_, 7);
            EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44986_, 7);
            EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);

            super.m_6883_(stack, world, entity, slot, selected);
        }
        // This runs on every call, plus once per block whose test held, so up to three times per
        // call.
        super.m_6883_(stack, world, entity, slot, selected);
    }

    /**
     * This returns the constant 100 regardless of the stack.
     */
    public float getXpRepairRatio(ItemStack stack) {
        return 100f;
    }
}
