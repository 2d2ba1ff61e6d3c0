/*
 * Defines a Husk-based boss mob with two phases. The fight state lives in per-entity tag values
 * read and written through TagHelper.entityGetOrCreate. The entity class sets base attributes and
 * goals, sets spawn health by difficulty, and keeps a boss bar's progress in step with m_21223_.
 * The nested Forge subscriber drives the fight: onBossUpdate advances the tick timers,
 * onBossBeingAttacked and onBossDamage filter and scale incoming hits, and onBossDeath cancels the
 * first death and switches fullPower on. The tick handler and the damage handlers share keys such
 * as hRTR, damageSkipper and fullPower, so a key's thresholds must stay consistent across all of
 * them.
 */
package com.teltavel.woh.heaven_block.entity;

import com.google.common.collect.Lists;
import com.teltavel.woh.heaven_block.init.ModEntities;
import com.teltavel.woh.heaven_block.init.ModSounds;
import com.teltavel.woh.heaven_block.util.TagHelper;

import java.util.ArrayList;
import java.util.Objects;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.BossEvent;
import net.minecraft.world.Difficulty;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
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
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Husk;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PlayMessages;

import org.jetbrains.annotations.NotNull;

public class BattleBossEntity extends Husk {
	/**
	 * Boss bar whose progress is set in m_8024_; players join it in m_6457_ and leave it in
	 * m_6452_. Its title differs from the names that the constructor and the tick handler assign.
	 */
	private final ServerBossEvent bossInfo = new ServerBossEvent(new TextComponent(String.valueOf(ChatFormatting.DARK_RED) + "Diavolo" + String.valueOf(ChatFormatting.RESET)),
			BossEvent.BossBarColor.GREEN, BossEvent.BossBarOverlay.PROGRESS);

	/**
	 * Network spawn constructor; it ignores the packet and delegates with the registered
	 * BATTLE_BOSS type.
	 */
	public BattleBossEntity(PlayMessages.SpawnEntity packet, Level world) {
		this(ModEntities.BATTLE_BOSS.get(), world);
	}

	/**
	 * Setup run for every instance. The name set here is the first-phase name, which the tick
	 * handler writes again on each server tick.
	 */
	public BattleBossEntity(EntityType<BattleBossEntity> type, Level world) {
		super(type, world);
		f_21364_ = 214748;
		m_21557_(false);
		m_6593_(new TextComponent(String.valueOf(ChatFormatting.DARK_RED) + "Devil" + String.valueOf(ChatFormatting.RESET)));
		m_20340_(true);
		m_21530_();
	}

	public static void init() {
	}

	/**
	 * Base attributes on top of Mob.m_21552_(). The f_22276_ value of 1900 matches the EASY value
	 * used elsewhere, but m_6518_ and the first-phase tick branch overwrite it by difficulty.
	 */
	public static AttributeSupplier.@NotNull Builder m_34328_() {
		AttributeSupplier.Builder builder = Mob.m_21552_();
		builder = builder.m_22268_(Attributes.f_22279_, 0.2);
		builder = builder.m_22268_(Attributes.f_22276_, 1900);
		builder = builder.m_22268_(Attributes.f_22284_, 20);
		builder = builder.m_22268_(Attributes.f_22285_, 20);
		builder = builder.m_22268_(Attributes.f_22281_, 90);
		builder = builder.m_22268_(Attributes.f_22277_, 64);
		builder = builder.m_22268_(Attributes.f_22278_, 0.3);
		builder = builder.m_22268_(Attributes.f_22287_, 0);
		return builder;
	}

