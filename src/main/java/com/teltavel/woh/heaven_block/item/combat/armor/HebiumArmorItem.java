/*
 * Defines a four-piece armor set whose pieces shrug off all durability damage and restore their
 * own enchantments and item tags. It also includes a Forge event subscriber that protects and
 * buffs their wearers. The shared base constructor builds one anonymous ArmorMaterial, and each
 * nested piece class fixes its slot, texture and per-stack upkeep in an overridden m_6883_.
 * abilityHandler reads the four armor slots in two ways. The full set, checked by
 * isInUltimateArmor, cancels death and damage events and drives per-tick upkeep. Each single piece
 * is also tracked in its own synchronized list of name-and-side keys, so its bonuses are applied
 * while worn and stripped once on removal.
 */
package com.teltavel.woh.heaven_block.item.combat.armor;

import com.google.common.collect.Lists;
import com.teltavel.woh.heaven_block.init.ModItems;
import com.teltavel.woh.heaven_block.init.ModSounds;
import com.teltavel.woh.heaven_block.init.ModTabs;
import com.teltavel.woh.heaven_block.util.TagHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.jetbrains.annotations.NotNull;

/**
 * Base for all four pieces; it supplies only the shared material and item properties, and every
 * gameplay override lives in the nested subclasses.
 */
public class HebiumArmorItem extends ArmorItem {

	/**
	 * Each subclass passes its slot and a Properties already carrying m_41486_ and EPIC; the base
	 * re-applies both and adds the ModTabs.HEAVENLY_REALM tab, so all pieces end up with the same
	 * rarity and tab whatever the caller passed.
	 */
	public HebiumArmorItem(EquipmentSlot slot, Properties props) {
		// A new anonymous material is created for every piece constructed, but it returns only
		// fixed constants, so all four pieces see identical values through it.
		super(new ArmorMaterial() {
			@Override public int m_7365_(EquipmentSlot slot) {
				// Both slot-indexed methods index a four-entry array with the value from m_20749_,
				// so an index outside 0 to 3 would throw; every entry is equal here, e.g. index 2
				// yields 20 just as index 0 does.
				return new int[]{20, 20, 20, 20}[slot.m_20749_()];
			}
			@Override public int m_7366_(EquipmentSlot slot) {
				// Same lookup as above, returning Integer.MAX_VALUE for every slot index.
				return new int[]{Integer.MAX_VALUE, Integer.MAX_VALUE, Integer.MAX_VALUE, Integer.MAX_VALUE}[slot.m_20749_()];
			}
			@Override public int m_6646_() {
				// m_6646_, m_6651_ and m_6649_ return the fixed numbers 127, 20 and 0.25f;
				// changing one changes it for all four pieces at once.
				return 127;
			}
			@Override public @NotNull SoundEvent m_7344_() {
				return SoundEvents.f_11679_;
			}
			@Override public @NotNull Ingredient m_6230_() {
				return Ingredient.m_151265_();
			}
			@Override public @NotNull String m_6082_() {
				// This is the name string m_6082_ reports, shared by all four pieces.
				return "hebium";
			}
			@Override public float m_6651_() {
				return 20;
			}
			@Override public float m_6649_() {
				return 0.25f;
			}
		}, slot, props.m_41497_(Rarity.EPIC).m_41486_().m_41491_(ModTabs.HEAVENLY_REALM));
	}

	//ARMOR PIECES

	public static class Helmet extends HebiumArmorItem{

		/**
		 * Helmet takes EquipmentSlot.HEAD and, unlike the others, also keeps f_44971_ at 10 and
		 * f_44970_ at 3 during its upkeep.
		 */
		public Helmet() {
			super(EquipmentSlot.HEAD, new Item.Properties().m_41486_().m_41497_(Rarity.EPIC));
		}
		/**
		 * The texture path ignores every argument; Helmet, Chestplate and Boots return the layer_1
		 * file and only Leggings returns layer_2.
		 */
		@Override public String getArmorTexture(ItemStack itemStack, Entity entity, EquipmentSlot slot, String texture) {
			return "heaven_block:textures/models/armor/ultimate_armor_layer_1.png";
		}
		/**
		 * Table enchanting rejects any enchantment whose f_44672_ category is VANISHABLE, and also
		 * f_44975_, the same enchantment the upkeep strips off; anything else falls through to
		 * ArmorItem's own check.
		 */
		@Override public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment enchantment) {
			if (enchantment.f_44672_ == EnchantmentCategory.VANISHABLE || enchantment == Enchantments.f_44975_)
				return false;
			return super.canApplyAtEnchantingTable(stack, enchantment);
		}
		/**
		 * Returns true for any stack and entity, as do isEnderMask below and the same two
		 * overrides in the other pieces.
		 */
		@Override public boolean makesPiglinsNeutral(ItemStack itemstack, LivingEntity entity) {return true;}
		/**
		 * Damage is neutralised at each entry point: damageItem reports 0, isDamageable and
		 * isDamaged answer false, getDamage reads 0, setDamage stores 0 and the maximum is
		 * Integer.MAX_VALUE.
		 */
		@Override public <T extends LivingEntity> int damageItem(ItemStack stack, int amount, T entity, Consumer<T> onBroken) {
			return 0;
		}
		@Override public boolean isDamageable(ItemStack stack) {
			return false;
		}
		@Override public int getDamage(ItemStack stack) {
			return 0;
		}
		@Override public boolean isDamaged(ItemStack stack) {
			return false;
		}
		@Override public void setDamage(ItemStack stack, int damage) {
			// Passes 0 to super in place of the requested value, so a call like setDamage(stack,
			// 37) ends up writing 0.
			super.setDamage(stack, 0);
		}
		@Override
		public int getMaxDamage(ItemStack stack) {
			return Integer.MAX_VALUE;
		}
		@Override public boolean isEnderMask(ItemStack stack, Player player, EnderMan endermanEntity) {
			return true;
		}

