/*
 * Defines a boss mob built on the vanilla Husk: a named, fully armored melee guardian that targets
 * players, shows a boss bar, and has its own damage and regeneration rules. The constructor equips
 * gear, the goal method adds melee, targeting and wandering goals on top of the superclass ones,
 * and the attribute builder sets base stats. A nested event subscriber keeps per-entity state in
 * the "hRTR" long stored through TagHelper. Each hurt event scales and caps the damage and sets
 * the counter to 15. Each update tick counts the counter down and periodically adds health, and
 * attack events are cancelled while the counter is above 10.
 */
package com.teltavel.woh.heaven_block.entity;

import com.teltavel.woh.heaven_block.init.ModEntities;
import com.teltavel.woh.heaven_block.util.TagHelper;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.BossEvent;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Husk;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PlayMessages;
import net.minecraftforge.registries.ForgeRegistries;

public class ArmorGuardianEntity extends Husk {

	/**
	 * Java runs this field initializer after super(type, world) returns and before the constructor
	 * body. It therefore reads m_5446_() before the m_6593_ call sets the gray "Abel" name.
	 */
	private final ServerBossEvent bossInfo = new ServerBossEvent(m_5446_(), BossEvent.BossBarColor.WHITE, BossEvent.BossBarOverlay.NOTCHED_6);
	/**
	 * The packet is not read; construction is delegated with the ARMOR_GUARDIAN type from
	 * ModEntities.
	 */
	public ArmorGuardianEntity(PlayMessages.SpawnEntity packet, Level world) {
		this(ModEntities.ARMOR_GUARDIAN.get(), world);
	}

	public ArmorGuardianEntity(EntityType<ArmorGuardianEntity> type, Level world) {
		super(type, world);
		f_21364_ = 100;
		m_21557_(false);
		m_6593_(new TextComponent(String.valueOf(ChatFormatting.GRAY) + "Abel"));
		m_20340_(true);
		this.m_21530_();
		ItemStack helmet = new ItemStack(Items.f_42480_, 1);
		ItemStack chestplate = new ItemStack(Items.f_42481_, 1);
		ItemStack leggings = new ItemStack(Items.f_42482_, 1);
		ItemStack boots = new ItemStack(Items.f_42483_, 1);
		ItemStack sword = new ItemStack(Items.f_42383_, 1);
		// The sword gets two enchantments at level 1, and each armor piece gets one enchantment at
		// level 5.
		sword.m_41663_(Enchantments.f_44977_, 1);
		sword.m_41663_(Enchantments.f_44981_, 1);
		helmet.m_41663_(Enchantments.f_44965_, 5);
		chestplate.m_41663_(Enchantments.f_44965_, 5);
		leggings.m_41663_(Enchantments.f_44965_, 5);
		boots.m_41663_(Enchantments.f_44965_, 5);
		this.m_8061_(EquipmentSlot.MAINHAND, sword);
		this.m_8061_(EquipmentSlot.HEAD, helmet);
		this.m_8061_(EquipmentSlot.CHEST, chestplate);
		this.m_8061_(EquipmentSlot.LEGS, leggings);
		this.m_8061_(EquipmentSlot.FEET, boots);
		// All six slots receive 0f, including OFFHAND, which is given no item here.
		this.m_21409_(EquipmentSlot.MAINHAND, 0f);
		this.m_21409_(EquipmentSlot.OFFHAND, 0f);
		this.m_21409_(EquipmentSlot.HEAD, 0f);
		this.m_21409_(EquipmentSlot.CHEST, 0f);
		this.m_21409_(EquipmentSlot.LEGS, 0f);
		this.m_21409_(EquipmentSlot.FEET, 0f);


	}


