/*
 * Defines one creative tab, heavenly_realm, whose overridden method returns a fresh hebium ingot
 * stack, so ModItems must be registered first.
 */
package com.teltavel.woh.heaven_block.init;

import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;

public class ModTabs {
    public static final CreativeModeTab HEAVENLY_REALM = new CreativeModeTab("heavenly_realm") {
        @Override
        public ItemStack m_6976_() {
            return new ItemStack(ModItems.HEBIUM_INGOT.get());
        }
    };
}
