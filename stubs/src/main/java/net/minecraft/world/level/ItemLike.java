// Stand-in of Minecraft class ItemLike for heaven_block.
package net.minecraft.world.level;

import net.minecraft.world.item.Item;

public interface ItemLike {
    Item m_5456_();
}
