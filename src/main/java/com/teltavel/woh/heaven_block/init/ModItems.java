/*
 * Declares the mod's items in one deferred register, grouped as plain crafting and loot items,
 * weapons, armor sets, tool sets, bows and special gear, spawn eggs and block items. Two helpers
 * build the repeated shapes: plain() makes a bare Item and block() wraps a registered block in a
 * BlockItem. Both helpers and the spawn eggs put their item in ModTabs.HEAVENLY_REALM through
 * m_41491_. Nothing is constructed while this class loads. Each supplier runs only when Forge
 * fires registration on the bus HeavenBlockMod passed in, and only after that are the
 * RegistryObject fields usable through get().
 */
package com.teltavel.woh.heaven_block.init;

import com.teltavel.woh.heaven_block.item.combat.armor.HebiumArmorItem;
import com.teltavel.woh.heaven_block.item.combat.armor.MetalizedSkeletalArmorItem;
import com.teltavel.woh.heaven_block.item.combat.armor.WitherizedDiamondArmorItem;
import com.teltavel.woh.heaven_block.item.combat.weapon.CombatCaneItem;
import com.teltavel.woh.heaven_block.item.combat.weapon.HebiumSwordItem;
import com.teltavel.woh.heaven_block.item.combat.weapon.MetalizedSkeletalSwordItem;
import com.teltavel.woh.heaven_block.item.combat.weapon.WitherizedDiamondSwordItem;
import com.teltavel.woh.heaven_block.item.combat.weapon.ranged.MetalizedSkeletalBowItem;
import com.teltavel.woh.heaven_block.item.combat.weapon.ranged.WitherizedDiamondBowItem;
import com.teltavel.woh.heaven_block.item.custom.mask_related.StoneMaskWithRedstoneOfAjaItem;
import com.teltavel.woh.heaven_block.item.ring_related.ObaHebiumRingItem;
import com.teltavel.woh.heaven_block.item.tool.HebiumAxeItem;
import com.teltavel.woh.heaven_block.item.tool.HebiumHoeItem;
import com.teltavel.woh.heaven_block.item.tool.HebiumPaxelItem;
import com.teltavel.woh.heaven_block.item.tool.HebiumPickaxeItem;
import com.teltavel.woh.heaven_block.item.tool.HebiumShovelItem;
import com.teltavel.woh.heaven_block.item.tool.MetalizedSkeletalAxeItem;
import com.teltavel.woh.heaven_block.item.tool.MetalizedSkeletalHoeItem;
import com.teltavel.woh.heaven_block.item.tool.MetalizedSkeletalPaxelItem;
import com.teltavel.woh.heaven_block.item.tool.MetalizedSkeletalPickaxeItem;
import com.teltavel.woh.heaven_block.item.tool.MetalizedSkeletalShovelItem;
import com.teltavel.woh.heaven_block.item.tool.WitherizedDiamondAxeItem;
import com.teltavel.woh.heaven_block.item.tool.WitherizedDiamondHoeItem;
import com.teltavel.woh.heaven_block.item.tool.WitherizedDiamondPaxelItem;
import com.teltavel.woh.heaven_block.item.tool.WitherizedDiamondPickaxeItem;
import com.teltavel.woh.heaven_block.item.tool.WitherizedDiamondShovelItem;

