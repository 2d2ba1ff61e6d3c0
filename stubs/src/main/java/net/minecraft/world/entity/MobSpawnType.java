// Stand-in of Minecraft class MobSpawnType for heaven_block.
package net.minecraft.world.entity;

public enum MobSpawnType {
    /**
     * Minecraft has many more spawn types.
     */
    SPAWN_EGG
}
