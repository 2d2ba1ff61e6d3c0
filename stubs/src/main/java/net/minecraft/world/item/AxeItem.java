// Stand-in of Minecraft class AxeItem for heaven_block.
package net.minecraft.world.item;

import java.util.Map;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.ToolAction;
import net.minecraftforge.common.ToolActions;

public class AxeItem extends DiggerItem {
    public AxeItem(Tier tier, float attackDamage, float attackSpeed, Item.Properties properties) { super((float) attackDamage, attackSpeed, tier, BlockTags.f_144280_, properties); }
    public boolean canPerformAction(ItemStack stack, ToolAction toolAction) { return ToolActions.DEFAULT_AXE_ACTIONS.contains(toolAction); }

    /**
     * Maps only the oak log, unlike Minecraft's table of every strippable log and wood.
     */
    protected static final Map<Block, Block> STRIPPABLES = Map.of(Blocks.OAK_LOG, Blocks.STRIPPED_OAK_LOG);
    @Nullable public static BlockState getAxeStrippingState(BlockState state) {
        Block stripped = STRIPPABLES.get(state.m_60734_());
        return stripped == null ? null : stripped.m_49966_();
    }

    /** Right-click on a block: strips it when the block allows AXE_STRIP for this stack; costs 1 durability. */
    @Override
    public InteractionResult useOn(Player player, InteractionHand hand, BlockPos pos) {
        Level level = player.f_19853_;
        ItemStack stack = player.m_21120_(hand);
        BlockState state = level.m_8055_(pos);
        // Only stripping is tried and no sound plays, unlike Minecraft, which also scrapes and
        // unwaxes copper and plays a sound.
        BlockState stripped = state.m_60734_().getToolModifiedState(state, level, pos, player, stack, ToolActions.AXE_STRIP);
        if (stripped == null) return InteractionResult.PASS;
        level.setBlock(pos, stripped, 11);
        stack.m_41622_(1, player, p -> p.m_21190_(hand));
        return InteractionResult.SUCCESS;
    }
}
