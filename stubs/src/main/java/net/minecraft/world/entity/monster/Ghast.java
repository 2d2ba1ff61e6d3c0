// Stand-in of Minecraft class Ghast for heaven_block.
package net.minecraft.world.entity.monster;

import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.level.Level;

/**
 * Minecraft's ghast extends FlyingMob instead.
 */
public class Ghast extends Mob {
    public Ghast(EntityType<? extends Ghast> type, Level level) { super(type, level); }
    @Override public SoundSource m_5720_() { return SoundSource.HOSTILE; }
}
