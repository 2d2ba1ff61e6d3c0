// Stand-in of Minecraft class ExperienceOrb for heaven_block.
package net.minecraft.world.entity;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ExperienceOrb extends Entity {
    public int value;
    private int age;

    public ExperienceOrb(EntityType<? extends ExperienceOrb> type, Level level) { super(type, level); }
    public ExperienceOrb(Level level, double x, double y, double z, int value) { this(EntityType.EXPERIENCE_ORB, level); m_6034_(x, y, z); this.value = value; }

    public int getValue() { return value; }
    public int getAge() { return age; }

    /** A player whose pickup delay is over takes the orb: its experience is given and the orb goes. */
    @Override
    public void m_6123_(Player player) {
        if (f_19853_.m_5776_() || player.f_36101_ != 0) return;
        player.f_36101_ = 2;
        player.giveExperiencePoints(value);
        m_146870_();
    }

    @Override
    public void tick() {
        super.tick();
        if (++age >= 6000) m_146870_();
    }
}
