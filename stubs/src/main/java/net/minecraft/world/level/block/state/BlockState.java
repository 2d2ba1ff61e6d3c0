// Stand-in of Minecraft class BlockState for heaven_block.
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.Block;

public class BlockState extends BlockBehaviour.BlockStateBase {
    public BlockState(Block owner) { super(owner); }

    @Override protected BlockState asState() { return this; }
}
