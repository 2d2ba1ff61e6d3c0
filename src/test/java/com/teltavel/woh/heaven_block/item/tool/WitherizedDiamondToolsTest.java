/*
 * Tests the witherized diamond tools and paxel. The per-tool loop checks durability, attack damage
 * and speed, dig speed 21, enchantability 32 and level raises after a tick. It then checks wear
 * from one break plus one hit, no further wear while autoRepair is set, and Mending repair from an
 * orb. The paxel test covers its wide correct-tool set, dig speed 162, and maximumOutput, which
 * raises dig speed, stops wear and adds a tooltip line. A final test checks that creative mode
 * causes no wear.
 */
package com.teltavel.woh.heaven_block.item.tool;

import com.teltavel.woh.heaven_block.ModTestBase;
import com.teltavel.woh.heaven_block.init.ModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.ToolActions;
import org.junit.jupiter.api.Test;

import java.util.List;

import static net.minecraft.world.item.enchantment.Enchantments.*;
import static org.junit.jupiter.api.Assertions.*;

class WitherizedDiamondToolsTest extends ModTestBase {
    /**
     * The tooltip check compares each line's getString with this exact text.
     */
    private static final String MAX_LINE = "tip.heaven_block.maximum_output";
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

    private void mine(Block block) {
        level.setBlock(pos, block.m_49966_());
        assertTrue(player.mineBlock(pos));
    }

    /**
     * True when any tooltip line renders as exactly MAX_LINE.
     */
    private boolean hasMaxLine(ItemStack s) {
        return s.getTooltipLines(player, TooltipFlag.Default.NORMAL).stream().anyMatch(c -> c.getString().equals(MAX_LINE));
    }

    @Test
    void witherizedToolsNumbersRaisesAutoRepairAndMending() {
        record T(ItemStack s, int uses, double damage, double speed, Block block) {}
        for (T t : List.of(new T(stack(ModItems.WITHERIZED_DIAMOND_AXE), 4437, 23, 1.0, Blocks.OAK_LOG),
                new T(stack(ModItems.WITHERIZED_DIAMOND_HOE), 4096, 20, 4.0, Blocks.HAY_BLOCK),
                new T(stack(ModItems.WITHERIZED_DIAMOND_PICKAXE), 4437, 22, 1.2, Blocks.STONE),
                new T(stack(ModItems.WITHERIZED_DIAMOND_SHOVEL), 3755, 21, 1.0, Blocks.DIRT))) {
            ItemStack s = t.s();
            boolean pickaxe = s.m_41720_() == ModItems.WITHERIZED_DIAMOND_PICKAXE.get();
            // Levels 5, 3 and 3 go on the held tool, and a copy with f_44984_ 4 goes into slot 1.
            // After a tick, the first two read 7, f_44987_ reads 7 only on the pickaxe, and the
            // copy keeps 4.
            s.m_41663_(f_44984_, 5);
            s.m_41663_(f_44986_, 3);
            s.m_41663_(f_44987_, 3);
            ItemStack low = new ItemStack(s.m_41720_());
            low.m_41663_(f_44984_, 4);
            player.setItemInHand(InteractionHand.MAIN_HAND, s);
            player.m_150109_().setItem(1, low);
            server.tickServer();

            assertEquals(t.uses(), s.getMaxDamage(), s.toString());
            assertEquals(t.damage(), player.getAttributeValue(Attributes.f_22281_), 1e-6);
            assertEquals(t.speed(), player.getAttributeValue(Attributes.f_22283_), 1e-6);
            assertEquals(21.0F, player.getDigSpeed(t.block().m_49966_(), pos));
            assertEquals(32, s.getEnchantmentValue());
            assertEquals(7, EnchantmentHelper.m_44843_(f_44984_, s));
            assertEquals(7, EnchantmentHelper.m_44843_(f_44986_, s));
            assertEquals(pickaxe ? 7 : 3, EnchantmentHelper.m_44843_(f_44987_, s));
            assertEquals(4, EnchantmentHelper.m_44843_(f_44984_, low));

            // One break plus one hit add 3 points of wear in total. With autoRepair set, a second
            // break and hit leave the damage at 3.
            mine(t.block());
            hitZombie();
            assertEquals(3, s.getDamageValue());
            s.m_41784_().m_128379_("autoRepair", true);
            mine(t.block());
            hitZombie();
            assertEquals(3, s.getDamageValue());

            // With 500 damage and Mending, one orb of 3 experience lowers the damage to 200. That
            // is 300 points from 3 experience, and the player ends with 0 total.
            s.m_41749_("autoRepair");
            s.m_41721_(500);
            s.m_41663_(Enchantments.MENDING, 1);
            new ExperienceOrb(level, 0.5, 0, 0.5, 3).m_6123_(player);
            player.f_36101_ = 0;
            assertEquals(200, s.getDamageValue());
            assertEquals(0, player.totalExperience);
        }
    }

    @Test
    void witherizedPaxelMinesEverythingAndMaximumOutputStopsWear() {
        ItemStack paxel = stack(ModItems.WITHERIZED_DIAMOND_PAXEL);
        player.setItemInHand(InteractionHand.MAIN_HAND, paxel);
        // The paxel has durability 12629 and attack damage 32. It is correct for, and digs at 162,
        // four different blocks including glass and leaves.
        assertEquals(12629, paxel.getMaxDamage());
        assertEquals(32, player.getAttributeValue(Attributes.f_22281_), 1e-6);
        for (Block b : List.of(Blocks.f_50080_, Blocks.GLASS, Blocks.f_50752_, Blocks.OAK_LEAVES)) {
            assertTrue(paxel.isCorrectToolForDrops(b.m_49966_()), b.toString());
            assertEquals(162.0F, player.getDigSpeed(b.m_49966_(), pos));
        }
        assertTrue(paxel.canPerformAction(ToolActions.SHEARS_HARVEST) && paxel.canPerformAction(ToolActions.AXE_STRIP));
        assertFalse(hasMaxLine(paxel));
        // One break and one hit cost 2 wear without maximumOutput.
        mine(Blocks.f_50080_);
        hitZombie();
        assertEquals(2, paxel.getDamageValue());

        // With the tag set, dig speed reaches 65536, a further break and hit leave the wear at 2,
        // and the tooltip line appears.
        paxel.m_41784_().m_128379_("maximumOutput", true);
        assertEquals(65536.0F, player.getDigSpeed(Blocks.f_50080_.m_49966_(), pos));
        mine(Blocks.f_50080_);
        hitZombie();
        assertEquals(2, paxel.getDamageValue());
        assertTrue(hasMaxLine(paxel));
    }

    @Test
    void witherizedPaxelDoesNotWearInCreative() {
        ItemStack paxel = stack(ModItems.WITHERIZED_DIAMOND_PAXEL);
        // In creative mode neither the break nor the hit adds wear.
        player.setGameMode("creative");
        player.setItemInHand(InteractionHand.MAIN_HAND, paxel);
        mine(Blocks.f_50080_);
        hitZombie();
        assertEquals(0, paxel.getDamageValue());
    }
}
