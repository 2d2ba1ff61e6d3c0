// Stand-in of Minecraft class ItemCooldowns for heaven_block.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

/**
 * No code here adds an entry to this map, so no item is ever on cooldown, unlike Minecraft, where
 * addCooldown sets one.
 */
public class ItemCooldowns {
    private final Map<Item, Integer> endTicks = new HashMap<>();
    private int tickCount;

    public boolean isOnCooldown(Item item) { Integer end = endTicks.get(item); return end != null && end > tickCount; }
    public void m_41527_(Item item) { endTicks.remove(item); }
    public void tick() { tickCount++; endTicks.values().removeIf(end -> end <= tickCount); }
}
