// Stand-in of Minecraft class CreativeModeTab for heaven_block.
package net.minecraft.world.item;

public abstract class CreativeModeTab {
    private final String label;

    public CreativeModeTab(String label) { this.label = label; }
    public abstract ItemStack m_6976_();
}
