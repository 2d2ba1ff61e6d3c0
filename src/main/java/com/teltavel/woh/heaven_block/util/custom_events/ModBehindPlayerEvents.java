/*
 * Keeps chosen items through a player's death and marks chosen tossed items. At highest priority
 * on death drops, stacks accepted by ModCustomVariables.needToProcess are taken out of the drop
 * list and their m_41777_ results are stored in a static map under the player's UUID. When a clone
 * event reports a death, that entry is removed and each stack is handed to the new player. Tossed
 * stacks accepted by shouldProtect get their entity's saved tag rewritten.
 */
package com.teltavel.woh.heaven_block.util.custom_events;

import com.teltavel.woh.heaven_block.util.ModCustomVariables;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.item.ItemTossEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

public class ModBehindPlayerEvents {
    @Mod.EventBusSubscriber
    public static class SoulBound{
        public static class DeathItemStorage {
            /**
             * Shared by every player and written only on the server event thread. Lists are
             * appended to, so two deaths before one clone add up in a single entry.
             */
            public static final Map<UUID, List<ItemStack>> STORED_ITEMS = new HashMap<>();
        }
        @SubscribeEvent(priority = EventPriority.HIGHEST)
        public static void retrievalEvent(final LivingDropsEvent event) {
            if (event.getEntity() instanceof Player player) {
                UUID uuid = player.m_142081_();
                List<ItemStack> keptList = new ArrayList<>();

                // An explicit iterator lets matching drops be removed while walking the list;
                // removing through the list itself would throw ConcurrentModificationException.
                Iterator<ItemEntity> iterator = event.getDrops().iterator();
                while (iterator.hasNext()) {
                    ItemEntity drop = iterator.next();
                    ItemStack stack = drop.m_32055_();
                    if (ModCustomVariables.needToProcess(stack)) {
                        keptList.add(stack.m_41777_());
                        iterator.remove();
                    }
                }

                // Skips creating an entry for players with nothing kept, so the map holds only
                // non-empty lists.
                if (!keptList.isEmpty()) {
                    // 处理 STORED_ITEMS 中已存在的情况
                    if (!DeathItemStorage.STORED_ITEMS.containsKey(uuid)) {
                        DeathItemStorage.STORED_ITEMS.put(uuid, new ArrayList<>());
                    }
                    DeathItemStorage.STORED_ITEMS.get(uuid).addAll(keptList);
                }
            }
        }

        @SubscribeEvent
        public static void onPlayerClone(PlayerEvent.Clone event) {
            if (event.isWasDeath()) {
                Player newPlayer = (Player) event.getEntity();
                UUID uuid = newPlayer.m_142081_();
                // remove reads and clears the entry in one step, so a stack is never handed out
                // twice; it yields null when nothing was stored.
                List<ItemStack> items = DeathItemStorage.STORED_ITEMS.remove(uuid);
                if (items != null) {
                    for (ItemStack stack : items) {
                        // When m_36054_ returns false, the stack goes to m_36176_ instead, so no
                        // kept stack is skipped.
                        if (!newPlayer.m_150109_().m_36054_(stack)) {
                            newPlayer.m_36176_(stack, false);
                        }
                    }
                }
            }
        }

        @SubscribeEvent(priority = EventPriority.HIGHEST)
        public static void onPlayerDropItem(ItemTossEvent event) {
            ItemStack item = event.getEntityItem().m_32055_();
            if (ModCustomVariables.shouldProtect(item)) {
                CompoundTag tag = new CompoundTag();

                event.getEntity().m_20331_(true);

                // The tag is filled from the entity before two keys are overwritten, so every
                // other saved field is written back unchanged.
                event.getEntityItem().m_7380_(tag);

                tag.m_128376_("Health", (short) 10);

                // Short.MIN_VALUE is -32768, the lowest value a short can hold.
                tag.m_128376_("Age", Short.MIN_VALUE);

                event.getEntityItem().m_7378_(tag);
            }
        }
    }
}
