// Stand-in of Minecraft class PickaxeItem for heaven_block.
package net.minecraft.world.item;

import net.minecraft.tags.BlockTags;
import net.minecraftforge.common.ToolAction;
import net.minecraftforge.common.ToolActions;

public class PickaxeItem extends DiggerItem {
    public PickaxeItem(Tier tier, int attackDamage, float attackSpeed, Item.Properties properties) { super((float) attackDamage, attackSpeed, tier, BlockTags.f_144282_, properties); }
    public boolean canPerformAction(ItemStack stack, ToolAction toolAction) { return ToolActions.DEFAULT_PICKAXE_ACTIONS.contains(toolAction); }
}
