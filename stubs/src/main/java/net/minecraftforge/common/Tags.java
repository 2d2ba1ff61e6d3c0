// Stand-in of Forge class Tags for heaven_block.
package net.minecraftforge.common;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;

public class Tags {
    public static class Blocks {
        public static final TagKey<Block> GLASS = BlockTags.create(new ResourceLocation("forge", "glass"));
        public static final TagKey<Block> GLASS_PANES = BlockTags.create(new ResourceLocation("forge", "glass_panes"));
    }
}
