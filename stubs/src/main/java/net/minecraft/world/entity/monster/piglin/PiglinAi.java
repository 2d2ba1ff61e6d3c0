// Stand-in of Minecraft class PiglinAi for heaven_block.
package net.minecraft.world.entity.monster.piglin;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public class PiglinAi {
    /** Host: piglins stay neutral to an entity wearing any armour piece that makes them neutral. */
    public static boolean isWearingGold(LivingEntity entity) {
        for (ItemStack stack : entity.getArmorSlots()) if (stack.makesPiglinsNeutral(entity)) return true;
        return false;
    }
}
