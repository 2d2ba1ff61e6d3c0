/*
 * Holds a second item register, still in the heaven_block namespace, for one netherite-tier paxel
 * built as a vanilla PickaxeItem.
 */
package com.teltavel.woh.vanilla_addition.init;

import com.teltavel.woh.heaven_block.init.ModTabs;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.Tiers;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class VanillaAdditionItems {
    public static final DeferredRegister<Item> REGISTRY = DeferredRegister.create(ForgeRegistries.ITEMS, "heaven_block");
    /**
     * Its id must not repeat one in ModItems, since both registers write heaven_block item ids.
     */
    public static final RegistryObject<Item> NETHERITE_PAXEL = REGISTRY.register("netherite_paxel",
            () -> new PickaxeItem(Tiers.NETHERITE, 1, -2.8F, new Item.Properties().m_41491_(ModTabs.HEAVENLY_REALM).m_41486_()));
}
