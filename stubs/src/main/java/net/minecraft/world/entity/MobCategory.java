// Stand-in of Minecraft class MobCategory for heaven_block.
package net.minecraft.world.entity;

public enum MobCategory {
    /**
     * Minecraft defines more categories than these three.
     */
    MONSTER("monster", 70, false), CREATURE("creature", 10, true),
    MISC("misc", -1, true);
    private final String name;
    private final int max;
    private final boolean isFriendly;
    MobCategory(String name, int max, boolean isFriendly) { this.name = name; this.max = max; this.isFriendly = isFriendly; }
}
