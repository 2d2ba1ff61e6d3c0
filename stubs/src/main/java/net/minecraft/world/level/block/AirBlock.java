// Stand-in of Minecraft class AirBlock for heaven_block.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

public class AirBlock extends Block {
    public AirBlock(BlockBehaviour.Properties properties) { super(properties); }

    @Override public boolean isAirBlock() { return true; }
}