import java.util.function.Supplier;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModItems {
    /**
     * Must stay the first field, because the static initialisers below call REGISTRY.register in
     * declaration order, and a field still null at that point would throw while the class loads.
     * Each id is prefixed with heaven_block, and VanillaAdditionItems registers into the same item
     * namespace, so a name reused in either place clashes.
     */
    public static final DeferredRegister<Item> REGISTRY = DeferredRegister.create(ForgeRegistries.ITEMS, "heaven_block");

    /**
     * Sixteen bare items with no behaviour of their own; the loading test compares each one's
     * class with Item exactly, so giving any of them a subclass breaks that test.
     */
    public static final RegistryObject<Item> HEBIUM_INGOT = plain("hebium_ingot");
    public static final RegistryObject<Item> METALIZED_SKELETAL_INGOT = plain("metalized_skeletal_ingot");
    public static final RegistryObject<Item> WITHERIZED_DIAMOND_INGOT = plain("witherized_diamond_ingot");
    public static final RegistryObject<Item> DIAVOLO_SOUL_CORE = plain("diavolo_soul_core");
    public static final RegistryObject<Item> TOOL_BOSS_SOUL_CORE = plain("tool_boss_soul_core");
    public static final RegistryObject<Item> FULL_SET_OF_NETHERITE = plain("full_set_of_netherite");
    public static final RegistryObject<Item> ARMOR_GIFT = plain("armor_gift");
    public static final RegistryObject<Item> ARMOR_TROPHY = plain("armor_trophy");
    public static final RegistryObject<Item> SWORD_TROPHY = plain("sword_trophy");
    public static final RegistryObject<Item> SUPREME_STICK = plain("supreme_stick");
    public static final RegistryObject<Item> BLOOD_DROPLET = plain("blood_droplet");
    public static final RegistryObject<Item> ROKAKAKA = plain("rokakaka");
    public static final RegistryObject<Item> ROKAKAKA_ENCHANTED_GOLDEN = plain("rokakaka_enchanted_golden");
    public static final RegistryObject<Item> STONE_MASK = plain("stone_mask");
    public static final RegistryObject<Item> FLAWLESS_AJA = plain("flawless_aja");
    /**
     * The field name and the registry id differ: code refers to RING_POWER_SOURCE, while anything
     * looked up by id, such as the loading test, uses the_one_who_knock. ModCustomVariables lists
     * this item in its set.
     */
    public static final RegistryObject<Item> RING_POWER_SOURCE = plain("the_one_who_knock");

    /**
     * Swords and the cane come from their own classes through no-argument constructors, and each
     * constructor runs only inside the registry supplier, so anything it reads through get() must
     * already be registered by then.
     */
    public static final RegistryObject<Item> HEBIUM_SWORD = REGISTRY.register("hebium_sword", HebiumSwordItem::new);
    public static final RegistryObject<Item> METALIZED_SKELETAL_SWORD = REGISTRY.register("metalized_skeletal_sword", MetalizedSkeletalSwordItem::new);
    public static final RegistryObject<Item> WITHERIZED_DIAMOND_SWORD = REGISTRY.register("witherized_diamond_sword", WitherizedDiamondSwordItem::new);
    public static final RegistryObject<Item> COMBAT_CANE = REGISTRY.register("combat_cane", CombatCaneItem::new);

    /**
     * Each armor set is four nested classes of one outer armor class, one per piece, registered in
     * helmet, chestplate, leggings, boots order. Ids follow the material_piece pattern, which the
     * loading test relies on for the pieces it samples.
     */
    public static final RegistryObject<Item> HEBIUM_HELMET = REGISTRY.register("hebium_helmet", HebiumArmorItem.Helmet::new);
    public static final RegistryObject<Item> HEBIUM_CHESTPLATE = REGISTRY.register("hebium_chestplate", HebiumArmorItem.Chestplate::new);
    public static final RegistryObject<Item> HEBIUM_LEGGINGS = REGISTRY.register("hebium_leggings", HebiumArmorItem.Leggings::new);
    public static final RegistryObject<Item> HEBIUM_BOOTS = REGISTRY.register("hebium_boots", HebiumArmorItem.Boots::new);
    public static final RegistryObject<Item> METALIZED_SKELETAL_HELMET = REGISTRY.register("metalized_skeletal_helmet", MetalizedSkeletalArmorItem.Helmet::new);
    public static final RegistryObject<Item> METALIZED_SKELETAL_CHESTPLATE = REGISTRY.register("metalized_skeletal_chestplate", MetalizedSkeletalArmorItem.Chestplate::new);
    public static final RegistryObject<Item> METALIZED_SKELETAL_LEGGINGS = REGISTRY.register("metalized_skeletal_leggings", MetalizedSkeletalArmorItem.Leggings::new);
    public static final RegistryObject<Item> METALIZED_SKELETAL_BOOTS = REGISTRY.register("metalized_skeletal_boots", MetalizedSkeletalArmorItem.Boots::new);
    public static final RegistryObject<Item> WITHERIZED_DIAMOND_HELMET = REGISTRY.register("witherized_diamond_helmet", WitherizedDiamondArmorItem.Helmet::new);
    public static final RegistryObject<Item> WITHERIZED_DIAMOND_CHESTPLATE = REGISTRY.register("witherized_diamond_chestplate", WitherizedDiamondArmorItem.Chestplate::new);
    public static final RegistryObject<Item> WITHERIZED_DIAMOND_LEGGINGS = REGISTRY.register("witherized_diamond_leggings", WitherizedDiamondArmorItem.Leggings::new);
    public static final RegistryObject<Item> WITHERIZED_DIAMOND_BOOTS = REGISTRY.register("witherized_diamond_boots", WitherizedDiamondArmorItem.Boots::new);

    /**
     * Three tool sets of five items each (axe, pickaxe, shovel, hoe and paxel), for hebium,
     * metalized skeletal and witherized diamond; only the hebium set is listed in
     * ModCustomVariables.
     */
    public static final RegistryObject<Item> HEBIUM_AXE = REGISTRY.register("hebium_axe", HebiumAxeItem::new);
    public static final RegistryObject<Item> HEBIUM_PICKAXE = REGISTRY.register("hebium_pickaxe", HebiumPickaxeItem::new);
    public static final RegistryObject<Item> HEBIUM_SHOVEL = REGISTRY.register("hebium_shovel", HebiumShovelItem::new);
    public static final RegistryObject<Item> HEBIUM_HOE = REGISTRY.register("hebium_hoe", HebiumHoeItem::new);
    public static final RegistryObject<Item> HEBIUM_PAXEL = REGISTRY.register("hebium_paxel", HebiumPaxelItem::new);
    public static final RegistryObject<Item> METALIZED_SKELETAL_AXE = REGISTRY.register("metalized_skeletal_axe", MetalizedSkeletalAxeItem::new);
    public static final RegistryObject<Item> METALIZED_SKELETAL_PICKAXE = REGISTRY.register("metalized_skeletal_pickaxe", MetalizedSkeletalPickaxeItem::new);
    public static final RegistryObject<Item> METALIZED_SKELETAL_SHOVEL = REGISTRY.register("metalized_skeletal_shovel", MetalizedSkeletalShovelItem::new);
    public static final RegistryObject<Item> METALIZED_SKELETAL_HOE = REGISTRY.register("metalized_skeletal_hoe", MetalizedSkeletalHoeItem::new);
    public static final RegistryObject<Item> METALIZED_SKELETAL_PAXEL = REGISTRY.register("metalized_skeletal_paxel", MetalizedSkeletalPaxelItem::new);
    public static final RegistryObject<Item> WITHERIZED_DIAMOND_AXE = REGISTRY.register("witherized_diamond_axe", WitherizedDiamondAxeItem::new);
    public static final RegistryObject<Item> WITHERIZED_DIAMOND_PICKAXE = REGISTRY.register("witherized_diamond_pickaxe", WitherizedDiamondPickaxeItem::new);
    public static final RegistryObject<Item> WITHERIZED_DIAMOND_SHOVEL = REGISTRY.register("witherized_diamond_shovel", WitherizedDiamondShovelItem::new);
    public static final RegistryObject<Item> WITHERIZED_DIAMOND_HOE = REGISTRY.register("witherized_diamond_hoe", WitherizedDiamondHoeItem::new);
    public static final RegistryObject<Item> WITHERIZED_DIAMOND_PAXEL = REGISTRY.register("witherized_diamond_paxel", WitherizedDiamondPaxelItem::new);

    /**
     * Two bows, the ring and the mask; of these four, only the ring is in the ModCustomVariables
     * list.
     */
    public static final RegistryObject<Item> METALIZED_SKELETAL_BOW = REGISTRY.register("metalized_skeletal_bow", MetalizedSkeletalBowItem::new);
    public static final RegistryObject<Item> WITHERIZED_DIAMOND_BOW = REGISTRY.register("witherized_diamond_bow", WitherizedDiamondBowItem::new);
    public static final RegistryObject<Item> OBA_HEBIUM_RING = REGISTRY.register("oba_hebium_ring", ObaHebiumRingItem::new);
    public static final RegistryObject<Item> STONE_MASK_WITH_REDSTONE_OF_AJA = REGISTRY.register("stone_mask_with_redstone_of_aja", StoneMaskWithRedstoneOfAjaItem::new);

    /**
     * Each spawn egg passes the entity RegistryObject itself rather than calling get(), so the
     * entity type is resolved later, after ModEntities has registered. The two hex ints are the
     * egg's packed RGB colours. The egg id is the entity id plus _spawn_egg, and the loading test
     * uses that to pair them.
     */
    public static final RegistryObject<Item> ARMOR_GUARDIAN_SPAWN_EGG = REGISTRY.register("armor_guardian_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntities.ARMOR_GUARDIAN, 0xE3E3E3, 0x3C3C3C, new Item.Properties().m_41491_(ModTabs.HEAVENLY_REALM)));
    public static final RegistryObject<Item> SWORD_GUARDIAN_SPAWN_EGG = REGISTRY.register("sword_guardian_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntities.SWORD_GUARDIAN, 0x4B4B4B, 0xB0B0B0, new Item.Properties().m_41491_(ModTabs.HEAVENLY_REALM)));
    public static final RegistryObject<Item> TOOL_BOSS_SPAWN_EGG = REGISTRY.register("tool_boss_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntities.TOOL_BOSS, 0xC8A200, 0x7A0000, new Item.Properties().m_41491_(ModTabs.HEAVENLY_REALM)));
    public static final RegistryObject<Item> BATTLE_BOSS_SPAWN_EGG = REGISTRY.register("battle_boss_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntities.BATTLE_BOSS, 0xD36BA8, 0x2E6B2A, new Item.Properties().m_41491_(ModTabs.HEAVENLY_REALM)));

    /**
     * Block items reuse the exact ids from ModBlocks, and block() receives the block's
     * RegistryObject as a Supplier, so get() happens inside the item supplier; this works because
     * Forge registers blocks before items.
     */
    public static final RegistryObject<Item> HEBIUM_BLOCK = block("hebium_block", ModBlocks.HEBIUM_BLOCK);
    public static final RegistryObject<Item> MALEVOLENT_SHRINE = block("malevolent_shrine", ModBlocks.MALEVOLENT_SHRINE);
    public static final RegistryObject<Item> WARDEN_SHRINE = block("warden_shrine", ModBlocks.WARDEN_SHRINE);

    /**
     * Registers, under registryname, a supplier that builds a bare Item whose only set property is
     * the HEAVENLY_REALM tab; it is used for all sixteen plain entries above.
     */
    private static RegistryObject<Item> plain(String registryname) {
        return REGISTRY.register(registryname, () -> new Item(new Item.Properties().m_41491_(ModTabs.HEAVENLY_REALM)));
    }

    /**
     * Works like plain() but builds a BlockItem. Because block.get() is deferred into the
     * supplier, passing a RegistryObject whose block is not yet registered works here, whereas
     * calling get() on it at class load would fail.
     */
    private static RegistryObject<Item> block(String registryname, Supplier<? extends Block> block) {
        return REGISTRY.register(registryname, () -> new BlockItem(block.get(), new Item.Properties().m_41491_(ModTabs.HEAVENLY_REALM)));
    }
}
