// Stand-in of Minecraft class FloatGoal for heaven_block.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.Mob;

public class FloatGoal extends Goal {
    protected final Mob mob;
    /**
     * Unlike Minecraft, this does not make the mob's navigation able to float.
     */
    public FloatGoal(Mob mob) { this.mob = mob; }
}
