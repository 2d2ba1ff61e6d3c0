// Stand-in of Minecraft class ZombifiedPiglin for heaven_block.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.level.Level;

/**
 * Lacks Minecraft's NeutralMob interface.
 */
public class ZombifiedPiglin extends Zombie {
    public ZombifiedPiglin(EntityType<? extends ZombifiedPiglin> type, Level level) { super(type, level); }
}
