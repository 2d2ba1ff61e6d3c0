// Stand-in of Minecraft class BowItem for heaven_block.
package net.minecraft.world.item;

import java.util.function.Predicate;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.ForgeEventFactory;

public class BowItem extends ProjectileWeaponItem {
    public BowItem(Item.Properties properties) { super(properties); }

    public void m_5551_(ItemStack bow, Level level, LivingEntity entity, int timeLeft) {
        if (!(entity instanceof Player player)) return;
        boolean infinite = player.m_150110_().f_35937_ || EnchantmentHelper.m_44843_(Enchantments.f_44952_, bow) > 0;
        ItemStack ammo = player.m_6298_(bow);
        int charge = ForgeEventFactory.onArrowLoose(bow, level, player, m_8105_(bow) - timeLeft, !ammo.m_41619_() || infinite);
        if (charge < 0) return;
        if (ammo.m_41619_() && !infinite) return;
        if (ammo.m_41619_()) ammo = new ItemStack(Items.f_42412_);
        float power = m_40661_(charge);
        if ((double) power < 0.1D) return;
        boolean free = player.m_150110_().f_35937_ || (ammo.m_41720_() instanceof ArrowItem a && a.isInfinite(ammo, bow, player));
        if (!level.f_46443_) {
            ArrowItem arrowItem = (ArrowItem) (ammo.m_41720_() instanceof ArrowItem ? ammo.m_41720_() : Items.f_42412_);
            AbstractArrow arrow = customArrow(arrowItem.m_6394_(level, ammo, player));
            arrow.m_37251_(player, player.m_146909_(), player.m_146908_(), 0.0F, power * 3.0F, 1.0F);
            if (power == 1.0F) arrow.m_36762_(true);
            int j = EnchantmentHelper.m_44843_(Enchantments.f_44988_, bow);
            if (j > 0) arrow.m_36781_(arrow.m_36789_() + (double) j * 0.5D + 0.5D);
            int k = EnchantmentHelper.m_44843_(Enchantments.f_44989_, bow);
            if (k > 0) arrow.m_36735_(k);
            if (EnchantmentHelper.m_44843_(Enchantments.f_44990_, bow) > 0) arrow.m_20254_(100);
            bow.m_41622_(1, player, p -> p.m_21190_(player.m_7655_()));
            if (free || player.m_150110_().f_35937_ && (ammo.m_150930_(Items.f_42737_) || ammo.m_150930_(Items.f_42738_)))
                arrow.f_36705_ = AbstractArrow.Pickup.CREATIVE_ONLY;
            level.m_7967_(arrow);
        }
        // No shot sound plays and no use statistic is awarded, unlike Minecraft's bow, which does
        // both after loosing an arrow.
        if (!free && !player.m_150110_().f_35937_) {
            ammo.m_41774_(1);
            if (ammo.m_41619_()) player.m_150109_().m_36057_(ammo);
        }
    }

    public static float m_40661_(int charge) {
        float f = (float) charge / 20.0F;
        f = (f * f + f * 2.0F) / 3.0F;
        return Math.min(f, 1.0F);
    }

    public int m_8105_(ItemStack stack) { return 72000; }
    public UseAnim m_6164_(ItemStack stack) { return UseAnim.BOW; }

    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        boolean hasAmmo = !player.m_6298_(stack).m_41619_();
        InteractionResultHolder<ItemStack> ret = ForgeEventFactory.onArrowNock(stack, level, player, hand, hasAmmo);
        if (ret != null) return ret;
        if (!player.m_150110_().f_35937_ && !hasAmmo) return InteractionResultHolder.m_19100_(stack);
        player.m_6672_(hand);
        return InteractionResultHolder.m_19096_(stack);
    }

    public Predicate<ItemStack> m_6437_() { return f_43005_; }
    public AbstractArrow customArrow(AbstractArrow arrow) { return arrow; }
    public int m_6615_() { return 15; }
}
