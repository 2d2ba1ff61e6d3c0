// Stand-in of Minecraft class Enchantments for heaven_block.
package net.minecraft.world.item.enchantment;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.enchantment.Enchantment.Rarity;
import static net.minecraft.world.item.enchantment.EnchantmentCategory.*;

public class Enchantments {
    /**
     * Only the enchantments below exist in this stub, so byId gives null for Minecraft ids such as
     * smite, knockback or silk_touch, and the helper lookups skip them.
     */
    public static final Enchantment f_44965_ = reg("protection", Rarity.COMMON, ARMOR, 4, false, false);
    public static final Enchantment f_44966_ = reg("fire_protection", Rarity.UNCOMMON, ARMOR, 4, false, false);
    public static final Enchantment f_44967_ = reg("feather_falling", Rarity.UNCOMMON, ARMOR_FEET, 4, false, false);
    public static final Enchantment f_44968_ = reg("blast_protection", Rarity.RARE, ARMOR, 4, false, false);
    public static final Enchantment f_44969_ = reg("projectile_protection", Rarity.UNCOMMON, ARMOR, 4, false, false);
    public static final Enchantment f_44970_ = reg("respiration", Rarity.RARE, ARMOR_HEAD, 3, false, false);
    public static final Enchantment f_44971_ = reg("aqua_affinity", Rarity.RARE, ARMOR_HEAD, 1, false, false);
    /**
     * Like every entry here, it holds only rarity, category, level cap and flags; Minecraft's
     * enchantment classes add effects and compatibility rules.
     */
    public static final Enchantment f_44972_ = new Enchantment(new ResourceLocation("minecraft", "thorns"), Rarity.VERY_RARE, ARMOR_CHEST, 3, false, false) {
    };
    public static final Enchantment f_44973_ = reg("depth_strider", Rarity.RARE, ARMOR_FEET, 3, false, false);
    public static final Enchantment f_44974_ = reg("frost_walker", Rarity.RARE, ARMOR_FEET, 2, true, false);
    public static final Enchantment f_44975_ = reg("binding_curse", Rarity.VERY_RARE, WEARABLE, 1, true, true);
    public static final Enchantment f_44976_ = reg("soul_speed", Rarity.VERY_RARE, ARMOR_FEET, 3, true, false);
    public static final Enchantment f_44977_ = reg("sharpness", Rarity.COMMON, WEAPON, 5, false, false);
    public static final Enchantment f_44981_ = reg("fire_aspect", Rarity.RARE, WEAPON, 2, false, false);
    public static final Enchantment f_44982_ = reg("looting", Rarity.RARE, WEAPON, 3, false, false);
    public static final Enchantment f_44983_ = reg("sweeping", Rarity.RARE, WEAPON, 3, false, false);
    public static final Enchantment f_44984_ = reg("efficiency", Rarity.COMMON, DIGGER, 5, false, false);
    public static final Enchantment f_44986_ = reg("unbreaking", Rarity.UNCOMMON, BREAKABLE, 3, false, false);
    public static final Enchantment f_44987_ = reg("fortune", Rarity.RARE, DIGGER, 3, false, false);
    public static final Enchantment f_44988_ = reg("power", Rarity.COMMON, BOW, 5, false, false);
    public static final Enchantment f_44989_ = reg("punch", Rarity.RARE, BOW, 2, false, false);
    public static final Enchantment f_44990_ = reg("flame", Rarity.RARE, BOW, 1, false, false);
    public static final Enchantment f_44952_ = reg("infinity", Rarity.VERY_RARE, BOW, 1, false, false);
    public static final Enchantment f_44961_ = reg("piercing", Rarity.COMMON, CROSSBOW, 4, false, false);
    public static final Enchantment MENDING = reg("mending", Rarity.RARE, BREAKABLE, 1, true, false);
    public static final Enchantment f_44963_ = reg("vanishing_curse", Rarity.VERY_RARE, VANISHABLE, 1, true, true);

    private static Enchantment reg(String name, Rarity rarity, EnchantmentCategory category, int max, boolean treasure, boolean curse) {
        return new Enchantment(new ResourceLocation("minecraft", name), rarity, category, max, treasure, curse);
    }
    static void init() {}
}
