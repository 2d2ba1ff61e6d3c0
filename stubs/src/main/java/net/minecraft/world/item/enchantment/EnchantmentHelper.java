// Stand-in of Minecraft class EnchantmentHelper for heaven_block.
package net.minecraft.world.item.enchantment;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public class EnchantmentHelper {
    public static int m_44843_(Enchantment enchantment, ItemStack stack) {
        if (stack.m_41619_()) return 0;
        String id = enchantment.getRegistryName().toString();
        ListTag list = stack.getEnchantmentTags();
        for (int i = 0; i < list.size(); i++) {
            CompoundTag t = list.getCompound(i);
            Enchantment e = Enchantment.byId(t.getString("id"));
            if (e != null && e.getRegistryName().toString().equals(id)) return Math.max(0, Math.min(255, t.m_128451_("lvl")));
        }
        return 0;
    }

    public static Map<Enchantment, Integer> m_44831_(ItemStack stack) {
        Map<Enchantment, Integer> map = new LinkedHashMap<>();
        ListTag list = stack.getEnchantmentTags();
        for (int i = 0; i < list.size(); i++) {
            CompoundTag t = list.getCompound(i);
            Enchantment e = Enchantment.byId(t.getString("id"));
            // The level is stored unclamped here; Minecraft clamps it to 0..255 in this method
            // too.
            if (e != null) map.put(e, t.m_128451_("lvl"));
        }
        return map;
    }

    public static void m_44865_(Map<Enchantment, Integer> map, ItemStack stack) {
        ListTag list = new ListTag();
        for (Map.Entry<Enchantment, Integer> e : map.entrySet())
            if (e.getKey() != null && e.getValue() != null) list.add(Enchantment.storeEnchantment(e.getKey(), e.getValue()));
        if (list.isEmpty()) stack.m_41749_("Enchantments");
        else stack.m_41784_().put("Enchantments", list);
    }

    public static int getEnchantmentLevel(Enchantment enchantment, LivingEntity entity) {
        // This reads only the main-hand stack; Minecraft takes the highest level over every
        // equipment slot the enchantment applies to.
        return m_44843_(enchantment, entity.m_21205_());
    }

    public static float m_44821_(LivingEntity entity) {
        int level = getEnchantmentLevel(Enchantments.f_44983_, entity);
        return level > 0 ? 1.0F - 1.0F / (float) (level + 1) : 0.0F;
    }
}
