// Stand-in of Minecraft class AbstractHorse for heaven_block.
package net.minecraft.world.entity.animal.horse;

import java.util.UUID;
import javax.annotation.Nullable;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.level.Level;

public abstract class AbstractHorse extends Animal {
    /**
     * Plain fields here; Minecraft keeps these in synced entity data.
     */
    private boolean tamed;
    @Nullable private UUID ownerUUID;

    protected AbstractHorse(EntityType<? extends AbstractHorse> type, Level level) { super(type, level); }

    public boolean m_30614_() { return tamed; }
    public void m_30651_(boolean tamed) { this.tamed = tamed; }
    public void m_30586_(@Nullable UUID uuid) { ownerUUID = uuid; }
}
