/*
 * Defines a pickaxe-based tool whose behaviour shifts when the stack's tag holds a true
 * maximumOutput flag. The constructor fixes its tier and item properties. The damage,
 * damageability, tooltip and m_8102_ overrides each read that same boolean from the stack's tag,
 * so setting it once turns off wear, adds a tooltip line and raises the m_8102_ result together.
 * The block and entity hooks request 1 point of damage, which damageItem reduces to 0 while the
 * flag is set. The per-tick hook raises three enchantments to 7 once they pass a lower bound.
 */
package com.teltavel.woh.heaven_block.item.tool;

import com.teltavel.woh.heaven_block.init.ModItems;
import com.teltavel.woh.heaven_block.init.ModTabs;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.ToolAction;

import org.jetbrains.annotations.Nullable;

public class WitherizedDiamondPaxelItem extends PickaxeItem {
    public WitherizedDiamondPaxelItem() {
        // The anonymous Tier returns fixed constants from six members, and the last of these
        // builds the repair Ingredient from two stacks: the witherized diamond ingot and
        // Blocks.f_50312_.
        super(new Tier() {
            public int m_6609_() {
                return 12629;
            }

            public float m_6624_() {
                return 162.0F;
            }

            public float m_6631_() {
                return 30F;
            }

            public int m_6604_() {
                return 9;
            }

            public int m_6601_() {
                return 32;
            }

            public Ingredient m_6282_() {
                return Ingredient.m_43927_(new ItemStack[] { new ItemStack(ModItems.WITHERIZED_DIAMOND_INGOT.get()), new ItemStack(Blocks.f_50312_) });
            }
        }, 1, 0F, new Properties().m_41491_(ModTabs.HEAVENLY_REALM).m_41486_().m_41497_(Rarity.RARE));
    }

