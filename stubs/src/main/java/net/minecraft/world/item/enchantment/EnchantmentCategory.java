// Stand-in of Minecraft class EnchantmentCategory for heaven_block.
package net.minecraft.world.item.enchantment;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.DiggerItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.TieredItem;

public enum EnchantmentCategory {
    ARMOR { public boolean canEnchant(Item i) { return i instanceof ArmorItem; } },
    ARMOR_FEET { public boolean canEnchant(Item i) { return i instanceof ArmorItem a && a.getSlot() == EquipmentSlot.FEET; } },
    ARMOR_CHEST { public boolean canEnchant(Item i) { return i instanceof ArmorItem a && a.getSlot() == EquipmentSlot.CHEST; } },
    ARMOR_HEAD { public boolean canEnchant(Item i) { return i instanceof ArmorItem a && a.getSlot() == EquipmentSlot.HEAD; } },
    WEAPON { public boolean canEnchant(Item i) { return i instanceof SwordItem; } },
    DIGGER { public boolean canEnchant(Item i) { return i instanceof DiggerItem; } },
    BREAKABLE { public boolean canEnchant(Item i) { return i.canBeDepleted(); } },
    BOW { public boolean canEnchant(Item i) { return i instanceof BowItem; } },
    /**
     * Only ArmorItem counts here; Minecraft also accepts other wearables such as elytra, carved
     * pumpkins and heads.
     */
    WEARABLE { public boolean canEnchant(Item i) { return i instanceof ArmorItem; } },
    /**
     * This rejects every item in this stub; Minecraft accepts crossbows.
     */
    CROSSBOW { public boolean canEnchant(Item i) { return false; } },
    VANISHABLE { public boolean canEnchant(Item i) { return i instanceof TieredItem || i instanceof BowItem || i instanceof ArmorItem || BREAKABLE.canEnchant(i); } };

    public abstract boolean canEnchant(Item item);
}
