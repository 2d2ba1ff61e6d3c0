/*
 * Defines a pickaxe-derived item built on an anonymous Tier whose six methods return fixed
 * numbers. It widens PickaxeItem through overrides the game calls: every default axe, hoe, shovel,
 * pickaxe and sword tool action is accepted, blocks are matched against four tags, and m_8102_
 * returns a fixed 30. The block and entity hooks call m_41622_ only for players. The
 * enchanting-table filter decides which enchantments may be applied, and m_6883_ lifts some
 * existing levels to 5. The overrides share no state beyond the ItemStack passed in.
 */
package com.teltavel.woh.heaven_block.item.tool;

import com.teltavel.woh.heaven_block.init.ModItems;
import com.teltavel.woh.heaven_block.init.ModTabs;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.ToolAction;
import net.minecraftforge.common.ToolActions;

import org.jetbrains.annotations.NotNull;

public class MetalizedSkeletalPaxelItem extends PickaxeItem {
    public MetalizedSkeletalPaxelItem() {
        // A new anonymous Tier is built on each constructor call, and its methods return
        // constants. The 1 and 0f after it are the attack damage and attack speed modifiers that
        // PickaxeItem's constructor takes.
        super(new Tier() {
            public int m_6609_() {
                return 6315;
            }

            public float m_6624_() {
                return 30.0F;
            }

            public float m_6631_() {
                return 12.0F;
            }

            public int m_6604_() {
                return 4;
            }

            public int m_6601_() {
                return 25;
            }

            @NotNull
            public Ingredient m_6282_() {
                // The mod ingot is looked up with get() each time this method runs, not when the
                // Tier is built. It is listed with one vanilla item and one vanilla block.
                return Ingredient.m_43927_(
                        new ItemStack(ModItems.METALIZED_SKELETAL_INGOT.get()),
                        new ItemStack(Items.f_42416_),
                        new ItemStack(Blocks.f_50453_)
                );
            }
        }, 1, 0f,
                new Item.Properties().m_41491_(ModTabs.HEAVENLY_REALM).m_41497_(Rarity.UNCOMMON));
    }

    @Override
    public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment enchantment) {
        // Rejection is tested first, so a VANISHABLE-category enchantment or the f_44975_ instance
        // returns false even if it would also pass the accepting test below.
        if (enchantment.f_44672_ == EnchantmentCategory.VANISHABLE || enchantment == Enchantments.f_44975_)
            return false;
        // The DIGGER or BREAKABLE category, or the f_44977_ instance, returns true without asking
        // PickaxeItem. For example, a DIGGER enchantment is accepted here even where super would
        // refuse it.
        return ((enchantment.f_44672_ == EnchantmentCategory.DIGGER)
                || (enchantment.f_44672_ == EnchantmentCategory.BREAKABLE)
                || (enchantment == Enchantments.f_44977_)) ? true : super.canApplyAtEnchantingTable(stack, enchantment);
    }

    @Override
    public boolean canDisableShield(ItemStack stack, ItemStack shield, LivingEntity entity, LivingEntity attacker) {
        return true;
    }

    @Override
    public boolean m_8096_(BlockState blockstate) {
        // The result depends only on tag membership tested with m_204336_. A state in none of the
        // four tags gives false.
        return blockstate.m_204336_(BlockTags.f_144280_) || blockstate.m_204336_(BlockTags.f_144281_)
                || blockstate.m_204336_(BlockTags.f_144282_) || blockstate.m_204336_(BlockTags.f_144283_);
    }

    @Override
    public boolean canPerformAction(@NotNull ItemStack stack, @NotNull ToolAction toolAction) {
        // An action in any of the five default sets succeeds, and an action in none of them
        // returns false.
        return ToolActions.DEFAULT_AXE_ACTIONS.contains(toolAction) || ToolActions.DEFAULT_HOE_ACTIONS.contains(toolAction)
                || ToolActions.DEFAULT_SHOVEL_ACTIONS.contains(toolAction)
                || ToolActions.DEFAULT_PICKAXE_ACTIONS.contains(toolAction)
                || ToolActions.DEFAULT_SWORD_ACTIONS.contains(toolAction);
    }

    @Override
    public float m_8102_(@NotNull ItemStack itemstack, @NotNull BlockState blockstate) {
        // The same 30 comes back for every stack and block state, and neither the Tier nor the tag
        // test in m_8096_ is consulted.
        return 30F;
    }

    @Override
    public boolean m_6813_(@NotNull ItemStack stack, @NotNull Level world, @NotNull BlockState state, @NotNull BlockPos pos, @NotNull LivingEntity player) {
        // A LivingEntity that is not a Player leaves the stack untouched, and true is returned in
        // every case.
        if (player instanceof Player humanPlayer) {
            // m_41622_ is skipped when state.m_60800_ at this position is exactly 0 or when
            // m_7500_ is true. Its callback runs m_21190_ with MAIN_HAND on the user.
            if (state.m_60800_(world, pos) != 0f && !humanPlayer.m_7500_())
                stack.m_41622_(1, player, user -> user.m_21190_(InteractionHand.MAIN_HAND));
        }
        return true;
    }

    @Override
    public boolean m_7579_(@NotNull ItemStack stack, @NotNull LivingEntity victim, @NotNull LivingEntity player) {
        // This follows the same rule as the block hook without the block check. A Player for whom
        // m_7500_ is false gets m_41622_ with 1.
        if (player instanceof Player humanPlayer) {
            if (!humanPlayer.m_7500_())
                stack.m_41622_(1, player, user -> user.m_21190_(InteractionHand.MAIN_HAND));
        }
        return true;
    }


    @Override
    public void m_6883_(@NotNull ItemStack stack, @NotNull Level world, @NotNull Entity entity, int slot, boolean selected) {
        if ((EnchantmentHelper.m_44843_(Enchantments.f_44984_, stack)) < 5 && (EnchantmentHelper.m_44843_(Enchantments.f_44984_, stack)) > 4) {
            stack.m_41663_(Enchantments.f_44984_, 5);
            EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44984_, 5);
            EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);

            super.m_6883_(stack, world, entity, slot, selected);
        }
        // For example, an f_44987_ level of 3 or 4 meets both bounds and is set to 5, while 2 or
        // less, or 5 or more, is left alone. The level is written through m_41663_, into an
        // m_44831_ map, and then through m_44865_.
        if ((EnchantmentHelper.m_44843_(Enchantments.f_44987_, stack)) < 5 && (EnchantmentHelper.m_44843_(Enchantments.f_44987_, stack)) > 2) {
            stack.m_41663_(Enchantments.f_44987_, 5);
            EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44987_, 5);
            EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);

            super.m_6883_(stack, world, entity, slot, selected);
        }
        // This applies the same 3-to-4 window and target of 5 to f_44986_. Because the blocks run
        // in order within one call, a stack holding both enchantments at level 3 goes through both
        // write sequences.
        if ((EnchantmentHelper.m_44843_(Enchantments.f_44986_, stack)) < 5 && (EnchantmentHelper.m_44843_(Enchantments.f_44986_, stack)) > 2) {
            stack.m_41663_(Enchantments.f_44986_, 5);
            EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44986_, 5);
            EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);

            super.m_6883_(stack, world, entity, slot, selected);
        }
        // This runs on every call, besides once inside each block whose test held, so one call can
        // reach super.m_6883_ up to four times.
        super.m_6883_(stack, world, entity, slot, selected);
    }
}