		/**
		 * Per-stack upkeep receiving the level, holding entity, slot index and selected flag. Each
		 * block checks one enchantment and writes only when its level is under the target, so once
		 * every target is met a call changes no enchantments and only repeats the tag checks. A
		 * stack with level 12 of f_44965_ keeps 12, while level 3 is raised to 10.
		 */
		@Override
		public void m_6883_(@NotNull ItemStack stack, @NotNull Level world, @NotNull Entity entity, int slot, boolean selected) {
			//vanilla enchantments
			if (EnchantmentHelper.m_44843_(Enchantments.f_44965_, stack) < 10) {
				// Level 10 is written both through the stack and into the map from m_44831_, that
				// map is written back with m_44865_, and super runs after each raise as well as
				// once at the end.
				stack.m_41663_(Enchantments.f_44965_, 10);
				EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44965_, 10);
				EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);
				super.m_6883_(stack, world, entity, slot, selected);
			}
			if (EnchantmentHelper.m_44843_(Enchantments.f_44966_, stack) < 10) {
				stack.m_41663_(Enchantments.f_44966_, 10);
				EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44966_, 10);
				EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);
				super.m_6883_(stack, world, entity, slot, selected);
			}
			if (EnchantmentHelper.m_44843_(Enchantments.f_44968_, stack) < 10) {
				stack.m_41663_(Enchantments.f_44968_, 10);
				EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44968_, 10);
				EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);
				super.m_6883_(stack, world, entity, slot, selected);
			}
			if (EnchantmentHelper.m_44843_(Enchantments.f_44967_, stack) < 10) {
				stack.m_41663_(Enchantments.f_44967_, 10);
				EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44967_, 10);
				EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);
				super.m_6883_(stack, world, entity, slot, selected);
			}
			if (EnchantmentHelper.m_44843_(Enchantments.f_44969_, stack) < 10) {
				stack.m_41663_(Enchantments.f_44969_, 10);
				EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44969_, 10);
				EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);
				super.m_6883_(stack, world, entity, slot, selected);
			}
			if (EnchantmentHelper.m_44843_(Enchantments.f_44972_, stack) < 10) {
				stack.m_41663_(Enchantments.f_44972_, 10);
				EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44972_, 10);
				EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);
				super.m_6883_(stack, world, entity, slot, selected);
			}
			if (EnchantmentHelper.m_44843_(Enchantments.f_44971_, stack) < 10) {
				stack.m_41663_(Enchantments.f_44971_, 10);
				EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44971_, 10);
				EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);
				super.m_6883_(stack, world, entity, slot, selected);
			}
			// This enchantment targets 3 rather than 10, so a stored level of 5 already passes the
			// check and stays at 5.
			if (EnchantmentHelper.m_44843_(Enchantments.f_44970_, stack) < 3) {
				stack.m_41663_(Enchantments.f_44970_, 3);
				EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44970_, 3);
				EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);
				super.m_6883_(stack, world, entity, slot, selected);
			}
			//removes curses
			Map<Enchantment, Integer> ench = EnchantmentHelper.m_44831_(stack);
			// The map is read once and reused for both removals, so writing it back after the
			// second removal still leaves out the first; a stack carrying neither enchantment
			// skips both writes.
			if (ench.containsKey(Enchantments.f_44975_)) {
				ench.remove(Enchantments.f_44975_);
				EnchantmentHelper.m_44865_(ench, stack);
			}
			if (ench.containsKey(Enchantments.f_44963_)) {
				ench.remove(Enchantments.f_44963_);
				EnchantmentHelper.m_44865_(ench, stack);
			}
			CompoundTag tags = stack.m_41783_();
			// Makes sure a tag compound exists before the keys below are touched, attaching a new
			// empty one when m_41783_ returns null.
			if (tags == null) {
				tags = new CompoundTag();
				stack.m_41751_(tags);
			}
			// Unbreakable is written only when it is not already true, so an existing true value
			// is left untouched.
			if (!stack.m_41784_().m_128471_("Unbreakable")) {
				stack.m_41784_().m_128379_("Unbreakable", true);
			}
			// HideFlags is raised to 4 only when the stored byte is below 4: a stack storing 0
			// becomes 4, while one storing 6 keeps 6.
			if (stack.m_41784_().m_128445_("HideFlags") < 4) {
				stack.m_41784_().m_128344_("HideFlags", (byte) 4);
			}
			super.m_6883_(stack, world, entity, slot, selected);
		}

	}

	/**
	 * Chestplate takes EquipmentSlot.CHEST and keeps the six enchantments all pieces share at 10.
	 * It has no extra enchantment targets, but its upkeep also passes 0 to m_41721_ and deletes a
	 * CursePower tag.
	 */
	public static class Chestplate extends HebiumArmorItem{

		public Chestplate() {
			super(EquipmentSlot.CHEST, new Item.Properties().m_41486_().m_41497_(Rarity.EPIC));
		}
		@Override public String getArmorTexture(ItemStack itemStack, Entity entity, EquipmentSlot slot, String texture) {
			return "heaven_block:textures/models/armor/ultimate_armor_layer_1.png";
		}
		@Override public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment enchantment) {
			if (enchantment.f_44672_ == EnchantmentCategory.VANISHABLE || enchantment == Enchantments.f_44975_)
				return false;
			return super.canApplyAtEnchantingTable(stack, enchantment);
		}
		@Override public boolean makesPiglinsNeutral(ItemStack itemstack, LivingEntity entity) {return true;}
		@Override public <T extends LivingEntity> int damageItem(ItemStack stack, int amount, T entity, Consumer<T> onBroken) {
			return 0;
		}
		@Override public boolean isDamageable(ItemStack stack) {
			return false;
		}
		@Override public int getDamage(ItemStack stack) {
			return 0;
		}
		@Override public boolean isDamaged(ItemStack stack) {
			return false;
		}
		@Override public void setDamage(ItemStack stack, int damage) {
			super.setDamage(stack, 0);
		}
		@Override
		public int getMaxDamage(ItemStack stack) {
			return Integer.MAX_VALUE;
		}
		@Override public boolean isEnderMask(ItemStack stack, Player player, EnderMan endermanEntity) {
			return true;
		}

		@Override
		public void m_6883_(@NotNull ItemStack stack, @NotNull Level world, @NotNull Entity entity, int slot, boolean selected) {
			//vanilla enchantments
			if (EnchantmentHelper.m_44843_(Enchantments.f_44965_, stack) < 10) {
				stack.m_41663_(Enchantments.f_44965_, 10);
				EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44965_, 10);
				EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);
				super.m_6883_(stack, world, entity, slot, selected);
			}
			if (EnchantmentHelper.m_44843_(Enchantments.f_44966_, stack) < 10) {
				stack.m_41663_(Enchantments.f_44966_, 10);
				EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44966_, 10);
				EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);
				super.m_6883_(stack, world, entity, slot, selected);
			}
			if (EnchantmentHelper.m_44843_(Enchantments.f_44968_, stack) < 10) {
				stack.m_41663_(Enchantments.f_44968_, 10);
				EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44968_, 10);
				EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);
				super.m_6883_(stack, world, entity, slot, selected);
			}
			if (EnchantmentHelper.m_44843_(Enchantments.f_44967_, stack) < 10) {
				stack.m_41663_(Enchantments.f_44967_, 10);
				EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44967_, 10);
				EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);
				super.m_6883_(stack, world, entity, slot, selected);
			}
			if (EnchantmentHelper.m_44843_(Enchantments.f_44969_, stack) < 10) {
				stack.m_41663_(Enchantments.f_44969_, 10);
				EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44969_, 10);
				EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);
				super.m_6883_(stack, world, entity, slot, selected);
			}
			if (EnchantmentHelper.m_44843_(Enchantments.f_44972_, stack) < 10) {
				stack.m_41663_(Enchantments.f_44972_, 10);
				EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44972_, 10);
				EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);
				super.m_6883_(stack, world, entity, slot, selected);
			}

			//removes curses
			Map<Enchantment, Integer> ench = EnchantmentHelper.m_44831_(stack);
			if (ench.containsKey(Enchantments.f_44975_)) {
				ench.remove(Enchantments.f_44975_);
				EnchantmentHelper.m_44865_(ench, stack);
			}
			if (ench.containsKey(Enchantments.f_44963_)) {
				ench.remove(Enchantments.f_44963_);
				EnchantmentHelper.m_44865_(ench, stack);
			}
			CompoundTag tags = stack.m_41783_();
			if (tags == null) {
				tags = new CompoundTag();
				stack.m_41751_(tags);
			}
			// These two steps run on every call after the compound is ensured; Leggings repeats
			// both, while Helmet and Boots do neither.
			stack.m_41721_(0);
			//removes the CursePower tag
			if (!(stack.m_41783_() == null) && stack.m_41783_().m_128441_("CursePower"))
				stack.m_41783_().m_128473_("CursePower");
			//prevents it from breaking
			if (!stack.m_41784_().m_128471_("Unbreakable")) {
				stack.m_41784_().m_128379_("Unbreakable", true);
			}
			//gets clean tooltip
			if (stack.m_41784_().m_128445_("HideFlags") < 4) {
				stack.m_41784_().m_128344_("HideFlags", (byte) 4);
			}
			super.m_6883_(stack, world, entity, slot, selected);
		}

	}

	/**
	 * Leggings takes EquipmentSlot.LEGS with upkeep matching Chestplate's step for step; the
	 * texture is its visible difference.
	 */
	public static class Leggings extends HebiumArmorItem{

		public Leggings() {
			super(EquipmentSlot.LEGS, new Item.Properties().m_41486_().m_41497_(Rarity.EPIC));
		}
		@Override public String getArmorTexture(ItemStack itemStack, Entity entity, EquipmentSlot slot, String texture) {
			return "heaven_block:textures/models/armor/ultimate_armor_layer_2.png";
		}
		@Override public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment enchantment) {
			if (enchantment.f_44672_ == EnchantmentCategory.VANISHABLE || enchantment == Enchantments.f_44975_)
				return false;
			return super.canApplyAtEnchantingTable(stack, enchantment);
		}
		@Override public boolean makesPiglinsNeutral(ItemStack itemstack, LivingEntity entity) {return true;}
		@Override public <T extends LivingEntity> int damageItem(ItemStack stack, int amount, T entity, Consumer<T> onBroken) {
			return 0;
		}
		@Override public boolean isDamageable(ItemStack stack) {
			return false;
		}
		@Override public int getDamage(ItemStack stack) {
			return 0;
		}
		@Override public boolean isDamaged(ItemStack stack) {
			return false;
		}
		@Override public void setDamage(ItemStack stack, int damage) {
			super.setDamage(stack, 0);
		}
		@Override
		public int getMaxDamage(ItemStack stack) {
			return Integer.MAX_VALUE;
		}
		@Override public boolean isEnderMask(ItemStack stack, Player player, EnderMan endermanEntity) {
			return true;
		}

		@Override
		public void m_6883_(@NotNull ItemStack stack, @NotNull Level world, @NotNull Entity entity, int slot, boolean selected) {
			//vanilla enchantments
			if (EnchantmentHelper.m_44843_(Enchantments.f_44965_, stack) < 10) {
				stack.m_41663_(Enchantments.f_44965_, 10);
				EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44965_, 10);
				EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);
				super.m_6883_(stack, world, entity, slot, selected);
			}
			if (EnchantmentHelper.m_44843_(Enchantments.f_44966_, stack) < 10) {
				stack.m_41663_(Enchantments.f_44966_, 10);
				EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44966_, 10);
				EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);
				super.m_6883_(stack, world, entity, slot, selected);
			}
			if (EnchantmentHelper.m_44843_(Enchantments.f_44968_, stack) < 10) {
				stack.m_41663_(Enchantments.f_44968_, 10);
				EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44968_, 10);
				EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);
				super.m_6883_(stack, world, entity, slot, selected);
			}
			if (EnchantmentHelper.m_44843_(Enchantments.f_44967_, stack) < 10) {
				stack.m_41663_(Enchantments.f_44967_, 10);
				EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44967_, 10);
				EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);
				super.m_6883_(stack, world, entity, slot, selected);
			}
			if (EnchantmentHelper.m_44843_(Enchantments.f_44969_, stack) < 10) {
				stack.m_41663_(Enchantments.f_44969_, 10);
				EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44969_, 10);
				EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);
				super.m_6883_(stack, world, entity, slot, selected);
			}
			if (EnchantmentHelper.m_44843_(Enchantments.f_44972_, stack) < 10) {
				stack.m_41663_(Enchantments.f_44972_, 10);
				EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44972_, 10);
				EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);
				super.m_6883_(stack, world, entity, slot, selected);
			}
			//removes curses
			Map<Enchantment, Integer> ench = EnchantmentHelper.m_44831_(stack);
			if (ench.containsKey(Enchantments.f_44975_)) {
				ench.remove(Enchantments.f_44975_);
				EnchantmentHelper.m_44865_(ench, stack);
			}
			if (ench.containsKey(Enchantments.f_44963_)) {
				ench.remove(Enchantments.f_44963_);
				EnchantmentHelper.m_44865_(ench, stack);
			}
			CompoundTag tags = stack.m_41783_();
			if (tags == null) {
				tags = new CompoundTag();
				stack.m_41751_(tags);
			}
			stack.m_41721_(0);
			//removes the CursePower tag
			if (!(stack.m_41783_() == null) && stack.m_41783_().m_128441_("CursePower"))
				stack.m_41783_().m_128473_("CursePower");
			//prevents it from breaking
			if (!stack.m_41784_().m_128471_("Unbreakable")) {
				stack.m_41784_().m_128379_("Unbreakable", true);
			}
			//gets clean tooltip
			if (stack.m_41784_().m_128445_("HideFlags") < 4) {
				stack.m_41784_().m_128344_("HideFlags", (byte) 4);
			}
			super.m_6883_(stack, world, entity, slot, selected);
		}
	}


	/**
	 * Boots takes EquipmentSlot.FEET and, besides the six shared enchantments, keeps f_44973_ and
	 * f_44976_ at 3 and f_44974_ at 2.
	 */
	public static class Boots extends HebiumArmorItem{

		public Boots() {
			super(EquipmentSlot.FEET, new Item.Properties().m_41486_().m_41497_(Rarity.EPIC));
		}
		@Override public String getArmorTexture(ItemStack itemStack, Entity entity, EquipmentSlot slot, String texture) {
			return "heaven_block:textures/models/armor/ultimate_armor_layer_1.png";
		}
		@Override public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment enchantment) {
			if (enchantment.f_44672_ == EnchantmentCategory.VANISHABLE || enchantment == Enchantments.f_44975_)
				return false;
			return super.canApplyAtEnchantingTable(stack, enchantment);
		}
		@Override public boolean makesPiglinsNeutral(ItemStack itemstack, LivingEntity entity) {return true;}
		@Override public <T extends LivingEntity> int damageItem(ItemStack stack, int amount, T entity, Consumer<T> onBroken) {
			return 0;
		}
		@Override public boolean isDamageable(ItemStack stack) {
			return false;
		}
		@Override public int getDamage(ItemStack stack) {
			return 0;
		}
		@Override public boolean isDamaged(ItemStack stack) {
			return false;
		}
		@Override public void setDamage(ItemStack stack, int damage) {
			super.setDamage(stack, 0);
		}
		@Override
		public int getMaxDamage(ItemStack stack) {
			return Integer.MAX_VALUE;
		}
		@Override public boolean isEnderMask(ItemStack stack, Player player, EnderMan endermanEntity) {
			return true;
		}

		@Override
		public void m_6883_(@NotNull ItemStack stack, @NotNull Level world, @NotNull Entity entity, int slot, boolean selected) {
			//vanilla enchantments
			if (EnchantmentHelper.m_44843_(Enchantments.f_44965_, stack) < 10) {
				stack.m_41663_(Enchantments.f_44965_, 10);
				EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44965_, 10);
				EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);
				super.m_6883_(stack, world, entity, slot, selected);
			}
			if (EnchantmentHelper.m_44843_(Enchantments.f_44966_, stack) < 10) {
				stack.m_41663_(Enchantments.f_44966_, 10);
				EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44966_, 10);
				EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);
				super.m_6883_(stack, world, entity, slot, selected);
			}
			if (EnchantmentHelper.m_44843_(Enchantments.f_44968_, stack) < 10) {
				stack.m_41663_(Enchantments.f_44968_, 10);
				EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44968_, 10);
				EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);
				super.m_6883_(stack, world, entity, slot, selected);
			}
			if (EnchantmentHelper.m_44843_(Enchantments.f_44967_, stack) < 10) {
				stack.m_41663_(Enchantments.f_44967_, 10);
				EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44967_, 10);
				EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);
				super.m_6883_(stack, world, entity, slot, selected);
			}
			if (EnchantmentHelper.m_44843_(Enchantments.f_44969_, stack) < 10) {
				stack.m_41663_(Enchantments.f_44969_, 10);
				EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44969_, 10);
				EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);
				super.m_6883_(stack, world, entity, slot, selected);
			}
			if (EnchantmentHelper.m_44843_(Enchantments.f_44972_, stack) < 10) {
				stack.m_41663_(Enchantments.f_44972_, 10);
				EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44972_, 10);
				EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);
				super.m_6883_(stack, world, entity, slot, selected);
			}
			if (EnchantmentHelper.m_44843_(Enchantments.f_44973_, stack) < 3) {
				stack.m_41663_(Enchantments.f_44973_, 3);
				EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44973_, 3);
				EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);
				super.m_6883_(stack, world, entity, slot, selected);
			}
			if (EnchantmentHelper.m_44843_(Enchantments.f_44976_, stack) < 3) {
				stack.m_41663_(Enchantments.f_44976_, 3);
				EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44976_, 3);
				EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);
				super.m_6883_(stack, world, entity, slot, selected);
			}
			// Target 2 here: a stored level of 1 is raised to 2, while 2 or more is left alone.
			if (EnchantmentHelper.m_44843_(Enchantments.f_44974_, stack) < 2) {
				stack.m_41663_(Enchantments.f_44974_, 2);
				EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44974_, 2);
				EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);
				super.m_6883_(stack, world, entity, slot, selected);
			}
			//removes curses
			Map<Enchantment, Integer> ench = EnchantmentHelper.m_44831_(stack);
			if (ench.containsKey(Enchantments.f_44975_)) {
				ench.remove(Enchantments.f_44975_);
				EnchantmentHelper.m_44865_(ench, stack);
			}
			if (ench.containsKey(Enchantments.f_44963_)) {
				ench.remove(Enchantments.f_44963_);
				EnchantmentHelper.m_44865_(ench, stack);
			}
			CompoundTag tags = stack.m_41783_();
			if (tags == null) {
				tags = new CompoundTag();
				stack.m_41751_(tags);
			}
			//prevents it from breaking
			if (!stack.m_41784_().m_128471_("Unbreakable")) {
				stack.m_41784_().m_128379_("Unbreakable", true);
			}
			//gets clean tooltip
			if (stack.m_41784_().m_128445_("HideFlags") < 4) {
				stack.m_41784_().m_128344_("HideFlags", (byte) 4);
			}
			super.m_6883_(stack, world, entity, slot, selected);
		}
	}

	@Mod.EventBusSubscriber(modid = "heaven_block")
	public static class abilityHandler {

		//HEBIUM
		@SubscribeEvent(priority = EventPriority.HIGHEST) public static void onDeath(LivingDeathEvent event) {
			// This first check applies to every dying entity, player or not: a value above 1 from
			// m_20094_ is cut to 1 through m_7311_, and 1 or less is left alone.
			if (event.getEntity().m_20094_() > 1) {
				event.getEntity().m_7311_(1);
			}
			// For a full-set wearer the death is cancelled, then the f_22276_ attribute base gets
			// a floor, m_21153_ is fed m_21233_, and m_7311_ is set to 0, overriding the 1
			// possibly set just above.
			if (event.getEntity() instanceof Player player && (isInUltimateArmor(player))) {
				event.setCanceled(true);
				// Only a base below 20 is changed, so a base of 40 from elsewhere survives; the
				// same floor of 20 is applied in onPlayerUpdate and in the chestplate branch.
				if (player.m_21051_(Attributes.f_22276_).m_22115_() < 20) {
					player.m_21051_(Attributes.f_22276_).m_22100_(20);
				}
				player.m_21153_(player.m_21233_());
				player.m_7311_(0);
			}
		}

		/**
		 * Attack, hurt and damage events each get the same full-set test, so a hit is stopped at
		 * whichever stage Forge reports it: the attack stage is cancelled outright, while hurt and
		 * damage also zero the amount before cancelling, and every stage refills through m_21153_.
		 */
		@SubscribeEvent(priority = EventPriority.HIGHEST) public static void onGetDamage(LivingDamageEvent event) {
			// Non-players leave here; the next line's pattern match then binds the Player for the
			// full-set test.
			if (!(event.getEntity() instanceof Player))
				return;
			if (event.getEntity() instanceof Player player && (isInUltimateArmor(player))) {
				event.setAmount(0);
				// Zeroing the amount before cancelling means a listener that still receives
				// cancelled events sees no damage either.
				event.setCanceled(true);
				player.m_21153_(player.m_21233_());
			}
		}

		@SubscribeEvent(priority = EventPriority.HIGHEST) public static void onGetHurt(LivingHurtEvent event) {
			if (!(event.getEntity() instanceof Player)) return;
			if (event.getEntity() instanceof Player player && (isInUltimateArmor(player))) {
				event.setAmount(0);
				event.setCanceled(true);
				player.m_21153_(player.m_21233_());
			}
		}

		@SubscribeEvent(priority = EventPriority.HIGHEST) public static void onAttacked(LivingAttackEvent event) {
			if (!(event.getEntity() instanceof Player)) return;
			if (event.getEntity() instanceof Player player && (isInUltimateArmor(player))) {
				event.setCanceled(true);
				player.m_21153_(player.m_21233_());
			}
		}

		/**
		 * Forge fires this in both START and END phases of each player tick; only END does work,
		 * so the upkeep here runs once per tick.
		 */
		@SubscribeEvent(priority = EventPriority.HIGHEST) public static void onPlayerUpdate(TickEvent.PlayerTickEvent event) {
			Player player = event.player;
			if (event.phase == TickEvent.Phase.END) {
				// Everything in this branch is reapplied on every tick while all four pieces are
				// worn; a tick without the full set only clears the sound flag.
				if (isInUltimateArmor(player)) {
					player.canUpdate(true);
					player.m_21310_(20);
					// f_36110_ is raised only while m_5803_ holds and the value is below 98; 98 or
					// more is kept.
					if(player.m_5803_() && player.f_36110_ < 98) {
						player.f_36110_ = 98;
					}
					//plays the sound once each time the full set is put on
					if(!TagHelper.entityGetOrCreate.getBoolean(player, "heardCrazyNoisyBizarreSound")) {
						TagHelper.entityGetOrCreate.putBoolean(player, "heardCrazyNoisyBizarreSound", true);
						// The sound is played at the player's own coordinates from m_20185_,
						// m_20186_ and m_20189_, on SoundSource.MASTER.
						player.f_19853_.m_7785_(player.m_20185_(), player.m_20186_(), player.m_20189_(),
							ModSounds.BOSS_SIGN_SFX.get(), SoundSource.MASTER, 0.5f, 1, false);
					}
					player.f_19802_ = 40; //invulnerable time
					player.m_7311_(0); //no FIRE
					player.m_20095_();
					player.f_20914_ = 0; player.f_20915_ = 0; player.m_21317_(0); player.m_21321_(0); player.m_146917_(0);
					player.m_150110_().f_35936_ = true;
                	// Uses the same side flag as playerKey: f_35936_ is set on both sides, but
                	// m_6885_ is called only where m_5776_ is false.
                	if (!player.f_19853_.m_5776_()) {
                 	   player.m_6885_(); //updates
                 	}
					if(player.m_21051_(Attributes.f_22276_).m_22115_() < 20) {
						player.m_21051_(Attributes.f_22276_).m_22100_(20);
					}
				}else {
					// Clearing the flag on any tick without the full set is what lets the sound
					// replay; taking one piece off for a single tick is enough.
					TagHelper.entityGetOrCreate.putBoolean(player, "heardCrazyNoisyBizarreSound", false);
				}
			}
		}

		//checks if armor is worn
		public static boolean isInUltimateArmor(Player player) {
			// Slots are read by index from m_36052_: 3 must hold the helmet, 2 the chestplate, 1
			// the leggings and 0 the boots, compared by item identity, so a piece at any other
			// index does not count.
			return player.m_150109_().m_36052_(3).m_41720_() == ModItems.HEBIUM_HELMET.get()
					&& player.m_150109_().m_36052_(2).m_41720_() == ModItems.HEBIUM_CHESTPLATE.get()
					&& player.m_150109_().m_36052_(1).m_41720_() == ModItems.HEBIUM_LEGGINGS.get()
					&& player.m_150109_().m_36052_(0).m_41720_() == ModItems.HEBIUM_BOOTS.get();
		}

		/**
		 * One list per piece records the keys whose bonuses for that piece are active;
		 * updatePlayerAbilityStatus adds a key when the piece first appears and removes it after
		 * stripping the bonuses. The lists are static, shared by all players and both sides, and
		 * each call goes through Collections.synchronizedList.
		 */
		public static List<String> playersWithHat = Collections.synchronizedList(new ArrayList<>());
		public static List<String> playersWithChest = Collections.synchronizedList(new ArrayList<>());
		public static List<String> playersWithLeg = Collections.synchronizedList(new ArrayList<>());
		public static List<String> playersWithFoot = Collections.synchronizedList(new ArrayList<>());

		/**
		 * Each single-slot check reads the same index as isInUltimateArmor, so the four together
		 * match the full-set test.
		 */
		public static boolean playerHasHat(Player player)
		{
			ItemStack armour = player.m_150109_().m_36052_(3);
			return armour.m_41720_() == ModItems.HEBIUM_HELMET.get();
		}

		public static boolean playerHasChest(Player player)
		{
			ItemStack armour = player.m_150109_().m_36052_(2);
			return armour.m_41720_() == ModItems.HEBIUM_CHESTPLATE.get();
		}

		public static boolean playerHasLeg(Player player)
		{
			ItemStack armour = player.m_150109_().m_36052_(1);
			return armour.m_41720_() == ModItems.HEBIUM_LEGGINGS.get();
		}

		public static boolean playerHasFoot(Player player)
		{
			ItemStack armour = player.m_150109_().m_36052_(0);
			return armour.m_41720_() == ModItems.HEBIUM_BOOTS.get();
		}

		//separates client and server entries for the same player
		public static String playerKey(Player player)
		{
			// Appends the m_5776_ flag to the profile name, so one player named Builder yields two
			// keys, Builder:true and Builder:false, and tracking on one side never marks the
			// other.
			return player.m_36316_().getName() + ":" + player.f_19853_.m_5776_();
		}

		/**
		 * Each piece follows the same pattern. If the key is absent and the piece is worn, only
		 * the key is added, so bonuses begin on the next update. If the key is present and the
		 * piece is gone, that piece's bonuses are stripped and the key removed. If the key is
		 * present and the piece is worn, the bonuses are reapplied.
		 */
		@SubscribeEvent(priority = EventPriority.HIGHEST)
		public static void updatePlayerAbilityStatus(LivingEvent.LivingUpdateEvent event) {
			// The null check and the instanceof test both guard the cast below; other entities
			// pass through untouched.
			if (event.getEntity() != null && event.getEntity() instanceof Player) {
				Player player = (Player) event.getEntity();
				String key = playerKey(player);
				boolean hasHat = playerHasHat(player);
				if (playersWithHat.contains(key)) {
					if (!hasHat) {
						player.m_21195_(MobEffects.f_19611_);
						// Flight fields are cleared only when both m_7500_ and m_5833_ are false;
						// this guard recurs in each removal branch and undoes the f_35936_ = true
						// that onPlayerUpdate sets for the full set.
						if (!player.m_7500_() && !player.m_5833_()){
							player.m_150110_().f_35936_ = false;
							player.m_150110_().f_35935_ = false;
							if (!player.f_19853_.m_5776_()) {
								player.m_6885_();
							}
						}

						playersWithHat.remove(key);
					}
					if (hasHat) {
						// Duration 618, amplifier 0, and both trailing flags false; m_20301_(300)
						// is called on the same update.
						player.m_7292_(new MobEffectInstance(MobEffects.f_19611_, 618, 0, false, false));
                        player.m_20301_(300);
					}
				} else {
					if (hasHat) {
						playersWithHat.add(key);
					}
				}
				boolean hasChest = playerHasChest(player);
				if (playersWithChest.contains(key)) {
					if (!hasChest) {
						player.m_7911_(0);
						if (!player.m_7500_() && !player.m_5833_()){
							player.m_150110_().f_35936_ = false;
							player.m_150110_().f_35935_ = false;
							if (!player.f_19853_.m_5776_()) {
								player.m_6885_();
							}
						}

						// Removing the chestplate also strips f_19605_, f_19606_ and f_19601_,
						// which the leggings grant too; if the leggings stay on, their branch
						// below re-adds them on this same update.
						player.m_21195_(MobEffects.f_19605_);
						player.m_21195_(MobEffects.f_19606_);
						player.m_21195_(MobEffects.f_19601_);
						playersWithChest.remove(key);
					}
					if (hasChest) {
						// Same floor of 20 on the f_22276_ base as in the death and tick handlers.
						if (player.m_21051_(Attributes.f_22276_).m_22115_() < 20) {
							player.m_21051_(Attributes.f_22276_).m_22100_(20);
						}
						// Effects are copied into a new list first so that removing entries inside
						// the loop does not alter the collection being iterated.
						ArrayList<MobEffectInstance> effects = Lists.newArrayList(player.m_21220_());

						//removes harmful effects
						for (MobEffectInstance potion : effects) {
							// An effect is removed only when m_19486_ is false and its category is
							// not NEUTRAL; NEUTRAL effects are always kept.
							if (!potion.m_19544_().m_19486_() && potion.m_19544_().m_19483_() != MobEffectCategory.NEUTRAL) {
								player.m_21195_(potion.m_19544_());
							}
						}
						// The 18-tick durations are renewed on each update while the chestplate
						// stays on, so they lapse shortly after it is gone even apart from the
						// removal branch.
						player.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 18, 4, false, false));
						player.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 18, 4, false, false));
						player.m_7292_(new MobEffectInstance(MobEffects.f_19601_, 18, 1, false, false));
						// The cast truncates, so a reading of 0.5 from m_21223_ becomes 0 and
						// skips both the infinite m_7911_ and the refill, while 1.0 or more
						// triggers both.
						if((int)player.m_21223_() > 0) {
							player.m_7911_(Float.POSITIVE_INFINITY);
							player.m_21153_(player.m_21233_());
						}
						player.m_7311_(0);
						player.m_36324_().m_38705_(20);
						player.m_36324_().m_38717_(20f);
					}
				} else {
					if (hasChest) {
						playersWithChest.add(key);
					}
				}
				boolean hasLeg = playerHasLeg(player);
				if (playersWithLeg.contains(key)) {
					if (!hasLeg) {
						if (!player.m_7500_() && !player.m_5833_()){
							player.m_150110_().f_35936_ = false;
							player.m_150110_().f_35935_ = false;
							if (!player.f_19853_.m_5776_()) {
								player.m_6885_();
							}
						}

						// These six removals cover every effect the leggings add, including the
						// three shared with the chestplate.
						player.m_21195_(MobEffects.f_19596_);
						player.m_21195_(MobEffects.f_19603_);
						player.m_21195_(MobEffects.f_19605_);
						player.m_21195_(MobEffects.f_19606_);
						player.m_21195_(MobEffects.f_19598_);
						player.m_21195_(MobEffects.f_19601_);
						playersWithLeg.remove(key);
					}
					if (hasLeg) {
						player.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 18, 2, false, false));
						player.m_7292_(new MobEffectInstance(MobEffects.f_19603_, 18, 0, false, false));
						// These use the same 18-tick renewal as the chest effects, but with much
						// higher amplifiers (255 and 100).
						player.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 18, 255, false, false));
						player.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 18, 100, false, false));
						player.m_7292_(new MobEffectInstance(MobEffects.f_19598_, 18, 1, false, false));
						player.m_7292_(new MobEffectInstance(MobEffects.f_19601_, 18, 100, false, false));
					}
				} else {
					if (hasLeg) {
						playersWithLeg.add(key);
					}
				}
				boolean hasFoot = playerHasFoot(player);
				if (playersWithFoot.contains(key)) {
					if (!hasFoot) {

						// Restores the default 0.05f when the boots come off. While they are worn,
						// the value is set to 0.2618034f below.
						player.m_150110_().m_35943_(0.05f);
						if (!player.m_7500_() && !player.m_5833_()){
							player.m_150110_().f_35936_ = false;
							player.m_150110_().f_35935_ = false;
							if (!player.f_19853_.m_5776_()) {
								player.m_6885_();
							}
						}

						// Both ranges return to each attribute's own m_22082_ value, not to what
						// they were before, so a base of 15 set elsewhere also drops on removal.
						player.m_21051_(ForgeMod.REACH_DISTANCE.get()).m_22100_(ForgeMod.REACH_DISTANCE.get().m_22082_());
						player.m_21051_(ForgeMod.ATTACK_RANGE.get()).m_22100_(ForgeMod.ATTACK_RANGE.get().m_22082_());
						playersWithFoot.remove(key);
					}
					if (hasFoot) {
						// This value and f_19789_ = 1f are rewritten on every update while the
						// boots are worn.
						player.m_150110_().m_35943_(0.2618034f);
						player.f_19789_ = 1f;
						// Reach and attack range are floors: a base of 5 becomes 11, while 15 is
						// left as is.
						if(player.m_21051_(ForgeMod.REACH_DISTANCE.get()).m_22115_() < 11) {
							player.m_21051_(ForgeMod.REACH_DISTANCE.get()).m_22100_(11);
						}
						if(player.m_21051_(ForgeMod.ATTACK_RANGE.get()).m_22115_() < 11) {
							player.m_21051_(ForgeMod.ATTACK_RANGE.get()).m_22100_(11);
						}
					}
				} else {
					if (hasFoot) {
						playersWithFoot.add(key);
					}
				}
			}}
	}



}
