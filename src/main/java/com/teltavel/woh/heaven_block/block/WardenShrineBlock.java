/*
 * Defines a second shrine block with the same base layout as the boss shrine, which summons one of
 * two guardians depending on the held item. Its interaction method runs only when world.m_5776_()
 * and m_6144_ are false and the difficulty is not PEACEFUL, and then checks the block below and
 * the four diagonal corners. FULL_SET_OF_NETHERITE summons the armor guardian. Either of two
 * vanilla items, or the netherite paxel, summons the sword guardian tagged with the item offered.
 * Each summon clears the altar with a fill command, spawns the guardian above the shrine and calls
 * m_41774_(1) on the held stack unless m_7500_ is true.
 */
package com.teltavel.woh.heaven_block.block;

import com.teltavel.woh.heaven_block.entity.ArmorGuardianEntity;
import com.teltavel.woh.heaven_block.entity.SwordGuardianEntity;
import com.teltavel.woh.heaven_block.init.ModEntities;
import com.teltavel.woh.heaven_block.init.ModItems;
import com.teltavel.woh.heaven_block.util.TagHelper;
import com.teltavel.woh.vanilla_addition.init.VanillaAdditionItems;

import net.minecraft.core.BlockPos;
import net.minecraft.world.Difficulty;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Items;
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

public class WardenShrineBlock extends Block {
    public WardenShrineBlock() {
        super(BlockBehaviour.Properties.m_60939_(Material.f_76317_).m_60918_(SoundType.f_56716_).m_60913_(100.0F, 61.0F).m_60999_());
    }

    public int m_7753_(BlockState state, BlockGetter worldIn, BlockPos pos) {
        return 15;
    }

    @Override
    public boolean canHarvestBlock(BlockState state, BlockGetter world, BlockPos pos, Player player) {
        // A PickaxeItem needs a tier value of 4 or higher; a lower tier returns false without
        // consulting super. Items that are not pickaxes are left to super.
        if (player.m_150109_().m_36056_().m_41720_() instanceof PickaxeItem tieredItem) {
            return tieredItem.m_43314_().m_6604_() >= 4;
        }
        return super.canHarvestBlock(state, world, pos, player);
    }

    @Override
    public InteractionResult m_6227_(BlockState blockstate, Level world, BlockPos pos, Player entity, InteractionHand hand, BlockHitResult hit) {
        // The superclass result is ignored, and SUCCESS is returned on every path, including when
        // no guardian appears.
        super.m_6227_(blockstate, world, pos, entity, hand, hit);
        int x = pos.m_123341_();
        int y = pos.m_123342_();
        int z = pos.m_123343_();
        // With m_5776_() true nothing below runs. This is the only condition in front of the
        // world.m_142572_() command calls further down.
        if (!world.m_5776_()) {
            if (!entity.m_6144_()) {
                if (world.m_46791_() != Difficulty.PEACEFUL) {
                    // Altar layout: required block below the shrine and one at each diagonal corner two blocks away
                    if (((world.m_8055_(new BlockPos(x, (y - 1), z))).m_60734_() == Blocks.f_50752_)) {
                        if (((world.m_8055_(new BlockPos((x + 2), y, (z + 2)))).m_60734_() == Blocks.f_50080_)) {
                            if (((world.m_8055_(new BlockPos((x + 2), y, (z - 2)))).m_60734_() == Blocks.f_50080_)) {
                                if (((world.m_8055_(new BlockPos((x - 2), y, (z - 2)))).m_60734_() == Blocks.f_50080_)) {
                                    if (((world.m_8055_(new BlockPos((x - 2), y, (z + 2)))).m_60734_() == Blocks.f_50080_)) {
                                        // The armor guardian path needs only the base and corner
                                        // layout, with no extra blocks above the shrine.
                                        if (entity.m_21205_().m_41720_() == ModItems.FULL_SET_OF_NETHERITE.get()) {
                                            ArmorGuardianEntity abel = new ArmorGuardianEntity(ModEntities.ARMOR_GUARDIAN.get(), world);
                                            // Clears x-2..x+2, y..y+1, z-2..z+2 around the shrine
                                            // coordinates, which is 5×2×5 = 50 blocks. This
                                            // removes the shrine and its four corners before the
                                            // guardian is placed at y+1.
                                            world.m_142572_().m_129892_().m_82117_(abel.m_20203_().m_81325_(4).m_81348_(new Vec3(x, y, z)).m_81324_(), "fill ~-2 ~ ~-2 ~2 ~1 ~2 air");
                                            abel.m_6034_(x, (y + 1), z);
                                            world.m_7967_(abel);
                                            if (!entity.m_7500_()) {
                                                entity.m_21205_().m_41774_(1);
                                            }
                                        }
                                        // This is a separate if, so after the armor path the held
                                        // item is read again. The sword guardian path accepts any
                                        // of three items.
                                        if (entity.m_21205_().m_41720_() == Items.f_42393_ || entity.m_21205_().m_41720_() == Items.f_42411_ || entity.m_21205_().m_41720_() == VanillaAdditionItems.NETHERITE_PAXEL.get()) {
                                            SwordGuardianEntity scar = new SwordGuardianEntity(ModEntities.SWORD_GUARDIAN.get(), world);
                                            // Exactly one flag is written, matching the held item:
                                            // Items.f_42393_ sets dropSword, Items.f_42411_ sets
                                            // dropBow and NETHERITE_PAXEL sets dropPaxel. The flag
                                            // is stored on the new entity through TagHelper before
                                            // the entity is added to the world.
                                            if (entity.m_21205_().m_41720_() == Items.f_42393_) {
                                                TagHelper.entityGetOrCreate.putBoolean(scar, "dropSword", true);
                                            } else if (entity.m_21205_().m_41720_() == Items.f_42411_) {
                                                TagHelper.entityGetOrCreate.putBoolean(scar, "dropBow", true);
                                            } else if (entity.m_21205_().m_41720_() == VanillaAdditionItems.NETHERITE_PAXEL.get()) {
                                                TagHelper.entityGetOrCreate.putBoolean(scar, "dropPaxel", true);
                                            }
                                            // This is the same 50-block clear as the armor path,
                                            // and it also runs before the spawn.
                                            world.m_142572_().m_129892_().m_82117_(scar.m_20203_().m_81325_(4).m_81348_(new Vec3(x, y, z)).m_81324_(), "fill ~-2 ~ ~-2 ~2 ~1 ~2 air");
                                            scar.m_6034_(x, (y + 1), z);
                                            world.m_7967_(scar);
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
        return InteractionResult.SUCCESS;
    }
}
