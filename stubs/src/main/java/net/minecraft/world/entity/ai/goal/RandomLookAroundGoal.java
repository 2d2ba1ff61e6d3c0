// Stand-in of Minecraft class RandomLookAroundGoal for heaven_block.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.Mob;

public class RandomLookAroundGoal extends Goal {
    protected final Mob mob;
    public RandomLookAroundGoal(Mob mob) { this.mob = mob; }
}
