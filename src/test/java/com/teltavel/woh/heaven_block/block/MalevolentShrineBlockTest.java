/*
 * Exercises the shrine blocks in a fresh world per test. It covers summoning bosses with a soul
 * core on the malevolent shrine at night, the cases that must do nothing, and the light blocking
 * and pickaxe tier the two shrines share. Each test builds the altar through buildAltar, then
 * inspects entities, blocks, item counts, recorded sounds and commands.
 */
package com.teltavel.woh.heaven_block.block;

import com.teltavel.woh.heaven_block.ModTestBase;
import com.teltavel.woh.heaven_block.entity.BattleBossEntity;
import com.teltavel.woh.heaven_block.entity.ToolBossEntity;
import com.teltavel.woh.heaven_block.init.ModBlocks;
import com.teltavel.woh.heaven_block.init.ModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.world.Difficulty;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class MalevolentShrineBlockTest extends ModTestBase {
    private static final BlockPos SHRINE = new BlockPos(4, 1, 4);

    /**
     * Places six base blocks: the shrine at (4,1,4), f_50752_ below it, and f_50080_ at the four
     * corners two blocks out, (2,1,2), (2,1,6), (6,1,2) and (6,1,6). withStack adds three more
     * above the shrine, for nine in all.
     */
    private void buildAltar(Block shrine, boolean withStack) {
        level.setBlock(SHRINE, shrine.m_49966_());
        level.setBlock(SHRINE.below(), Blocks.f_50752_.m_49966_());
        for (int dx = -2; dx <= 2; dx += 4)
            for (int dz = -2; dz <= 2; dz += 4)
                level.setBlock(SHRINE.offset(dx, 0, dz), Blocks.f_50080_.m_49966_());
        if (withStack) {
            level.setBlock(SHRINE.above(1), Blocks.f_50268_.m_49966_());
            level.setBlock(SHRINE.above(2), Blocks.f_50090_.m_49966_());
            level.setBlock(SHRINE.above(3), Blocks.f_50721_.m_49966_());
        }
    }

    private ItemStack hold(ItemStack stack) {
        player.m_8061_(EquipmentSlot.MAINHAND, stack);
        return stack;
    }

    private <T extends Entity> List<T> all(Class<T> type) {
        return level.getAllEntities().stream().filter(type::isInstance).map(type::cast).toList();
    }

    @Test
    void diavoloCoreSummonsBattleBossAtNight() {
        level.setDayTime(14000);
        buildAltar(ModBlocks.MALEVOLENT_SHRINE.get(), true);
        ItemStack cores = hold(stack(ModItems.DIAVOLO_SOUL_CORE));
        // The stack is set to 2 through m_41764_ and should read 1 afterwards, so one summon uses
        // one core.
        cores.m_41764_(2);
        player.useItemOn(SHRINE, InteractionHand.MAIN_HAND);

        BattleBossEntity boss = all(BattleBossEntity.class).get(0);
        // The boss stands at (4.0, 2.0, 4.0), one block above the shrine's y of 1, on its x and z
        // with no half-block offset.
        assertEquals(List.of(4.0, 2.0, 4.0), List.of(boss.m_20185_(), boss.m_20186_(), boss.m_20189_()));
        assertTrue(boss.m_6162_());
        assertEquals(1, cores.m_41613_());
        // Of the nine altar blocks, only the one under the shrine survives.
        assertEquals(1, level.blockCount());
        assertSame(Blocks.f_50752_, level.m_8055_(SHRINE.below()).m_60734_());
        // The recorded line must start with the sound id, master, 0.38 and 1.0, and end with the
        // using player's name.
        assertTrue(level.sounds.stream().anyMatch(s -> s.startsWith("heaven_block:boss_sign_sfx master 0.38 1.0")
                && s.endsWith(" to " + player.m_36316_().getName())));
    }

    @Test
    void toolBossCoreNeedsOnlyTheBaseAltarAndCreativeKeepsIt() {
        level.setDayTime(14000);
        buildAltar(ModBlocks.MALEVOLENT_SHRINE.get(), false);
        // This lone f_50090_ sits where the stack's middle block would be, and it is left
        // standing, so the tool boss core leaves the upper stack alone while the shrine itself is
        // consumed.
        level.setBlock(SHRINE.above(2), Blocks.f_50090_.m_49966_());
        player.setGameMode("creative");
        ItemStack core = hold(stack(ModItems.TOOL_BOSS_SOUL_CORE));
        player.useItemOn(SHRINE, InteractionHand.MAIN_HAND);

        ToolBossEntity boss = all(ToolBossEntity.class).get(0);
        assertEquals(List.of(4.0, 2.0, 4.0), List.of(boss.m_20185_(), boss.m_20186_(), boss.m_20189_()));
        assertTrue(all(BattleBossEntity.class).isEmpty());
        // Creative mode keeps the single core at 1.
        assertEquals(1, core.m_41613_());
        assertTrue(level.m_8055_(SHRINE).isAir());
        assertSame(Blocks.f_50090_, level.m_8055_(SHRINE.above(2)).m_60734_());
    }

    @Test
    void sneakingDaytimePeacefulOrAnotherItemSummonNothing() {
        buildAltar(ModBlocks.MALEVOLENT_SHRINE.get(), true);
        ItemStack core = hold(stack(ModItems.DIAVOLO_SOUL_CORE));
        // The first use comes before setDayTime(14000), so it covers the fresh level's starting
        // time; each later attempt changes one condition at a time.
        player.useItemOn(SHRINE, InteractionHand.MAIN_HAND);
        level.setDayTime(14000);
        player.setShiftKeyDown(true);
        player.useItemOn(SHRINE, InteractionHand.MAIN_HAND);
        player.setShiftKeyDown(false);
        level.setDifficulty(Difficulty.PEACEFUL);
        player.useItemOn(SHRINE, InteractionHand.MAIN_HAND);
        level.setDifficulty(Difficulty.HARD);
        hold(new ItemStack(Items.NETHERITE_BLOCK));
        player.useItemOn(SHRINE, InteractionHand.MAIN_HAND);

        // Nothing changed: the core count, the player as the only entity, all nine altar blocks
        // and an empty command log.
        assertEquals(1, core.m_41613_());
        assertEquals(List.of(player), level.getAllEntities());
        assertEquals(9, level.blockCount());
        assertTrue(level.commands.isEmpty());
    }

    @Test
    void shrinesBlockLightAndNeedPickaxeOfTierFour() {
        Item diamondPickaxe = new PickaxeItem(Tiers.DIAMOND, 1, -2.8F, new Item.Properties());
        Item netheritePickaxe = new PickaxeItem(Tiers.NETHERITE, 1, -2.8F, new Item.Properties());
        for (Block shrine : List.of(ModBlocks.MALEVOLENT_SHRINE.get(), ModBlocks.WARDEN_SHRINE.get())) {
            level.setBlock(SHRINE, shrine.m_49966_());
            assertEquals(15, level.m_8055_(SHRINE).getLightBlock(level, SHRINE));
            hold(new ItemStack(diamondPickaxe));
            // A diamond pickaxe still breaks the block but yields no drop, while the netherite one
            // drops the shrine's own item.
            assertTrue(player.mineBlock(SHRINE));
            assertTrue(all(ItemEntity.class).isEmpty());
            level.setBlock(SHRINE, shrine.m_49966_());
            hold(new ItemStack(netheritePickaxe));
            assertTrue(player.mineBlock(SHRINE));
            ItemEntity drop = all(ItemEntity.class).get(0);
            assertSame(shrine.m_5456_(), drop.m_32055_().m_41720_());
            // The drop is discarded and removed entities are purged, so the next shrine's drop
            // check starts from an empty list.
            drop.m_146870_();
            level.removeRemovedEntities();
        }
    }
}
