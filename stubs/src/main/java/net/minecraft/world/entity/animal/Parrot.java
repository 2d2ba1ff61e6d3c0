// Stand-in of Minecraft class Parrot for heaven_block.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.level.Level;

/**
 * Minecraft's parrot extends ShoulderRidingEntity instead.
 */
public class Parrot extends TamableAnimal {
    public Parrot(EntityType<? extends Parrot> type, Level level) { super(type, level); }
}