    /**
     * The checks run in order and the first match wins. A VANISHABLE-category enchantment, or
     * f_44975_, is refused before the DIGGER and BREAKABLE tests can accept it. Anything the five
     * checks don't settle falls through to the PickaxeItem rule.
     */
    public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment enchantment) {

        if(enchantment.f_44672_ == EnchantmentCategory.VANISHABLE)
        {
            return false;
        }
        if(enchantment == Enchantments.f_44975_)
        {
            return false;
        }
        if(enchantment.f_44672_ == EnchantmentCategory.DIGGER)
        {
            return true;
        } else {
            if(enchantment.f_44672_ == EnchantmentCategory.BREAKABLE) {
                return true;
            }
            if(enchantment == Enchantments.f_44977_) {
                return true;
            } else {
                return super.canApplyAtEnchantingTable(stack, enchantment);
            }
        }
    }

    /**
     * Returns true for every stack, shield and pair of entities, since no argument is read.
     */
    public boolean canDisableShield(ItemStack stack, ItemStack shield, LivingEntity entity, LivingEntity attacker) {
        return true;
    }

    /**
     * With the flag set, any requested amount becomes 0; otherwise the parent's amount is used
     * unchanged.
     */
    public <T extends LivingEntity> int damageItem(ItemStack stack, int amount, T entity, Consumer<T> onBroken) {
        return stack.m_41784_().m_128471_("maximumOutput") ? 0 : super.damageItem(stack, amount, entity, onBroken);
    }

    /**
     * Reads the same flag as damageItem, so a flagged stack reports itself as undamageable as well
     * as taking no damage.
     */
    public boolean isDamageable(ItemStack stack) {
        return stack.m_41784_().m_128471_("maximumOutput") ? false : super.isDamageable(stack);
    }

    /**
     * The parent's lines are added first, so the gray italic maximum-output line always comes
     * after them.
     */
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> list, TooltipFlag flag) {
        super.m_7373_(stack, level, list, flag);
        if (stack.m_41784_().m_128471_("maximumOutput")) {
            list.add((new TranslatableComponent("tip.heaven_block.maximum_output")).m_130940_(ChatFormatting.GRAY).m_130940_(ChatFormatting.ITALIC));
        }

    }

    /**
     * Returns true for every block state, since the state is never inspected.
     */
    public boolean m_8096_(BlockState blockstate) {
        return true;
    }

    /**
     * Accepts any ToolAction for any stack, so every action query on this item succeeds.
     */
    public boolean canPerformAction(ItemStack stack, ToolAction toolAction) {
        return true;
    }

    /**
     * The block state is ignored, so the result depends only on the flag: 65536 when it is set,
     * otherwise 162, the same value the tier declares.
     */
    public float m_8102_(ItemStack stack, BlockState blockstate) {
        return stack.m_41784_().m_128471_("maximumOutput") ? 65536.0F : 162.0F;
    }

    /**
     * A fixed ratio of 100, whatever the stack's tag holds.
     */
    public float getXpRepairRatio(ItemStack stack) {
        return 100.0F;
    }

    /**
     * Each of the three blocks reads the enchantment's level twice and rewrites it to 7 only
     * inside its window. For example, f_44984_ at 5 or 6 passes (above 4, below 7), while 4 or 7
     * is left alone.
     */
    public void m_6883_(ItemStack itemstack, Level world, Entity entity, int slot, boolean selected) {
        // Enchantments already above their threshold level are raised to level 7
        if (EnchantmentHelper.m_44843_(Enchantments.f_44984_, itemstack) < 7 && EnchantmentHelper.m_44843_(Enchantments.f_44984_, itemstack) > 4) {
            itemstack.m_41663_(Enchantments.f_44984_, 7);
            EnchantmentHelper.m_44831_(itemstack).put(Enchantments.f_44984_, 7);
            EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(itemstack), itemstack);
            super.m_6883_(itemstack, world, entity, slot, selected);
        }

        // For f_44987_ and f_44986_ the window starts lower: 3 through 6 are raised to 7, while 2
        // and 7 are untouched.
        if (EnchantmentHelper.m_44843_(Enchantments.f_44987_, itemstack) < 7 && EnchantmentHelper.m_44843_(Enchantments.f_44987_, itemstack) > 2) {
            itemstack.m_41663_(Enchantments.f_44987_, 7);
            EnchantmentHelper.m_44831_(itemstack).put(Enchantments.f_44987_, 7);
            EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(itemstack), itemstack);
            super.m_6883_(itemstack, world, entity, slot, selected);
        }

        if (EnchantmentHelper.m_44843_(Enchantments.f_44986_, itemstack) < 7 && EnchantmentHelper.m_44843_(Enchantments.f_44986_, itemstack) > 2) {
            itemstack.m_41663_(Enchantments.f_44986_, 7);
            EnchantmentHelper.m_44831_(itemstack).put(Enchantments.f_44986_, 7);
            EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(itemstack), itemstack);
            super.m_6883_(itemstack, world, entity, slot, selected);
        }

        super.m_6883_(itemstack, world, entity, slot, selected);
    }

    /**
     * Damage is requested only when a Player mines a block whose m_60800_ value at that position
     * is nonzero and the player's m_7500_() is false. If the stack breaks, m_21190_ is invoked for
     * the main hand, and true is returned in every case.
     */
    public boolean m_6813_(ItemStack itemstack, Level world, BlockState state, BlockPos pos, LivingEntity player) {
        if (player instanceof Player) {
            Player humanPlayer = (Player)player;
            if ((state.m_60800_(world, pos) != 0.0F) && !humanPlayer.m_7500_()) {
                itemstack.m_41622_(1, player, (user) -> {
                    user.m_21190_(InteractionHand.MAIN_HAND);
                });
            }
        }

        return true;
    }

    /**
     * The same 1-point request as in m_6813_, minus the block test: only a Player attacker whose
     * m_7500_() is false wears the stack, and the method always returns true.
     */
    public boolean m_7579_(ItemStack itemstack, LivingEntity entity, LivingEntity sourceentity) {
        if (sourceentity instanceof Player) {
            Player humanPlayer = (Player)sourceentity;
            if (!humanPlayer.m_7500_()) {
                itemstack.m_41622_(1, sourceentity, (user) -> {
                    user.m_21190_(InteractionHand.MAIN_HAND);
                });
            }
        }
        return true;
    }
}
