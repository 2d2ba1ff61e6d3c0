// Stand-in of Minecraft class LevelAccessor for heaven_block.
package net.minecraft.world.level;

import net.minecraft.world.Difficulty;

public interface LevelAccessor extends BlockGetter {
    Difficulty m_46791_();
}
