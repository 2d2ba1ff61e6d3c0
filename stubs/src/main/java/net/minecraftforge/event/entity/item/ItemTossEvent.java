// Stand-in of Forge class ItemTossEvent for heaven_block.
package net.minecraftforge.event.entity.item;

import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.Cancelable;

@Cancelable
public class ItemTossEvent extends ItemEvent {
    /**
     * Stored without the getPlayer getter that Forge's event has.
     */
    private final Player player;

    public ItemTossEvent(ItemEntity entityItem, Player player) { super(entityItem); this.player = player; }
}
