// Stand-in of Minecraft class ArmorItem for heaven_block.
package net.minecraft.world.item;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class ArmorItem extends Item {
    private static final UUID[] ARMOR_MODIFIER_UUID_PER_SLOT = new UUID[4];
    static {
        // Per-slot UUIDs are made from a name here, so they differ from Minecraft's fixed armor
        // modifier UUIDs.
        for (int i = 0; i < 4; i++) ARMOR_MODIFIER_UUID_PER_SLOT[i] = UUID.nameUUIDFromBytes(("heaven_block-standin-armor-slot-" + i).getBytes(StandardCharsets.UTF_8));
    }
    protected final EquipmentSlot slot;
    private final int defense;
    private final float toughness;
    protected final float knockbackResistance;
    protected final ArmorMaterial material;
    private final Multimap<Attribute, AttributeModifier> defaultModifiers;

    public ArmorItem(ArmorMaterial material, EquipmentSlot slot, Item.Properties properties) {
        super(properties.defaultDurability(material.m_7366_(slot)));
        this.material = material;
        this.slot = slot;
        this.defense = material.m_7365_(slot);
        this.toughness = material.m_6651_();
        this.knockbackResistance = material.m_6649_();
        UUID uuid = ARMOR_MODIFIER_UUID_PER_SLOT[slot.m_20749_()];
        ImmutableMultimap.Builder<Attribute, AttributeModifier> b = ImmutableMultimap.builder();
        b.put(Attributes.f_22284_, new AttributeModifier(uuid, "Armor modifier", defense, AttributeModifier.Operation.ADDITION));
        b.put(Attributes.f_22285_, new AttributeModifier(uuid, "Armor toughness", toughness, AttributeModifier.Operation.ADDITION));
        if (knockbackResistance > 0) b.put(Attributes.f_22278_, new AttributeModifier(uuid, "Armor knockback resistance", knockbackResistance, AttributeModifier.Operation.ADDITION));
        this.defaultModifiers = b.build();
    }

    public EquipmentSlot getSlot() { return slot; }
    public int m_6473_() { return material.m_6646_(); }
    public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot slot) { return slot == this.slot ? defaultModifiers : super.m_7167_(slot); }
}
