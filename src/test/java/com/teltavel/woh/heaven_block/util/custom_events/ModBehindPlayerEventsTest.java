/*
 * Checks how death, respawn and tossing treat items from a mod list versus an ordinary f_42747_
 * stack. Each test puts stacks into the player's m_150109_() slots and then triggers the event
 * with damage or tossSelected. It reads the outcome from the ItemEntity objects left in the level
 * and from the respawned player's slots.
 */
package com.teltavel.woh.heaven_block.util.custom_events;

import com.teltavel.woh.heaven_block.ModTestBase;
import com.teltavel.woh.heaven_block.init.ModItems;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class ModBehindPlayerEventsTest extends ModTestBase {
    /**
     * Narrows every entity in the level to dropped items. Tests call it again after respawn to see
     * whether anything new was dropped.
     */
    private List<ItemEntity> itemsOnGround() {
        return level.getAllEntities().stream().filter(e -> e instanceof ItemEntity).map(e -> (ItemEntity) e).toList();
    }

    @Test
    void listedItemIsKeptThroughDeathAndUnlistedOneDrops() {
        player.m_150109_().f_35974_.set(0, stack(ModItems.HEBIUM_SWORD));
        player.m_150109_().f_35974_.set(5, new ItemStack(Items.f_42747_));
        // 1000 damage makes death certain. The next assertion finds only the f_42747_ item on the
        // ground, so the sword was held back rather than dropped.
        player.m_6469_(DamageSource.f_19317_, 1000);
        assertTrue(player.isDead());
        assertEquals(List.of(Items.f_42747_), itemsOnGround().stream().map(e -> e.m_32055_().m_41720_()).toList());
        ServerPlayer respawned = server.respawn(player);
        assertSame(ModItems.HEBIUM_SWORD.get(), respawned.m_150109_().f_35974_.get(0).m_41720_());
        // There is still only one entity, so the sword went back into slot 0 without ever becoming
        // a dropped item. STORED_ITEMS holds no entry for the player once the item is returned.
        assertEquals(1, itemsOnGround().size());
        assertFalse(ModBehindPlayerEvents.SoulBound.DeathItemStorage.STORED_ITEMS.containsKey(player.m_142081_()));
    }

    @Test
    void keptItemsThatNoLongerFitAreDroppedBesideTheRespawnedPlayer() {
        // Filling all 36 f_35974_ slots leaves the kept hoe from f_35976_ nowhere to go after
        // respawn, so it must overflow.
        for (int i = 0; i < 36; i++) player.m_150109_().f_35974_.set(i, stack(ModItems.HEBIUM_PICKAXE));
        player.m_150109_().f_35976_.set(0, stack(ModItems.HEBIUM_HOE));
        player.m_6469_(DamageSource.f_19317_, 1000);
        assertTrue(itemsOnGround().isEmpty());
        ServerPlayer respawned = server.respawn(player);
        assertTrue(respawned.m_150109_().f_35974_.stream().allMatch(s -> s.m_41720_() == ModItems.HEBIUM_PICKAXE.get()));
        List<ItemEntity> ground = itemsOnGround();
        assertEquals(1, ground.size());
        assertSame(ModItems.HEBIUM_HOE.get(), ground.get(0).m_32055_().m_41720_());
        // The overflow lands within 2 blocks of the respawned player.
        assertTrue(ground.get(0).m_20270_(respawned) < 2.0F);
    }

    @Test
    void tossedListedItemIsInvulnerableAndNeverAgesUnlistedOneIsUntouched() {
        player.m_150109_().f_35974_.set(0, stack(ModItems.OBA_HEBIUM_RING));
        player.m_150109_().f_35974_.set(1, new ItemStack(Items.f_42747_));
        ItemEntity kept = player.tossSelected(true);
        player.m_150109_().selected = 1;
        // Selecting slot 1 before the second toss makes it throw the plain stack.
        ItemEntity plain = player.tossSelected(true);
        assertTrue(kept.isInvulnerable());
        assertEquals(10, kept.getHealth());
        assertEquals(Short.MIN_VALUE, kept.getAge());
        assertFalse(plain.isInvulnerable());
        assertEquals(5, plain.getHealth());
        assertEquals(0, plain.getAge());
        assertFalse(kept.m_6469_(DamageSource.GENERIC, 100));
        // After 6000 ticks the plain item has been removed, while the kept one survives with its
        // age still pinned at Short.MIN_VALUE.
        server.tickServer(6000);
        assertFalse(kept.isRemoved());
        assertEquals(Short.MIN_VALUE, kept.getAge());
        assertTrue(plain.isRemoved());
    }
}
