// Stand-in of Minecraft class Stray for heaven_block.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.level.Level;

public class Stray extends AbstractSkeleton {
    public Stray(EntityType<? extends Stray> type, Level level) { super(type, level); }
}
