/*
 * Defines a stronger bow that follows the same draw, shot and inventory-tick path as
 * MetalizedSkeletalBowItem, with a faster charge curve, larger damage scaling and support for
 * f_44961_. A boolean "maximumOutput" in the stack's tag changes several members at once: no
 * durability loss, an extra tooltip line, full power on each shot, a pierce floor, a tagged arrow
 * and a reset in m_6883_. m_5551_ marks each arrow with "increaseDamage1", "increaseDamage2" and,
 * for flagged stacks, "maximumOutput"; witherizedBowAbilityHandler reads the last two tags on
 * LivingHurtEvent, while the skeletal bow's handler reacts to the first.
 */
package com.teltavel.woh.heaven_block.item.combat.weapon.ranged;

import com.teltavel.woh.heaven_block.init.ModTabs;
import com.teltavel.woh.heaven_block.util.ModHelper;
import com.teltavel.woh.heaven_block.util.TagHelper;

import java.util.List;
import java.util.function.Consumer;
import java.util.function.Predicate;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.ArrowItem;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.ForgeEventFactory;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class WitherizedDiamondBowItem extends BowItem {
    public WitherizedDiamondBowItem() {
        super(new Item.Properties()
                .m_41491_(ModTabs.HEAVENLY_REALM)
                .m_41497_(Rarity.RARE)
                .m_41487_(1)
                .m_41503_(4096)
                .m_41486_()
        );
    }

    @Override
    public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment enchantment) {
        // VANISHABLE enchantments and f_44975_ are refused; f_44961_ is accepted without asking
        // BowItem, and everything else follows the BowItem rules.
        if (enchantment.f_44672_ != EnchantmentCategory.VANISHABLE && enchantment != Enchantments.f_44975_) {
            if (enchantment == Enchantments.f_44961_) {
                return true;
            }
            return super.canApplyAtEnchantingTable(stack, enchantment);
        }
        return false;
    }

    // A bow with "maximumOutput" never takes durability damage
    @Override
    public <T extends LivingEntity> int damageItem(ItemStack stack, int amount, T entity, Consumer<T> onBroken) {
        if (stack.m_41784_().m_128471_("maximumOutput")) {
            return 0;
        }
        return super.damageItem(stack,amount,entity,onBroken);
    }

    @Override
    public boolean isDamageable(ItemStack stack) {
        // Reports the bow as not damageable while the flag is set, matching damageItem, which then
        // returns 0.
        if (stack.m_41784_().m_128471_("maximumOutput")) {
            return false;
        }
        return super.isDamageable(stack);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> list, TooltipFlag flag) {
        super.m_7373_(stack, level, list, flag);
        // The extra translated line, styled gray then italic, goes after the standard tooltip and
        // only when the flag is set.
        if (stack.m_41784_().m_128471_("maximumOutput")) {
            list.add(new TranslatableComponent("tip.heaven_block.maximum_output")
                    .m_130940_(ChatFormatting.GRAY)
                    .m_130940_(ChatFormatting.ITALIC));
        }
    }

    public static final int DEFAULT_RANGE = 25;

    public int m_6615_() {
        return DEFAULT_RANGE;
    }

    public int m_6473_() {
        return 32;
    }

    public UseAnim m_6164_(ItemStack stack) {
        return UseAnim.BOW;
    }

    /**
     * Same curve as the skeletal bow but divided by 5 and capped at 1.45: 6 ticks give 1.28, and 7
     * ticks already reach the cap (1.4 → 1.587 → 1.45). One tick gives about 0.147, which passes
     * the 0.1 firing threshold.
     */
    public static float m_40661_(int chargeTime) {
        float f = (float)chargeTime / 5.0F;
        f = (f * f + f * 2.0F) / 3.0F;
        if (f > 1.45F) {
            f = 1.45F;
        }

        return f;
    }

    public InteractionResultHolder<ItemStack> m_7203_(Level pLevel, Player pPlayer, InteractionHand pHand) {
        ItemStack itemstack = pPlayer.m_21120_(pHand);
        // As in the skeletal bow, f_44952_ counts as ammo, and a non-null onArrowNock result takes
        // over the nock.
        boolean hasAmmo = !pPlayer.m_6298_(itemstack).m_41619_();
        if (EnchantmentHelper.m_44831_(itemstack).containsKey(Enchantments.f_44952_))
            hasAmmo = true;

        InteractionResultHolder<ItemStack> ret = ForgeEventFactory.onArrowNock(itemstack, pLevel, pPlayer, pHand, hasAmmo);
        if (ret != null)
            return ret;

        if (!pPlayer.m_7500_() && !hasAmmo) {
            return InteractionResultHolder.m_19100_(itemstack);
        }
        else {
            pPlayer.m_6672_(pHand);
            return InteractionResultHolder.m_19096_(itemstack);
        }
    }

    public void m_5551_(@NotNull ItemStack pStack, @NotNull Level pLevel, @NotNull LivingEntity pEntityLiving, int pTimeLeft) {
        if (pEntityLiving instanceof Player player) {
            ItemStack itemstack = player.m_6298_(pStack);
            if (itemstack.m_41619_() && EnchantmentHelper.m_44831_(pStack).containsKey(Enchantments.f_44952_))
                itemstack = new ItemStack(Items.f_42412_);

            if (!itemstack.m_41619_()) {
                // Draw time is m_8105_ minus the ticks left; a negative result from onArrowLoose
                // cancels the shot with nothing spent.
                int i = this.m_8105_(pStack) - pTimeLeft;
                i = ForgeEventFactory.onArrowLoose(pStack, pLevel, player, i, true);
                if (i < 0) return;

                float f = m_40661_(i);
                // "maximumOutput" always shoots at full power
                if (pStack.m_41784_().m_128471_("maximumOutput")) {
                    // Overrides the curve after onArrowLoose, so even a 0-tick draw passes the 0.1
                    // check and fires at full power.
                    f = 1.45F;
                }
                if (!(f < 0.1)) {
                    boolean infiniteAmmo = player.m_150110_().f_35937_ || (itemstack.m_41720_() instanceof ArrowItem && ((ArrowItem)itemstack.m_41720_()).isInfinite(itemstack, pStack, player));
                    if (!pLevel.f_46443_) {
                        ArrowItem arrowitem = (ArrowItem) (itemstack.m_41720_() instanceof ArrowItem ? itemstack.m_41720_() : Items.f_42412_);
                        AbstractArrow abstractarrow = arrowitem.m_6394_(pLevel, itemstack, player);
                        abstractarrow = customArrow(abstractarrow);
                        // Both damage tags are set, so a hit from this arrow is boosted by the
                        // skeletal handler through "increaseDamage1" and by this file's handler
                        // through "increaseDamage2"; the order of these two HIGHEST-priority
                        // listeners is not fixed by this code.
                        TagHelper.entityGetOrCreate.putBoolean(abstractarrow,"increaseDamage1",true);
                        TagHelper.entityGetOrCreate.putBoolean(abstractarrow,"increaseDamage2",true);

                        // The f_44961_ level goes straight into m_36767_ as a byte.
                        int pierceLevel = EnchantmentHelper.m_44843_(Enchantments.f_44961_, pStack);
                        if (pierceLevel > 0) {
                            abstractarrow.m_36767_((byte)pierceLevel);
                        }

                        if (pStack.m_41784_().m_128471_("maximumOutput")) {
                            TagHelper.entityGetOrCreate.putBoolean(abstractarrow,"maximumOutput",true);
                            // For flagged stacks the value is floored at 10; as this runs after
                            // the enchantment step, a higher level is kept.
                            if (abstractarrow.m_36796_() < 10) {
                                abstractarrow.m_36767_((byte)10);
                            }
                        }


                        // Speed is power times 3, up to 4.35, and m_36762_ is set only at the 1.45
                        // cap, which flagged stacks always reach.
                        abstractarrow.m_37251_(player, player.m_146909_(), player.m_146908_(), 0.0F, f * 3.0F, 0.0F);
                        if (f >= 1.45F) {
                            abstractarrow.m_36762_(true);
                        }
                        // Scaled by 1.62, then f_44988_ adds 1.62 per level plus 1.62: 2.0 becomes
                        // 3.24, and with level 7 it becomes 3.24 + 11.34 + 1.62 = 16.2.
                        abstractarrow.m_36781_(abstractarrow.m_36789_() * 1.62);


                        int powerLevel = EnchantmentHelper.m_44843_(Enchantments.f_44988_, pStack);
                        if (powerLevel > 0) {
                            abstractarrow.m_36781_(abstractarrow.m_36789_() + powerLevel * 1.62 + 1.62);
                        }

                        int punchLevel = EnchantmentHelper.m_44843_(Enchantments.f_44989_, pStack);
                        if (punchLevel > 0) {
                            abstractarrow.m_36735_(punchLevel);
                        }

                        if (EnchantmentHelper.m_44843_(Enchantments.f_44990_, pStack) > 0) {
                            // Any level of f_44990_ gives the same fixed m_20254_(100).
                            abstractarrow.m_20254_(100);
                        }

                        pStack.m_41622_(1, player, user -> user.m_21190_(player.m_7655_()));
                        // Arrows shot without spending ammo get CREATIVE_ONLY pickup, so
                        // collecting them does not return ammo.
                        if (infiniteAmmo || player.m_150110_().f_35937_ && (itemstack.m_150930_(Items.f_42737_) || itemstack.m_150930_(Items.f_42738_))) {
                            abstractarrow.f_36705_ = AbstractArrow.Pickup.CREATIVE_ONLY;
                        }

                        pLevel.m_7967_(abstractarrow);
                    }

                    pLevel.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_11687_, SoundSource.PLAYERS, 1.0F, 1.0F / (pLevel.m_5822_().nextFloat() * 0.4F + 1.2F) + f * 0.5F);
                    // Ammo is spent only when neither infiniteAmmo nor f_35937_ holds; an emptied
                    // stack is removed with m_36057_.
                    if (!infiniteAmmo && !player.m_150110_().f_35937_) {
                        itemstack.m_41774_(1);
                        if (itemstack.m_41619_()) {
                            player.m_150109_().m_36057_(itemstack);
                        }
                    }

                    player.m_36246_(Stats.f_12982_.m_12902_(this));
                }
            }
        }

    }

    @NotNull
    public Predicate<ItemStack> m_6437_() {
        return f_43005_;
    }


    // Raises mid-range enchantment levels to fixed higher levels and keeps "maximumOutput" bows repaired
    @Override
    public void m_6883_(@NotNull ItemStack stack, @NotNull Level world, @NotNull Entity entity, int slot, boolean selected) {
        // Same lifting as the skeletal bow: f_44988_ levels 5 and 6 become 7, f_44986_ levels 3
        // and 4 become 5, other levels stay.
        if (EnchantmentHelper.m_44843_(Enchantments.f_44988_,stack) < 7 && EnchantmentHelper.m_44843_(Enchantments.f_44988_,stack) > 4) {
            stack.m_41663_(Enchantments.f_44988_, 7);
            EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44988_, 7);
            EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack),stack);
            super.m_6883_(stack,world,entity,slot,selected);
        }
        if (EnchantmentHelper.m_44843_(Enchantments.f_44986_,stack) < 5 && EnchantmentHelper.m_44843_(Enchantments.f_44986_,stack) > 2) {
            stack.m_41663_(Enchantments.f_44986_, 5);
            EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44986_, 5);
            EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack),stack);
            super.m_6883_(stack,world,entity,slot,selected);
        }
        // Flagged stacks get m_41721_(0) on every inventory tick, after the enchantment steps.
        if (stack.m_41784_().m_128471_("maximumOutput")) {
            stack.m_41721_(0);
        }
        super.m_6883_(stack,world,entity,slot,selected);
    }

    /**
     * Registered on the Forge event bus for the "heaven_block" mod, so onGetHurt sees every
     * LivingHurtEvent.
     */
    @Mod.EventBusSubscriber(modid = "heaven_block")
    public static class witherizedBowAbilityHandler {
        /**
         * HIGHEST priority means lower-priority listeners receive the amount as changed here.
         */
        @SubscribeEvent(priority = EventPriority.HIGHEST)
        public static void onGetHurt(LivingHurtEvent event) {
            if (event.getEntity() instanceof LivingEntity) {
                LivingEntity entity = event.getEntityLiving();
                if (event.getSource().m_7639_() instanceof Player player) {
                    if (event.getSource().m_7640_() instanceof Projectile projectile) {
                        // Only hits whose m_7639_ is a Player and whose m_7640_ is a Projectile
                        // tagged "increaseDamage2" get this boost; with f_19600_ active, twice the
                        // absolute amplifier is added before scaling.
                        if (TagHelper.entityGetOrCreate.getBoolean(projectile,"increaseDamage2")) {
                            if (player.m_21023_(MobEffects.f_19600_)) {
                                int amplifier = Math.abs(player.m_21124_(MobEffects.f_19600_).m_19564_());
                                event.setAmount(event.getAmount() + amplifier * 2);
                            }

                            // Player targets take (amount + 2) × 1.2, so 6 becomes 9.6; others
                            // take (amount + 3.23) × 1.618, so 6 becomes about 14.93.
                            if (event.getEntity() instanceof Player ) {
                                event.setAmount(event.getAmount() + 2.00F);
                                event.setAmount(event.getAmount() * 1.2F);
                            } else {
                                event.setAmount(event.getAmount() + 3.23F);
                                event.setAmount(event.getAmount() * 1.618F);
                            }


                            // A remaining invulnerability count above 15, as read and written by
                            // ModHelper, is lowered to 15.
                            if (ModHelper.getRemainInvulTick(entity) > 15) {
                                ModHelper.setRemainInvulTick(entity, 15);
                            }
                            // While the shooter's m_21223_ value is above zero it rises by 2; the
                            // two values read through m_36324_ each rise by 1 on every boosted
                            // hit.
                            if (player.m_21223_() > 0)
                                player.m_21153_(player.m_21223_() + 2F);
                            player.m_36324_().m_38705_(player.m_36324_().m_38702_() + 1);
                            player.m_36324_().m_38717_(player.m_36324_().m_38722_() + 1F);
                        }
                        // Checked apart from "increaseDamage2": the flag adds a flat 10000 to
                        // player targets and 25000 to others, after this handler's scaling, so it
                        // is not multiplied here.
                        if (TagHelper.entityGetOrCreate.getBoolean(projectile,"maximumOutput")) {
                            if (event.getEntity() instanceof Player) {
                                event.setAmount(event.getAmount() + 10000F);
                            }
                            else {
                                event.setAmount(event.getAmount() + 25000F);
                            }
                        }


                    }
                }
            }
        }
    }

}
