/*
 * Builds a second Husk-based boss with a pink progress boss bar and a sound played at spawn setup.
 * Its Forge subscriber is heavier than a plain boss. Each update resets four attribute base
 * values, runs two regen paths and raises f_19802_ to the "hRTR" counter. While
 * "abilitiesActiveTick" is positive, "distanceShortener" counts up to a warning sound and then a
 * jump to the nearest player. Being hurt scales damage down, opens the "hRTR" immune window and
 * arms the ability for 800 updates. Attacks caused by a projectile are cancelled, and when the
 * shooter is a living entity the boss moves onto it and strikes back.
 */
package com.teltavel.woh.heaven_block.entity;

import com.teltavel.woh.heaven_block.init.ModEntities;
import com.teltavel.woh.heaven_block.init.ModSounds;
import com.teltavel.woh.heaven_block.util.TagHelper;

import java.util.Objects;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.BossEvent;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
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
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PlayMessages;
import net.minecraftforge.registries.ForgeRegistries;

import org.jetbrains.annotations.NotNull;

public class ToolBossEntity extends Husk {

	/**
	 * The bar title is fixed text and does not follow the entity's name.
	 */
	private final ServerBossEvent bossInfo = new ServerBossEvent(new TextComponent(ChatFormatting.YELLOW + "Boss of Ultimate Tools" + ChatFormatting.RESET), BossEvent.BossBarColor.PINK,
			BossEvent.BossBarOverlay.PROGRESS);

	/**
	 * The packet is ignored; the type comes from ModEntities.TOOL_BOSS.
	 */
	public ToolBossEntity(PlayMessages.SpawnEntity packet, Level world) {
		this(ModEntities.TOOL_BOSS.get(), world);
	}

