/*
 * Builds a melee boss on top of Husk that spawns with an enchanted modded sword and four enchanted
 * armour pieces, and shows a notched purple boss bar to each player it is tracked by. The bar's
 * progress is kept at m_21223_() divided by m_21233_(). A nested Forge subscriber adds its combat
 * rules. Incoming damage is scaled and capped, and every hurt sets the entity tag counter "hRTR"
 * to 15. Each update counts that counter down, and attacks are cancelled while it is above 10,
 * which gives a short immune window after each hit. The update handler also adds 1 to m_21223_()
 * on updates where f_19797_ is a multiple of 20.
 */
package com.teltavel.woh.heaven_block.entity;

import com.teltavel.woh.heaven_block.init.ModEntities;
import com.teltavel.woh.heaven_block.init.ModItems;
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

public class SwordGuardianEntity extends Husk {

	/**
	 * Built during field initialization, which runs after the superclass constructor and before
	 * the constructor body, so m_5446_() is read before m_6593_ is called.
	 */
	private final ServerBossEvent bossInfo = new ServerBossEvent(this.m_5446_(), BossEvent.BossBarColor.PURPLE, BossEvent.BossBarOverlay.NOTCHED_6);

	/**
	 * The packet is not read; the type comes from ModEntities.SWORD_GUARDIAN so both constructors
	 * build the same entity.
	 */
	public SwordGuardianEntity(PlayMessages.SpawnEntity packet, Level world) {
		this(ModEntities.SWORD_GUARDIAN.get(), world);
	}

	public SwordGuardianEntity(EntityType<SwordGuardianEntity> type, Level world) {
		super(type, world);
		f_21364_ = 90;
		m_21557_(false);
		m_6593_(new TextComponent(ChatFormatting.GRAY + "Scar"));
		m_20340_(true);
		m_21530_();
		// The sword gets two enchantments at levels 2 and 5.
		ItemStack mainHandItem = new ItemStack(ModItems.WITHERIZED_DIAMOND_SWORD.get(), 1);
		mainHandItem.m_41663_(Enchantments.f_44981_, 2);
		mainHandItem.m_41663_(Enchantments.f_44977_, 5);
		ItemStack helmet = new ItemStack(Items.f_42468_, 1);
		ItemStack body = new ItemStack(Items.f_42469_, 1);
		ItemStack legs = new ItemStack(Items.f_42470_, 1);
		ItemStack boots = new ItemStack(Items.f_42471_, 1);
		// Each armour piece gets the same enchantment: level 4 on the chest and level 1 on the
		// other three.
		helmet.m_41663_(Enchantments.f_44965_, 1);
		body.m_41663_(Enchantments.f_44965_, 4);
		legs.m_41663_(Enchantments.f_44965_, 1);
		boots.m_41663_(Enchantments.f_44965_, 1);
		this.m_8061_(EquipmentSlot.MAINHAND, mainHandItem);
		this.m_8061_(EquipmentSlot.HEAD, helmet);
		this.m_8061_(EquipmentSlot.CHEST, body);
		this.m_8061_(EquipmentSlot.LEGS, legs);
		this.m_8061_(EquipmentSlot.FEET, boots);
		// 0F is passed to m_21409_ for all six slots, including OFFHAND, which is left empty.
		this.m_21409_(EquipmentSlot.MAINHAND, 0F);
		this.m_21409_(EquipmentSlot.OFFHAND, 0F);
		this.m_21409_(EquipmentSlot.HEAD, 0F);
		this.m_21409_(EquipmentSlot.CHEST, 0F);
		this.m_21409_(EquipmentSlot.LEGS, 0F);
		this.m_21409_(EquipmentSlot.FEET, 0F);
	}

