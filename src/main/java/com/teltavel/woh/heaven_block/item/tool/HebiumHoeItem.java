/*
 * A hoe that is never worn down: its damage hooks report zero wear, and mining or hitting resets
 * the damage value to 0. Each inventory tick rewrites the stack's NBT to hold f_44984_ at level 10
 * or more, drop f_44975_ and f_44963_, and carry the Unbreakable and HideFlags tags. It adds 3
 * reach in the main hand, and its drops follow the block tag f_144281_.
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
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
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
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.ForgeMod;

/**
 * Hoe version of the Hebium tools, with the same no-wear upkeep and fire-resistant flag as the axe.
 */
public class HebiumHoeItem extends HoeItem {
	public HebiumHoeItem() {
		// The 27f tier bonus is added to the int 1 passed below, giving an attack damage modifier
		// of 28. The 1f is the attack speed modifier, and repairs take a hebium ingot.
		super(new Tier() {
			public int m_6609_() {
				return Integer.MAX_VALUE;
			}

			@Override
			public float m_6624_() {
				return Float.POSITIVE_INFINITY;
			}

			@Override
			public float m_6631_() {
				return 27f;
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
		}, 1, 1f, new Item.Properties().m_41491_(ModTabs.HEAVENLY_REALM).m_41486_().m_41497_(Rarity.EPIC));
	}

	@Override
	public boolean canApplyAtEnchantingTable(ItemStack itemstack, Enchantment enchantment) {
		// Refuses VANISHABLE-category enchantments and f_44975_ at the table; every other one is
		// decided by HoeItem.
		if (enchantment.f_44672_ == EnchantmentCategory.VANISHABLE || enchantment == Enchantments.f_44975_)
			return false;
		return super.canApplyAtEnchantingTable(itemstack, enchantment);
	}

	@Override
	public <T extends LivingEntity> int damageItem(ItemStack itemstack, int amount, T entity, Consumer<T> onBroken) {
		// Zero wear per use, together with isDamageable returning false, leaves durability
		// untouched by the damage path.
		return 0;
	}

	@Override
	public boolean isDamageable(ItemStack itemstack) {
		return false;
	}

	@Override
	public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot equipmentSlot) {
		// The inherited modifiers are copied first so damage and speed survive, then 3 reach is
		// added under the inherited UUID f_41375_, in the main hand only.
		if (equipmentSlot == EquipmentSlot.MAINHAND) {
			ImmutableMultimap.Builder<Attribute, AttributeModifier> builder = ImmutableMultimap.builder();
			builder.putAll(super.m_7167_(equipmentSlot));
			builder.put(ForgeMod.REACH_DISTANCE.get(), new AttributeModifier(f_41375_, "Tool modifier", 3, AttributeModifier.Operation.ADDITION));
			return builder.build();
		}
		return super.m_7167_(equipmentSlot);
	}

	@Override
	public boolean m_8096_(BlockState state) {
		// Correct-tool drops apply only to blocks in the block tag f_144281_.
		return state.m_204336_(BlockTags.f_144281_);
	}

	@Override
	public boolean m_6813_(ItemStack itemstack, Level world, BlockState state, BlockPos pos, LivingEntity entity) {
		// Resets the damage value to 0 after each mined block; m_7579_ does the same after each
		// hit.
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
		// Skipped once f_44984_ reaches 10, so higher levels are never lowered.
		if (EnchantmentHelper.m_44843_(Enchantments.f_44984_, itemstack) < 10) {
			itemstack.m_41663_(Enchantments.f_44984_, 10);
			EnchantmentHelper.m_44831_(itemstack).put(Enchantments.f_44984_, 10);
			EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(itemstack), itemstack);
			super.m_6883_(itemstack, world, entity, slot, selected);
		}
		// A single map copy is edited, and it is written back after each removal so both removals
		// end up stored.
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
		// Makes sure the stack carries a tag before the flag checks below read it.
		if (tag == null) {
			tag = new CompoundTag();
			itemstack.m_41751_(tag);
		}
		itemstack.m_41721_(0);
		if (!itemstack.m_41784_().m_128471_("Unbreakable"))
			itemstack.m_41784_().m_128379_("Unbreakable", true);
		// A HideFlags value of 4 hides the Unbreakable tooltip line; values of 4 or more are kept
		// unchanged.
		if (itemstack.m_41784_().m_128445_("HideFlags") < 4)
			itemstack.m_41784_().m_128344_("HideFlags", (byte) 4);
		// The superclass tick runs at the end of every call, after the NBT upkeep.
		super.m_6883_(itemstack, world, entity, slot, selected);
	}
}
