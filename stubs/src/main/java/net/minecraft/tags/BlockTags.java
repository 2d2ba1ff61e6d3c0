// Stand-in of Minecraft class BlockTags for heaven_block.
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

public final class BlockTags {
    /**
     * These keys start empty and gain members only through add calls, not from data-pack tag files
     * as in Minecraft.
     */
    public static final TagKey<Block> f_144280_ = vanilla("mineable/axe");
    public static final TagKey<Block> f_144281_ = vanilla("mineable/hoe");
    public static final TagKey<Block> f_144282_ = vanilla("mineable/pickaxe");
    public static final TagKey<Block> f_144283_ = vanilla("mineable/shovel");
    public static final TagKey<Block> NEEDS_DIAMOND_TOOL = vanilla("needs_diamond_tool");
    public static final TagKey<Block> NEEDS_IRON_TOOL = vanilla("needs_iron_tool");
    public static final TagKey<Block> NEEDS_STONE_TOOL = vanilla("needs_stone_tool");
    public static final TagKey<Block> LOGS = vanilla("logs");
    public static final TagKey<Block> PLANKS = vanilla("planks");
    public static final TagKey<Block> LEAVES = vanilla("leaves");
    public static final TagKey<Block> ICE = vanilla("ice");
    public static final TagKey<Block> SNOW = vanilla("snow");
    public static final TagKey<Block> CANDLE_CAKES = vanilla("candle_cakes");

    private BlockTags() {}

    private static TagKey<Block> vanilla(String path) { return create(new ResourceLocation("minecraft", path)); }

    /** Forge's factory: the same TagKey for the same location. */
    public static TagKey<Block> create(ResourceLocation location) { return TagKey.create("block", location); }
}
