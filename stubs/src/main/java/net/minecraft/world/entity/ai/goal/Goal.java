// Stand-in of Minecraft class Goal for heaven_block.
package net.minecraft.world.entity.ai.goal;

public abstract class Goal {
    public boolean canUse() { return false; }
    public boolean canContinueToUse() { return canUse(); }
    public void start() {}
    public void stop() {}
    public void tick() {}
}
