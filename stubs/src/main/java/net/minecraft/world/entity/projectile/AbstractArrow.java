// Stand-in of Minecraft class AbstractArrow for heaven_block.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/**
 * Stores knockback through m_36735_ but never applies it in hit, unlike Minecraft, where a hitting
 * arrow pushes its target back by that level.
 */
public abstract class AbstractArrow extends Projectile {
    public Pickup f_36705_ = Pickup.DISALLOWED;
    private double baseDamage = 2.0;
    private int knockback;
    private byte pierceLevel;
    private boolean critArrow;

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, Level level) { super(type, level); }
    protected AbstractArrow(EntityType<? extends AbstractArrow> type, double x, double y, double z, Level level) { this(type, level); m_6034_(x, y, z); }
    protected AbstractArrow(EntityType<? extends AbstractArrow> type, LivingEntity shooter, Level level) {
        this(type, shooter.m_20185_(), shooter.getEyeY() - 0.1, shooter.m_20189_(), level);
        setOwner(shooter);
        if (shooter instanceof Player) f_36705_ = Pickup.ALLOWED;
    }

    public double m_36789_() { return baseDamage; }
    public void m_36781_(double d) { baseDamage = d; }
    public void m_36735_(int k) { knockback = k; }
    public byte m_36796_() { return pierceLevel; }
    public void m_36767_(byte p) { pierceLevel = p; }
    public boolean isCritArrow() { return critArrow; }
    public void m_36762_(boolean b) { critArrow = b; }

    /** Damage of a hit: ceil(speed * base damage) (no random crit bonus). */
    public int getHitDamage() {
        double speed = getDeltaMovement().length();
        return (int) Math.ceil(Math.max(speed * baseDamage, 0.0));
    }

    /** Host: the arrow hits the target: hurt with the arrow source (direct = arrow, owner = shooter), then the arrow goes unless it pierces. */
    public boolean hit(LivingEntity target) {
        Entity owner = m_19749_();
        DamageSource source = DamageSource.arrow(this, owner == null ? this : owner);
        if (owner instanceof LivingEntity living) living.m_6703_(target);
        if (isOnFire()) target.m_20254_(5);
        boolean hurt = target.m_6469_(source, getHitDamage());
        // A refused hit leaves the arrow as it was, unlike Minecraft, which turns it around at a
        // tenth of its speed.
        if (hurt && pierceLevel <= 0) m_146870_();
        return hurt;
    }

    public enum Pickup { DISALLOWED, ALLOWED, CREATIVE_ONLY }
}
