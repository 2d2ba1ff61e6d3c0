/*
 * After the base class has loaded the mod once, checks that the registries hold the mod's sounds,
 * blocks, items, spawn eggs with their entities and the extra paxel under the expected ids and
 * exact classes. It also checks that the event handler classes are recorded on the right bus.
 * Every lookup goes through id(), so all checks target the heaven_block namespace.
 */
package com.teltavel.woh.heaven_block;

import com.teltavel.woh.heaven_block.init.ModEntities;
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
import com.teltavel.woh.heaven_block.util.custom_events.ModMiscEvents;
import com.teltavel.woh.vanilla_addition.init.VanillaAdditionItems;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

import java.util.List;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.*;

class ModLoadingTest extends ModTestBase {
    private static ResourceLocation id(String path) {
        return new ResourceLocation("heaven_block", path);
    }

    @Test
    void registriesHoldTheModsEntries() {
        // The nine names must match ModSounds one for one, and each event's own location must
        // equal the key it was found under.
        for (String sound : List.of("boss_sign_sfx", "boss_off_sign_sfx", "heavenly_smite_sfx", "distance_shorten_sfx",
                "distance_shorten_alt_sfx", "distance_shorten_quick_sfx", "ability_activated_sfx",
                "ability_activated_quick_sfx", "ability_deactivated_sfx")) {
            SoundEvent event = ForgeRegistries.SOUND_EVENTS.getValue(id(sound));
            assertNotNull(event, sound);
            assertEquals(id(sound), event.m_11660_());
        }
        // Compares the class exactly, so the hebium block must stay a plain Block, not a subclass.
        assertEquals(Block.class, ForgeRegistries.BLOCKS.getValue(id("hebium_block")).getClass());
        assertInstanceOf(BlockItem.class, ForgeRegistries.ITEMS.getValue(id("hebium_block")));
        // The sixteen ids plain() registers, including the_one_who_knock behind RING_POWER_SOURCE;
        // any subclass here fails the exact class check.
        for (String plain : List.of("hebium_ingot", "metalized_skeletal_ingot", "witherized_diamond_ingot", "diavolo_soul_core",
                "tool_boss_soul_core", "full_set_of_netherite", "armor_gift", "armor_trophy", "sword_trophy", "supreme_stick",
                "blood_droplet", "rokakaka", "rokakaka_enchanted_golden", "stone_mask", "flawless_aja", "the_one_who_knock")) {
            assertEquals(Item.class, ForgeRegistries.ITEMS.getValue(id(plain)).getClass(), plain);
        }
        // Each name yields both the egg id (the name plus _spawn_egg) and the entity id, so the
        // egg and entity ids must stay paired.
        for (String egg : List.of("armor_guardian", "sword_guardian", "tool_boss", "battle_boss")) {
            assertInstanceOf(ForgeSpawnEggItem.class, ForgeRegistries.ITEMS.getValue(id(egg + "_spawn_egg")));
            assertNotNull(ForgeRegistries.ENTITIES.getValue(id(egg)), egg);
        }
        assertInstanceOf(PickaxeItem.class, ForgeRegistries.ITEMS.getValue(id("netherite_paxel")));
        // assertSame ties the RegistryObject field to the very instance the registry holds, not
        // just to an item of the right type.
        assertSame(VanillaAdditionItems.NETHERITE_PAXEL.get(), ForgeRegistries.ITEMS.getValue(id("netherite_paxel")));
    }

    @Test
    void combatItemsAreRegisteredUnderTheirIds() {
        // A sample of twelve ids rather than every combat item: two hebium armor pieces, one piece
        // from each other set, and no tools. Map.ofEntries rejects a repeated key, so adding a
        // duplicate fails before any assertion runs.
        Map<String, Class<?>> items = Map.ofEntries(Map.entry("hebium_sword", HebiumSwordItem.class),
                Map.entry("metalized_skeletal_sword", MetalizedSkeletalSwordItem.class),
                Map.entry("witherized_diamond_sword", WitherizedDiamondSwordItem.class), Map.entry("combat_cane", CombatCaneItem.class),
                Map.entry("hebium_helmet", HebiumArmorItem.Helmet.class), Map.entry("hebium_boots", HebiumArmorItem.Boots.class),
                Map.entry("metalized_skeletal_chestplate", MetalizedSkeletalArmorItem.Chestplate.class),
                Map.entry("witherized_diamond_leggings", WitherizedDiamondArmorItem.Leggings.class),
                Map.entry("metalized_skeletal_bow", MetalizedSkeletalBowItem.class),
                Map.entry("witherized_diamond_bow", WitherizedDiamondBowItem.class), Map.entry("oba_hebium_ring", ObaHebiumRingItem.class),
                Map.entry("stone_mask_with_redstone_of_aja", StoneMaskWithRedstoneOfAjaItem.class));
        // Uses exact class equality, so a registered subclass of the listed type still fails.
        items.forEach((path, type) -> assertEquals(type, ForgeRegistries.ITEMS.getValue(id(path)).getClass(), path));
    }

    @Test
    void subscribersGoOnTheirBuses() {
        // Seven nested handler classes, each expected on the FORGE bus.
        for (Class<?> handler : List.of(HebiumSwordItem.SwordUtils.class, HebiumArmorItem.abilityHandler.class,
                MetalizedSkeletalArmorItem.skeletalAbilityHandler.class, WitherizedDiamondArmorItem.witherizedAbilityHandler.class,
                MetalizedSkeletalBowItem.skeletalBowAbilityHandler.class, WitherizedDiamondBowItem.witherizedBowAbilityHandler.class,
                ObaHebiumRingItem.ObaHebun.class)) {
            // The contains check matches only if Subscriber equality compares mod id, class and
            // bus. The second assertion also requires at least one listener owned by the class on
            // MinecraftForge.EVENT_BUS, so a recorded subscriber with no listeners fails.
            assertTrue(ModLoader.SUBSCRIBERS.contains(new ModLoader.Subscriber("heaven_block", handler, Mod.EventBusSubscriber.Bus.FORGE)), handler.getName());
            assertTrue(MinecraftForge.EVENT_BUS.getListeners().stream().anyMatch(l -> l.owner() == handler), handler.getName());
        }
        // ModEntities is expected on the MOD bus, while ModMiscEvents and its LootDrop class are
        // on FORGE; for these three only the recorded subscription is checked, not listeners.
        assertTrue(ModLoader.SUBSCRIBERS.contains(new ModLoader.Subscriber("heaven_block", ModEntities.class, Mod.EventBusSubscriber.Bus.MOD)));
        assertTrue(ModLoader.SUBSCRIBERS.contains(new ModLoader.Subscriber("heaven_block", ModMiscEvents.class, Mod.EventBusSubscriber.Bus.FORGE)));
        assertTrue(ModLoader.SUBSCRIBERS.contains(new ModLoader.Subscriber("heaven_block", ModMiscEvents.LootDrop.class, Mod.EventBusSubscriber.Bus.FORGE)));
    }
}
