/*
 * Defines a shrine block that summons one of two bosses on top of itself and then clears the altar
 * around it. Its interaction method runs a fixed chain of checks: m_6144_ must be false, the
 * difficulty must not be PEACEFUL, m_46461_ must be false, the block layout around the shrine must
 * match, and the held item must be one of two soul cores. Only when every check passes does it
 * build the entity and run fill and playsound commands through the server. It then calls
 * m_41774_(1) on the held stack unless m_7500_ is true. Harvesting is tied to pickaxes whose tier
 * value is at least 4.
 */
package com.teltavel.woh.heaven_block.block;

import com.teltavel.woh.heaven_block.entity.BattleBossEntity;
import com.teltavel.woh.heaven_block.entity.ToolBossEntity;
import com.teltavel.woh.heaven_block.init.ModEntities;
import com.teltavel.woh.heaven_block.init.ModItems;
import com.teltavel.woh.heaven_block.init.ModSounds;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Material;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public class MalevolentShrineBlock extends Block {
	public MalevolentShrineBlock() {
		super(BlockBehaviour.Properties.m_60939_(Material.f_76317_).m_60918_(SoundType.f_56716_).m_60913_(162.0F, 62.0F).m_60999_());

	}

	public int m_7753_(BlockState state, BlockGetter worldIn, BlockPos pos) {
		return 15;
	}

	@Override
	public boolean canHarvestBlock(BlockState state, BlockGetter world, BlockPos pos, Player player) {
		// When the inventory's m_36056_ item is a PickaxeItem, its tier value alone decides the
		// result: 3 gives false and 4 or more gives true, and super is never consulted. Any other
		// held item falls through to super.
		if (player.m_150109_().m_36056_().m_41720_() instanceof PickaxeItem tieredItem) {
			return tieredItem.m_43314_().m_6604_() >= 4;
		}
		return super.canHarvestBlock(state, world, pos, player);
	}

	@Override
	public InteractionResult m_6227_(BlockState blockstate, Level world, BlockPos pos, Player entity, InteractionHand hand, BlockHitResult hit){
		// The superclass result is discarded, and the method ends in SUCCESS on every path,
		// whether or not a boss was summoned.
		super.m_6227_(blockstate, world, pos, entity, hand, hit);
		int x = pos.m_123341_();
		int y = pos.m_123342_();
		int z = pos.m_123343_();
		// The gates on m_6144_, difficulty and m_46461_ come first. If any one of them fails,
		// nothing else is read and the method still returns SUCCESS.
		if (!entity.m_6144_()) {
			if (world.m_46791_() != Difficulty.PEACEFUL) {
				if (!world.m_46461_()) {
					// Altar layout: required block below the shrine and one at each diagonal corner two blocks away
					if (((world.m_8055_(new BlockPos(x, (y - 1), z))).m_60734_() == Blocks.f_50752_)) {
						if (((world.m_8055_(new BlockPos((x + 2), y, (z + 2)))).m_60734_() == Blocks.f_50080_)) {
							if (((world.m_8055_(new BlockPos((x + 2), y, (z - 2)))).m_60734_() == Blocks.f_50080_)) {
								if (((world.m_8055_(new BlockPos((x - 2), y, (z - 2)))).m_60734_() == Blocks.f_50080_)) {
									if (((world.m_8055_(new BlockPos((x - 2), y, (z + 2)))).m_60734_() == Blocks.f_50080_)) {
										// The Diavolo core path also needs three specific blocks
										// stacked at y+1, y+2 and y+3 above the shrine. The
										// TOOL_BOSS_SOUL_CORE path below needs only the base and
										// corner layout checked so far.
										if (entity.m_21205_().m_41720_() == ModItems.DIAVOLO_SOUL_CORE.get()) {
											if (((world.m_8055_(new BlockPos(x, (y + 1), z))).m_60734_() == Blocks.f_50268_)) {
												if (((world.m_8055_(new BlockPos(x, (y + 2), z))).m_60734_() == Blocks.f_50090_)) {
													if (((world.m_8055_(new BlockPos(x, (y + 3), z))).m_60734_() == Blocks.f_50721_)) {
														BattleBossEntity diavolo = new BattleBossEntity(ModEntities.BATTLE_BOSS.get(), world);
														// The boss is placed one block above the shrine, in
														// the column the stacked blocks occupy. It is added
														// to the world before the fill clears them, and fill
														// replaces blocks only.
														diavolo.m_6034_(x, (y + 1), z);
														diavolo.m_6863_(true);
														world.m_7967_(diavolo);
														// The fill spans x-2..x+2, y..y+3, z-2..z+2 around
														// the shrine coordinates given to the command source
														// as a Vec3. That is 5×4×5 = 100 blocks, covering
														// the shrine, the four corner blocks and the three
														// stacked blocks, but not the block at y-1.
														if (world instanceof ServerLevel) {
															((ServerLevel) world).m_142572_().m_129892_().m_82117_(diavolo.m_20203_().m_81324_().m_81325_(4).m_81348_(new Vec3(x, y, z)), "fill ~-2 ~ ~-2 ~2 ~3 ~2 air");
														}
														// @p is resolved from a source built at the player's
														// position, and the sound plays at volume 0.38 and
														// pitch 1.
														if (world instanceof ServerLevel) {
															((ServerLevel) world).m_142572_().m_129892_().m_82117_(entity.m_20203_().m_81348_(entity.m_20182_()).m_81325_(4).m_81324_(), "execute as @p run playsound heaven_block:boss_sign_sfx master @s ~ ~ ~ 0.38 1");
														}
														if (!entity.m_7500_()) {
															entity.m_21205_().m_41774_(1);
														}
													}
												}
											}
										}
										// This check is separate from the Diavolo check. It runs
										// whenever the base and corner layout is in place and the
										// held item is TOOL_BOSS_SOUL_CORE, with nothing required
										// above the shrine.
										if (entity.m_21205_().m_41720_() == ModItems.TOOL_BOSS_SOUL_CORE.get()) {
											{
												ToolBossEntity thawne = new ToolBossEntity(ModEntities.TOOL_BOSS.get(), world);
												// Here the fill runs before the spawn and reaches
												// only y..y+1. That is 5×2×5 = 50 blocks: the shrine
												// plane plus the layer above it.
												if (world instanceof ServerLevel) {
													((ServerLevel) world).m_142572_().m_129892_().m_82117_(thawne.m_20203_().m_81324_().m_81325_(4).m_81348_(new Vec3(x, y, z)), "fill ~-2 ~ ~-2 ~2 ~1 ~2 air");
												}
												if (world instanceof ServerLevel) {
													((ServerLevel) world).m_142572_().m_129892_().m_82117_(entity.m_20203_().m_81348_(entity.m_20182_()).m_81325_(4).m_81324_(), "execute as @p run playsound heaven_block:boss_sign_sfx master @s ~ ~ ~ 0.38 1");
												}
												thawne.m_6034_(x, (y + 1), z);
												world.m_7967_(thawne);
												// This path also plays BOSS_SIGN_SFX through the
												// level at volume 0.6 and pitch 1, so two sound
												// calls are made when the tool boss appears.
												entity.f_19853_.m_5594_(entity, pos, ModSounds.BOSS_SIGN_SFX.get(), SoundSource.MASTER, 0.6F, 1F);
												if (!entity.m_7500_()) {
													entity.m_21205_().m_41774_(1);
												}
											}
										}
									}
								}
							}
						}

					}
				}
			}
		}
		return InteractionResult.SUCCESS;
	}
}
