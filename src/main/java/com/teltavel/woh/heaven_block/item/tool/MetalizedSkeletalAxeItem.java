/*
 * An axe item built on an anonymous Tier of fixed values, with uncommon rarity, in the
 * ModTabs.HEAVENLY_REALM tab. Enchanting-table checks refuse VANISHABLE enchantments and f_44975_,
 * and defer to the superclass for all others. On every tick, m_6883_ adjusts enchantment levels on
 * the stack before running the superclass tick.
 */
package com.teltavel.woh.heaven_block.item.tool;

import com.teltavel.woh.heaven_block.init.ModItems;
import com.teltavel.woh.heaven_block.init.ModTabs;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;

public class MetalizedSkeletalAxeItem extends AxeItem {
	public MetalizedSkeletalAxeItem() {
		super(new Tier() {
			public int m_6609_() {
				return 2219;
			}
			public float m_6624_() {
				return 12f;
			}
			public float m_6631_() {
				return 10f;
			}
			public int m_6604_() {
				return 3;
			}
			public int m_6601_() {
				return 25;
			}
			// The repair Ingredient accepts any of three stacks: the mod's metalized skeletal
			// ingot, Items.f_42416_ and Blocks.f_50453_.
			public Ingredient m_6282_() {
				return Ingredient.m_43927_(new ItemStack(ModItems.METALIZED_SKELETAL_INGOT.get()), new ItemStack(Items.f_42416_), new ItemStack(Blocks.f_50453_));
			}
		}, 1f, -3f, new Item.Properties().m_41491_(ModTabs.HEAVENLY_REALM).m_41497_(Rarity.UNCOMMON));
	}

	/**
	 * Returns false for a VANISHABLE-category enchantment or for f_44975_. Every other enchantment
	 * goes to the superclass check.
	 */
	@Override
	public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment enchantment)
	{
		if(enchantment.f_44672_ != EnchantmentCategory.VANISHABLE && enchantment != Enchantments.f_44975_)
			return super.canApplyAtEnchantingTable(stack, enchantment);
		else return false;
	}

	@Override
	public void m_6883_(ItemStack stack, Level world, Entity entity, int slot, boolean selected) {
		if(EnchantmentHelper.m_44843_(Enchantments.f_44984_, stack) < 5 && EnchantmentHelper.m_44843_(Enchantments.f_44984_, stack) > 4) {
			stack.m_41663_(Enchantments.f_44984_, 5);
			EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44984_, 5);
			EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);
			super.m_6883_(stack, world, entity, slot, selected);
		}
		// Only levels 3 and 4 of f_44986_ are raised to 5. Levels 0 to 2 and 5 or above stay as
		// they are, so an absent enchantment is never added.
		if(EnchantmentHelper.m_44843_(Enchantments.f_44986_, stack) < 5 && EnchantmentHelper.m_44843_(Enchantments.f_44986_, stack) > 2) {
			stack.m_41663_(Enchantments.f_44986_, 5);
			EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44986_, 5);
			EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);
			super.m_6883_(stack, world, entity, slot, selected);
		}
		// Always runs once at the end, after any upgrade above.
		super.m_6883_(stack, world, entity, slot, selected);
	}
}
