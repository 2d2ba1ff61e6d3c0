// Stand-in of Minecraft class AgeableMob for heaven_block.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

/**
 * Keeps age in a plain field, with no synced baby flag and no ageBoundaryReached hook such as
 * Minecraft's AgeableMob has.
 */
public abstract class AgeableMob extends PathfinderMob {
    protected int age;

    protected AgeableMob(EntityType<? extends AgeableMob> type, Level level) { super(type, level); }

    public void setAge(int age) { boolean was = age < 0; this.age = age; if (was != age < 0) refreshDimensions(); }
    @Override public boolean m_6162_() { return age < 0; }
    @Override public void m_6863_(boolean baby) { setAge(baby ? -24000 : 0); }
    @Override protected void aiStep() { super.aiStep(); if (age < 0) setAge(age + 1); else if (age > 0) setAge(age - 1); }
}
