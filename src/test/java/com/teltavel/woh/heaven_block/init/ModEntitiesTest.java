/*
 * Checks how the four boss entity types are registered and spawned. For each type it checks the
 * registry id, monster category, fire immunity, hitbox size and default attribute bases. Spawn
 * eggs then place each boss one block above the clicked ground at full health. The lists and
 * tables run in parallel: row i belongs to types.get(i) and column c to columns[c]. Battle boss
 * health depends on difficulty at spawn: 2300 on hard, while peaceful keeps the table's 1900.
 */
package com.teltavel.woh.heaven_block.init;

import com.teltavel.woh.heaven_block.ModTestBase;
import com.teltavel.woh.heaven_block.entity.ArmorGuardianEntity;
import com.teltavel.woh.heaven_block.entity.BattleBossEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.world.Difficulty;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import org.junit.jupiter.api.Test;

import java.util.List;
import java.util.function.Supplier;

import static net.minecraft.world.entity.ai.attributes.Attributes.*;
import static org.junit.jupiter.api.Assertions.*;

class ModEntitiesTest extends ModTestBase {
    private static final BlockPos GROUND = new BlockPos(3, 0, 3);

    @Test
    void fourBossTypesHaveSizesAndAttributeTables() {
        List<RegistryObject<? extends EntityType<?>>> types = List.of(ModEntities.ARMOR_GUARDIAN, ModEntities.SWORD_GUARDIAN, ModEntities.TOOL_BOSS, ModEntities.BATTLE_BOSS);
        List<String> ids = List.of("armor_guardian", "sword_guardian", "tool_boss", "battle_boss");
        // Width, then height: the two guardians share one size and the two bosses another.
        float[][] sizes = {{0.62F, 1.8F}, {0.62F, 1.8F}, {0.7F, 1.95F}, {0.7F, 1.95F}};
        Attribute[] columns = {f_22279_, f_22276_, f_22284_, f_22285_, f_22281_, f_22277_, f_22278_, f_22287_};
        // The battle boss row's 1900 in the second column is the base the peaceful egg test
        // expects, while a hard spawn ends at 2300.
        double[][] tables = {
                {0.3, 300, 20, 20, 15, 64, 0, 0},
                {0.3, 300, 20, 0, 25, 64, 0, 0},
                {0.3, 1300, 20, 20, 60, 64, 0.3, 0},
                {0.2, 1900, 20, 20, 90, 64, 0.3, 0}};
        for (int i = 0; i < 4; i++) {
            EntityType<?> type = types.get(i).get();
            assertSame(type, ForgeRegistries.ENTITIES.getValue(new net.minecraft.resources.ResourceLocation("heaven_block", ids.get(i))));
            assertEquals(MobCategory.MONSTER, type.getCategory());
            assertTrue(type.fireImmune());
            assertEquals(sizes[i][0], type.getWidth());
            assertEquals(sizes[i][1], type.getHeight());
            AttributeSupplier attributes = DefaultAttributes.getSupplier(type);
            for (int c = 0; c < columns.length; c++)
                assertEquals(tables[i][c], attributes.getBaseValue(columns[c]), ids.get(i) + " " + c);
        }
    }

    /**
     * Two eggs are given so that using one shows as the count dropping to 1. The new mob is read
     * at the old list size, which relies on getAllEntities appending new entities at the end.
     */
    private Mob useEgg(Supplier<? extends net.minecraft.world.item.Item> egg) {
        ItemStack eggs = stack(egg);
        eggs.m_41764_(2);
        player.m_8061_(EquipmentSlot.MAINHAND, eggs);
        int before = level.getAllEntities().size();
        player.useItemOn(GROUND, InteractionHand.MAIN_HAND);
        assertEquals(1, eggs.m_41613_());
        List<?> all = level.getAllEntities();
        assertEquals(before + 1, all.size());
        return (Mob) all.get(before);
    }

    @Test
    void spawnEggsSpawnBossesAtFullHealth() {
        // A block is placed at GROUND for the eggs to be used on, so each boss appears at y 1,
        // just above it.
        level.setBlock(GROUND, Blocks.f_50080_.m_49966_());
        level.setDifficulty(Difficulty.HARD);
        List<Supplier<? extends net.minecraft.world.item.Item>> eggs = List.of(ModItems.ARMOR_GUARDIAN_SPAWN_EGG,
                ModItems.SWORD_GUARDIAN_SPAWN_EGG, ModItems.TOOL_BOSS_SPAWN_EGG, ModItems.BATTLE_BOSS_SPAWN_EGG);
        for (Supplier<? extends net.minecraft.world.item.Item> egg : eggs) {
            Mob boss = useEgg(egg);
            assertEquals(new BlockPos(3, 1, 3), boss.m_142538_());
            assertEquals(boss.m_21233_(), boss.m_21223_());
        }
        // Index 0 holds the player, and the four eggs add bosses at 1 to 4 in list order, so index
        // 4 is the battle boss and index 1 the armour guardian.
        BattleBossEntity diavolo = (BattleBossEntity) level.getAllEntities().get(4);
        assertEquals(2300, diavolo.m_21223_());
        assertTrue(diavolo.m_6162_());
        // The boss sign sound plays on the master channel at the centre of the block above GROUND.
        assertTrue(level.sounds.contains("heaven_block:boss_sign_sfx master 0.6 1.0 at 3.5 1.5 3.5"));
        // Unlike the battle boss, the armour guardian returns false from m_6162_.
        assertFalse(((ArmorGuardianEntity) level.getAllEntities().get(1)).m_6162_());
    }

    @Test
    void battleBossEggOnPeacefulKeepsDefaultHealth() {
        level.setDifficulty(Difficulty.PEACEFUL);
        Mob diavolo = useEgg(ModItems.BATTLE_BOSS_SPAWN_EGG);
        assertEquals(1900, diavolo.m_21233_());
        assertEquals(1900, diavolo.m_21223_());
    }
}
