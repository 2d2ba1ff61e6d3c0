/*
 * Defines a bow whose charge curve, arrow damage and enchantment handling differ from the base
 * BowItem, plus a listener that raises the damage of arrows it fired. When use is released,
 * m_5551_ turns the draw time into a power value with m_40661_, spawns an arrow on the server,
 * tags it "increaseDamage1" through TagHelper and scales its m_36789_ value. That tag is the only
 * link to skeletalBowAbilityHandler, which reads it on each LivingHurtEvent caused by a player's
 * projectile and raises the event amount. m_6883_ runs on inventory ticks and lifts some mid-range
 * enchantment levels on the stack.
 */
package com.teltavel.woh.heaven_block.item.combat.weapon.ranged;

import com.teltavel.woh.heaven_block.init.ModTabs;
import com.teltavel.woh.heaven_block.util.ModHelper;
import com.teltavel.woh.heaven_block.util.TagHelper;

import java.util.Objects;
import java.util.function.Predicate;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.ArrowItem;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Rarity;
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

public class MetalizedSkeletalBowItem extends BowItem {

    public MetalizedSkeletalBowItem() {
        super(new Item.Properties()
                .m_41491_(ModTabs.HEAVENLY_REALM)
                .m_41497_(Rarity.UNCOMMON)
                .m_41487_(1)
                .m_41503_(2048));
    }

