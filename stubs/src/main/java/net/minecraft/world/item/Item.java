// Stand-in of Minecraft class Item for heaven_block.
package net.minecraft.world.item;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;
import java.util.List;
import java.util.UUID;
import java.util.function.Consumer;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.ToolAction;
import net.minecraftforge.registries.ForgeRegistries;

public class Item implements ItemLike {
    protected static final UUID f_41374_ = UUID.fromString("CB3F55D3-645C-4F38-A497-9C13A33DB5CF");
    protected static final UUID f_41375_ = UUID.fromString("FA233E1C-4180-4865-B01B-BCCE9785ACA3");
    private final int maxStackSize;
    private final int maxDamage;
    private final boolean fireResistant;
    private final Rarity rarity;
    @Nullable private final CreativeModeTab category;

    public Item(Item.Properties properties) {
        this.maxStackSize = properties.maxStackSize;
        this.maxDamage = properties.maxDamage;
        this.fireResistant = properties.isFireResistant;
        this.rarity = properties.rarity;
        this.category = properties.category;
    }

    public Item m_5456_() { return this; }
    public String getDescriptionId() {
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(this);
        return id == null ? "item.unregistered" : "item." + id.getNamespace() + "." + id.getPath();
    }
    public String getDescriptionId(ItemStack stack) { return getDescriptionId(); }
    public Component getName(ItemStack stack) { return new TranslatableComponent(getDescriptionId(stack)); }
    public Rarity getRarity(ItemStack stack) {
        if (!stack.isEnchanted()) return rarity;
        return rarity == Rarity.COMMON || rarity == Rarity.UNCOMMON ? Rarity.RARE : rarity == Rarity.RARE ? Rarity.EPIC : rarity;
    }
    public int getItemStackLimit(ItemStack stack) { return maxStackSize; }
    public boolean canBeDepleted() { return maxDamage > 0; }

    /**
     * Takes player, hand and position directly, unlike Minecraft, which passes a single use-on
     * context.
     */
    public InteractionResult useOn(Player player, InteractionHand hand, BlockPos pos) { return InteractionResult.PASS; }
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) { return InteractionResultHolder.pass(player.m_21120_(hand)); }
    public void m_5551_(ItemStack stack, Level level, LivingEntity entity, int timeLeft) {}
    public int m_8105_(ItemStack stack) { return 0; }
    public UseAnim m_6164_(ItemStack stack) { return UseAnim.NONE; }
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {}
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> lines, TooltipFlag flag) {}
    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) { return false; }
    public boolean m_6813_(ItemStack stack, Level level, BlockState state, BlockPos pos, LivingEntity entity) { return false; }
    public boolean m_6777_(BlockState state, Level level, BlockPos pos, Player player) { return true; }
    public float m_8102_(ItemStack stack, BlockState state) { return 1.0F; }
    public boolean m_8096_(BlockState state) { return false; }
    public boolean m_8120_(ItemStack stack) { return getItemStackLimit(stack) == 1 && isDamageable(stack); }
    public int m_6473_() { return 0; }
    public boolean m_5812_(ItemStack stack) { return stack.isEnchanted(); }
    public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot slot) { return ImmutableMultimap.of(); }

    // Forge IForgeItem
    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(EquipmentSlot slot, ItemStack stack) { return m_7167_(slot); }
    public boolean onLeftClickEntity(ItemStack stack, Player player, Entity entity) { return false; }
    public boolean onEntitySwing(ItemStack stack, LivingEntity entity) { return false; }
    public boolean onDroppedByPlayer(ItemStack item, Player player) { return true; }
    public boolean canPerformAction(ItemStack stack, ToolAction toolAction) { return false; }
    public <T extends LivingEntity> int damageItem(ItemStack stack, int amount, T entity, Consumer<T> onBroken) { return amount; }
    public boolean isBookEnchantable(ItemStack stack, ItemStack book) { return true; }
    public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment enchantment) { return enchantment.f_44672_.canEnchant(stack.m_41720_()); }
    public float getXpRepairRatio(ItemStack stack) { return 2.0F; }
    public boolean isCorrectToolForDrops(ItemStack stack, BlockState state) { return m_8096_(state); }
    public int getEnchantmentValue(ItemStack stack) { return m_6473_(); }
    public boolean isDamageable(ItemStack stack) { return canBeDepleted(); }
    public int getDamage(ItemStack stack) { return stack.m_41783_() == null ? 0 : stack.m_41783_().m_128451_("Damage"); }
    public void setDamage(ItemStack stack, int damage) { stack.m_41784_().m_128405_("Damage", Math.max(0, damage)); }
    public int getMaxDamage(ItemStack stack) { return maxDamage; }
    public boolean isDamaged(ItemStack stack) { return getDamage(stack) > 0; }
    public boolean canDisableShield(ItemStack stack, ItemStack shield, LivingEntity entity, LivingEntity attacker) { return this instanceof AxeItem; }
    /**
     * Always false, unlike Forge's default, which is true for gold armor.
     */
    public boolean makesPiglinsNeutral(ItemStack stack, LivingEntity wearer) { return false; }
    /**
     * Always false, so a carved pumpkin never masks here, unlike Forge's default, which is true
     * for the carved pumpkin item.
     */
    public boolean isEnderMask(ItemStack stack, Player player, EnderMan endermanEntity) { return false; }
    @Nullable public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type) { return null; }
    public AABB getSweepHitBox(ItemStack stack, Player player, Entity target) { return target.m_142469_().m_82377_(1.0D, 0.25D, 1.0D); }

    /**
     * Gives the full namespaced id or the class name, unlike Minecraft, which gives only the id's
     * path.
     */
    public String toString() { ResourceLocation id = ForgeRegistries.ITEMS.getKey(this); return id == null ? getClass().getSimpleName() : id.toString(); }

    public static class Properties {
        int maxStackSize = 64;
        int maxDamage;
        boolean isFireResistant;
        Rarity rarity = Rarity.COMMON;
        @Nullable CreativeModeTab category;

        public Item.Properties m_41487_(int size) {
            if (maxDamage > 0) throw new RuntimeException("Unable to have damage AND stack.");
            maxStackSize = size; return this;
        }
        public Item.Properties defaultDurability(int damage) { return maxDamage == 0 ? m_41503_(damage) : this; }
        public Item.Properties m_41503_(int damage) { maxDamage = damage; maxStackSize = 1; return this; }
        public Item.Properties m_41486_() { isFireResistant = true; return this; }
        public Item.Properties m_41497_(Rarity r) { rarity = r; return this; }
        public Item.Properties m_41491_(CreativeModeTab tab) { category = tab; return this; }
    }
}
