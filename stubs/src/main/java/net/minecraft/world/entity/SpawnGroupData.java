// Stand-in of Minecraft class SpawnGroupData for heaven_block.
package net.minecraft.world.entity;

public interface SpawnGroupData {}
