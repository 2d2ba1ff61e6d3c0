// Stand-in of Minecraft class UseAnim for heaven_block.
package net.minecraft.world.item;

/**
 * Only two of Minecraft's use animations.
 */
public enum UseAnim { NONE, BOW }