	@Override
	protected void m_8099_() {
		super.m_8099_();
		// The super call keeps Husk's own goals. Lower numbers are preferred when goals compete;
		// movement goals go on f_21345_ and targeting goals on f_21346_.
		this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1.2, false) {
			@Override
			protected double m_6639_(LivingEntity entity) {
				// The reach grows with the target's m_20205_(): a value of 0.6 gives 6.5 + 0.36 =
				// 6.86.
				return 6.5 + entity.m_20205_() * entity.m_20205_();
			}
		});
		// It targets any Player, and HurtByTargetGoal at priority 3 lets it also turn on whatever
		// hurt it.
		this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, false));
		this.f_21346_.m_25352_(3, new HurtByTargetGoal(this));
		this.f_21345_.m_25352_(4, new RandomLookAroundGoal(this));
		this.f_21345_.m_25352_(5, new FloatGoal(this));
		this.f_21345_.m_25352_(6, new RandomStrollGoal(this, 1D));
	}

	@Override
	public MobType m_6336_() {
		return MobType.f_21640_;
	}

	@Override
	public boolean m_6785_(double distanceToClosestPlayer) {
		return false;
	}

	@Override
	public double m_6049_() {
		return -0.35;
	}

	@Override
	public SoundEvent m_7975_(DamageSource ds) {
		return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.generic.hurt"));
	}

	@Override
	public SoundEvent m_5592_() {
		return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.generic.death"));
	}

	@Override
	public SpawnGroupData m_6518_(ServerLevelAccessor world, DifficultyInstance difficulty, MobSpawnType reason, @Nullable SpawnGroupData livingdata, @Nullable CompoundTag tag) {
		// Super runs first, then m_21153_ is given m_21233_() and m_6863_(false) is applied;
		// super's SpawnGroupData is returned unchanged.
		SpawnGroupData retval = super.m_6518_(world, difficulty, reason, livingdata, tag);
		SwordGuardianEntity boss = this;
		boss.m_21153_(boss.m_21233_());
		boss.m_6863_(false);
		return retval;
	}

	@Override
	public boolean m_6072_() {
		return false;
	}

	@Override
	public void m_6457_(ServerPlayer serverPlayer) {
		super.m_6457_(serverPlayer);
		// Each player passed to this hook is added to the bar, and the hook below removes them, so
		// the bar's viewers follow this pair of calls.
		this.bossInfo.m_6543_(serverPlayer);
	}

	@Override
	public void m_6452_(ServerPlayer serverPlayer) {
		super.m_6452_(serverPlayer);
		this.bossInfo.m_6539_(serverPlayer);
	}

	@Override
	public void m_8024_() {
		super.m_8024_();
		// Recomputed on every call, so the bar follows regen and damage; for example 150 over 300
		// gives 0.5.
		this.bossInfo.m_142711_(this.m_21223_() / this.m_21233_());
	}

	public static void init() {
	}

	/**
	 * Starts from Mob.m_21552_() and sets five attribute values on top of it.
	 */
	public static AttributeSupplier.Builder m_34328_() {
		AttributeSupplier.Builder builder = Mob.m_21552_();
		builder = builder.m_22268_(Attributes.f_22279_, 0.3);
		builder = builder.m_22268_(Attributes.f_22276_, 300);
		builder = builder.m_22268_(Attributes.f_22284_, 20);
		builder = builder.m_22268_(Attributes.f_22281_, 25);
		builder = builder.m_22268_(Attributes.f_22277_, 64);
		// m_22266_ adds this attribute with no explicit value, unlike the five above.
		builder = builder.m_22266_(Attributes.f_22287_);
		return builder;
	}

	@Mod.EventBusSubscriber
	public static class SwordGuardianEventHandler {
		@SubscribeEvent
		public static void onGuardianUpdate(LivingEvent.LivingUpdateEvent event) {
			if (event.getEntity() == null) return;
			if (event.getEntity() instanceof SwordGuardianEntity boss && event.getEntity() != null) {
				// Nothing below runs when m_5776_() is true or the event has no phase.
				if (event.getEntity().f_19853_.m_5776_() || event.getPhase() == null) return;
				// The counter drops by 1 per update and is then clamped to at most 20. After a hit
				// sets it to 15, later updates give 14, 13, 12, 11, then 10.
				if (TagHelper.entityGetOrCreate.getLong(boss, "hRTR") > 0L) {
					TagHelper.entityGetOrCreate.putLong(boss, "hRTR", (TagHelper.entityGetOrCreate.getLong(boss, "hRTR") - 1));
				}
				if (TagHelper.entityGetOrCreate.getLong(boss, "hRTR") > 20L) {
					TagHelper.entityGetOrCreate.putLong(boss, "hRTR", 20L);
				}
				// Adds 1 with no cap against m_21233_() at this point, and only while m_21223_()
				// is above 1 and m_6084_() is true.
				if (boss.f_19797_ % 20 == 0 && boss.m_21223_() > 1F && boss.m_6084_()) {
					boss.m_21153_(boss.m_21223_() + 1F);
				}
			}
		}

		@SubscribeEvent
		public static void onGuardianDamage(LivingHurtEvent event) {
			if (event.getEntity() instanceof SwordGuardianEntity boss) {
				// The amount is cut to 80% and then capped: 50 becomes 40 and then 30, while 20
				// becomes 16.
				event.setAmount(event.getAmount() * 0.8F);
				if (event.getAmount() > 30F) {
					event.setAmount(30F);
				}
				// Each hurt resets the counter to 15 instead of adding to it.
				TagHelper.entityGetOrCreate.putLong(boss, "hRTR", 15L);
			}
		}

		@SubscribeEvent
		public static void onGuardianDamage(LivingAttackEvent event) {
			if (event.getEntity() instanceof SwordGuardianEntity boss) {
				// Attacks are cancelled while the counter is 11 or more, which is until the fifth
				// update after the last hurt.
				if (TagHelper.entityGetOrCreate.getLong(boss, "hRTR") - 10 > 0L) {
					event.setCanceled(true);
				}
			}
		}
	}
}
