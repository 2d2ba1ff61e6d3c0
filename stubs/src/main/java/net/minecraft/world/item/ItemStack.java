// Stand-in of Minecraft class ItemStack for heaven_block.
package net.minecraft.world.item;

import com.google.common.collect.Multimap;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import javax.annotation.Nullable;
import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.ToolAction;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;

public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack((ItemLike) null);
    private static final DecimalFormat FORMAT = new DecimalFormat("#.##");
    @Nullable private final Item item;
    private int count;
    @Nullable private CompoundTag tag;

    public ItemStack(@Nullable ItemLike item) { this(item, 1); }
    public ItemStack(@Nullable ItemLike item, int count) { this.item = item == null ? null : item.m_5456_(); this.count = count; }

    public boolean m_41619_() { return this == f_41583_ || item == null || item == Items.AIR || count <= 0; }
    public Item m_41720_() { return m_41619_() ? Items.AIR : item; }
    public boolean m_150930_(Item other) { return m_41720_() == other; }
    public int m_41613_() { return m_41619_() ? 0 : count; }
    public void m_41764_(int count) { this.count = count; }
    public void grow(int n) { count += n; }
    public void m_41774_(int n) { count -= n; }
    public int getMaxStackSize() { return m_41720_().getItemStackLimit(this); }
    public ItemStack m_41777_() {
        if (m_41619_()) return f_41583_;
        ItemStack copy = new ItemStack(item, count);
        if (tag != null) copy.tag = tag.copy();
        return copy;
    }

    @Nullable public CompoundTag m_41783_() { return tag; }
    public CompoundTag m_41784_() { if (tag == null) tag = new CompoundTag(); return tag; }
    public void m_41751_(@Nullable CompoundTag tag) { this.tag = tag; }
    public void m_41749_(String key) { if (tag != null) { tag.m_128473_(key); if (tag.m_128431_().isEmpty()) tag = null; } }

    // damage (Forge delegates to the item)
    public int getDamageValue() { return m_41720_().getDamage(this); }
    public void m_41721_(int damage) { m_41720_().setDamage(this, damage); }
    public int getMaxDamage() { return m_41720_().getMaxDamage(this); }
    public boolean isDamageableItem() {
        if (m_41619_() || !m_41720_().isDamageable(this)) return false;
        return tag == null || !tag.m_128471_("Unbreakable");
    }
    public boolean isDamaged() { return isDamageableItem() && m_41720_().isDamaged(this); }
    /**
     * Here the full amount is added as damage, while Minecraft's hurt lets each point be skipped
     * by chance according to the stack's Unbreaking level.
     */
    public boolean hurt(int amount) {
        if (!isDamageableItem() || amount <= 0) return false;
        int damage = getDamageValue() + amount;
        m_41721_(damage);
        return damage >= getMaxDamage();
    }
    public <T extends LivingEntity> void m_41622_(int amount, T entity, Consumer<T> onBroken) {
        if (entity.f_19853_.f_46443_) return;
        if (entity instanceof Player p && p.m_150110_().f_35937_) return;
        if (!isDamageableItem()) return;
        amount = m_41720_().damageItem(this, amount, entity, onBroken);
        if (hurt(amount)) {
            onBroken.accept(entity);
            m_41774_(1);
            m_41721_(0);
        }
    }

    // enchantments
    public void m_41663_(Enchantment enchantment, int level) {
        CompoundTag t = m_41784_();
        if (!t.m_128441_("Enchantments")) t.put("Enchantments", new ListTag());
        t.getList("Enchantments", 10).add(Enchantment.storeEnchantment(enchantment, level));
    }
    public ListTag getEnchantmentTags() { return tag != null && tag.m_128441_("Enchantments") ? tag.getList("Enchantments", 10) : new ListTag(); }
    public boolean isEnchanted() { return tag != null && tag.m_128441_("Enchantments") && !tag.getList("Enchantments", 10).isEmpty(); }
    public int getEnchantmentValue() { return m_41720_().getEnchantmentValue(this); }
    public boolean isEnchantable() { return m_41720_().m_8120_(this) && !isEnchanted(); }
    public boolean canApplyAtEnchantingTable(Enchantment enchantment) { return m_41720_().canApplyAtEnchantingTable(this, enchantment); }
    public Rarity getRarity() { return m_41720_().getRarity(this); }

    // item behaviour forwarding
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) { return m_41720_().m_7203_(level, player, hand); }
    public void inventoryTick(Level level, Entity entity, int slot, boolean selected) { if (!m_41619_()) m_41720_().m_6883_(this, level, entity, slot, selected); }
    public void hurtEnemy(LivingEntity target, Player attacker) { m_41720_().m_7579_(this, target, attacker); }
    public void mineBlock(Level level, BlockState state, BlockPos pos, Player player) { m_41720_().m_6813_(this, level, state, pos, player); }
    public float getDestroySpeed(BlockState state) { return m_41720_().m_8102_(this, state); }
    public boolean isCorrectToolForDrops(BlockState state) { return m_41720_().isCorrectToolForDrops(this, state); }
    public boolean canPerformAction(ToolAction action) { return m_41720_().canPerformAction(this, action); }
    public AABB getSweepHitBox(Player player, Entity target) { return m_41720_().getSweepHitBox(this, player, target); }
    public boolean makesPiglinsNeutral(LivingEntity wearer) { return m_41720_().makesPiglinsNeutral(this, wearer); }
    public Multimap<Attribute, AttributeModifier> m_41638_(EquipmentSlot slot) { return m_41720_().getAttributeModifiers(slot, this); }

    // tooltip
    public Component getHoverName() { return m_41720_().getName(this); }
    /**
     * Unlike Minecraft, this stub writes no enchantment, durability or advanced-flag lines and
     * ignores HideFlags; it gives only the name, the item's own lines and the modifiers, then
     * posts the Forge event.
     */
    public List<Component> getTooltipLines(@Nullable Player player, TooltipFlag flag) {
        List<Component> lines = new ArrayList<>();
        // The name comes from getHoverName, which here goes straight to the item and never reads a
        // custom display name from the tag, as Minecraft's does.
        lines.add(new TextComponent("").m_7220_(getHoverName()).m_130940_(getRarity().color));
        m_41720_().m_7373_(this, player == null ? null : player.f_19853_, lines, flag);
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            Multimap<Attribute, AttributeModifier> mods = m_41638_(slot);
            if (mods.isEmpty()) continue;
            lines.add(new TextComponent(""));
            lines.add(new TranslatableComponent("item.modifiers." + slot.getName()).m_130940_(ChatFormatting.GRAY));
            for (Map.Entry<Attribute, AttributeModifier> e : mods.entries()) {
                AttributeModifier mod = e.getValue();
                double amount = mod.m_22218_();
                boolean base = false;
                // With no player the stub adds fixed bases of 1.0 damage and 4.0 speed, while
                // Minecraft adds nothing then; with a player it leaves out the enchantment damage
                // bonus that Minecraft adds.
                if (mod.getId().equals(Item.f_41374_)) { amount += player != null ? player.m_21051_(Attributes.f_22281_).m_22115_() : 1.0D; base = true; }
                else if (mod.getId().equals(Item.f_41375_)) { amount += player != null ? player.m_21051_(Attributes.f_22283_).m_22115_() : 4.0D; base = true; }
                // Minecraft also scales knockback resistance by 10 and words each line through
                // attribute.modifier translation keys, where this stub writes literal text.
                double shown = mod.getOperation() == AttributeModifier.Operation.ADDITION ? amount : amount * 100.0D;
                Component name = new TranslatableComponent(e.getKey().getDescriptionId());
                if (base) lines.add(new TextComponent(" " + FORMAT.format(shown) + " ").m_7220_(name).m_130940_(ChatFormatting.DARK_GREEN));
                else if (amount > 0) lines.add(new TextComponent("+" + FORMAT.format(shown) + " ").m_7220_(name).m_130940_(ChatFormatting.BLUE));
                else if (amount < 0) lines.add(new TextComponent(FORMAT.format(shown) + " ").m_7220_(name).m_130940_(ChatFormatting.RED));
            }
        }
        MinecraftForge.EVENT_BUS.post(new ItemTooltipEvent(this, player, lines, flag));
        return lines;
    }

    public String toString() { return m_41613_() + " " + m_41720_(); }
}
