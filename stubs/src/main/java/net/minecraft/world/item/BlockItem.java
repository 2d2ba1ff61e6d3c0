// Stand-in of Minecraft class BlockItem for heaven_block.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Using it never places its block, unlike Minecraft.
 */
public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Item.Properties properties) { super(properties); this.block = block; Block.registerItem(block, this); }
    public String getDescriptionId() {
        ResourceLocation id = ForgeRegistries.BLOCKS.getKey(block);
        return id == null ? super.getDescriptionId() : "block." + id.getNamespace() + "." + id.getPath();
    }
}
