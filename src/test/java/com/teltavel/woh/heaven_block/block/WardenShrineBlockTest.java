/*
 * Drives the warden shrine through scripted player clicks and checks what the altar turns into. A
 * full netherite set yields one armour guardian. Each of three weapons yields a sword guardian
 * tagged with the matching drop flag. Sneaking, or clicking with the stack named ironSword, leaves
 * the altar untouched. Each test builds the six-block altar, clicks with a stack, then inspects
 * the returned stack, the entity list and the block count.
 */
package com.teltavel.woh.heaven_block.block;

import com.teltavel.woh.heaven_block.ModTestBase;
import com.teltavel.woh.heaven_block.entity.ArmorGuardianEntity;
import com.teltavel.woh.heaven_block.entity.SwordGuardianEntity;
import com.teltavel.woh.heaven_block.init.ModBlocks;
import com.teltavel.woh.heaven_block.init.ModItems;
import com.teltavel.woh.heaven_block.util.TagHelper;
import com.teltavel.woh.vanilla_addition.init.VanillaAdditionItems;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class WardenShrineBlockTest extends ModTestBase {
    /**
     * Every test builds around this position, so guardians are expected one block above it, at
     * (-5, 3, 3).
     */
    private static final BlockPos SHRINE = new BlockPos(-5, 2, 3);

    /**
     * Places six blocks: the shrine, one block directly beneath it and four blocks at the diagonal
     * corners two blocks out. dx and dz only take -2 and 2 because the step is 4. The idle test's
     * count of 6 matches this layout.
     */
    private void buildAltar() {
        level.setBlock(SHRINE, ModBlocks.WARDEN_SHRINE.get().m_49966_());
        level.setBlock(SHRINE.below(), Blocks.f_50752_.m_49966_());
        for (int dx = -2; dx <= 2; dx += 4)
            for (int dz = -2; dz <= 2; dz += 4)
                level.setBlock(SHRINE.offset(dx, 0, dz), Blocks.f_50080_.m_49966_());
    }

    /**
     * Returns the same stack it put in the main hand, so callers can check how much of it the
     * click used up.
     */
    private ItemStack click(ItemStack held) {
        player.m_8061_(EquipmentSlot.MAINHAND, held);
        player.useItemOn(SHRINE, InteractionHand.MAIN_HAND);
        return held;
    }

    private <T extends Entity> List<T> all(Class<T> type) {
        return level.getAllEntities().stream().filter(type::isInstance).map(type::cast).toList();
    }

    @Test
    void fullSetOfNetheriteSummonsArmorGuardian() {
        buildAltar();
        ItemStack set = click(stack(ModItems.FULL_SET_OF_NETHERITE));

        ArmorGuardianEntity abel = all(ArmorGuardianEntity.class).get(0);
        // Coordinates are compared as doubles: x and z equal the shrine's and y is one higher.
        assertEquals(List.of(-5.0, 3.0, 3.0), List.of(abel.m_20185_(), abel.m_20186_(), abel.m_20189_()));
        assertTrue(set.m_41619_());
        // A single remaining block means the shrine and all four corner blocks are gone. The next
        // assertion shows the survivor is the block under the shrine.
        assertEquals(1, level.blockCount());
        assertSame(Blocks.f_50752_, level.m_8055_(SHRINE.below()).m_60734_());
    }

    @Test
    void weaponsSummonSwordGuardianWithTheirDropFlag() {
        List<ItemStack> weapons = List.of(new ItemStack(Items.f_42393_), new ItemStack(Items.f_42411_), stack(VanillaAdditionItems.NETHERITE_PAXEL));
        List<String> flags = List.of("dropSword", "dropBow", "dropPaxel");
        // Each pass rebuilds the altar while earlier guardians stay in the level, so the new
        // guardian is found at index i.
        for (int i = 0; i < 3; i++) {
            // Only the last pass is in creative mode, which is why the paxel stack still holds 1
            // item afterwards while the first two passes end at 0.
            if (i == 2) player.setGameMode("creative");
            buildAltar();
            ItemStack weapon = click(weapons.get(i));
            SwordGuardianEntity scar = all(SwordGuardianEntity.class).get(i);
            // On each guardian only the flag paired with the weapon used is true, and the flag
            // name serves as the failure message.
            for (String flag : flags)
                assertEquals(flag.equals(flags.get(i)), TagHelper.entityGetOrCreate.getBoolean(scar, flag), flag);
            assertEquals(new BlockPos(-5, 3, 3), scar.m_142538_());
            assertEquals(i == 2 ? 1 : 0, weapon.m_41613_());
            assertTrue(level.m_8055_(SHRINE).isAir());
        }
        assertTrue(all(ArmorGuardianEntity.class).isEmpty());
    }

    @Test
    void sneakingOrAnotherItemSummonsNothing() {
        buildAltar();
        // Sneaking is on only for the first click and is turned off before the second, so each
        // refusal is tested on its own.
        player.setShiftKeyDown(true);
        ItemStack set = click(stack(ModItems.FULL_SET_OF_NETHERITE));
        player.setShiftKeyDown(false);
        ItemStack ironSword = click(new ItemStack(Items.f_42383_));

        assertEquals(1, set.m_41613_());
        assertEquals(1, ironSword.m_41613_());
        // Only the player exists and all six altar blocks remain.
        assertEquals(List.of(player), level.getAllEntities());
        assertEquals(6, level.blockCount());
    }
}