	@Override
	protected void m_8099_() {
		// The superclass goals are registered first, and the goals below are added alongside them
		// at priorities 1 to 6.
		super.m_8099_();
		this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1.2, false) {
			// Reach is 5.5 plus the square of the target's m_20205_(). For example, a value of 0.6
			// gives 5.5 + 0.36 = 5.86.
			protected double m_6639_(LivingEntity entity) {
				return 5.5 + entity.m_20205_() * entity.m_20205_();
			}
		});
		this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal(this, Player.class, false));
		this.f_21346_.m_25352_(3, new HurtByTargetGoal(this));
		this.f_21345_.m_25352_(4, new RandomLookAroundGoal(this));
		this.f_21345_.m_25352_(5, new FloatGoal(this));
		this.f_21345_.m_25352_(6, new RandomStrollGoal(this, 1));

	}

	public MobType m_6336_() {
		return MobType.f_21640_;
	}

	public boolean m_6785_(double distanceToClosestPlayer) {
		return false;
	}

	public double m_6049_() {
		return -0.35D;
	}

	public SoundEvent m_7975_(DamageSource ds) {
		// Both sounds are looked up by ResourceLocation in the Forge sound registry on every call.
		return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.generic.hurt"));
	}

	public SoundEvent m_5592_() {
		return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.generic.death"));
	}

	@Override
	public boolean m_6469_(DamageSource damagesource, float amount) {
		// Any damage whose m_7640_() is an AbstractArrow is refused here with false, and super is
		// never called for it.
		if (damagesource.m_7640_() instanceof AbstractArrow)
			return false;
		return super.m_6469_(damagesource, amount);
	}


	@Override
	public SpawnGroupData m_6518_(ServerLevelAccessor world, DifficultyInstance difficulty, MobSpawnType reason, @Nullable SpawnGroupData livingdata, @Nullable CompoundTag tag) {
		SpawnGroupData retval = super.m_6518_(world, difficulty, reason, livingdata, tag);
		ArmorGuardianEntity boss = this;
		// After super finishes, health is set to the m_21233_() value and m_6863_(false) is
		// applied, so every spawn through this path starts at that value.
		boss.m_21153_(boss.m_21233_());
		boss.m_6863_(false);
		return retval;
	}

	public boolean m_6072_() {
		return false;
	}

	@Override
	public void m_6457_(ServerPlayer player) {
		super.m_6457_(player);
		// The same player is passed to bossInfo as to the superclass, which keeps the bar's player
		// set in step with these calls.
		this.bossInfo.m_6543_(player);
	}

	@Override
	public void m_6452_(ServerPlayer player) {
		super.m_6452_(player);
		this.bossInfo.m_6539_(player);
	}

	@Override
	public void m_8024_() {
		super.m_8024_();
		// Bar progress is m_21223_() over m_21233_(); for example, 150 over 300 gives 0.5.
		this.bossInfo.m_142711_(this.m_21223_() / this.m_21233_());
	}

	public static void init() {
	}

	public static AttributeSupplier.Builder m_34328_() {
		AttributeSupplier.Builder builder = Mob.m_21552_();
		builder = builder.m_22268_(Attributes.f_22279_, 0.3);
		builder = builder.m_22268_(Attributes.f_22276_, 300);
		builder = builder.m_22268_(Attributes.f_22284_, 20);
		builder = builder.m_22268_(Attributes.f_22285_, 20);
		builder = builder.m_22268_(Attributes.f_22281_, 15);
		builder = builder.m_22268_(Attributes.f_22277_, 64);
		builder = builder.m_22266_(Attributes.f_22287_);
		return builder;
	}

	@Mod.EventBusSubscriber
	public static class ArmorGuardianEventHandler {
		// "hRTR" is a short invulnerability countdown, set when hurt and decremented every tick
		@SubscribeEvent
		public static void onGuardianUpdate(LivingEvent.LivingUpdateEvent event) {
			if (event.getEntity() != null) {
				if (event.getEntity() instanceof ArmorGuardianEntity boss) {
					if (event.getEntity() != null) {
						// Only server-side work is done: the handler returns when the level's
						// m_5776_() is true or the phase is null.
						if (event.getEntity().f_19853_.m_5776_() || event.getPhase() == null) {
							return;
						}
						// The decrement happens before the clamp, so a stored 25 becomes 24 and
						// then 20 in the same tick.
						if (TagHelper.entityGetOrCreate.getLong(boss, "hRTR") > 0) {
							TagHelper.entityGetOrCreate.putLong(boss, "hRTR", TagHelper.entityGetOrCreate.getLong(boss, "hRTR") - 1);
						}
						if (TagHelper.entityGetOrCreate.getLong(boss, "hRTR") > 20) {
							TagHelper.entityGetOrCreate.putLong(boss, "hRTR", 20);
						}
						// Every 20 ticks of f_19797_, a guardian with m_6084_() true and more than
						// 1.0 health gains 1.0. At or below 1.0 it gains nothing.
						if (boss.f_19797_ % 20 == 0) {
							if (boss.m_21223_() > 1.0f) {
								if (boss.m_6084_()) {
									boss.m_21153_(boss.m_21223_() + 1.0f);
								}
							}
						}

					}

				}
			}

		}

		@SubscribeEvent
		public static void onGuardianDamage(LivingHurtEvent event) {
			if (event.getEntity() instanceof ArmorGuardianEntity boss) {
				// Damage is cut to 80%, capped at 30 and then cut to 90%, so one hurt event never
				// exceeds 27. For example, 50 becomes 40, then 30, then 27, while 20 becomes 16,
				// then 14.4.
				event.setAmount(event.getAmount() * 0.80f);
				if (event.getAmount() > 30f) {
					event.setAmount(30f);
				}
				event.setAmount(event.getAmount() * 0.90f);
				// Every hurt event restarts the counter at 15.
				TagHelper.entityGetOrCreate.putLong(boss, "hRTR", 15);
			}
		}

		@SubscribeEvent
		public static void onGuardianDamage(LivingAttackEvent event) {
			if (event.getEntity() instanceof ArmorGuardianEntity boss) {
				// Attacks are cancelled while the counter is 11 or more. Starting from 15 and
				// losing 1 per update tick, cancelling stops once five decrements have brought it
				// to 10.
				if (TagHelper.entityGetOrCreate.getLong(boss, "hRTR") - 10 > 0) {
					event.setCanceled(true);
				}
			}
		}
	}

}
