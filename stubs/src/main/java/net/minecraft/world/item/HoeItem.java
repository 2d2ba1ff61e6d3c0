// Stand-in of Minecraft class HoeItem for heaven_block.
package net.minecraft.world.item;

import net.minecraft.tags.BlockTags;
import net.minecraftforge.common.ToolAction;
import net.minecraftforge.common.ToolActions;

/**
 * Using it never tills soil, unlike Minecraft.
 */
public class HoeItem extends DiggerItem {
    public HoeItem(Tier tier, int attackDamage, float attackSpeed, Item.Properties properties) { super((float) attackDamage, attackSpeed, tier, BlockTags.f_144281_, properties); }
    public boolean canPerformAction(ItemStack stack, ToolAction toolAction) { return ToolActions.DEFAULT_HOE_ACTIONS.contains(toolAction); }
}
