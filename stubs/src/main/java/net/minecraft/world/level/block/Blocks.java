// Stand-in of Minecraft class Blocks for heaven_block.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.material.Material;
import net.minecraftforge.registries.ForgeRegistries;

/** The vanilla blocks the mod and its tests name, registered as minecraft:<id>, with their vanilla tags. */
public class Blocks {
    private static final TagKey<Block> AXE = BlockTags.f_144280_, HOE = BlockTags.f_144281_, PICKAXE = BlockTags.f_144282_, SHOVEL = BlockTags.f_144283_;
    private static final TagKey<Block> STONE_TOOL = BlockTags.NEEDS_STONE_TOOL, IRON_TOOL = BlockTags.NEEDS_IRON_TOOL, DIAMOND_TOOL = BlockTags.NEEDS_DIAMOND_TOOL;
    private static final TagKey<Block> FORGE_GLASS = BlockTags.create(new ResourceLocation("forge", "glass"));
    private static final TagKey<Block> FORGE_GLASS_PANES = BlockTags.create(new ResourceLocation("forge", "glass_panes"));

    public static final Block AIR = reg("air", new AirBlock(of(Material.AIR, 0, 0).noOcclusion().noDrops()));
    /**
     * getDrops gives every block its own item instead of the game's loot tables, by which stone
     * drops cobblestone, iron ore raw iron, farmland dirt, snow snowballs and the ender chest
     * obsidian.
     */
    public static final Block STONE = reg("stone", new Block(of(Material.STONE, 1.5F, 6.0F).m_60999_()), PICKAXE);
    public static final Block DIRT = reg("dirt", new Block(of(Material.DIRT, 0.5F, 0.5F).m_60918_(SoundType.GRAVEL)), SHOVEL);
    public static final Block OAK_LOG = reg("oak_log", new Block(of(Material.WOOD, 2.0F, 2.0F).m_60918_(SoundType.WOOD)), AXE, BlockTags.LOGS);
    public static final Block STRIPPED_OAK_LOG = reg("stripped_oak_log", new Block(of(Material.WOOD, 2.0F, 2.0F).m_60918_(SoundType.WOOD)), AXE, BlockTags.LOGS);
    /**
     * In the game, leaves drop themselves only to shears or silk touch; here, every break that
     * drops gives the leaves item.
     */
    public static final Block OAK_LEAVES = reg("oak_leaves", new Block(of(Material.LEAVES, 0.2F, 0.2F).m_60918_(SoundType.GRASS).noOcclusion()), HOE, BlockTags.LEAVES);
    public static final Block HAY_BLOCK = reg("hay_block", new Block(of(Material.GRASS, 0.5F, 0.5F).m_60918_(SoundType.GRASS)), HOE);
    public static final Block IRON_ORE = reg("iron_ore", new Block(of(Material.STONE, 3.0F, 3.0F).m_60999_()), PICKAXE, STONE_TOOL);
    public static final Block f_50752_ = reg("bedrock", new Block(of(Material.STONE, -1.0F, 3600000.0F).noDrops()));
    public static final Block f_50080_ = reg("obsidian", new Block(of(Material.STONE, 50.0F, 1200.0F).m_60999_()), PICKAXE, DIAMOND_TOOL);
    public static final Block f_50090_ = reg("diamond_block", new Block(of(Material.METAL, 5.0F, 6.0F).m_60999_().m_60918_(SoundType.METAL)), PICKAXE, IRON_TOOL);
    public static final Block f_50268_ = reg("emerald_block", new Block(of(Material.METAL, 5.0F, 6.0F).m_60999_().m_60918_(SoundType.METAL)), PICKAXE, IRON_TOOL);
    public static final Block f_50721_ = reg("netherite_block", new Block(of(Material.METAL, 50.0F, 1200.0F).m_60999_().m_60918_(SoundType.NETHERITE_BLOCK)), PICKAXE, DIAMOND_TOOL);
    public static final Block f_50273_ = reg("beacon", new Block(of(Material.GLASS, 3.0F, 3.0F).lightLevel(s -> 15).noOcclusion()));
    public static final Block f_50453_ = reg("bone_block", new Block(of(Material.STONE, 2.0F, 2.0F).m_60999_().m_60918_(SoundType.BONE_BLOCK)), PICKAXE);
    public static final Block f_50145_ = reg("cake", new Block(of(Material.CAKE, 0.5F, 0.5F).m_60918_(SoundType.WOOL).noOcclusion().noDrops()));
    /**
     * The game drops the candle from a candle cake; here noDrops gives nothing.
     */
    public static final Block CANDLE_CAKE = reg("candle_cake", new Block(of(Material.CAKE, 0.5F, 0.5F).m_60918_(SoundType.WOOL).noOcclusion().noDrops()), BlockTags.CANDLE_CAKES);
    public static final Block f_50265_ = reg("ender_chest", new Block(of(Material.STONE, 22.5F, 600.0F).m_60999_().lightLevel(s -> 7).noOcclusion()), PICKAXE);
    public static final Block f_50093_ = reg("farmland", new Block(of(Material.DIRT, 0.6F, 0.6F).m_60918_(SoundType.GRAVEL)), SHOVEL);
    public static final Block f_50126_ = reg("ice", new Block(of(Material.ICE, 0.5F, 0.5F).m_60918_(SoundType.GLASS).noOcclusion().noDrops()), PICKAXE, BlockTags.ICE);
    public static final Block f_50449_ = reg("frosted_ice", new Block(of(Material.ICE, 0.5F, 0.5F).m_60918_(SoundType.GLASS).noOcclusion().noDrops()), PICKAXE, BlockTags.ICE);
    public static final Block PACKED_ICE = reg("packed_ice", new Block(of(Material.ICE_SOLID, 0.5F, 0.5F).m_60918_(SoundType.GLASS).noDrops()), PICKAXE, BlockTags.ICE);
    public static final Block SNOW = reg("snow", new Block(of(Material.SNOW, 0.1F, 0.1F).m_60999_().m_60918_(SoundType.SNOW).noOcclusion()), SHOVEL, BlockTags.SNOW);
    public static final Block SNOW_BLOCK = reg("snow_block", new Block(of(Material.SNOW_BLOCK, 0.2F, 0.2F).m_60999_().m_60918_(SoundType.SNOW)), SHOVEL, BlockTags.SNOW);
    public static final Block f_50085_ = reg("spawner", new Block(of(Material.STONE, 5.0F, 5.0F).m_60999_().m_60918_(SoundType.METAL).noOcclusion().noDrops()), PICKAXE);
    public static final Block f_50312_ = reg("wither_skeleton_skull", new Block(of(Material.DECORATION, 1.0F, 1.0F).noOcclusion()));
    public static final Block GLASS = reg("glass", new Block(of(Material.GLASS, 0.3F, 0.3F).m_60918_(SoundType.GLASS).noOcclusion().noDrops()), FORGE_GLASS);
    public static final Block GLASS_PANE = reg("glass_pane", new Block(of(Material.GLASS, 0.3F, 0.3F).m_60918_(SoundType.GLASS).noOcclusion().noDrops()), FORGE_GLASS_PANES);

    private static Properties of(Material material, float destroyTime, float resistance) { return Properties.m_60939_(material).m_60913_(destroyTime, resistance); }

    @SafeVarargs
    private static Block reg(String id, Block block, TagKey<Block>... tags) {
        ForgeRegistries.BLOCKS.register(new ResourceLocation("minecraft", id), block);
        for (TagKey<Block> tag : tags) tag.add(block);
        return block;
    }
}
