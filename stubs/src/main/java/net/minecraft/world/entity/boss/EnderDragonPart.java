// Stand-in of Minecraft class EnderDragonPart for heaven_block.
package net.minecraft.world.entity.boss;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraftforge.entity.PartEntity;

/** A part of the dragon: hits on it go to the dragon. */
public class EnderDragonPart extends PartEntity<EnderDragon> {
    public final EnderDragon parentMob;
    public final String name;
    private final EntityDimensions size;

    public EnderDragonPart(EnderDragon parent, String name, float width, float height) {
        super(parent);
        this.parentMob = parent; this.name = name; this.size = EntityDimensions.scalable(width, height);
        refreshDimensions();
    }

    @Override public EntityDimensions getDimensions(Pose pose) { return size == null ? super.getDimensions(pose) : size; }
    /**
     * Minecraft routes this through the dragon's part-aware hurt, which cuts non-head damage.
     */
    @Override public boolean m_6469_(DamageSource source, float amount) { return !isInvulnerableTo(source) && parentMob.m_6469_(source, amount); }
}
