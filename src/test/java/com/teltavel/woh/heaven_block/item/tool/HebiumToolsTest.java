/*
 * Tests the hebium pickaxe, axe, shovel, hoe and paxel. After a tick in hand, their wear goes to
 * zero, certain enchantment levels are set, some enchantments are removed and flags are tagged.
 * The tests also cover the reach bonus, the blocks each tool digs at infinite speed, the paxel's
 * extra tool actions and log stripping, and creative-mode breaking without drops. Blocks are
 * always placed at the fixed pos, and drops() reads every item entity left in the level.
 */
package com.teltavel.woh.heaven_block.item.tool;

import com.teltavel.woh.heaven_block.ModTestBase;
import com.teltavel.woh.heaven_block.init.ModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.common.ToolActions;
import net.minecraftforge.registries.RegistryObject;
import org.junit.jupiter.api.Test;

import java.util.List;
import java.util.Map;

import static net.minecraft.world.item.enchantment.Enchantments.*;
import static org.junit.jupiter.api.Assertions.*;

class HebiumToolsTest extends ModTestBase {
    /**
     * A single position two blocks along x, reused by every place-and-mine step.
     */
    private final BlockPos pos = new BlockPos(2, 0, 0);

    private static int lvl(Enchantment e, ItemStack s) { return EnchantmentHelper.m_44843_(e, s); }
    private double reach() { return player.getAttributeValue(ForgeMod.REACH_DISTANCE.get()); }

    /**
     * Collects the stacks of all item entities in the level. Earlier drops in the same test stay
     * in the list.
     */
    private List<ItemStack> drops() {
        return level.getAllEntities().stream().filter(e -> e instanceof ItemEntity).map(e -> ((ItemEntity) e).m_32055_()).toList();
    }

    /**
     * Spawns a zombie at x 1.5, close enough for player.attack to land.
     */
    private Zombie zombie() {
        Zombie z = new Zombie(level);
        z.m_6034_(1.5, 0, 0.5);
        level.m_7967_(z);
        return z;
    }

    @Test
    void hebiumToolsNeverWearKeepEnchantsAndAddReach() {
        for (RegistryObject<Item> tool : List.of(ModItems.HEBIUM_PICKAXE, ModItems.HEBIUM_AXE, ModItems.HEBIUM_SHOVEL, ModItems.HEBIUM_HOE, ModItems.HEBIUM_PAXEL)) {
            ItemStack s = stack(tool);
            // Four enchantments at low levels plus 7 damage are applied before one tick in hand.
            // The checks expect the damage zeroed, f_44984_ raised to 10, f_44987_ raised to 10
            // only on the pickaxe, the other two removed, and the stack tagged.
            s.m_41663_(f_44984_, 3);
            s.m_41663_(f_44987_, 2);
            s.m_41663_(f_44975_, 1);
            s.m_41663_(f_44963_, 1);
            s.m_41721_(7);
            player.setItemInHand(InteractionHand.MAIN_HAND, s);
            server.tickServer();
            assertEquals(0, s.getDamageValue(), tool.getId().toString());
            assertEquals(10, lvl(f_44984_, s));
            assertEquals(tool == ModItems.HEBIUM_PICKAXE ? 10 : 2, lvl(f_44987_, s));
            assertEquals(0, lvl(f_44975_, s) + lvl(f_44963_, s));
            assertTrue(s.m_41783_().m_128471_("Unbreakable"));
            assertEquals(4, s.m_41783_().m_128445_("HideFlags"));
            // The paxel adds one more point of reach than the other four tools: 9 against 8.
            assertEquals(tool == ModItems.HEBIUM_PAXEL ? 9.0 : 8.0, reach());

            // The damage is set back to 7, so the next checks show that both an attack and a block
            // break leave it at 0.
            s.m_41721_(7);
            player.attack(zombie());
            assertEquals(0, s.getDamageValue());
            level.setBlock(pos, Blocks.STONE.m_49966_());
            player.mineBlock(pos);
            assertTrue(level.m_8055_(pos).isAir());
            assertEquals(0, s.getDamageValue());
        }
    }

    @Test
    void hebiumToolInOffHandAddsNoReachAndOtherLevelsStay() {
        // The off-hand tool has its f_44984_ set to 10 by the tick, yet reach stays at the base 5.
        ItemStack off = stack(ModItems.HEBIUM_PICKAXE), high = stack(ModItems.HEBIUM_PICKAXE);
        high.m_41663_(f_44984_, 15);
        high.m_41663_(f_44987_, 1);
        high.m_41784_().m_128344_("HideFlags", (byte) 63);
        player.setItemInHand(InteractionHand.OFF_HAND, off);
        player.m_150109_().setItem(1, high);
        server.tickServer();
        assertEquals(5.0, reach());
        assertEquals(10, lvl(f_44984_, off));
        assertEquals(0, lvl(f_44987_, off));
        // The inventory copy keeps f_44984_ 15, f_44987_ 1 and its own HideFlags 63 rather than
        // the usual 4.
        assertEquals(15, lvl(f_44984_, high));
        assertEquals(1, lvl(f_44987_, high));
        assertEquals(63, high.m_41783_().m_128445_("HideFlags"));
    }

