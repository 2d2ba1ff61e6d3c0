/*
 * Defines a shovel item built on an anonymous Tier with fixed numbers. It refuses a few
 * enchantments at the enchanting table and otherwise keeps ShovelItem's answers. On each m_6883_
 * call it raises certain existing enchantment levels on the stack to 5.
 */
package com.teltavel.woh.heaven_block.item.tool;

import com.teltavel.woh.heaven_block.init.ModItems;
import com.teltavel.woh.heaven_block.init.ModTabs;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.ShovelItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;

public class MetalizedSkeletalShovelItem extends ShovelItem {
    public MetalizedSkeletalShovelItem() {
        // A new anonymous Tier is created per constructor call and returns constants. The 1f and
        // -3f are the attack damage and attack speed modifiers that ShovelItem's constructor
        // takes.
        super(new Tier() {
            public int m_6609_() {
                return 1877;
            }

            public float m_6624_() {
                return 12.0F;
            }

            public float m_6631_() {
                return 8.0F;
            }

            public int m_6604_() {
                return 3;
            }

            public int m_6601_() {
                return 25;
            }

            public Ingredient m_6282_() {
                return Ingredient.m_43927_(
                        new ItemStack(Blocks.f_50453_),
                        new ItemStack(Items.f_42416_),
                        new ItemStack(ModItems.METALIZED_SKELETAL_INGOT.get())
                );
            }
        }, 1f, -3f,
                new Item.Properties().m_41491_(ModTabs.HEAVENLY_REALM).m_41497_(Rarity.UNCOMMON));
    }

    @Override
    public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment enchantment) {
        // Refusal comes before super, so a VANISHABLE-category enchantment or the f_44975_
        // instance is rejected whatever ShovelItem would say.
        if (enchantment.f_44672_ == EnchantmentCategory.VANISHABLE || enchantment == Enchantments.f_44975_)
            return false;
        return super.canApplyAtEnchantingTable(stack, enchantment);
    }

    @Override
    public void m_6883_(ItemStack stack, Level world, Entity entity, int slot, boolean selected) {
        if ((EnchantmentHelper.m_44843_(Enchantments.f_44984_, stack)) < 5 && (EnchantmentHelper.m_44843_(Enchantments.f_44984_, stack)) > 4) {
            stack.m_41663_(Enchantments.f_44984_, 5);
            EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44984_, 5);
            EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);

            super.m_6883_(stack, world, entity, slot, selected);
        }
        // For example, an f_44986_ level of 3 or 4 passes both bounds and is set to 5, while 2 or
        // below, or 5 and above, is left alone.
        if ((EnchantmentHelper.m_44843_(Enchantments.f_44986_, stack)) < 5 && (EnchantmentHelper.m_44843_(Enchantments.f_44986_, stack)) > 2) {
            // The level is written through the stack's m_41663_, into the map from one m_44831_
            // call, and then passed to m_44865_ with a second m_44831_ result.
            stack.m_41663_(Enchantments.f_44986_, 5);
            EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44986_, 5);
            EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);

            super.m_6883_(stack, world, entity, slot, selected);
        }
        // This runs on every call, plus once inside each block whose test held, so one call can
        // reach super.m_6883_ up to three times.
        super.m_6883_(stack, world, entity, slot, selected);
    }
}
