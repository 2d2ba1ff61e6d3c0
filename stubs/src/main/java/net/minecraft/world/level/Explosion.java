// Stand-in of Minecraft class Explosion for heaven_block.
package net.minecraft.world.level;

import java.util.*;
import javax.annotation.Nullable;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.AABB;

/** An explosion as recorded by the level; explode() hurts the living entities in reach. Blocks are not broken. */
public class Explosion {
    public enum BlockInteraction { NONE, BREAK }

    public final Level level;
    @Nullable public final Entity source;
    public final double x, y, z;
    public final float radius;
    public final boolean fire;
    public final BlockInteraction blockInteraction;
    public final List<LivingEntity> hitEntities = new ArrayList<>();

    public Explosion(Level level, @Nullable Entity source, double x, double y, double z, float radius, boolean fire, BlockInteraction blockInteraction) {
        this.level = level; this.source = source; this.x = x; this.y = y; this.z = z;
        this.radius = radius; this.fire = fire; this.blockInteraction = blockInteraction;
    }

    @Nullable public LivingEntity getSourceMob() { return source instanceof LivingEntity living ? living : null; }

    /** Every other living entity whose position is within 2*radius takes ((i*i+i)/2*7*2r+1) with i = 1 - distance/(2r). */
    public void explode() {
        double d = radius * 2.0;
        AABB box = new AABB(x - d - 1, y - d - 1, z - d - 1, x + d + 1, y + d + 1, z + d + 1);
        for (Entity e : level.m_45933_(source, box)) {
            if (!(e instanceof LivingEntity living)) continue;
            double dx = e.m_20185_() - x, dy = e.m_20186_() - y, dz = e.m_20189_() - z;
            double rel = Math.sqrt(dx * dx + dy * dy + dz * dz) / d;
            if (rel > 1.0) continue;
            double impact = 1.0 - rel;
            // Unlike the game, impact is not scaled by how much of the entity the blast can see,
            // entities that ignore explosions are not skipped, and no knockback is applied.
            float damage = (float) ((int) ((impact * impact + impact) / 2.0 * 7.0 * d + 1.0));
            hitEntities.add(living);
            living.m_6469_(DamageSource.explosion(getSourceMob()), damage);
        }
    }

    @Override public String toString() {
        return "explosion " + x + " " + y + " " + z + " power " + radius + " fire " + fire + " " + blockInteraction + (source == null ? "" : " by " + Level.idOf(source));
    }
}
