// Stand-in of Forge class MinecraftForge for heaven_block.
package net.minecraftforge.common;

import net.minecraftforge.eventbus.EventBus;

public class MinecraftForge {
    public static final EventBus EVENT_BUS = new EventBus("forge");
}
