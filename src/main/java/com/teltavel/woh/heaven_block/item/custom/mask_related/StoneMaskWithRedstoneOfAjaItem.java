/*
 * Right-clicking swings the hand and, when the mask is in the main hand, applies effects driven by
 * the player's "isVampire" and "isUltimateLifeForm" flags, which are read and written through
 * TagHelper. A vampire has all effects cleared, four attributes reset to base values 1, 0, 0 and
 * 0, and may take sun damage. A later check then deals 40 damage to any main-hand holder without
 * the ultimate flag. The sun step can set that flag first, so a vampire who survives the sun above
 * 4 health escapes the 40 in the same click.
 */
package com.teltavel.woh.heaven_block.item.custom.mask_related;

import com.teltavel.woh.heaven_block.init.ModItems;
import com.teltavel.woh.heaven_block.init.ModTabs;
import com.teltavel.woh.heaven_block.util.TagHelper;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.Level;

public class StoneMaskWithRedstoneOfAjaItem extends Item {
	public StoneMaskWithRedstoneOfAjaItem() {
		super(new Item.Properties().m_41491_(ModTabs.HEAVENLY_REALM).m_41487_(5).m_41486_().m_41497_(Rarity.RARE));
	}

	public InteractionResultHolder<ItemStack> m_7203_(Level world, Player player, InteractionHand hand) {
		ItemStack itemstack = player.m_21120_(hand);
		// Setting the swing fields and calling m_6674_ and onEntitySwing plays the swing for
		// whichever hand was used, while the effects below only look at the main hand.
		player.f_20911_ = true;
		player.f_20912_ = hand;
		player.m_6674_(hand);
		super.onEntitySwing(itemstack, player);
		if (player.m_21205_().m_41720_() == ModItems.STONE_MASK_WITH_REDSTONE_OF_AJA.get()) {
			if (TagHelper.entityGetOrCreate.getBoolean(player, "isVampire")) {
				player.m_21219_();
				player.m_21051_(Attributes.f_22281_).m_22100_(1);
				player.m_21051_(Attributes.f_22284_).m_22100_(0);
				player.m_21051_(Attributes.f_22285_).m_22100_(0);
				player.m_21051_(Attributes.f_22278_).m_22100_(0);
				// In daylight with open sky above the head and no helmet, the sun burns the wearer
				if (player.f_19853_.m_46461_() && player.m_6073_() > 0.5) {
					if (player.f_19853_
							.m_45527_(new BlockPos(player.m_142538_().m_123341_(), (int) (player.m_142538_().m_123342_()
									+ player.m_20192_()), player.m_142538_().m_123343_()))
							&& player.m_150109_().m_36052_(3).m_41619_() == true) {
						// Sun damage is 19 without the ultimate flag and 2 with it.
						if (!TagHelper.entityGetOrCreate.getBoolean(player, "isUltimateLifeForm")) {
							player.m_6469_(DamageSource.f_19317_, 19);
						} else {
							player.m_6469_(DamageSource.f_19317_, 2);
						}
						// Health is read after the hit, so a player left at 5 gains the flag and
						// one left at 4 does not.
						if (player.m_21223_() > 4) {
							TagHelper.entityGetOrCreate.putBoolean(player, "isUltimateLifeForm", true);
						}
					}
				}
			}
		}
		// Applies to vampires and non-vampires alike; only the ultimate flag spares the holder
		// from having effects cleared and taking 40 damage.
		if (player.m_21205_().m_41720_() == ModItems.STONE_MASK_WITH_REDSTONE_OF_AJA.get()) {
			if (!TagHelper.entityGetOrCreate.getBoolean(player, "isUltimateLifeForm")) {
				player.m_21219_();
				player.m_6469_(DamageSource.f_19317_, 40);
			}
		}
		if (TagHelper.entityGetOrCreate.getBoolean(player, "isUltimateLifeForm")) {
			TagHelper.entityGetOrCreate.putBoolean(player, "isUltimateLifeForm", true);
		}
		// SUCCESS is returned with the held stack whichever branch ran.
		return new InteractionResultHolder<>(InteractionResult.SUCCESS, itemstack);
	}
}