    @Override
    public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment enchantment) {
        // Enchantments in the VANISHABLE category and f_44975_ are refused outright; every other
        // enchantment follows the BowItem rules.
        if (enchantment.f_44672_ != EnchantmentCategory.VANISHABLE && enchantment != Enchantments.f_44975_)
            return super.canApplyAtEnchantingTable(stack, enchantment);

        return false;
    }


    public static final int DEFAULT_RANGE = 25;

    public int m_6615_() {
        return DEFAULT_RANGE;
    }

    /**
     * Maps draw ticks to power: divide by 9.5, apply (f² + 2f) / 3, cap at 1.43. For 10 ticks, f =
     * 1.053 gives about 1.071 and 12 ticks give about 1.374, while 13 ticks give 1.536 and are
     * capped, so 13 is the shortest full draw. One tick gives about 0.074, which m_5551_ treats as
     * too weak to fire.
     */
    public static float m_40661_(int chargeTime) {
        float f = (float) chargeTime / 9.5F;
        f = (f * f + f * 2.0F) / 3.0F;
        if (f > 1.43F) {
            f = 1.43F;
        }

        return f;
    }

    @NotNull
    public InteractionResultHolder<ItemStack> m_7203_(@NotNull Level pLevel, Player pPlayer, @NotNull InteractionHand pHand) {
        ItemStack itemstack = pPlayer.m_21120_(pHand);
        // Ammo counts as present if m_6298_ finds a non-empty stack or the bow carries f_44952_,
        // so with that enchantment the bow can be drawn with no ammo in the inventory.
        boolean hasAmmo = !pPlayer.m_6298_(itemstack).m_41619_();
        if (EnchantmentHelper.m_44831_(itemstack).containsKey(Enchantments.f_44952_))
            hasAmmo = true;

        // Forge listeners may take over the nock; a non-null result is returned as is and skips
        // the checks below.
        InteractionResultHolder<ItemStack> ret = ForgeEventFactory.onArrowNock(itemstack, pLevel, pPlayer, pHand, hasAmmo);
        if (ret != null)
            return ret;

        // Without ammo the draw is refused unless m_7500_ holds for the player; otherwise m_6672_
        // starts the use that later ends in m_5551_.
        if (!pPlayer.m_7500_() && !hasAmmo) {
            return InteractionResultHolder.m_19100_(itemstack);
        }
        else {
            pPlayer.m_6672_(pHand);
            return InteractionResultHolder.m_19096_(itemstack);
        }
    }


    @NotNull
    public UseAnim m_6164_(@NotNull ItemStack pStack) {
        return UseAnim.BOW;
    }

    public void m_5551_(@NotNull ItemStack pStack, @NotNull Level pLevel, @NotNull LivingEntity pEntityLiving, int pTimeLeft) {
        if (pEntityLiving instanceof Player player) {
            ItemStack itemstack = player.m_6298_(pStack);
            // With no ammo found but f_44952_ on the bow, a new Items.f_42412_ stack is used so
            // the shot still happens.
            if (itemstack.m_41619_() && EnchantmentHelper.m_44831_(pStack).containsKey(Enchantments.f_44952_))
                itemstack = new ItemStack(Items.f_42412_);

            if (!itemstack.m_41619_()) {
                // Draw time is m_8105_ minus the ticks left; onArrowLoose lets listeners change
                // it, and a negative result cancels the shot before any ammo or durability is
                // spent.
                int i = this.m_8105_(pStack) - pTimeLeft;
                i = ForgeEventFactory.onArrowLoose(pStack, pLevel, player, i, true);
                if (i < 0) return;

                float f = m_40661_(i);
                // Draws under 0.1 power do nothing at all: no arrow, sound, ammo use or stat.
                if (!(f < 0.1)) {
                    boolean infiniteAmmo = player.m_150110_().f_35937_ || (itemstack.m_41720_() instanceof ArrowItem && ((ArrowItem)itemstack.m_41720_()).isInfinite(itemstack, pStack, player));
                    // Arrow creation, tagging, damage and spawning happen only when
                    // pLevel.f_46443_ is false; the sound and ammo use below run on both sides.
                    if (!pLevel.f_46443_) {
                        // Ammo whose item is not an ArrowItem falls back to Items.f_42412_ to
                        // build the arrow entity.
                        ArrowItem arrowitem = (ArrowItem) (itemstack.m_41720_() instanceof ArrowItem ? itemstack.m_41720_() : Items.f_42412_);
                        AbstractArrow abstractarrow = arrowitem.m_6394_(pLevel, itemstack, player);
                        abstractarrow = customArrow(abstractarrow);
                        // Marks the arrow so the hurt handler below applies the bonus damage
                        TagHelper.entityGetOrCreate.putBoolean(abstractarrow,"increaseDamage1",true);
                        // Speed is power times 3, so a full 1.43 draw launches at 4.29; m_36762_
                        // is set only when the cap is reached.
                        abstractarrow.m_37251_(player, player.m_146909_(), player.m_146908_(), 0.0F, f * 3.0F, 0.0F);
                        if (f >= 1.43F) {
                            abstractarrow.m_36762_(true);
                        }
                        // The m_36789_ value is multiplied by 1.5 before the f_44988_ bonus, which
                        // is added on top and not multiplied: 2.0 becomes 3.0, and with level 2 it
                        // becomes 3.0 + 2 × 0.75 + 0.75 = 5.25.
                        abstractarrow.m_36781_(abstractarrow.m_36789_() * 1.5);


                        int powerLevel = EnchantmentHelper.m_44843_(Enchantments.f_44988_, pStack);
                        if (powerLevel > 0) {
                            abstractarrow.m_36781_(abstractarrow.m_36789_() + powerLevel * 0.75 + 0.75);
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
                    // Ammo is spent only when neither infiniteAmmo nor f_35937_ holds; a stack
                    // emptied by the shot is removed from the inventory with m_36057_.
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

    public int m_6473_() {
        return 25;
    }

    // Raises mid-range enchantment levels to fixed higher levels
    @Override
    public void m_6883_(@NotNull ItemStack stack, @NotNull Level world, @NotNull Entity entity, int slot, boolean selected) {
        // Only levels 5 and 6 of f_44988_ are lifted to 7, and only levels 3 and 4 of f_44986_ to
        // 5; lower or higher levels are left alone. Each new level is added with m_41663_, then
        // put into the map read by m_44831_, which is stored back with m_44865_.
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
        super.m_6883_(stack,world,entity,slot,selected);
    }
    
    /**
     * Registered on the Forge event bus for the "heaven_block" mod, so onGetHurt sees every
     * LivingHurtEvent, not only hits from this bow.
     */
    @Mod.EventBusSubscriber(modid = "heaven_block")
    public static class skeletalBowAbilityHandler {
        /**
         * Runs at HIGHEST priority so the changed amount is what lower-priority listeners receive.
         */
        @SubscribeEvent(priority = EventPriority.HIGHEST)
        public static void onGetHurt(LivingHurtEvent event) {
            if (event.getEntity() instanceof LivingEntity) {
                LivingEntity entity = event.getEntityLiving();
                // Only hits whose m_7639_ is a Player and whose m_7640_ is a Projectile tagged
                // "increaseDamage1" are changed; WitherizedDiamondBowItem arrows carry this tag
                // too, so this handler also boosts their hits.
                if (event.getSource().m_7639_() instanceof Player player) {
                    if (event.getSource().m_7640_() instanceof Projectile arrow) {
                        if (TagHelper.entityGetOrCreate.getBoolean(arrow,"increaseDamage1")) {
                            // With effect f_19600_ active, the absolute m_19564_ amplifier is
                            // added before the scaling below, so it is multiplied as well.
                            if (player.m_21023_(MobEffects.f_19600_)) {
                                int amplifier = Math.abs(Objects.requireNonNull(player.m_21124_(MobEffects.f_19600_)).m_19564_());
                                event.setAmount(event.getAmount() + amplifier);
                            }

                            // Players and bosses receive a smaller bonus
                            if (event.getEntity() instanceof Player || event.getEntity() instanceof EnderDragon || event.getEntity() instanceof WitherBoss) {
                                // Example: 6 damage to a player becomes (6 + 1) × 1.5 = 10.5.
                                event.setAmount(event.getAmount() + 1.00F);
                                event.setAmount(event.getAmount() * 1.5F);
                            } else {
                                // Other targets take (amount + 2.2) × 2.236, so 6 damage becomes
                                // 8.2 × 2.236 ≈ 18.34.
                                event.setAmount(event.getAmount() + 2.2F);
                                event.setAmount(event.getAmount() * 2.236F);
                            }


                            // A remaining invulnerability count above 15, as read and written by
                            // ModHelper, is lowered to 15; counts of 15 or less are kept.
                            if (ModHelper.getRemainInvulTick(entity) > 15) {
                                ModHelper.setRemainInvulTick(entity, 15);
                            }
                            // While the shooter's m_21223_ value is above zero it rises by 1 for
                            // each boosted hit.
                            if (player.m_21223_() > 0)
                                player.m_21153_(player.m_21223_() + 1F);

                        }
                    }
                }
            }
        }
    }
    
}
