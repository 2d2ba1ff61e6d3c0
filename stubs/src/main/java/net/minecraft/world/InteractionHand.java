// Stand-in of Minecraft class InteractionHand for heaven_block.
package net.minecraft.world;

public enum InteractionHand { MAIN_HAND, OFF_HAND }
