// Stand-in of Minecraft class Inventory for heaven_block.
package net.minecraft.world.entity.player;

import java.util.Arrays;
import java.util.List;
import net.minecraft.world.item.ItemStack;

public class Inventory {
    public final List<ItemStack> f_35974_ = slots(36);
    public final List<ItemStack> f_35975_ = slots(4);
    public final List<ItemStack> f_35976_ = slots(1);
    public int selected;
    public final Player player;

    public Inventory(Player player) { this.player = player; }

    private static List<ItemStack> slots(int n) { ItemStack[] a = new ItemStack[n]; Arrays.fill(a, ItemStack.f_41583_); return Arrays.asList(a); }
    private List<List<ItemStack>> compartments() { return List.of(f_35974_, f_35975_, f_35976_); }

    public int getContainerSize() { return 41; }
    public ItemStack getItem(int slot) {
        for (List<ItemStack> c : compartments()) { if (slot < c.size()) return c.get(slot); slot -= c.size(); }
        return ItemStack.f_41583_;
    }
    public void setItem(int slot, ItemStack stack) {
        for (List<ItemStack> c : compartments()) { if (slot < c.size()) { c.set(slot, stack); return; } slot -= c.size(); }
    }
    public ItemStack m_36056_() { return selected >= 0 && selected < 9 ? f_35974_.get(selected) : ItemStack.f_41583_; }
    public ItemStack m_36052_(int slot) { return f_35975_.get(slot); }

    public boolean m_36054_(ItemStack stack) {
        if (stack.m_41619_()) return false;
        int before = stack.m_41613_();
        for (int i = 0; i < f_35974_.size() && !stack.m_41619_(); i++) {
            ItemStack s = f_35974_.get(i);
            // Minecraft's add never stacks damaged items and tries the selected and offhand slots
            // first.
            if (!s.m_41619_() && s.m_41720_() == stack.m_41720_() && s.getMaxStackSize() > 1 && java.util.Objects.equals(s.m_41783_(), stack.m_41783_())) {
                int move = Math.min(stack.m_41613_(), s.getMaxStackSize() - s.m_41613_());
                if (move > 0) { s.grow(move); stack.m_41774_(move); }
            }
        }
        for (int i = 0; i < f_35974_.size() && !stack.m_41619_(); i++) {
            if (f_35974_.get(i).m_41619_()) {
                ItemStack put = stack.m_41777_();
                int move = Math.min(stack.m_41613_(), put.getMaxStackSize());
                put.m_41764_(move);
                f_35974_.set(i, put);
                stack.m_41774_(move);
            }
        }
        if (stack.m_41613_() == before && player.m_150110_().f_35937_) { stack.m_41764_(0); return true; }
        return stack.m_41613_() < before;
    }

    public void m_36057_(ItemStack stack) {
        for (List<ItemStack> c : compartments())
            for (int i = 0; i < c.size(); i++) if (c.get(i) == stack) { c.set(i, ItemStack.f_41583_); return; }
    }
    public ItemStack removeFromSelected(boolean all) {
        ItemStack s = m_36056_();
        if (s.m_41619_()) return ItemStack.f_41583_;
        int n = all ? s.m_41613_() : 1;
        ItemStack out = s.m_41777_();
        out.m_41764_(n);
        s.m_41774_(n);
        if (s.m_41619_()) f_35974_.set(selected, ItemStack.f_41583_);
        return out;
    }
    public void tick() {
        for (List<ItemStack> c : compartments())
            for (int i = 0; i < c.size(); i++) {
                ItemStack s = c.get(i);
                if (!s.m_41619_()) s.inventoryTick(player.f_19853_, player, i, selected == i);
            }
    }
    public void dropAll() {
        for (List<ItemStack> c : compartments())
            for (int i = 0; i < c.size(); i++) {
                ItemStack s = c.get(i);
                if (!s.m_41619_()) { player.drop(s, true, false); c.set(i, ItemStack.f_41583_); }
            }
    }
    public void replaceWith(Inventory other) { for (int i = 0; i < getContainerSize(); i++) setItem(i, other.getItem(i)); selected = other.selected; }
}
