// Stand-in of Minecraft class AbstractSkeleton for heaven_block.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.level.Level;

public abstract class AbstractSkeleton extends Monster {
    protected AbstractSkeleton(EntityType<? extends AbstractSkeleton> type, Level level) { super(type, level); }
    @Override public MobType m_6336_() { return MobType.UNDEAD; }
}
