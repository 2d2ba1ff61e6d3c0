/*
 * Runs once when the mod is constructed and connects five deferred registers to the mod event bus:
 * blocks, the mod's items, the separate register holding the netherite paxel, entities and sounds.
 * A register left out here keeps its entries declared but never registered.
 */
package com.teltavel.woh.heaven_block;

import com.teltavel.woh.heaven_block.init.ModBlocks;
import com.teltavel.woh.heaven_block.init.ModEntities;
import com.teltavel.woh.heaven_block.init.ModItems;
import com.teltavel.woh.heaven_block.init.ModSounds;
import com.teltavel.woh.vanilla_addition.init.VanillaAdditionItems;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/**
 * The mod's entry point: hands every DeferredRegister to the mod event bus, where Forge fills them.
 */
@Mod("heaven_block")
public class HeavenBlockMod {
    public HeavenBlockMod() {
        IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
        ModBlocks.REGISTRY.register(bus);
        ModItems.REGISTRY.register(bus);
        VanillaAdditionItems.REGISTRY.register(bus);
        ModEntities.REGISTRY.register(bus);
        ModSounds.REGISTRY.register(bus);
    }
}
