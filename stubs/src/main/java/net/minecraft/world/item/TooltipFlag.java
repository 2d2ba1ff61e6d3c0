// Stand-in of Minecraft class TooltipFlag for heaven_block.
package net.minecraft.world.item;

public interface TooltipFlag {
    boolean isAdvanced();

    enum Default implements TooltipFlag {
        NORMAL, ADVANCED;

        public boolean isAdvanced() { return this == ADVANCED; }
    }
}