	public ToolBossEntity(EntityType<ToolBossEntity> type, Level world) {
		super(type, world);
		f_21364_ = 10000;
		m_21557_(false);
		m_6593_(new TextComponent(ChatFormatting.YELLOW + "Thawne" + ChatFormatting.RESET));
		m_20340_(true);
		m_21530_();
		// Only the main hand gets an item, but 0F is still passed to m_21409_ for all six slots.
		this.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Items.f_42383_));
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
		this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1.2, false) {
			@Override
			protected double m_6639_(@NotNull LivingEntity entity) {
				// The float 4.0F widens to double. A target whose m_20205_() is 0.6 gives 4.36.
				return 4.0F + entity.m_20205_() * entity.m_20205_();
			}
		});
		// Both goals use priority 2 without competing, because they sit on different selectors
		// (f_21346_ and f_21345_).
		this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, false));
		this.f_21345_.m_25352_(2, new RandomStrollGoal(this, 1D));
		this.f_21346_.m_25352_(3, new HurtByTargetGoal(this));
		this.f_21345_.m_25352_(4, new RandomLookAroundGoal(this));
		this.f_21345_.m_25352_(5, new FloatGoal(this));
	}

	@Override
	@NotNull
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
	@NotNull
    public SoundEvent m_7975_(@NotNull DamageSource ds) {
		return Objects.requireNonNull(ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.generic.hurt")));
	}

	@Override
	@NotNull
    public SoundEvent m_5592_() {
		return Objects.requireNonNull(ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.generic.death")));
	}

	@Override
	public SpawnGroupData m_6518_(@NotNull ServerLevelAccessor world, @NotNull DifficultyInstance difficulty, @NotNull MobSpawnType reason, @Nullable SpawnGroupData livingdata,
			@Nullable CompoundTag tag) {
		SpawnGroupData retval = super.m_6518_(world, difficulty, reason, livingdata, tag);
		ToolBossEntity boss = this;
		// The spawn sound plays at the boss's position before m_21153_ is given m_21233_().
		boss.f_19853_.m_5594_(null, boss.m_142538_(), ModSounds.BOSS_SIGN_SFX.get(), SoundSource.MASTER, 0.6F, 1.0F);
		boss.m_21153_(boss.m_21233_());
		boss.m_6863_(false);
		return retval;
	}

	@Override
	public boolean m_6072_() {
		return false;
	}

	@Override
	public void m_6457_(@NotNull ServerPlayer serverPlayer) {
		super.m_6457_(serverPlayer);
		this.bossInfo.m_6543_(serverPlayer);
	}

	@Override
	public void m_6452_(@NotNull ServerPlayer serverPlayer) {
		super.m_6452_(serverPlayer);
		this.bossInfo.m_6539_(serverPlayer);
	}

	@Override
	public void m_8024_() {
		super.m_8024_();
		// Recomputed on each call from m_21223_() over m_21233_().
		this.bossInfo.m_142711_(this.m_21223_() / this.m_21233_());
	}

	public static void init() {
	}

	/**
	 * The update handler resets the base values of f_22284_, f_22285_, f_22278_ and f_22281_ on
	 * every update. As a result, the 60 set here for f_22281_ becomes 150 after the first server
	 * update.
	 */
	@NotNull
    public static AttributeSupplier.Builder m_34328_() {
		AttributeSupplier.Builder builder = Mob.m_21552_();
		builder = builder.m_22268_(Attributes.f_22279_, 0.3);
		builder = builder.m_22268_(Attributes.f_22276_, 1300);
		builder = builder.m_22268_(Attributes.f_22284_, 20);
		builder = builder.m_22268_(Attributes.f_22285_, 20);
		builder = builder.m_22268_(Attributes.f_22281_, 60);
		builder = builder.m_22268_(Attributes.f_22277_, 64);
		builder = builder.m_22268_(Attributes.f_22278_, 0.3);
		builder = builder.m_22268_(Attributes.f_22287_, 0);
		return builder;
	}

	@Mod.EventBusSubscriber
	public static class ToolBossEventHandler {
		@SubscribeEvent
		public static void onToolBossUpdate(LivingEvent.LivingUpdateEvent event) {
			if (event.getEntity() == null) return;
			if (event.getEntity() instanceof ToolBossEntity boss) {
				if (event.getEntity().f_19853_.m_5776_() || event.getPhase() == null) return;
				// Looked up once per update with range 30 and may be null; the ability code checks
				// for null before each use.
				Player player = boss.f_19853_.m_45930_(boss, 30D);
				Level world = boss.f_19853_;
				BlockPos pos = boss.m_142538_();
				// Objects.requireNonNull throws if the boss lacks the attribute. Because this runs
				// every update, any other change to these base values lasts at most until the next
				// update.
				Objects.requireNonNull(boss.m_21051_(Attributes.f_22284_)).m_22100_(20D);
				Objects.requireNonNull(boss.m_21051_(Attributes.f_22285_)).m_22100_(20D);
				Objects.requireNonNull(boss.m_21051_(Attributes.f_22278_)).m_22100_(2D);
				Objects.requireNonNull(boss.m_21051_(Attributes.f_22281_)).m_22100_(150D);
				// A flat +1 on updates where f_19797_ is a multiple of 20, with no cap against
				// m_21233_() here.
				if (boss.f_19797_ % 20 == 0 && boss.m_21223_() > 1F && boss.m_6084_()) {
					boss.m_21153_(boss.m_21223_() + 1F);
				}
				// Same countdown as the sword guardian: drop by 1, then clamp to 20.
				if (TagHelper.entityGetOrCreate.getLong(boss, "hRTR") > 0L) {
					TagHelper.entityGetOrCreate.putLong(boss, "hRTR", (TagHelper.entityGetOrCreate.getLong(boss, "hRTR") - 1L));
				}
				if (TagHelper.entityGetOrCreate.getLong(boss, "hRTR") > 20L) {
					TagHelper.entityGetOrCreate.putLong(boss, "hRTR", 20L);
				}
				// f_19802_ is only ever raised to the counter here, never lowered; the int cast
				// cannot overflow because the counter is clamped to 20.
				if (boss.f_19802_ < TagHelper.entityGetOrCreate.getLong(boss, "hRTR")) {
					boss.f_19802_ = (int) TagHelper.entityGetOrCreate.getLong(boss, "hRTR");
				}
				// "healTick" runs 1 to 20. At 20 it adds 7, capped at m_21233_(), and is then
				// reset to 0, so this heal lands once every 20 updates while m_21223_() is above
				// 1.
				TagHelper.entityGetOrCreate.putLong(boss, "healTick", (TagHelper.entityGetOrCreate.getLong(boss, "healTick") + 1L));
				if (TagHelper.entityGetOrCreate.getLong(boss, "healTick") == 20L) {
					if (boss.m_21223_() > 1F) boss.m_21153_(Math.min((boss.m_21223_() + 7F), boss.m_21233_()));
				}
				if (TagHelper.entityGetOrCreate.getLong(boss, "healTick") >= 20L) {
					TagHelper.entityGetOrCreate.putLong(boss, "healTick", 0L);
				}

				// The counter drops on every update, even when inactive, so it keeps going below
				// zero; only values above 0 enable the ability. A hurt sets 801, so it stays
				// active for the next 800 updates.
				TagHelper.entityGetOrCreate.putLong(boss, "abilitiesActiveTick", (TagHelper.entityGetOrCreate.getLong(boss, "abilitiesActiveTick") - 1L));
				if (TagHelper.entityGetOrCreate.getLong(boss, "abilitiesActiveTick") > 0L) {
					// "distanceShortener" cycles from 1 to 151: a warning at 150, a jump at 151,
					// then a reset. It is not cleared when the ability ends, so it resumes
					// mid-cycle. Starting from 0, jumps fall on the 151st, 302nd, 453rd, 604th and
					// 755th active updates, which is five per 800-update burst.
					TagHelper.entityGetOrCreate.putLong(boss, "distanceShortener", (TagHelper.entityGetOrCreate.getLong(boss, "distanceShortener") + 1L));
					if (TagHelper.entityGetOrCreate.getLong(boss, "distanceShortener") == 150L) {
						// The warning needs a player within 23 of the boss and the same m_6042_()
						// result, compared by reference. It plays at volume 0.38 when the player
						// is within 9, otherwise at 1.
						if (player != null && boss.m_20270_(player) <= 23F && boss.f_19853_.m_6042_() == player.f_19853_.m_6042_()) {
							if (boss.m_20270_(player) <= 9F) {
								world.m_5594_(null, pos, ModSounds.DISTANCE_SHORTEN_ALT_SFX.get(), boss.m_5720_(), 0.38F, 1F);
							} else {
								world.m_5594_(null, pos, ModSounds.DISTANCE_SHORTEN_ALT_SFX.get(), boss.m_5720_(), 1F, 1F);
							}
						}
					}
					if (TagHelper.entityGetOrCreate.getLong(boss, "distanceShortener") == 151L) {
						if (player != null && boss.m_20270_(player) <= 23F && boss.f_19853_.m_6042_() == player.f_19853_.m_6042_()) {
							// The boss moves to the player's coordinates and then runs the command
							// teleport, which targets the nearest player within 23 blocks; the
							// nearest tool boss to that spot is this one.
							boss.m_6021_(player.m_20185_(), player.m_20186_(), player.m_20189_());
							Objects.requireNonNull(world.m_142572_()).m_129892_().m_82117_(boss.m_20203_().m_81324_().m_81325_(4).m_81348_(boss.m_20182_()),
									"execute as @e[type=heaven_block:tool_boss,limit=1,sort=nearest] run tp @s @p[limit=1,distance=..23]");
						}
						// The 23-point heal, capped at m_21233_(), happens at count 151 whether or
						// not a player was in range.
						if (boss.m_21223_() > 1F) boss.m_21153_(Math.min((boss.m_21223_() + 23F), boss.m_21233_()));
					}
					// The reset happens on the same update as the jump, because the check for 151
					// runs just before it.
					if (TagHelper.entityGetOrCreate.getLong(boss, "distanceShortener") > 150L) {
						TagHelper.entityGetOrCreate.putLong(boss, "distanceShortener", 0L);
					}
				}
			}
		}

		@SubscribeEvent
		public static void onToolBossBeingAttacked(LivingAttackEvent event) {
			if (event.getEntity() instanceof ToolBossEntity boss) {
				BlockPos pos = boss.m_142538_();
				Level world = boss.f_19853_;
				// Same immune window as the sword guardian: attacks are cancelled while "hRTR" is
				// 11 or more.
				if (TagHelper.entityGetOrCreate.getLong(boss, "hRTR") - 10 > 0L) {
					event.setCanceled(true);
				}
				// Every attack whose m_7640_() is a Projectile is cancelled, whoever fired it.
				if (event.getSource().m_7640_() instanceof Projectile) {
					event.setCanceled(true);
				}
				// The counter-strike also needs m_21223_() above the attack amount and a
				// LivingEntity as m_7639_(); otherwise the attack is only cancelled.
				if (event.getSource().m_7640_() instanceof Projectile && boss.m_21223_() > event.getAmount() && event.getSource().m_7639_() != null
						&& event.getSource().m_7639_() instanceof LivingEntity src) {
					// Both m_6021_ and m_6034_ are given the attacker's coordinates.
					boss.m_6021_(src.m_20185_(), src.m_20186_(), src.m_20189_());
					boss.m_6034_(src.m_20185_(), src.m_20186_(), src.m_20189_());
					// pos was captured before the boss moved, so the sound plays at the boss's old
					// spot.
					world.m_5594_(null, pos, ModSounds.DISTANCE_SHORTEN_ALT_SFX.get(), boss.m_5720_(), 0.6F, 1.0F);
					// The attacker takes 70 from a source built on the boss, plus two effects
					// lasting 60 and 40 with amplifiers 5 and 2.
					src.m_6469_(DamageSource.m_19370_(boss), 70F);
					src.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 60, 5));
					src.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 40, 2));
				}
			}
		}

		@SubscribeEvent
		public static void onToolBossDamage(LivingHurtEvent event) {
			if (event.getEntity() instanceof ToolBossEntity boss) {
				// The amount is scaled by 0.7, capped at 20, then scaled by 0.9, so a hit can
				// never exceed 18. For example, 40 becomes 28, then 20, then 18, and 10 becomes 7,
				// then 6.3.
				event.setAmount(event.getAmount() * 0.7F);
				if (event.getAmount() > 20F) {
					event.setAmount(20F);
				}
				event.setAmount(event.getAmount() * 0.9F);
				// Each hurt resets both counters instead of adding to them, so repeated hits keep
				// the immune window at 15 and restart the ability's 800 active updates.
				TagHelper.entityGetOrCreate.putLong(boss, "hRTR", 15L);
				TagHelper.entityGetOrCreate.putLong(boss, "abilitiesActiveTick", 801L); // Ability trigger
			}
		}
	}
}
