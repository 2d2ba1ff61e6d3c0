// Stand-in of Minecraft class TamableAnimal for heaven_block.
package net.minecraft.world.entity;

import java.util.UUID;
import javax.annotation.Nullable;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.level.Level;

public abstract class TamableAnimal extends Animal {
    /**
     * These are plain fields here; Minecraft keeps tame state and owner in synced entity data.
     */
    private boolean tame, orderedToSit, inSittingPose;
    @Nullable private UUID ownerUUID;

    protected TamableAnimal(EntityType<? extends TamableAnimal> type, Level level) { super(type, level); }

    public boolean m_21824_() { return tame; }
    public void m_7105_(boolean tame) { this.tame = tame; }
    @Nullable public UUID m_142504_() { return ownerUUID; }
    public void m_21816_(@Nullable UUID uuid) { ownerUUID = uuid; }
    public void m_21839_(boolean b) { orderedToSit = b; }
    public void m_21837_(boolean b) { inSittingPose = b; }
}
