// Stand-in of Minecraft class Goal for heaven_block.
package net.minecraft.world.entity.ai.goal;

/**
 * Empty here, while Minecraft's Goal declares canUse, start, tick and more.
 */
public abstract class Goal {
}
