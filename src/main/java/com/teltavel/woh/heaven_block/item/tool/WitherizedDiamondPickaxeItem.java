/*
 * Defines a pickaxe whose wear is switched off by a true autoRepair boolean in the stack's tag.
 * The constructor fixes its tier and properties. damageItem and isDamageable both read that one
 * flag, so a flagged stack neither loses durability nor reports itself as damageable. The per-tick
 * hook raises three enchantments to 7 once they pass a lower bound.
 */
package com.teltavel.woh.heaven_block.item.tool;

import com.teltavel.woh.heaven_block.init.ModItems;
import com.teltavel.woh.heaven_block.init.ModTabs;

import java.util.function.Consumer;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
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

public class WitherizedDiamondPickaxeItem extends PickaxeItem {
    public WitherizedDiamondPickaxeItem() {
        // Six constant members; the last one builds the repair Ingredient from the witherized
        // diamond ingot and Blocks.f_50312_.
        super(new Tier() {
            public int m_6609_() {
                return 4437;
            }

            public float m_6624_() {
                return 21.0F;
            }

            public float m_6631_() {
                return 20F;
            }

            public int m_6604_() {
                return 8;
            }

            public int m_6601_() {
                return 32;
            }

            public Ingredient m_6282_() {
                return Ingredient.m_43927_(new ItemStack[] { new ItemStack(ModItems.WITHERIZED_DIAMOND_INGOT.get()), new ItemStack(Blocks.f_50312_) });
            }
        }, 1, -2.8F, new Item.Properties().m_41491_(ModTabs.HEAVENLY_REALM).m_41486_().m_41497_(Rarity.RARE));
    }

    /**
     * Only two enchantments are refused here: those in the VANISHABLE category and f_44975_. Every
     * other enchantment is decided by PickaxeItem.
     */
    public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment enchantment) {
        if(enchantment.f_44672_ == EnchantmentCategory.VANISHABLE)
        {
            return false;
        }
        if(enchantment == Enchantments.f_44975_)
        {
            return false;
        } else {
            return super.canApplyAtEnchantingTable(stack, enchantment);
        }
    }

    /**
     * While autoRepair is true, any requested amount becomes 0; otherwise the parent decides.
     */
    public <T extends LivingEntity> int damageItem(ItemStack stack, int amount, T entity, Consumer<T> onBroken) {
        return stack.m_41784_().m_128471_("autoRepair") ? 0 : super.damageItem(stack, amount, entity, onBroken);
    }

    /**
     * Shares the autoRepair test with damageItem so that both answers stay consistent.
     */
    public boolean isDamageable(ItemStack stack) {
        return stack.m_41784_().m_128471_("autoRepair") ? false : super.isDamageable(stack);
    }

    /**
     * Each block reads the level twice and writes 7 only inside its window. For f_44984_ the
     * window is 5 to 6, so a level of 4 or 7 is unchanged.
     */
    public void m_6883_(ItemStack itemstack, Level world, Entity entity, int slot, boolean selected) {
        // Enchantments already above their threshold level are raised to level 7
        if (EnchantmentHelper.m_44843_(Enchantments.f_44984_, itemstack) < 7 && EnchantmentHelper.m_44843_(Enchantments.f_44984_, itemstack) > 4) {
            itemstack.m_41663_(Enchantments.f_44984_, 7);
            EnchantmentHelper.m_44831_(itemstack).put(Enchantments.f_44984_, 7);
            EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(itemstack), itemstack);
            super.m_6883_(itemstack, world, entity, slot, selected);
        }

        // For f_44987_ and f_44986_ the window is 3 to 6. For example, a level of 3 becomes 7,
        // while 2 stays 2.
        if (EnchantmentHelper.m_44843_(Enchantments.f_44987_, itemstack) < 7 && EnchantmentHelper.m_44843_(Enchantments.f_44987_, itemstack) > 2) {
            itemstack.m_41663_(Enchantments.f_44987_, 7);
            EnchantmentHelper.m_44831_(itemstack).put(Enchantments.f_44987_, 7);
            EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(itemstack), itemstack);
            super.m_6883_(itemstack, world, entity, slot, selected);
        }

        if (EnchantmentHelper.m_44843_(Enchantments.f_44986_, itemstack) < 7 && EnchantmentHelper.m_44843_(Enchantments.f_44986_, itemstack) > 2) {
            itemstack.m_41663_(Enchantments.f_44986_, 7);
            EnchantmentHelper.m_44831_(itemstack).put(Enchantments.f_44986_, 7);
            EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(itemstack), itemstack);
            super.m_6883_(itemstack, world, entity, slot, selected);
        }

        super.m_6883_(itemstack, world, entity, slot, selected);
    }

    /**
     * Returns a fixed 100 for every stack, whatever its tag holds.
     */
    public float getXpRepairRatio(ItemStack stack) {
        return 100.0F;
    }
}
