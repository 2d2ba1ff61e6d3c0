// Stand-in of Minecraft class GoalSelector for heaven_block.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.List;

/** Goals are only kept (the stand-in runs no AI). */
public class GoalSelector {
    public record WrappedGoal(int priority, Goal goal) {}
    private final List<WrappedGoal> availableGoals = new ArrayList<>();

    public void m_25352_(int priority, Goal goal) { availableGoals.add(new WrappedGoal(priority, goal)); }
}
