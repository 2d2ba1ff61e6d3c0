// Stand-in of Minecraft class ArmorMaterials for heaven_block.
package net.minecraft.world.item;

import java.util.function.Supplier;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.crafting.Ingredient;

/**
 * Holds only IRON and NETHERITE, unlike Minecraft, which also defines leather, chainmail, gold,
 * diamond and turtle.
 */
public enum ArmorMaterials implements ArmorMaterial {
    IRON("iron", 15, new int[]{2, 5, 6, 2}, 9, 0.0F, 0.0F, () -> Ingredient.m_43927_(new ItemStack(Items.f_42416_))),
    NETHERITE("netherite", 37, new int[]{3, 6, 8, 3}, 15, 3.0F, 0.1F, Ingredient::m_151265_);

    private static final int[] HEALTH_PER_SLOT = new int[]{13, 15, 16, 11};
    private final String name;
    private final int durabilityMultiplier, enchantmentValue;
    private final int[] slotProtections;
    private final float toughness, knockbackResistance;
    private final Supplier<Ingredient> repair;

    ArmorMaterials(String name, int durabilityMultiplier, int[] slotProtections, int enchantmentValue, float toughness, float knockbackResistance, Supplier<Ingredient> repair) {
        this.name = name; this.durabilityMultiplier = durabilityMultiplier; this.slotProtections = slotProtections;
        this.enchantmentValue = enchantmentValue; this.toughness = toughness; this.knockbackResistance = knockbackResistance; this.repair = repair;
    }
    public int m_7366_(EquipmentSlot slot) { return HEALTH_PER_SLOT[slot.m_20749_()] * durabilityMultiplier; }
    public int m_7365_(EquipmentSlot slot) { return slotProtections[slot.m_20749_()]; }
    public int m_6646_() { return enchantmentValue; }
    /**
     * One sound for both materials, unlike Minecraft, where each material has its own equip sound.
     */
    public SoundEvent m_7344_() { return SoundEvents.f_11679_; }
    public Ingredient m_6230_() { return repair.get(); }
    public String m_6082_() { return name; }
    public float m_6651_() { return toughness; }
    public float m_6649_() { return knockbackResistance; }
}
