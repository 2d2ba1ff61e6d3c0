// Stand-in of Minecraft class LightningBolt for heaven_block.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

/** Recorded only: the level lists added bolts; they hurt nothing and go after a few ticks. */
public class LightningBolt extends Entity {
    private boolean visualOnly;
    private int life = 2;

    public LightningBolt(EntityType<? extends LightningBolt> type, Level level) { super(type, level); }

    public void m_20874_(boolean visualOnly) { this.visualOnly = visualOnly; }
    public boolean isVisualOnly() { return visualOnly; }

    @Override
    public void tick() {
        super.tick();
        if (--life < 0) m_146870_();
    }
}