	@Override
	protected void m_8099_() {
		// Runs after the Husk's own goals are registered by super, so these priorities compete
		// with the inherited ones. f_21345_ receives the action goals and f_21346_ the
		// target-selection goals.
		super.m_8099_();
		this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1.2, false) {
			protected double m_6639_(@NotNull LivingEntity entity) {
				// Attack reach is 4 plus the square of the target's m_20205_(); for example, 0.6
				// gives 4 + 0.36 = 4.36.
				return 4.0F + entity.m_20205_() * entity.m_20205_();
			}
		});
		this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal(this, Player.class, false));
		this.f_21345_.m_25352_(3, new FloatGoal(this));
		// This fallback target goal accepts any LivingEntity except another BattleBossEntity, so
		// two bosses never pick each other here.
		this.f_21346_.m_25352_(4, new NearestAttackableTargetGoal(this, LivingEntity.class, 10, false, false,
				(enemy) -> !(enemy instanceof BattleBossEntity)));
		this.f_21345_.m_25352_(5, new RandomStrollGoal(this, 1));
		this.f_21345_.m_25352_(6, new RandomLookAroundGoal(this));
	}

	@Override
	public boolean m_6469_(DamageSource damagesource, float amount) { //only damage dealt directly by a player goes through
		// Both filters zero the amount instead of returning early, so super.m_6469_ still runs for
		// blocked hits with 0. The first filter applies when m_6162_() is false and the source's
		// m_7640_ and m_7639_ differ. The second applies to any non-Player m_7639_, including
		// null.
		if (!this.m_6162_() && damagesource.m_7640_() != damagesource.m_7639_()) {
			amount = 0;
		}
		if (!(damagesource.m_7639_() instanceof Player)) {
			amount = 0;
		}
		return super.m_6469_(damagesource, amount);
	}

	@NotNull
	public MobType m_6336_() {
		return MobType.f_21640_;
	}

	@Override
	public SpawnGroupData m_6518_(ServerLevelAccessor world, @NotNull DifficultyInstance difficulty, @NotNull MobSpawnType reason,
										@Nullable SpawnGroupData livingdata, @Nullable CompoundTag tag) {
		// Sets the f_22276_ base value by world difficulty: HARD 2300, NORMAL 2000, EASY 1900.
		// PEACEFUL matches none of these and keeps the builder's value.
		BattleBossEntity boss = this;
		if (world.m_46791_() == Difficulty.HARD) {
			Objects.requireNonNull(boss.m_21051_(Attributes.f_22276_)).m_22100_(2300);
		}
		if (world.m_46791_() == Difficulty.NORMAL) {
			Objects.requireNonNull(boss.m_21051_(Attributes.f_22276_)).m_22100_(2000);
		}
		if (world.m_46791_() == Difficulty.EASY) {
			Objects.requireNonNull(boss.m_21051_(Attributes.f_22276_)).m_22100_(1900);
		}
		boss.m_6863_(true);
		boss.f_19853_.m_5594_(null, boss.m_142538_(), ModSounds.BOSS_SIGN_SFX.get(), SoundSource.MASTER, 0.6f, 1.0f);
		// Health is set from m_21233_ after the difficulty change, then the spawn sound, and only
		// then does super's spawn setup run.
		boss.m_21153_(boss.m_21233_());
		return super.m_6518_(world, difficulty, reason, livingdata, tag);
	}

	public double m_6049_() {
		return -0.35;
	}

	/**
	 * Returns false for every distance; the argument is never read.
	 */
	public boolean m_6785_(double distanceToClosestPlayer) {
		return false;
	}

	@Override
	public void m_8024_() {
		super.m_8024_();
		// Bar progress is m_21223_ divided by m_21233_; for example, 950 of 1900 gives 0.5. It
		// refreshes on each m_8024_ call, after super.
		this.bossInfo.m_142711_(this.m_21223_() / this.m_21233_());
	}

	@NotNull
	public SoundEvent m_7975_(@NotNull DamageSource ds) {
		return SoundEvents.f_11915_;
	}

	@NotNull
	public SoundEvent m_5592_() {
		return SoundEvents.f_11910_;
	}

	public boolean m_6072_() {
		return false;
	}

	@Override
	public void m_6457_(@NotNull ServerPlayer player) {
		super.m_6457_(player);
		this.bossInfo.m_6543_(player);
	}

	@Override
	public void m_6452_(@NotNull ServerPlayer player) {
		super.m_6452_(player);
		this.bossInfo.m_6539_(player);
	}

	@Mod.EventBusSubscriber
	public static class BattleBossEventHandler {
		@SubscribeEvent
		public static void onBossUpdate(LivingEvent.LivingUpdateEvent event) {
			// Server-side logic only. The client check below also skips the client copy of the boss.
			if (event.getEntity() == null) {
				return;
			}
			if (event.getEntity() instanceof BattleBossEntity boss && event.getEntity() != null) {
				if (event.getEntity().f_19853_.m_5776_() || event.getPhase() == null) return;
				// The effects are copied into a new list first, so removing effects from the boss
				// inside the loop does not change the collection being iterated.
				ArrayList<MobEffectInstance> effects = Lists.newArrayList(boss.m_21220_());
				if (TagHelper.entityGetOrCreate.getBoolean(boss,"fullPower")) {
					// in the final form, harmful effects are removed
					for (MobEffectInstance potion : effects)
						if (!potion.m_19544_().m_19486_() && (potion.m_19544_().m_19483_() != MobEffectCategory.NEUTRAL))
							boss.m_21195_(potion.m_19544_());
				}
				// The result can be null when no player is found. The teleport branches below
				// check for null before using it.
				Player player = boss.f_19853_.m_45930_(boss, 21);
				Level world = boss.f_19853_;
				BlockPos pos = boss.m_142538_();
				final int posX = pos.m_123341_();
				final int posY = pos.m_123342_();
				final int posZ = pos.m_123343_();
				// Block-centred coordinates. The explosions add 1 more to y, so a boss at block
				// 10, 64, 10 explodes at 10.5, 65.3, 10.5.
				float x = posX + 0.5F;
				float y = posY + 0.3F;
				float z = posZ + 0.5F;
				// hRTR is set to 15 by onBossDamage and onBossDeath and counts down by one per
				// tick below. While f_19802_ is more than 4 under hRTR, it is raised to hRTR. For
				// example, with hRTR 15, f_19802_ 10 becomes 15 but 12 is left alone. This uses
				// hRTR from before this tick's decrement.
				if (boss.f_19802_ < (TagHelper.entityGetOrCreate.getLong(boss, "hRTR") - 4)) {
					boss.f_19802_ = (int) TagHelper.entityGetOrCreate.getLong(boss, "hRTR");
				}
				if (TagHelper.entityGetOrCreate.getLong(boss, "hRTR") > 0)
					TagHelper.entityGetOrCreate.putLong(boss, "hRTR", TagHelper.entityGetOrCreate.getLong(boss, "hRTR") - 1);
				if (TagHelper.entityGetOrCreate.getLong(boss, "hRTR") > 20)
					TagHelper.entityGetOrCreate.putLong(boss, "hRTR", 20);
				// "idleTick" counts ticks since the last LivingHurtEvent, because onBossDamage
				// resets it to 0. After 600 idle ticks, every 20th tick adds 150, capped at the
				// maximum from m_21233_.
				TagHelper.entityGetOrCreate.putLong(boss, "idleTick", TagHelper.entityGetOrCreate.getLong(boss, "idleTick") + 1);
				if (TagHelper.entityGetOrCreate.getLong(boss, "idleTick") > 600) {
					// Example: with m_21233_ 2000 and m_21223_ 1900, the step stores 2000 rather
					// than 2050. Healing waits while m_21223_ is 1 or less.
					if ((TagHelper.entityGetOrCreate.getLong(boss, "idleTick") % 20 == 0) && boss.m_21223_() > 1) {
						if (boss.m_21223_() + 150 < boss.m_21233_())
							boss.m_21153_(boss.m_21223_() + 150);
						else
							boss.m_21153_(boss.m_21233_());
					}
					// Clearing fullPower sends the next tick into the first-phase branch, which
					// restores first-phase attributes and name. It also lets onBossDeath grant a
					// second revival.
					if (boss.m_21223_() == boss.m_21233_() && TagHelper.entityGetOrCreate.getBoolean(boss, "fullPower")) {
						TagHelper.entityGetOrCreate.putBoolean(boss, "fullPower", false);
					}
				}
				if (TagHelper.entityGetOrCreate.getBoolean(boss,"fullPower")) {
					// Adds 1 on every 20th f_19797_ tick while m_21223_ is above 1 and m_6084_()
					// holds.
					if ((TagHelper.entityGetOrCreate.getBoolean(boss, "fullPower")) && (boss.f_19797_ % 20 == 0) && boss.m_21223_() > 1 && boss.m_6084_()) {
						boss.m_21153_(boss.m_21223_() + 1);
					}
					// These values and the final-form name are written again on every final-form
					// tick, so an outside change to them lasts at most one tick.
					boss.m_6863_(false);
					TagHelper.entityGetOrCreate.putBoolean(boss, "inSpinDamage", false);
					Objects.requireNonNull(boss.m_21051_(Attributes.f_22284_)).m_22100_(20);
					Objects.requireNonNull(boss.m_21051_(Attributes.f_22285_)).m_22100_(20);
					Objects.requireNonNull(boss.m_21051_(Attributes.f_22278_)).m_22100_(2);
					boss.m_6593_(new TextComponent(String.valueOf(ChatFormatting.DARK_RED) + "The final form of Diavolo" + String.valueOf(ChatFormatting.RESET)));
					if ((TagHelper.entityGetOrCreate.getLong(boss, "damageSkipper") > 915) && world.m_46791_() != Difficulty.HARD)
						Objects.requireNonNull(boss.m_21051_(Attributes.f_22279_)).m_22100_(0.16);
					if (world.m_46791_() == Difficulty.EASY) {
						// EASY sets f_22281_ to at least 250, and to 350 once m_21223_ falls below
						// half of m_21233_. For example, with 2048, that is below 1024. The values
						// here only ever go up, so a raised value stays until the first-phase
						// branch or onBossDeath rewrites it.
						if (boss.m_21223_() * 2 < boss.m_21233_() && Objects.requireNonNull(boss.m_21051_(Attributes.f_22281_)).m_22115_() < 350) {
							Objects.requireNonNull(boss.m_21051_(Attributes.f_22281_)).m_22100_(350);
						}
						if (Objects.requireNonNull(boss.m_21051_(Attributes.f_22281_)).m_22115_() < 250)
							Objects.requireNonNull(boss.m_21051_(Attributes.f_22281_)).m_22100_(250);
						if (Objects.requireNonNull(boss.m_21051_(Attributes.f_22276_)).m_22115_() < 2048)
							Objects.requireNonNull(boss.m_21051_(Attributes.f_22276_)).m_22100_(2048);
						Objects.requireNonNull(boss.m_21051_(Attributes.f_22279_)).m_22100_(0.3);
					} else if (world.m_46791_() == Difficulty.NORMAL) {
						// NORMAL uses two thresholds. m_21223_ * 2 < m_21233_ / 2 means below a
						// quarter. With 2200, f_22281_ rises to 690 under 1100 and to 733 under
						// 550, on top of a floor of 475.
						if (boss.m_21223_() * 2 < boss.m_21233_() && Objects.requireNonNull(boss.m_21051_(Attributes.f_22281_)).m_22115_() < 690) {
							Objects.requireNonNull(boss.m_21051_(Attributes.f_22281_)).m_22100_(690);
						}
						if (boss.m_21223_() * 2 < (boss.m_21233_() / 2) && Objects.requireNonNull(boss.m_21051_(Attributes.f_22281_)).m_22115_() < 733) {
							Objects.requireNonNull(boss.m_21051_(Attributes.f_22281_)).m_22100_(733);
						}
						if (Objects.requireNonNull(boss.m_21051_(Attributes.f_22281_)).m_22115_() < 475)
							Objects.requireNonNull(boss.m_21051_(Attributes.f_22281_)).m_22100_(475);
						if (Objects.requireNonNull(boss.m_21051_(Attributes.f_22276_)).m_22115_() < 2200)
							Objects.requireNonNull(boss.m_21051_(Attributes.f_22276_)).m_22100_(2200);
						Objects.requireNonNull(boss.m_21051_(Attributes.f_22279_)).m_22100_(0.3);
					} else {
						Objects.requireNonNull(boss.m_21051_(Attributes.f_22281_)).m_22100_(Double.POSITIVE_INFINITY);
						if (Objects.requireNonNull(boss.m_21051_(Attributes.f_22276_)).m_22115_() < 4000)
							Objects.requireNonNull(boss.m_21051_(Attributes.f_22276_)).m_22100_(4000);
						Objects.requireNonNull(boss.m_21051_(Attributes.f_22279_)).m_22100_(0.5);
					}
					// In the final form, f_19802_ is held at least at hRTR every tick, which is a
					// tighter floor than the four-below check at the top.
					if (boss.f_19802_ < TagHelper.entityGetOrCreate.getLong(boss, "hRTR"))
						boss.f_19802_ = (int) TagHelper.entityGetOrCreate.getLong(boss, "hRTR");
					// The jump cycle advances only while damageSkipper is under 900, so it pauses
					// during the ability window. At 200, a warning sounds, louder within 9. At
					// 209, the boss jumps to the player. Above 209, the counter resets to 0, so
					// uninterrupted jumps come every 210 ticks. Each step requires the player
					// within 17 and with the same m_6042_ as the boss.
					if (TagHelper.entityGetOrCreate.getLong(boss, "damageSkipper") < 900) {
						TagHelper.entityGetOrCreate.putLong(boss, "distanceShortener", TagHelper.entityGetOrCreate.getLong(boss, "distanceShortener") + 1);
						if (TagHelper.entityGetOrCreate.getLong(boss, "distanceShortener") == 200 && player != null && boss.m_20270_(player) <= 17
								&& boss.f_19853_.m_6042_() == player.f_19853_.m_6042_()) {
							if (boss.m_20270_(player) <= 9)
								world.m_5594_(null, pos, ModSounds.DISTANCE_SHORTEN_SFX.get(), boss.m_5720_(), 0.6f, 1f);
							else
								world.m_5594_(null, pos, ModSounds.DISTANCE_SHORTEN_SFX.get(), boss.m_5720_(), 0.38f, 1f);
						}
						if (TagHelper.entityGetOrCreate.getLong(boss, "distanceShortener") == 209) {
							if (player != null && boss.m_20270_(player) <= 17 && boss.f_19853_.m_6042_() == player.f_19853_.m_6042_()) {
								boss.m_6021_(player.m_20185_(), player.m_20186_(), player.m_20189_());
								// Besides m_6021_, it runs an execute/tp command. The command
								// source comes from the boss's m_20203_, given m_81325_(4) and
								// placed at m_20182_. The command's distance=..17 selector mirrors
								// the range check above.
								Objects.requireNonNull(world.m_142572_()).m_129892_().m_82117_(boss.m_20203_().m_81324_().m_81325_(4).m_81348_(boss.m_20182_()),
										"execute as @e[type=heaven_block:battle_boss,limit=1,sort=nearest] run tp @s @p[limit=1,distance=..17]");
							}
							// On HARD, the 209 step also adds 3 health, capped at m_21233_,
							// whether or not a player was in range.
							if (boss.m_21223_() > 1 && world.m_46791_() == Difficulty.HARD)
								boss.m_21153_(Math.min(boss.m_21223_() + 3, boss.m_21233_()));
						}
						if (TagHelper.entityGetOrCreate.getLong(boss, "distanceShortener") > 209) {
							TagHelper.entityGetOrCreate.putLong(boss, "distanceShortener", 0);
						}
					}
					TagHelper.entityGetOrCreate.putLong(boss, "healTick", TagHelper.entityGetOrCreate.getLong(boss, "healTick") + 1);
					TagHelper.entityGetOrCreate.putLong(boss, "explosionMaker", TagHelper.entityGetOrCreate.getLong(boss, "explosionMaker") + 1);
					// damageSkipper drives a 1116-tick cycle: 1 to 899 normal, 900 to 915
					// announced, 916 to 1115 immune, and reset at 1116. onBossDeath restarts it at
					// 0 on revival.
					TagHelper.entityGetOrCreate.putLong(boss, "damageSkipper", TagHelper.entityGetOrCreate.getLong(boss, "damageSkipper") + 1);
					// On HARD, adds 9 then 1, so 10 each time healTick reaches 20. On NORMAL, adds
					// 1 on every tick while m_46461_() is false, without regard to healTick. EASY
					// gets nothing here. Each step is capped at m_21233_.
					if (((TagHelper.entityGetOrCreate.getLong(boss, "healTick") == 20 && world.m_46791_() == Difficulty.HARD) ||
							(world.m_46791_() == Difficulty.NORMAL && !world.m_46461_())) && boss.m_21223_() > 0) {
						if (world.m_46791_() == Difficulty.HARD)
							boss.m_21153_(Math.min(boss.m_21223_() + 9, boss.m_21233_()));
						boss.m_21153_(Math.min(boss.m_21223_() + 1, boss.m_21233_()));
					}
					// The reset comes after the check against 20, so healTick cycles through 1 to
					// 20.
					if (TagHelper.entityGetOrCreate.getLong(boss, "healTick") >= 20)
						TagHelper.entityGetOrCreate.putLong(boss, "healTick", 0);
					// explosionMaker fires at 600, at 620 and at 641, then resets to 0, for a
					// 641-tick cycle. With GameRules.f_46132_ true, the powers are 0.5, 2.3 and
					// 3.5 with BREAK; otherwise each is 0.1 with NONE. The boss is passed as the
					// exploding entity.
					if (TagHelper.entityGetOrCreate.getLong(boss, "explosionMaker") == 600 && boss.m_21223_() > 0) {
						if (boss.f_19853_.m_46469_().m_46207_(GameRules.f_46132_)) {
							boss.f_19853_.m_46518_(boss, x, y + 1, z, 0.5f, false,
									Explosion.BlockInteraction.BREAK);
						} else {
							boss.f_19853_.m_46518_(boss, x, y + 1, z, 0.1f, false,
									Explosion.BlockInteraction.NONE);
						}
					}
					if (TagHelper.entityGetOrCreate.getLong(boss, "explosionMaker") == 620 && boss.m_21223_() > 0) {
						if (boss.f_19853_.m_46469_().m_46207_(GameRules.f_46132_)) {
							boss.f_19853_.m_46518_(boss, x, y + 1, z, 2.3f, false,
									Explosion.BlockInteraction.BREAK);
						} else {
							boss.f_19853_.m_46518_(boss, x, y + 1, z, 0.1f, false,
									Explosion.BlockInteraction.NONE);
						}
					}
					if (TagHelper.entityGetOrCreate.getLong(boss, "explosionMaker") > 640) {
						if (boss.m_21223_() > 0) {
							if (boss.f_19853_.m_46469_().m_46207_(GameRules.f_46132_)) {
								boss.f_19853_.m_46518_(boss, x, y + 1, z, 3.5f, false,
										Explosion.BlockInteraction.BREAK);
							} else {
								boss.f_19853_.m_46518_(boss, x, y + 1, z, 0.1f, false,
										Explosion.BlockInteraction.NONE);
							}
						}
						TagHelper.entityGetOrCreate.putLong(boss, "explosionMaker", 0);
					}
					if (TagHelper.entityGetOrCreate.getLong(boss, "damageSkipper") == 900) {
						// The first activation plays the long sound and sets hasUsedIt; later
						// cycles play the quick one. Nothing in this class clears hasUsedIt, so
						// the long sound plays once per boss.
						if (!TagHelper.entityGetOrCreate.getBoolean(boss, "hasUsedIt")) {
							world.m_5594_(null, pos, ModSounds.ABILITY_ACTIVATED_SFX.get(), boss.m_5720_(), 1, 1);
							TagHelper.entityGetOrCreate.putBoolean(boss, "hasUsedIt", true);
						} else {
							world.m_5594_(null, pos, ModSounds.ABILITY_ACTIVATED_QUICK_SFX.get(), boss.m_5720_(), 1, 1);
						}
					}
					// During 916 to 1115, both damage handlers cancel hits. On HARD, each tick
					// also hits every LivingEntity in the boss box grown by 3, 1, 3 whose m_20280_
					// is at most 7, with DamageSource.f_19317_: 10 to players and infinity to
					// others. The boss swings for each hit, with a sound on even f_19797_ ticks.
					if (TagHelper.entityGetOrCreate.getLong(boss, "damageSkipper") >= 916) {
						if (boss.f_19853_.m_46791_() == Difficulty.HARD) {
							for (LivingEntity livingEntity : boss.f_19853_.m_45976_(LivingEntity.class,
									boss.m_142469_().m_82377_(3D, 1D, 3D))) {
								if (livingEntity == boss || boss.m_20280_(livingEntity) > 7) {
									continue;
								}
								if (livingEntity.m_21223_() > 0 && livingEntity.m_6084_()) {
									if (livingEntity instanceof Player) {
										livingEntity.m_6469_(DamageSource.f_19317_, 10);
									} else {
										livingEntity.m_6469_(DamageSource.f_19317_, Float.POSITIVE_INFINITY);
									}
								}
								if (boss.f_19853_ instanceof ServerLevel) {
									boss.f_20912_ = InteractionHand.MAIN_HAND;
									boss.m_6674_(InteractionHand.MAIN_HAND);
									if (boss.f_19797_ % 2 == 0)
										livingEntity.f_19853_.m_5594_(null, pos, SoundEvents.f_12313_, boss.m_5720_(), 1.2f, 1f);
								}
							}
						}
						if (TagHelper.entityGetOrCreate.getBoolean(boss,"fullPower"))
							boss.f_19802_ = 20;
						if (world instanceof ServerLevel worldServer) {
							// Spawns 3 dust particles per tick at the boss position during the
							// immune window, with spread 0.5, 0, 0.5.
							worldServer.m_8767_(DustParticleOptions.f_123656_, x, y,
									z, 3, 0.5, 0.0, 0.5, 3D);
						}
						// On HARD, this adds 25 at each multiple of 20 in the window, 920 to 1100,
						// which is 10 times, or at most 250 per cycle.
						if (TagHelper.entityGetOrCreate.getLong(boss, "damageSkipper") % 20 == 0 && boss.m_21223_() > 1 && world.m_46791_() == Difficulty.HARD)
							boss.m_21153_(Math.min(boss.m_21223_() + 25, boss.m_21233_()));
					}
					// Sounds 15 ticks before the window closes at 1116.
					if (TagHelper.entityGetOrCreate.getLong(boss, "damageSkipper") == 1100)
						world.m_5594_(null, pos, ModSounds.ABILITY_DEACTIVATED_SFX.get(), boss.m_5720_(), 0.6F, 1F);
					if (TagHelper.entityGetOrCreate.getLong(boss, "damageSkipper") > 1115) {
						TagHelper.entityGetOrCreate.putLong(boss, "damageSkipper", 0);
						// After the window, the nearest player within 13 with the same m_6042_ is
						// pulled to the boss's block-centred position. This is done both with
						// m_6021_ and with an execute/tp command built the same way as the jump
						// command.
						if (player != null && player.m_20270_(boss) <= 13 && boss.f_19853_.m_6042_() == player.f_19853_.m_6042_()) {
							player.m_6021_(x, y, z);
							Objects.requireNonNull(world.m_142572_()).m_129892_().m_82117_(boss.m_20203_().m_81324_().m_81325_(4).m_81348_(boss.m_20182_()),
									"execute as @e[type=heaven_block:battle_boss,limit=1,sort=nearest] run tp @p[limit=1,distance=..13] @s");
						}
					}
				} else {
					// The first phase rewrites its values by difficulty every tick. Anything
					// raised in the final form, such as f_22281_ 690, falls back as soon as idle
					// healing clears fullPower. PEACEFUL falls into the last branch, together with
					// HARD.
					boss.m_6863_(true);
					Objects.requireNonNull(boss.m_21051_(Attributes.f_22279_)).m_22100_(0.2);
					Objects.requireNonNull(boss.m_21051_(Attributes.f_22284_)).m_22100_(20);
					boss.m_6593_(new TextComponent(String.valueOf(ChatFormatting.DARK_RED) + "Devil" + String.valueOf(ChatFormatting.RESET)));
					if (world.m_46791_() == Difficulty.EASY) {
						Objects.requireNonNull(boss.m_21051_(Attributes.f_22281_)).m_22100_(90);
						Objects.requireNonNull(boss.m_21051_(Attributes.f_22285_)).m_22100_(0);
						Objects.requireNonNull(boss.m_21051_(Attributes.f_22276_)).m_22100_(1900);
						Objects.requireNonNull(boss.m_21051_(Attributes.f_22278_)).m_22100_(0.3);
					} else if (world.m_46791_() == Difficulty.NORMAL) {
						Objects.requireNonNull(boss.m_21051_(Attributes.f_22281_)).m_22100_(200);
						Objects.requireNonNull(boss.m_21051_(Attributes.f_22285_)).m_22100_(20);
						Objects.requireNonNull(boss.m_21051_(Attributes.f_22276_)).m_22100_(2000);
						Objects.requireNonNull(boss.m_21051_(Attributes.f_22278_)).m_22100_(0.6);
					} else {
						Objects.requireNonNull(boss.m_21051_(Attributes.f_22281_)).m_22100_(9000);
						Objects.requireNonNull(boss.m_21051_(Attributes.f_22285_)).m_22100_(20);
						Objects.requireNonNull(boss.m_21051_(Attributes.f_22276_)).m_22100_(2300);
						Objects.requireNonNull(boss.m_21051_(Attributes.f_22278_)).m_22100_(1);
					}
				}
				// In the final form this flag was cleared earlier in the same tick, so this block
				// acts only while fullPower is false. The 25 self-hit passes through the same
				// handlers as other hits. If it gets through, onBossDamage scales it 25 → 17.5 →
				// 11 → 9.
				if (TagHelper.entityGetOrCreate.getBoolean(boss, "inSpinDamage")) {
					boss.m_20331_(false);
					assert player != null;
					boss.m_6469_(DamageSource.m_19344_(player).m_19380_().m_19382_().m_19381_(), 25);
					boss.f_19802_ = 0;
					boss.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 5, 5, false, false));
				}
			}
		}

		@SubscribeEvent
		public static void onBossBeingAttacked(LivingAttackEvent event) {
			// The cancel checks are independent ifs, and none of them uncancels. The projectile
			// jump and the retaliation below still run after an earlier check has cancelled the
			// event.
			if (event.getEntity() instanceof BattleBossEntity boss) {
				Level world = boss.f_19853_;
				if (event.getSource().m_7640_() != event.getSource().m_7639_()) {
					event.setCanceled(true);
				}
				// hRTR is 15 only from the most recent hurt or death until the next update tick
				// lowers it to 14. This blocks further hits in the same tick.
				if ((TagHelper.entityGetOrCreate.getLong(boss, "hRTR") - 14) > 0)
					event.setCanceled(true);
				if (TagHelper.entityGetOrCreate.getBoolean(boss, "fullPower")) {
					if (TagHelper.entityGetOrCreate.getLong(boss, "damageSkipper") >= 916)
						event.setCanceled(true);
					// In the final form, hits stay blocked until hRTR reaches 10. After a hit sets
					// 15, ticks at 14, 13, 12 and 11 still block, and 10 allows hits.
					if ((TagHelper.entityGetOrCreate.getLong(boss, "hRTR") - 10) > 0)
						event.setCanceled(true);
					// A projectile hit is already cancelled above, because its m_7640_ differs
					// from its m_7639_. Outside the ability phase it still makes the boss jump to
					// the living shooter's position.
					if (event.getSource().m_7640_() instanceof Projectile && event.getSource().m_7639_() != null) {
						Entity src = event.getSource().m_7639_();
						if (event.getSource().m_7639_() instanceof LivingEntity) {
							if (TagHelper.entityGetOrCreate.getLong(boss, "damageSkipper") < 900) {
								boss.m_6021_(src.m_20185_(), src.m_20186_(), src.m_20189_());
								boss.m_6034_(src.m_20185_(), src.m_20186_(), src.m_20189_());
								world.m_5594_(null, boss.m_142538_(), ModSounds.DISTANCE_SHORTEN_QUICK_SFX.get(),
										boss.m_5720_(), 0.6F, 1F);
							}
						}
					}
					// Living non-player attackers are hit back even when the event was already
					// cancelled. In the final form they are stripped of some protections first,
					// then take infinite damage. The check after this block adds another 200.
					if (!(event.getSource().m_7639_() instanceof Player) && !(event.getSource().m_7639_() instanceof BattleBossEntity)) {
						if (event.getSource().m_7639_() instanceof LivingEntity attacker) {
							attacker.m_7911_(0.0F);
							attacker.f_19802_ = 0;
							attacker.m_20331_(false);
							attacker.m_6842_(false);
							attacker.m_20254_(20);
							attacker.m_6469_(DamageSource.f_19317_, Float.POSITIVE_INFINITY);
						}
					}
				}
				if (!(event.getSource().m_7639_() instanceof Player) && !(event.getSource().m_7639_() instanceof BattleBossEntity)) {
					if (event.getSource().m_7639_() instanceof LivingEntity attacker) {
						attacker.m_6469_(DamageSource.f_19317_, 200);
					}
				}
			}
		}

		@SubscribeEvent
		public static void onBossDamage(LivingHurtEvent event) {
			// hRTR and idleTick are reset before any check, so even hits that end cancelled or at
			// 0 restart the hurt cooldown and stop idle healing.
			if (event.getEntity() instanceof BattleBossEntity boss) {
				TagHelper.entityGetOrCreate.putLong(boss, "hRTR", 15);
				TagHelper.entityGetOrCreate.putLong(boss, "idleTick", 0);
				if (event.getSource().m_7639_() != event.getSource().m_7640_()) {
					event.setCanceled(true);
				}
				if (!(event.getSource().m_7639_() instanceof Player)) {
					event.setAmount(0);
				}
				// Worked example of the hurt pipeline: a raw 100 player hit becomes 70, then 61 in
				// the normal form, then 11 from the general cap, then round(11 × 0.8) = 9 at the
				// end of this check. A projectile hit ends at 0.
				event.setAmount(event.getAmount() * 0.7f);
				if (!TagHelper.entityGetOrCreate.getBoolean(boss, "fullPower")) {
					if (event.getAmount() > 61F)
						event.setAmount(61F);
				} else {
					// Inside the immune window the amount is zeroed and the event is cancelled,
					// and the lines below still run on the zero amount.
					if (TagHelper.entityGetOrCreate.getLong(boss, "damageSkipper") >= 916) {
						event.setAmount(0);
						event.setCanceled(true);
					}
				}
				if (event.getAmount() > 11F)
					event.setAmount(11F);
				if (event.getSource().m_7640_() instanceof Projectile) {
					event.setAmount(0);
				}
				// Math.round rounds half up, and the total factor before rounding is 0.56. Raw
				// hits under about 0.89 end at 0, and the 11 cap limits any hit to 9.
				event.setAmount(Math.round(event.getAmount() * 0.8F));
			}
		}

		@SubscribeEvent
		public static void onBossDeath(LivingDeathEvent event) {
			if (event.getEntity() instanceof BattleBossEntity boss) {
				// the first death is cancelled and the boss comes back in its final form
				if (!TagHelper.entityGetOrCreate.getBoolean(boss, "fullPower")) {
					// Sets the final-form values that the tick handler uses as floors. The four
					// timers are reset, so the first ability announcement comes 900 ticks after
					// revival and the first explosion 600 ticks after.
					Objects.requireNonNull(boss.m_21051_(Attributes.f_22284_)).m_22100_(20);
					Objects.requireNonNull(boss.m_21051_(Attributes.f_22285_)).m_22100_(20);
					Objects.requireNonNull(boss.m_21051_(Attributes.f_22278_)).m_22100_(2);
					if (boss.f_19853_.m_46791_() == Difficulty.EASY) {
						Objects.requireNonNull(boss.m_21051_(Attributes.f_22281_)).m_22100_(250);
						Objects.requireNonNull(boss.m_21051_(Attributes.f_22276_)).m_22100_(2048);
						Objects.requireNonNull(boss.m_21051_(Attributes.f_22279_)).m_22100_(0.3);
					} else if (boss.f_19853_.m_46791_() == Difficulty.NORMAL) {
						Objects.requireNonNull(boss.m_21051_(Attributes.f_22281_)).m_22100_(475);
						Objects.requireNonNull(boss.m_21051_(Attributes.f_22276_)).m_22100_(2200);
						Objects.requireNonNull(boss.m_21051_(Attributes.f_22279_)).m_22100_(0.3);
					} else {
						Objects.requireNonNull(boss.m_21051_(Attributes.f_22281_)).m_22100_(Double.POSITIVE_INFINITY);
						Objects.requireNonNull(boss.m_21051_(Attributes.f_22276_)).m_22100_(4000);
						Objects.requireNonNull(boss.m_21051_(Attributes.f_22279_)).m_22100_(0.5);
					}
					TagHelper.entityGetOrCreate.putLong(boss, "healTick", 0);
					TagHelper.entityGetOrCreate.putLong(boss, "damageSkipper", 0);
					TagHelper.entityGetOrCreate.putLong(boss, "explosionMaker", 0);
					TagHelper.entityGetOrCreate.putLong(boss, "distanceShortener", 0);
					// Cancels the death, then restores m_21223_ from m_21233_ after f_22276_ was
					// raised. fullPower is set last, so the next tick takes the final-form branch.
					event.setCanceled(true);
					boss.m_21153_(boss.m_21233_());
					TagHelper.entityGetOrCreate.putBoolean(boss, "fullPower", true);
					boss.m_6863_(false);
					boss.m_6593_(new TextComponent(String.valueOf(ChatFormatting.DARK_RED) + "The final form of Diavolo" + String.valueOf(ChatFormatting.RESET)));
				}
				// Runs on every death event of the boss, including the second death, which is not
				// cancelled.
				boss.f_19802_ = 20;
				TagHelper.entityGetOrCreate.putLong(boss, "hRTR", 15);
			}
		}
	}
}
