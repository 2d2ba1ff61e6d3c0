// Stand-in of Minecraft class Projectile for heaven_block.
package net.minecraft.world.entity.projectile;

import java.util.UUID;
import javax.annotation.Nullable;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class Projectile extends Entity {
    @Nullable private UUID ownerUUID;
    @Nullable private Entity cachedOwner;

    protected Projectile(EntityType<? extends Projectile> type, Level level) { super(type, level); }

    public void setOwner(@Nullable Entity owner) { cachedOwner = owner; ownerUUID = owner == null ? null : owner.m_142081_(); }
    /**
     * Gives only the cached entity, unlike Minecraft, which looks the owner up by its UUID when no
     * cached owner is held.
     */
    @Nullable public Entity m_19749_() { return cachedOwner; }

    /** Sets the motion: direction (x, y, z) normalised times velocity (inaccuracy ignored). */
    public void shoot(double x, double y, double z, float velocity, float inaccuracy) {
        Vec3 v = new Vec3(x, y, z).normalize().scale(velocity);
        setDeltaMovement(v);
        double h = Math.sqrt(v.f_82479_ * v.f_82479_ + v.f_82481_ * v.f_82481_);
        setYRot((float) (Math.atan2(v.f_82479_, v.f_82481_) * (180F / Math.PI)));
        setXRot((float) (Math.atan2(v.f_82480_, h) * (180F / Math.PI)));
    }

    public void m_37251_(Entity shooter, float xRot, float yRot, float zRot, float velocity, float inaccuracy) {
        float r = (float) Math.PI / 180F;
        float f = -(float) Math.sin(yRot * r) * (float) Math.cos(xRot * r);
        float f1 = -(float) Math.sin((xRot + zRot) * r);
        float f2 = (float) Math.cos(yRot * r) * (float) Math.cos(xRot * r);
        shoot(f, f1, f2, velocity, inaccuracy);
        Vec3 m = shooter.getDeltaMovement();
        setDeltaMovement(getDeltaMovement().add(m.f_82479_, shooter.isOnGround() ? 0.0 : m.f_82480_, m.f_82481_));
    }
}
