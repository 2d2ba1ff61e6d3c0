// Stand-in of Minecraft class AxeItem for heaven_block.
package net.minecraft.world.item;

import net.minecraft.tags.BlockTags;
import net.minecraftforge.common.ToolAction;
import net.minecraftforge.common.ToolActions;

public class AxeItem extends DiggerItem {
    public AxeItem(Tier tier, float attackDamage, float attackSpeed, Item.Properties properties) { super((float) attackDamage, attackSpeed, tier, BlockTags.f_144280_, properties); }
    public boolean canPerformAction(ItemStack stack, ToolAction toolAction) { return ToolActions.DEFAULT_AXE_ACTIONS.contains(toolAction); }
}
