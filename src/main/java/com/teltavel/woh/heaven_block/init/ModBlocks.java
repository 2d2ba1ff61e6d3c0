/*
 * Declares the mod's three blocks in one deferred register under the heaven_block namespace, and
 * ModItems wraps each of them in a block item under the same id.
 */
package com.teltavel.woh.heaven_block.init;

import com.teltavel.woh.heaven_block.block.MalevolentShrineBlock;
import com.teltavel.woh.heaven_block.block.WardenShrineBlock;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.Material;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModBlocks {
    public static final DeferredRegister<Block> REGISTRY = DeferredRegister.create(ForgeRegistries.BLOCKS, "heaven_block");
    public static final RegistryObject<Block> HEBIUM_BLOCK = REGISTRY.register("hebium_block",
            () -> new Block(BlockBehaviour.Properties.m_60939_(Material.f_76317_).m_60918_(SoundType.f_56716_).m_60913_(50.0F, 1200.0F).m_60999_()));
    public static final RegistryObject<Block> MALEVOLENT_SHRINE = REGISTRY.register("malevolent_shrine", MalevolentShrineBlock::new);
    public static final RegistryObject<Block> WARDEN_SHRINE = REGISTRY.register("warden_shrine", WardenShrineBlock::new);
}
