/*
 * Tests the metalized skeletal tools. For each tool it checks durability, attack damage and speed,
 * dig speed on its block, enchantability, and how enchantment levels change after a tick. It also
 * checks which enchantments the table accepts, and the paxel's coverage, one point of wear per
 * use, and no wear in creative mode. hitZombie and mine each perform a single use at a fixed spot.
 */
package com.teltavel.woh.heaven_block.item.tool;

import com.teltavel.woh.heaven_block.ModTestBase;
import com.teltavel.woh.heaven_block.init.ModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.ToolAction;
import net.minecraftforge.common.ToolActions;
import org.junit.jupiter.api.Test;

import java.util.List;
import java.util.stream.Stream;

import static net.minecraft.world.item.enchantment.Enchantments.*;
import static org.junit.jupiter.api.Assertions.*;

class MetalizedSkeletalToolsTest extends ModTestBase {
    private final BlockPos pos = new BlockPos(2, 0, 0);

    /**
     * Spawns a zombie at x 1.5 and attacks it once, counting as one use of the held tool.
     */
    private void hitZombie() {
        Zombie z = new Zombie(level);
        z.m_6034_(1.5, 0, 0.5);
        level.m_7967_(z);
        player.attack(z);
    }

    /**
     * Places the block at pos and requires the break to succeed, so a failed break stops the test
     * here.
     */
    private void mine(Block block) {
        level.setBlock(pos, block.m_49966_());
        assertTrue(player.mineBlock(pos));
    }

    @Test
    void metalizedToolsTiersRaisesAndTableFilter() {
        // Each row holds the stack, its expected max uses, attack damage and attack speed
        // attribute values, and a block it digs at speed 12.
        record T(ItemStack s, int uses, double damage, double speed, Block block) {}
        for (T t : List.of(new T(stack(ModItems.METALIZED_SKELETAL_AXE), 2219, 12, 1.0, Blocks.OAK_LOG),
                new T(stack(ModItems.METALIZED_SKELETAL_HOE), 2048, 9, 4.0, Blocks.HAY_BLOCK),
                new T(stack(ModItems.METALIZED_SKELETAL_PICKAXE), 2219, 11, 1.2, Blocks.STONE),
                new T(stack(ModItems.METALIZED_SKELETAL_SHOVEL), 1877, 10, 1.0, Blocks.DIRT))) {
            ItemStack s = t.s();
            boolean pickaxe = s.m_41720_() == ModItems.METALIZED_SKELETAL_PICKAXE.get();
            // Levels 3, 4 and 4 are applied to the held tool, and a second copy with f_44986_ 2
            // goes into slot 1. After a tick, the held f_44986_ reads 5 and f_44987_ reads 5 only
            // on the pickaxe, while the copy stays at 2.
            s.m_41663_(f_44986_, 3);
            s.m_41663_(f_44984_, 4);
            s.m_41663_(f_44987_, 4);
            ItemStack low = new ItemStack(s.m_41720_());
            low.m_41663_(f_44986_, 2);
            player.setItemInHand(InteractionHand.MAIN_HAND, s);
            player.m_150109_().setItem(1, low);
            server.tickServer();

            assertEquals(t.uses(), s.getMaxDamage(), s.toString());
            assertEquals(t.damage(), player.getAttributeValue(Attributes.f_22281_), 1e-6);
            assertEquals(t.speed(), player.getAttributeValue(Attributes.f_22283_), 1e-6);
            assertEquals(12.0F, player.getDigSpeed(t.block().m_49966_(), pos));
            assertEquals(25, s.getEnchantmentValue());
            assertEquals(5, EnchantmentHelper.m_44843_(f_44986_, s));
            assertEquals(4, EnchantmentHelper.m_44843_(f_44984_, s));
            assertEquals(pickaxe ? 5 : 4, EnchantmentHelper.m_44843_(f_44987_, s));
            assertEquals(2, EnchantmentHelper.m_44843_(f_44986_, low));

            // The table rejects f_44963_, f_44975_ and f_44977_ but accepts f_44984_ and f_44986_.
            assertFalse(s.canApplyAtEnchantingTable(f_44963_));
            assertFalse(s.canApplyAtEnchantingTable(f_44975_));
            assertTrue(s.canApplyAtEnchantingTable(f_44984_) && s.canApplyAtEnchantingTable(f_44986_));
            assertFalse(s.canApplyAtEnchantingTable(f_44977_));
        }
    }

    @Test
    void metalizedPaxelIsEveryToolAtSpeed30AndWearsOnePointPerUse() {
        ItemStack paxel = stack(ModItems.METALIZED_SKELETAL_PAXEL);
        player.setItemInHand(InteractionHand.MAIN_HAND, paxel);
        // The paxel is correct for log, hay, Blocks.f_50080_ and snow but not glass. It still digs
        // glass at 30.
        for (Block b : List.of(Blocks.OAK_LOG, Blocks.HAY_BLOCK, Blocks.f_50080_, Blocks.SNOW))
            assertTrue(paxel.isCorrectToolForDrops(b.m_49966_()), b.toString());
        assertFalse(paxel.isCorrectToolForDrops(Blocks.GLASS.m_49966_()));
        assertEquals(30.0F, player.getDigSpeed(Blocks.f_50080_.m_49966_(), pos));
        assertEquals(30.0F, player.getDigSpeed(Blocks.GLASS.m_49966_(), pos));
        // The paxel must perform every action from five default action sets, yet shears harvest is
        // not included.
        Stream.of(ToolActions.DEFAULT_AXE_ACTIONS, ToolActions.DEFAULT_HOE_ACTIONS, ToolActions.DEFAULT_SHOVEL_ACTIONS,
                ToolActions.DEFAULT_PICKAXE_ACTIONS, ToolActions.DEFAULT_SWORD_ACTIONS).flatMap(s -> s.stream())
                .forEach((ToolAction a) -> assertTrue(paxel.canPerformAction(a), a.toString()));
        assertFalse(paxel.canPerformAction(ToolActions.SHEARS_HARVEST));

        // Mining one block and hitting one zombie each add one point of wear.
        mine(Blocks.STONE);
        assertEquals(1, paxel.getDamageValue());
        hitZombie();
        assertEquals(2, paxel.getDamageValue());
    }

    @Test
    void metalizedPaxelDoesNotWearInCreative() {
        ItemStack paxel = stack(ModItems.METALIZED_SKELETAL_PAXEL);
        // In creative mode neither the break nor the hit adds wear.
        player.setGameMode("creative");
        player.setItemInHand(InteractionHand.MAIN_HAND, paxel);
        mine(Blocks.STONE);
        hitZombie();
        assertEquals(0, paxel.getDamageValue());
    }
}