    @Test
    void hebiumToolsDigByTheirTags() {
        // Map.of gives no iteration order. drops() builds up across iterations, but anyMatch only
        // needs each tool's own block to be present, so the order does not matter.
        Map<RegistryObject<Item>, Block> own = Map.of(ModItems.HEBIUM_PICKAXE, Blocks.IRON_ORE, ModItems.HEBIUM_AXE, Blocks.OAK_LOG,
                ModItems.HEBIUM_SHOVEL, Blocks.SNOW_BLOCK, ModItems.HEBIUM_HOE, Blocks.HAY_BLOCK);
        own.forEach((tool, block) -> {
            player.setItemInHand(InteractionHand.MAIN_HAND, stack(tool));
            assertEquals(Float.POSITIVE_INFINITY, player.getDigSpeed(block.m_49966_(), pos));
            level.setBlock(pos, block.m_49966_());
            assertTrue(player.mineBlock(pos));
            assertTrue(drops().stream().anyMatch(d -> d.m_41720_() == block.m_5456_()), tool.getId().toString());
        });
        player.setItemInHand(InteractionHand.MAIN_HAND, stack(ModItems.HEBIUM_AXE));
        // The axe on stone gets speed 1.0 and is not the correct tool. The block still breaks, but
        // no stone drops.
        assertEquals(1.0F, player.getDigSpeed(Blocks.STONE.m_49966_(), pos));
        assertFalse(player.hasCorrectToolForDrops(Blocks.STONE.m_49966_()));
        level.setBlock(pos, Blocks.STONE.m_49966_());
        assertTrue(player.mineBlock(pos));
        assertTrue(drops().stream().noneMatch(d -> d.m_41720_() == Blocks.STONE.m_5456_()));
    }

    @Test
    void hebiumPaxelCountsAsEveryToolAndStripsLogs() {
        ItemStack paxel = stack(ModItems.HEBIUM_PAXEL);
        player.setItemInHand(InteractionHand.MAIN_HAND, paxel);
        // The paxel counts as correct for four different blocks and reports till, flatten, shears
        // and sweep actions.
        for (Block b : List.of(Blocks.f_50080_, Blocks.OAK_LOG, Blocks.SNOW, Blocks.GLASS))
            assertTrue(player.hasCorrectToolForDrops(b.m_49966_()), b.toString());
        assertTrue(paxel.canPerformAction(ToolActions.HOE_TILL) && paxel.canPerformAction(ToolActions.SHOVEL_FLATTEN)
                && paxel.canPerformAction(ToolActions.SHEARS_HARVEST) && paxel.canPerformAction(ToolActions.SWORD_SWEEP));

        level.setBlock(pos, Blocks.OAK_LOG.m_49966_());
        // Using the paxel on a log strips it without wear. On stone the use consumes nothing and
        // the block stays.
        assertTrue(player.useItemOn(pos, InteractionHand.MAIN_HAND).consumesAction());
        assertSame(Blocks.STRIPPED_OAK_LOG, level.m_8055_(pos).m_60734_());
        assertEquals(0, paxel.getDamageValue());
        level.setBlock(pos, Blocks.STONE.m_49966_());
        assertFalse(player.useItemOn(pos, InteractionHand.MAIN_HAND).consumesAction());
        assertSame(Blocks.STONE, level.m_8055_(pos).m_60734_());

        level.setBlock(pos, Blocks.f_50080_.m_49966_());
        player.mineBlock(pos);
        assertTrue(level.m_8055_(pos).isAir());
        // Exactly one drop of the mined block appears.
        assertEquals(1, drops().stream().filter(d -> d.m_41720_() == Blocks.f_50080_.m_5456_()).count());
    }

    @Test
    void hebiumPaxelInCreativeBreaksWithoutDrops() {
        // In creative mode the break succeeds and nothing drops.
        player.setGameMode("creative");
        player.setItemInHand(InteractionHand.MAIN_HAND, stack(ModItems.HEBIUM_PAXEL));
        level.setBlock(pos, Blocks.f_50080_.m_49966_());
        assertTrue(player.mineBlock(pos));
        assertTrue(drops().isEmpty());
    }
}
