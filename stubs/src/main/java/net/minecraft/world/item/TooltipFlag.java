// Stand-in of Minecraft class TooltipFlag for heaven_block.
package net.minecraft.world.item;

public interface TooltipFlag {
    /**
     * Only NORMAL here; Minecraft also has ADVANCED.
     */
    enum Default implements TooltipFlag {
        NORMAL;
    }
}
