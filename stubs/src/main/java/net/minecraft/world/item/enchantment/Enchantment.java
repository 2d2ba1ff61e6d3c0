// Stand-in of Minecraft class Enchantment for heaven_block.
package net.minecraft.world.item.enchantment;

import java.util.LinkedHashMap;
import java.util.Map;
import javax.annotation.Nullable;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;

public class Enchantment {
    private static final Map<String, Enchantment> BY_ID = new LinkedHashMap<>();
    public final EnchantmentCategory f_44672_;
    private final ResourceLocation id;
    private final Rarity rarity;
    private final int maxLevel;
    private final boolean treasure, curse;

    public Enchantment(ResourceLocation id, Rarity rarity, EnchantmentCategory category, int maxLevel, boolean treasure, boolean curse) {
        this.id = id; this.rarity = rarity; this.f_44672_ = category; this.maxLevel = maxLevel; this.treasure = treasure; this.curse = curse;
        // Each constructed enchantment registers itself here by id; in Minecraft, construction
        // registers nothing and enchantments enter the registry separately.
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
    public String toString() { return id.toString(); }

    public enum Rarity { COMMON, UNCOMMON, RARE, VERY_RARE }
}
