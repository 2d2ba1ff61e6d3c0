// Stand-in of Minecraft class Pose for heaven_block.
package net.minecraft.world.entity;

public enum Pose { STANDING, SLEEPING, DYING }
