// Stand-in of Minecraft class Ingredient for heaven_block.
package net.minecraft.world.item.crafting;

import java.util.List;
import java.util.function.Predicate;
import net.minecraft.world.item.ItemStack;

public class Ingredient implements Predicate<ItemStack> {
    private final List<ItemStack> stacks;

    private Ingredient(List<ItemStack> stacks) { this.stacks = stacks; }
    public static Ingredient m_151265_() { return new Ingredient(List.of()); }
    public static Ingredient m_43927_(ItemStack... stacks) { return new Ingredient(java.util.Arrays.stream(stacks).filter(s -> !s.m_41619_()).toList()); }
    public boolean test(ItemStack stack) {
        if (stack == null) return false;
        if (stacks.isEmpty()) return stack.m_41619_();
        for (ItemStack s : stacks) if (s.m_41720_() == stack.m_41720_()) return true;
        return false;
    }
}
