/*
 * Defines a pickaxe item built on an anonymous Tier with fixed numbers. It narrows the
 * enchanting-table choices inherited from PickaxeItem and, on each m_6883_ call, raises certain
 * existing enchantment levels on the stack to 5. Both overrides act only on the ItemStack they
 * receive.
 */
package com.teltavel.woh.heaven_block.item.tool;

import com.teltavel.woh.heaven_block.init.ModItems;
import com.teltavel.woh.heaven_block.init.ModTabs;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;

public class MetalizedSkeletalPickaxeItem extends PickaxeItem {
    public MetalizedSkeletalPickaxeItem() {
        // A fresh anonymous Tier is built per constructor call and returns constants. The 1 and
        // -2.8f are the attack damage and attack speed modifiers that PickaxeItem's constructor
        // takes.
        super(new Tier() {
            public int m_6609_() {
                return 2219;
            }

            public float m_6624_() {
                return 12.0F;
            }

            public float m_6631_() {
                return 9.0F;
            }

            public int m_6604_() {
                return 3;
            }

            public int m_6601_() {
                return 25;
            }

            public Ingredient m_6282_() {
                return Ingredient.m_43927_(
                        new ItemStack(ModItems.METALIZED_SKELETAL_INGOT.get()),
                        new ItemStack(Items.f_42416_),
                        new ItemStack(Blocks.f_50453_)
                );
            }
        }, 1, -2.8f,
                new Item.Properties().m_41491_(ModTabs.HEAVENLY_REALM).m_41497_(Rarity.UNCOMMON));
    }

    @Override
    public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment enchantment) {
        // VANISHABLE-category enchantments and the f_44975_ instance are refused before super is
        // asked. Every other enchantment gets PickaxeItem's answer, so nothing is allowed beyond
        // what the parent allows.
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
        // For example, an f_44987_ level of 3 or 4 passes both bounds and becomes 5, while a level
        // of 2 or 5 is left unchanged. m_44843_ re-reads the level for every test.
        if ((EnchantmentHelper.m_44843_(Enchantments.f_44987_, stack)) < 5 && (EnchantmentHelper.m_44843_(Enchantments.f_44987_, stack)) > 2) {
            // The new level goes out three ways in turn: through the stack's m_41663_, into the
            // map one m_44831_ call returns, and then to m_44865_ with a second m_44831_ result
            // and the stack.
            stack.m_41663_(Enchantments.f_44987_, 5);
            EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44987_, 5);
            EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);

            super.m_6883_(stack, world, entity, slot, selected);
        }
        // This uses the same 3-to-4 window and target of 5 for f_44986_, checked after the block
        // above within the same call.
        if ((EnchantmentHelper.m_44843_(Enchantments.f_44986_, stack)) < 5 && (EnchantmentHelper.m_44843_(Enchantments.f_44986_, stack)) > 2) {
            stack.m_41663_(Enchantments.f_44986_, 5);
            EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44986_, 5);
            EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);

            super.m_6883_(stack, world, entity, slot, selected);
        }
        // This runs on every call, and once more inside each block whose test held, so one call
        // can reach super.m_6883_ up to four times.
        super.m_6883_(stack, world, entity, slot, selected);
    }
}
