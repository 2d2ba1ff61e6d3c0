// Stand-in of Minecraft class Items for heaven_block.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.registries.ForgeRegistries;

public class Items {
    /**
     * Air is a plain Item here; Minecraft's is an AirItem tied to the air block.
     */
    public static final Item AIR = reg("air", new Item(new Item.Properties()));
    public static final Item f_42412_ = reg("arrow", new ArrowItem(new Item.Properties()));
    public static final Item f_42737_ = reg("spectral_arrow", new ArrowItem(new Item.Properties()) {});
    public static final Item f_42738_ = reg("tipped_arrow", new ArrowItem(new Item.Properties()) {});
    public static final Item f_42411_ = reg("bow", new BowItem(new Item.Properties().m_41503_(384)));
    public static final Item f_42416_ = reg("iron_ingot", new Item(new Item.Properties()));
    public static final Item f_42417_ = reg("gold_ingot", new Item(new Item.Properties()));
    public static final Item f_151052_ = reg("copper_ingot", new Item(new Item.Properties()));
    /**
     * Carrot and redstone are plain items here; in Minecraft each places its crop or wire block,
     * and carrot is also food.
     */
    public static final Item f_42619_ = reg("carrot", new Item(new Item.Properties()));
    public static final Item f_42451_ = reg("redstone", new Item(new Item.Properties()));
    public static final Item f_42525_ = reg("glowstone_dust", new Item(new Item.Properties()));
    /**
     * Glass bottle and ender pearl are plain Item instances here, not Minecraft's BottleItem and
     * EnderpearlItem.
     */
    public static final Item f_42590_ = reg("glass_bottle", new Item(new Item.Properties()));
    public static final Item f_42586_ = reg("ghast_tear", new Item(new Item.Properties()));
    public static final Item f_42748_ = reg("shulker_shell", new Item(new Item.Properties()));
    public static final Item f_42584_ = reg("ender_pearl", new Item(new Item.Properties().m_41487_(16)));
    public static final Item f_42747_ = reg("totem_of_undying", new Item(new Item.Properties().m_41487_(1).m_41497_(Rarity.UNCOMMON)));
    public static final Item f_42104_ = reg("dragon_egg", new Item(new Item.Properties().m_41497_(Rarity.EPIC)));
    /**
     * This is a plain Item here; Minecraft's dragon head is a block item that places the head
     * block.
     */
    public static final Item f_42683_ = reg("dragon_head", new Item(new Item.Properties().m_41497_(Rarity.EPIC)));
    public static final Item f_42679_ = block("wither_skeleton_skull", Blocks.f_50312_, new Item.Properties().m_41497_(Rarity.UNCOMMON));
    public static final Item f_42262_ = block("bone_block", Blocks.f_50453_, new Item.Properties());
    public static final Item BEDROCK = block("bedrock", Blocks.f_50752_, new Item.Properties());
    public static final Item ICE = block("ice", Blocks.f_50126_, new Item.Properties());
    public static final Item SPAWNER = block("spawner", Blocks.f_50085_, new Item.Properties());
    public static final Item BEACON = block("beacon", Blocks.f_50273_, new Item.Properties().m_41497_(Rarity.RARE));
    public static final Item CAKE = block("cake", Blocks.f_50145_, new Item.Properties().m_41487_(1));
    public static final Item DIAMOND_BLOCK = block("diamond_block", Blocks.f_50090_, new Item.Properties());
    public static final Item EMERALD_BLOCK = block("emerald_block", Blocks.f_50268_, new Item.Properties());
    public static final Item ENDER_CHEST = block("ender_chest", Blocks.f_50265_, new Item.Properties());
    public static final Item FARMLAND = block("farmland", Blocks.f_50093_, new Item.Properties());
    public static final Item NETHERITE_BLOCK = block("netherite_block", Blocks.f_50721_, new Item.Properties().m_41486_());
    public static final Item OBSIDIAN = block("obsidian", Blocks.f_50080_, new Item.Properties());
    public static final Item f_42383_ = reg("iron_sword", new SwordItem(Tiers.IRON, 3, -2.4F, new Item.Properties()));
    public static final Item f_42393_ = reg("netherite_sword", new SwordItem(Tiers.NETHERITE, 3, -2.4F, new Item.Properties().m_41486_()));
    public static final Item f_42468_ = armor("iron_helmet", ArmorMaterials.IRON, EquipmentSlot.HEAD, new Item.Properties());
    public static final Item f_42469_ = armor("iron_chestplate", ArmorMaterials.IRON, EquipmentSlot.CHEST, new Item.Properties());
    public static final Item f_42470_ = armor("iron_leggings", ArmorMaterials.IRON, EquipmentSlot.LEGS, new Item.Properties());
    public static final Item f_42471_ = armor("iron_boots", ArmorMaterials.IRON, EquipmentSlot.FEET, new Item.Properties());
    public static final Item f_42480_ = armor("netherite_helmet", ArmorMaterials.NETHERITE, EquipmentSlot.HEAD, new Item.Properties().m_41486_());
    public static final Item f_42481_ = armor("netherite_chestplate", ArmorMaterials.NETHERITE, EquipmentSlot.CHEST, new Item.Properties().m_41486_());
    public static final Item f_42482_ = armor("netherite_leggings", ArmorMaterials.NETHERITE, EquipmentSlot.LEGS, new Item.Properties().m_41486_());
    public static final Item f_42483_ = armor("netherite_boots", ArmorMaterials.NETHERITE, EquipmentSlot.FEET, new Item.Properties().m_41486_());

    private static Item block(String name, Block block, Item.Properties props) { return reg(name, new BlockItem(block, props)); }
    private static Item armor(String name, ArmorMaterial material, EquipmentSlot slot, Item.Properties props) { return reg(name, new ArmorItem(material, slot, props)); }
    private static Item reg(String name, Item item) {
        ForgeRegistries.ITEMS.register(new ResourceLocation("minecraft", name), item);
        return item;
    }
}
