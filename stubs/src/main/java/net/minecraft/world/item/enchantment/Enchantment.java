// Stand-in of Minecraft class Enchantment for heaven_block.
package net.minecraft.world.item.enchantment;

import java.util.LinkedHashMap;
import java.util.Map;
import javax.annotation.Nullable;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class Enchantment {
    private static final Map<String, Enchantment> BY_ID = new LinkedHashMap<>();
    public final EnchantmentCategory f_44672_;
    private final ResourceLocation id;
    private final Rarity rarity;
    private final int maxLevel;
    private final boolean treasure, curse;

    public Enchantment(ResourceLocation id, Rarity rarity, EnchantmentCategory category, int maxLevel, boolean treasure, boolean curse) {
        this.id = id; this.rarity = rarity; this.f_44672_ = category; this.maxLevel = maxLevel; this.treasure = treasure; this.curse = curse;
        BY_ID.put(id.toString(), this);
    }

    @Nullable public static Enchantment byId(String id) { Enchantments.init(); return BY_ID.get(id.contains(":") ? id : "minecraft:" + id); }
    public static CompoundTag storeEnchantment(Enchantment e, int level) {
        CompoundTag t = new CompoundTag();
        t.putString("id", e.id.toString());
        t.m_128376_("lvl", (short) level);
        return t;
    }
    public ResourceLocation getRegistryName() { return id; }
    public String getDescriptionId() { return "enchantment." + id.getNamespace() + "." + id.getPath(); }
    public Component getFullname(int level) {
        return new TranslatableComponent(getDescriptionId()).m_7220_(new TextComponent(level == 1 && maxLevel == 1 ? "" : " " + level));
    }
    public Rarity getRarity() { return rarity; }
    public int getMinLevel() { return 1; }
    public int getMaxLevel() { return maxLevel; }
    public boolean isTreasureOnly() { return treasure; }
    public boolean isCurse() { return curse; }
    public boolean canEnchant(ItemStack stack) { return f_44672_.canEnchant(stack.m_41720_()); }
    public boolean canApplyAtEnchantingTable(ItemStack stack) { return stack.canApplyAtEnchantingTable(this); }
    public String toString() { return id.toString(); }

    public enum Rarity { COMMON, UNCOMMON, RARE, VERY_RARE }
}
