// Stand-in of Minecraft class Stats for heaven_block.
package net.minecraft.stats;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public class Stats {
    public static final StatType<Item> f_12982_ = new StatType<>(new ResourceLocation("used"));
}
