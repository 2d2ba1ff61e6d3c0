// Stand-in of Minecraft class DiggerItem for heaven_block.
package net.minecraft.world.item;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;
import net.minecraft.core.BlockPos;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class DiggerItem extends TieredItem {
    private final TagKey<Block> blocks;
    protected final float speed;
    private final float attackDamageBaseline;
    private final Multimap<Attribute, AttributeModifier> defaultModifiers;

    public DiggerItem(float attackDamage, float attackSpeed, Tier tier, TagKey<Block> blocks, Item.Properties properties) {
        super(tier, properties);
        this.blocks = blocks;
        this.speed = tier.m_6624_();
        this.attackDamageBaseline = attackDamage + tier.m_6631_();
        ImmutableMultimap.Builder<Attribute, AttributeModifier> b = ImmutableMultimap.builder();
        b.put(Attributes.f_22281_, new AttributeModifier(f_41374_, "Tool modifier", attackDamageBaseline, AttributeModifier.Operation.ADDITION));
        b.put(Attributes.f_22283_, new AttributeModifier(f_41375_, "Tool modifier", attackSpeed, AttributeModifier.Operation.ADDITION));
        this.defaultModifiers = b.build();
    }

    public float m_8102_(ItemStack stack, BlockState state) { return state.m_204336_(blocks) ? speed : 1.0F; }
    /**
     * Checks only the block tag, unlike Minecraft, which also refuses blocks that need a higher
     * tier (stone, iron or diamond) than this tool's.
     */
    public boolean m_8096_(BlockState state) { return state.m_204336_(blocks); }
    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        stack.m_41622_(2, attacker, e -> e.m_21190_(InteractionHand.MAIN_HAND));
        return true;
    }
    public boolean m_6813_(ItemStack stack, Level level, BlockState state, BlockPos pos, LivingEntity entity) {
        if (!level.f_46443_ && state.m_60800_(level, pos) != 0.0F) stack.m_41622_(1, entity, e -> e.m_21190_(InteractionHand.MAIN_HAND));
        return true;
    }
    public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot slot) { return slot == EquipmentSlot.MAINHAND ? defaultModifiers : super.m_7167_(slot); }
}
