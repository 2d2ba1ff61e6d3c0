/*
 * A paxel built on AxeItem that answers yes for every block and every tool action, and that never
 * wears. The tier adds no damage bonus, so the attack damage modifier comes straight from the 68f
 * passed in. Enchanting by item, book and table is refused, yet each inventory tick still writes
 * f_44984_ at level 10 directly onto the stack, strips f_44975_ and f_44963_, and sets Unbreakable
 * and HideFlags. In the main hand it adds 4 reach.
 */
package com.teltavel.woh.heaven_block.item.tool;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;
import com.teltavel.woh.heaven_block.init.ModItems;
import com.teltavel.woh.heaven_block.init.ModTabs;

import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.common.ToolAction;

public class HebiumPaxelItem extends AxeItem {
	public HebiumPaxelItem() {
		// The 0f bonus plus 68f gives an attack damage modifier of 68. The 1f is the attack speed
		// modifier, and repairs take a hebium ingot.
		super(new Tier() {
			public int m_6609_() {
				return Integer.MAX_VALUE;
			}

			@Override
			public float m_6624_() {
				return Float.NEGATIVE_INFINITY;
			}

			@Override
			public float m_6631_() {
				return 0f;
			}

			@Override
			public int m_6604_() {
				return Integer.MAX_VALUE;
			}

			@Override
			public int m_6601_() {
				return 127;
			}

			@Override
			public Ingredient m_6282_() {
				return Ingredient.m_43927_(new ItemStack(ModItems.HEBIUM_INGOT.get()));
			}
		}, 68f, 1f, new Item.Properties().m_41491_(ModTabs.HEAVENLY_REALM).m_41486_().m_41497_(Rarity.EPIC));
	}

	@Override
	public boolean m_8120_(ItemStack itemstack) {
		// This check, the book check and the table check all return false, but they do not stop
		// m_6883_ from writing its enchantment straight into the stack.
		return false;
	}

	@Override
	public boolean isBookEnchantable(ItemStack itemstack, ItemStack book) {
		return false;
	}

	@Override
	public boolean canApplyAtEnchantingTable(ItemStack itemstack, Enchantment enchantment) {
		return false;
	}

	@Override
	public <T extends LivingEntity> int damageItem(ItemStack itemstack, int amount, T entity, Consumer<T> onBroken) {
		// Reports zero wear per use; with isDamageable returning false, durability never drops
		// through this path.
		return 0;
	}

	@Override
	public boolean isDamageable(ItemStack itemstack) {
		return false;
	}

	@Override
	public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot equipmentSlot) {
		if (equipmentSlot == EquipmentSlot.MAINHAND) {
			ImmutableMultimap.Builder<Attribute, AttributeModifier> builder = ImmutableMultimap.builder();
			builder.putAll(super.m_7167_(equipmentSlot));
			// Adds 4 reach in the main hand after the inherited modifiers, reusing the inherited
			// UUID f_41375_.
			builder.put(ForgeMod.REACH_DISTANCE.get(), new AttributeModifier(f_41375_, "Tool modifier", 4, AttributeModifier.Operation.ADDITION));
			return builder.build();
		}
		return super.m_7167_(equipmentSlot);
	}

	@Override
	public boolean m_8096_(BlockState state) {
		// Returns true for every block state, so every block counts as correct for drops.
		return true;
	}

	@Override
	public boolean canPerformAction(ItemStack stack, ToolAction toolAction) {
		// Returns true for every ToolAction, whatever the stack.
		return true;
	}

	@Override
	public float m_8102_(ItemStack itemstack, BlockState state) {
		// Returns negative infinity for every block state, with no lookup of the tier.
		return Float.NEGATIVE_INFINITY;
	}

	@Override
	public boolean m_6813_(ItemStack itemstack, Level world, BlockState state, BlockPos pos, LivingEntity entity) {
		// Each mined block resets the damage value to 0; m_7579_ does the same after each hit.
		itemstack.m_41721_(0);
		return true;
	}

	@Override
	public boolean m_7579_(ItemStack itemstack, LivingEntity entity, LivingEntity sourceentity) {
		itemstack.m_41721_(0);
		return true;
	}

	@Override
	public void m_6883_(ItemStack itemstack, Level world, Entity entity, int slot, boolean selected) {
		// Runs only while f_44984_ is below 10; writing the enchantment here bypasses the three
		// enchantability checks above.
		if (EnchantmentHelper.m_44843_(Enchantments.f_44984_, itemstack) < 10) {
			itemstack.m_41663_(Enchantments.f_44984_, 10);
			EnchantmentHelper.m_44831_(itemstack).put(Enchantments.f_44984_, 10);
			EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(itemstack), itemstack);
			super.m_6883_(itemstack, world, entity, slot, selected);
		}
		// One map copy takes both removals, and it is written back after each one, so the final
		// write holds the stack with neither enchantment.
		Map<Enchantment, Integer> ench = EnchantmentHelper.m_44831_(itemstack);
		if (ench.containsKey(Enchantments.f_44975_)) {
			ench.remove(Enchantments.f_44975_);
			EnchantmentHelper.m_44865_(ench, itemstack);
		}
		if (ench.containsKey(Enchantments.f_44963_)) {
			ench.remove(Enchantments.f_44963_);
			EnchantmentHelper.m_44865_(ench, itemstack);
		}
		CompoundTag tag = itemstack.m_41783_();
		// A stack without a tag gets an empty one before the flag checks read it.
		if (tag == null) {
			tag = new CompoundTag();
			itemstack.m_41751_(tag);
		}
		itemstack.m_41721_(0);
		if (!itemstack.m_41784_().m_128471_("Unbreakable"))
			itemstack.m_41784_().m_128379_("Unbreakable", true);
		// HideFlags value 4 hides the Unbreakable tooltip line; a stored value of 4 or more is
		// kept.
		if (itemstack.m_41784_().m_128445_("HideFlags") < 4)
			itemstack.m_41784_().m_128344_("HideFlags", (byte) 4);
		// The superclass tick runs last on every call.
		super.m_6883_(itemstack, world, entity, slot, selected);
	}
}
