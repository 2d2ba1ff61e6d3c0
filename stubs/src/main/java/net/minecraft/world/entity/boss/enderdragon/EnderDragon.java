// Stand-in of Minecraft class EnderDragon for heaven_block.
package net.minecraft.world.entity.boss.enderdragon;

import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.boss.EnderDragonPart;
import net.minecraft.world.level.Level;

public class EnderDragon extends Mob {
    /**
     * Minecraft's dragon under Forge reports these parts through isMultipartEntity and getParts;
     * this one does not.
     */
    private final EnderDragonPart[] subEntities;

    public EnderDragon(EntityType<? extends EnderDragon> type, Level level) {
        super(type, level);
        subEntities = new EnderDragonPart[] {
            new EnderDragonPart(this, "head", 1.0F, 1.0F), new EnderDragonPart(this, "neck", 3.0F, 3.0F), new EnderDragonPart(this, "body", 5.0F, 3.0F),
            new EnderDragonPart(this, "tail", 2.0F, 2.0F), new EnderDragonPart(this, "tail", 2.0F, 2.0F), new EnderDragonPart(this, "tail", 2.0F, 2.0F),
            new EnderDragonPart(this, "wing", 4.0F, 2.0F), new EnderDragonPart(this, "wing", 4.0F, 2.0F)};
        f_21364_ = 500;
    }

    @Override public SoundSource m_5720_() { return SoundSource.HOSTILE; }
}
