/*
 * A pickaxe item built on an anonymous Tier of fixed values, placed in the ModTabs.HEAVENLY_REALM
 * tab with epic rarity. damageItem returns 0 and isDamageable returns false. The hook taking a
 * block position (m_6813_), the two-entity hook (m_7579_) and the per-tick hook (m_6883_) each
 * call m_41721_(0) on the stack. Each time the per-tick hook runs it rewrites the stack's
 * enchantments and NBT: it raises two enchantments to level 10, strips two others, and sets the
 * Unbreakable and HideFlags keys. When held in the main hand, the item adds reach distance on top
 * of the inherited attribute modifiers.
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
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.ForgeMod;

public class HebiumPickaxeItem extends PickaxeItem {
	public HebiumPickaxeItem() {
		// Each Tier method returns a constant, so every call gives the same value.
		super(new Tier() {
			public int m_6609_() {
				return Integer.MAX_VALUE;
			}

			public float m_6624_() {
				return Float.POSITIVE_INFINITY;
			}

			public float m_6631_() {
				return 29f;
			}

			public int m_6604_() {
				return Integer.MAX_VALUE;
			}

			public int m_6601_() {
				return 127;
			}

			// Builds a new Ingredient from a single hebium ingot stack on every call.
			public Ingredient m_6282_() {
				return Ingredient.m_43927_(new ItemStack(ModItems.HEBIUM_INGOT.get()));
			}
		}, 1, -1.1f, new Item.Properties().m_41491_(ModTabs.HEAVENLY_REALM).m_41486_().m_41497_(Rarity.EPIC));
	}

		/**
		 * Refuses any enchantment whose f_44672_ category is VANISHABLE, and also the single
		 * enchantment f_44975_. Every other enchantment goes to the superclass check. The tick
		 * hook removes f_44975_ from the stack anyway, so refusing it here keeps the two paths
		 * consistent.
		 */
		@Override
	public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment enchantment)
	{
		if(enchantment.f_44672_ != EnchantmentCategory.VANISHABLE && enchantment != Enchantments.f_44975_)
			return super.canApplyAtEnchantingTable(stack, enchantment);
		else return false;
	}

	/**
	 * Forge applies the returned value as the actual damage, so any requested amount becomes 0;
	 * for example, a request of 5 applies 0.
	 */
	@Override
	public <T extends LivingEntity>int damageItem(ItemStack itemStack, int amount, T entity, Consumer<T> onBroken)
	{
		return 0;
	}

	@Override
	public boolean isDamageable(ItemStack stack)
	{
		return false;
	}

	/**
	 * Only MAINHAND changes. It copies every superclass modifier for that slot into a new
	 * immutable builder, then adds +3 (ADDITION) to ForgeMod.REACH_DISTANCE, keyed by the
	 * inherited f_41375_ UUID. Every other slot returns the superclass map as is.
	 */
	@Override
	public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot equipmentSlot)
	{
		if(equipmentSlot == EquipmentSlot.MAINHAND)
		{
			ImmutableMultimap.Builder<Attribute, AttributeModifier> builder = ImmutableMultimap.builder();
			builder.putAll(super.m_7167_(equipmentSlot));
			builder.put(ForgeMod.REACH_DISTANCE.get(), new AttributeModifier(f_41375_, "Tool modifier", 3, AttributeModifier.Operation.ADDITION));
			return builder.build();
		}
		return super.m_7167_(equipmentSlot);
	}

	/**
	 * True only when m_204336_ matches the block state against BlockTags.f_144282_.
	 */
	@Override
	public boolean m_8096_(BlockState blockstate) {
		return blockstate.m_204336_(BlockTags.f_144282_);
	}

	/**
	 * Calls m_41721_(0) on the stack instead of the superclass behaviour, and always returns true.
	 */
	@Override
	public boolean m_6813_(ItemStack itemstack, Level world, BlockState blockstate, BlockPos pos, LivingEntity entity) {
		itemstack.m_41721_(0);
        return true;
	}

	/**
	 * Same as the block hook: calls m_41721_(0) on the stack and always returns true, without
	 * calling the superclass.
	 */
	@Override
	public boolean m_7579_(ItemStack itemstack, LivingEntity entity, LivingEntity sourceentity) {
		itemstack.m_41721_(0);
	    return true;
	}

	@Override
	public void m_6883_(ItemStack stack, Level world, Entity entity, int slot, boolean selected) {
		// Any f_44984_ level below 10 is raised to 10; for example, 4 becomes 10. m_41663_ adds it
		// to the stack, and the map from m_44831_ is then written back with m_44865_.
		if(EnchantmentHelper.m_44843_(Enchantments.f_44984_, stack) < 10) {
			stack.m_41663_(Enchantments.f_44984_, 10);
			EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44984_, 10);
			EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);
			super.m_6883_(stack, world, entity, slot, selected);
		}
		// Only levels 2 through 9 of f_44987_ are raised to 10. Level 1 stays 1, so this branch
		// never adds the enchantment to a stack that lacks it.
		if(EnchantmentHelper.m_44843_(Enchantments.f_44987_, stack) < 10 && EnchantmentHelper.m_44843_(Enchantments.f_44987_, stack) > 1) {
			stack.m_41663_(Enchantments.f_44987_, 10);
			EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44987_, 10);
			EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);
			super.m_6883_(stack, world, entity, slot, selected);
		}
		// The map is read once, after the upgrades. Each removal writes the whole map back with
		// m_44865_, and the second check reuses the map already trimmed by the first.
		Map<Enchantment, Integer> ench = EnchantmentHelper.m_44831_(stack);
		if(ench.containsKey(Enchantments.f_44975_)) {
			ench.remove(Enchantments.f_44975_);
			EnchantmentHelper.m_44865_(ench, stack);
		}
		if(ench.containsKey(Enchantments.f_44963_)) {
			ench.remove(Enchantments.f_44963_);
			EnchantmentHelper.m_44865_(ench, stack);
		}
		// Attaches an empty CompoundTag when the stack has none.
		CompoundTag tags = stack.m_41783_();
		if(tags == null) {
			tags = new CompoundTag();
			stack.m_41751_(tags);
		}
		stack.m_41721_(0);
		// Sets Unbreakable to true, but only when it is not already true.
		if(!stack.m_41784_().m_128471_("Unbreakable")) {
			stack.m_41784_().m_128379_("Unbreakable", true);
		}
		// A HideFlags value below 4 becomes exactly 4; for example, 1 becomes 4, while 6 stays 6.
		if(stack.m_41784_().m_128445_("HideFlags") < 4) {
			stack.m_41784_().m_128344_("HideFlags", (byte)4);
		}
		super.m_6883_(stack, world, entity, slot, selected);
	}
}
