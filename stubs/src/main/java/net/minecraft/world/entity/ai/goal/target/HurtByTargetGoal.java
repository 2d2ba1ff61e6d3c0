// Stand-in of Minecraft class HurtByTargetGoal for heaven_block.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.PathfinderMob;

public class HurtByTargetGoal extends TargetGoal {
    private final Class<?>[] toIgnoreDamage;
    /**
     * Only stores its arguments; Minecraft's goal targets attackers.
     */
    public HurtByTargetGoal(PathfinderMob mob, Class<?>... toIgnoreDamage) { super(mob, true); this.toIgnoreDamage = toIgnoreDamage; }
}
