/*
 * Answers whether a stack holds one of twelve listed mod items; both public checks give the same
 * answer from the same list.
 */
package com.teltavel.woh.heaven_block.util;

import com.teltavel.woh.heaven_block.init.ModItems;

import java.util.List;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.RegistryObject;

/**
 * The mod's EPIC gear that never wears: kept through death and protected when tossed.
 */
public class ModCustomVariables {
    private static final List<RegistryObject<Item>> SOULBOUND = List.of(ModItems.HEBIUM_SWORD,
            ModItems.HEBIUM_HELMET, ModItems.HEBIUM_CHESTPLATE, ModItems.HEBIUM_LEGGINGS, ModItems.HEBIUM_BOOTS,
            ModItems.HEBIUM_AXE, ModItems.HEBIUM_PICKAXE, ModItems.HEBIUM_SHOVEL, ModItems.HEBIUM_HOE, ModItems.HEBIUM_PAXEL,
            ModItems.OBA_HEBIUM_RING, ModItems.RING_POWER_SOURCE);

    public static boolean needToProcess(ItemStack stack) {
        // Compares item identity against each entry's get(), so it must only run after item
        // registration. The m_41619_ test runs first and short-circuits the list scan.
        return !stack.m_41619_() && SOULBOUND.stream().anyMatch(item -> stack.m_41720_() == item.get());
    }

    public static boolean shouldProtect(ItemStack stack) {
        return needToProcess(stack);
    }
}
