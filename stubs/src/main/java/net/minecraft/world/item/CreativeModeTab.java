// Stand-in of Minecraft class CreativeModeTab for heaven_block.
package net.minecraft.world.item;

public abstract class CreativeModeTab {
    private final String label;
    private ItemStack icon;

    public CreativeModeTab(String label) { this.label = label; }
    public abstract ItemStack m_6976_();
    public String getLabel() { return label; }
    public ItemStack getIconItem() { if (icon == null) icon = m_6976_(); return icon; }
}
