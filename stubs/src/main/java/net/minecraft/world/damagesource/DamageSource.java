// Stand-in of Minecraft class DamageSource for heaven_block.
package net.minecraft.world.damagesource;

import javax.annotation.Nullable;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;

public class DamageSource {
    public static final DamageSource f_19317_ = new DamageSource("outOfWorld").m_19380_().m_19381_();
    public static final DamageSource GENERIC = new DamageSource("generic").m_19380_();
    public static final DamageSource ON_FIRE = new DamageSource("onFire").m_19380_().setIsFire();
    public static final DamageSource FALL = new DamageSource("fall").m_19380_();

    public final String msgId;
    @Nullable private final Entity entity;
    @Nullable private final Entity directEntity;
    /**
     * Unlike Minecraft, only bypassInvul and isFire can be read back; the other four flags are set
     * but never queried.
     */
    private boolean bypassArmor, bypassInvul, bypassMagic, isFire, projectile, explosion;

    public DamageSource(String msgId) { this(msgId, null, null); }
    public DamageSource(String msgId, @Nullable Entity direct, @Nullable Entity owner) { this.msgId = msgId; this.directEntity = direct; this.entity = owner; }

    public static DamageSource m_19344_(Player player) { return new DamageSource("player", player, player); }
    public static DamageSource m_19370_(LivingEntity mob) { return new DamageSource("mob", mob, mob); }
    public static DamageSource arrow(AbstractArrow arrow, @Nullable Entity owner) { return new DamageSource("arrow", arrow, owner).setProjectile(); }
    public static DamageSource explosion(@Nullable Entity exploder) {
        return (exploder != null ? new DamageSource("explosion.player", exploder, exploder) : new DamageSource("explosion")).setExplosion();
    }

    @Nullable public Entity m_7639_() { return entity; }
    @Nullable public Entity m_7640_() { return directEntity; }

    public DamageSource m_19380_() { bypassArmor = true; return this; }
    public DamageSource m_19381_() { bypassInvul = true; return this; }
    public DamageSource m_19382_() { bypassMagic = true; return this; }
    public DamageSource setIsFire() { isFire = true; return this; }
    public DamageSource setProjectile() { projectile = true; return this; }
    public DamageSource setExplosion() { explosion = true; return this; }

    public boolean m_19378_() { return bypassInvul; }
    public boolean isFire() { return isFire; }
    public boolean isCreativePlayer() { return entity instanceof Player p && p.m_150110_().f_35937_; }

    @Override public String toString() { return "DamageSource(" + msgId + ")"; }
}
