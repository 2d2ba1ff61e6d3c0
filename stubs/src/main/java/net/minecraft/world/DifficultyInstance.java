// Stand-in of Minecraft class DifficultyInstance for heaven_block.
package net.minecraft.world;

public class DifficultyInstance {
    private final Difficulty base;
    private final long dayTime;

    /**
     * Ignores inhabitedTime and moonPhase, which Minecraft uses.
     */
    public DifficultyInstance(Difficulty base, long dayTime, long inhabitedTime, float moonPhase) { this.base = base; this.dayTime = dayTime; }
    public DifficultyInstance(Difficulty base) { this(base, 0L, 0L, 0f); }
}
