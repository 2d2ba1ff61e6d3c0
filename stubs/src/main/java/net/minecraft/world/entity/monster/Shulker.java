// Stand-in of Minecraft class Shulker for heaven_block.
package net.minecraft.world.entity.monster;

import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.level.Level;

/**
 * Minecraft's shulker extends AbstractGolem instead.
 */
public class Shulker extends PathfinderMob {
    public Shulker(EntityType<? extends Shulker> type, Level level) { super(type, level); }
    @Override public SoundSource m_5720_() { return SoundSource.HOSTILE; }
}
