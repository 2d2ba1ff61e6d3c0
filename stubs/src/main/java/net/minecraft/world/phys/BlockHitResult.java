// Stand-in of Minecraft class BlockHitResult for heaven_block.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

/**
 * Keeps its fields without getters, while Minecraft's BlockHitResult exposes getBlockPos,
 * getDirection and isInside.
 */
public class BlockHitResult extends HitResult {
    private final Direction direction;
    private final BlockPos blockPos;
    private final boolean miss, inside;

    public BlockHitResult(Vec3 location, Direction direction, BlockPos pos, boolean inside) { this(false, location, direction, pos, inside); }
    private BlockHitResult(boolean miss, Vec3 location, Direction direction, BlockPos pos, boolean inside) {
        super(location); this.miss = miss; this.direction = direction; this.blockPos = pos; this.inside = inside;
    }
}
