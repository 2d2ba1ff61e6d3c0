// Stand-in of Minecraft class Zombie for heaven_block.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class Zombie extends Monster {
    private boolean baby;

    public Zombie(EntityType<? extends Zombie> type, Level level) { super(type, level); }
    public Zombie(Level level) { this(EntityType.ZOMBIE, level); }

    public static AttributeSupplier.Builder m_34328_() {
        return Monster.m_33035_().m_22268_(Attributes.f_22277_, 35.0).m_22268_(Attributes.f_22279_, 0.23F).m_22268_(Attributes.f_22281_, 3.0)
                .m_22268_(Attributes.f_22284_, 2.0).m_22266_(Attributes.f_22287_);
    }

    @Override
    protected void m_8099_() {
        // Only three goals; Minecraft's zombie adds attack, stroll and more target goals.
        f_21345_.m_25352_(8, new RandomLookAroundGoal(this));
        f_21346_.m_25352_(1, new HurtByTargetGoal(this));
        f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    @Override public boolean m_6162_() { return baby; }
    /**
     * Minecraft also syncs this flag and speeds up babies.
     */
    @Override public void m_6863_(boolean baby) { this.baby = baby; refreshDimensions(); }
    @Override protected int getExperienceReward(Player player) { return baby ? (int) (f_21364_ * 2.5F) : f_21364_; }
    @Override protected float getStandingEyeHeight(Pose pose, EntityDimensions dims) { return m_6162_() ? 0.93F : 1.74F; }
    @Override public double m_6049_() { return m_6162_() ? 0.0 : -0.45; }
    @Override public MobType m_6336_() { return MobType.UNDEAD; }
}
