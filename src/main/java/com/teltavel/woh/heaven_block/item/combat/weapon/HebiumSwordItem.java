/*
 * Defines an item that never wears down, adds 4.0 to Forge attack range in the main hand, and on
 * left-click hands the target and every entity in its sweep box to ModHelper.tryKill. Each
 * inventory tick it pushes four enchantments to minimum levels, strips two others, and rewrites
 * several NBT tags. The nested SwordUtils class is a static Forge event subscriber for mod id
 * heaven_block. Its handlers run at highest priority on hurt, attack, drop and tooltip events, and
 * branch on which mod item the attacking player holds in the main hand.
 */
package com.teltavel.woh.heaven_block.item.combat.weapon;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Lists;
import com.google.common.collect.Multimap;
import com.teltavel.woh.heaven_block.init.ModItems;
import com.teltavel.woh.heaven_block.init.ModTabs;
import com.teltavel.woh.heaven_block.util.ModHelper;

import java.util.ArrayList;
import java.util.Map;
import java.util.function.Consumer;

import javax.annotation.ParametersAreNonnullByDefault;

import net.minecraft.ChatFormatting;
import net.minecraft.MethodsReturnNonnullByDefault;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Drowned;
import net.minecraft.world.entity.monster.Ghast;
import net.minecraft.world.entity.monster.Shulker;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.monster.Stray;
import net.minecraft.world.entity.monster.Witch;
import net.minecraft.world.entity.monster.WitherSkeleton;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.monster.ZombifiedPiglin;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.entity.PartEntity;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@MethodsReturnNonnullByDefault
@ParametersAreNonnullByDefault
public class HebiumSwordItem extends SwordItem {
    /**
     * Passes an anonymous Tier, Integer.MAX_VALUE as the sword's int damage argument, -2.4f as
     * attack speed, and properties that place the item in ModTabs.HEAVENLY_REALM with Rarity.EPIC.
     */
    public HebiumSwordItem() {
        // Each Tier method returns a fixed constant except the repair ingredient, which is built
        // on demand.
        super(new Tier() {
            @Override
            public int m_6609_() {
                return Integer.MAX_VALUE;
            }

            @Override
            public float m_6624_() {
                return 0.0f;
            }

            @Override
            public float m_6631_() {
                return Float.POSITIVE_INFINITY;
            }

            @Override
            public int m_6604_() {
                return 0;
            }

            @Override
            public int m_6601_() {
                return 127;
            }

            @Override
            public Ingredient m_6282_() {
                // ModItems.HEBIUM_INGOT.get() is resolved only when this method is called, not
                // when the sword is constructed, so the registry entry only needs to exist by that
                // later call.
                return Ingredient.m_43927_(new ItemStack(ModItems.HEBIUM_INGOT.get()));
            }
        }, Integer.MAX_VALUE, -2.4f, new Item.Properties().m_41491_(ModTabs.HEAVENLY_REALM).m_41486_().m_41497_(Rarity.EPIC));
    }

    /**
     * Refuses every VANISHABLE-category enchantment and Enchantments.f_44975_; all others fall
     * through to SwordItem's rule. The same f_44975_ is also stripped each tick in m_6883_, so it
     * cannot stay on the stack by other routes either.
     */
    @Override
    public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment enchantment) {
        if (enchantment.f_44672_ == EnchantmentCategory.VANISHABLE || enchantment == Enchantments.f_44975_) {
            return false;
        } else {
            return super.canApplyAtEnchantingTable(stack, enchantment);
        }
    }

    /**
     * Returns true for any shield, stack, holder and attacker, with no condition checked.
     */
    @Override
    public boolean canDisableShield(ItemStack stack, ItemStack shield, LivingEntity entity, LivingEntity attacker) {
        return true;
    }

    /**
     * Reports zero damage to apply whatever amount is requested, so onBroken is never reached
     * through this path. The overrides below it keep the stack looking undamaged: not damageable,
     * damage 0, never damaged, and an Integer.MAX_VALUE maximum.
     */
    @Override
    public <T extends LivingEntity> int damageItem(ItemStack stack, int amount, T entity, Consumer<T> onBroken) {
        return 0;
    }

    @Override
    public boolean isDamageable(ItemStack stack) {
        return false;
    }

    @Override
    public int getDamage(ItemStack stack) {
        return 0;
    }

    @Override
    public boolean isDamaged(ItemStack stack) {
        return false;
    }

    /**
     * Ignores the requested value and stores 0 through super, so a direct write of any damage
     * still leaves the stored value at zero.
     */
    @Override
    public void setDamage(ItemStack stack, int damage) {
        super.setDamage(stack, 0);
    }

    @Override
    public int getMaxDamage(ItemStack stack) {
        return Integer.MAX_VALUE;
    }

    /**
     * Only MAINHAND gets the extra modifier; every other slot returns super's map unchanged. A new
     * immutable map is built on each call. It holds all inherited modifiers plus a 4.0 ADDITION on
     * ATTACK_RANGE that reuses the inherited f_41375_ id. The tooltip handler later hides the
     * attack_range line for this sword.
     */
    @Override
    public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot equipmentSlot) {
        if (equipmentSlot == EquipmentSlot.MAINHAND) {
            ImmutableMultimap.Builder<Attribute, AttributeModifier> builder = ImmutableMultimap.builder();
            builder.putAll(super.m_7167_(equipmentSlot));
            builder.put(ForgeMod.ATTACK_RANGE.get(), new AttributeModifier(f_41375_, "Tool modifier", 4.0D, AttributeModifier.Operation.ADDITION));
            return builder.build();
        }
        return super.m_7167_(equipmentSlot);
    }

    /**
     * Runs on both sides, but only the player stat changes at the start happen on the client. The
     * kills need a ServerLevel. Returning true, per the Forge contract, stops the normal attack,
     * so damage comes from ModHelper.tryKill rather than the vanilla hit.
     */
    @Override
    public boolean onLeftClickEntity(ItemStack stack, Player player, Entity entity) {
        Level level = player.f_19853_;
        // Raises the two values from m_36324_() to at least 20 and 20.0F, then passes -20.0F to
        // m_38703_, on every left-click on an entity.
        if (player.m_36324_().m_38702_() < 20) {
            player.m_36324_().m_38705_(20);
        }
        if (player.m_36324_().m_38722_() < 20.0F) {
            player.m_36324_().m_38717_(20.0F);
        }
        player.m_36324_().m_38703_(-20.0F);
        if (!level.f_46443_) {
            if (level instanceof ServerLevel serverLevel) {
                DamageSource playerSource = DamageSource.m_19344_(player).m_19382_().m_19380_().m_19381_();
                // A PartEntity is swapped for its parent before anything else. The sweep box, the
                // exclusion check and the final tryKill then all work on the whole entity rather
                // than the part.
                if (entity instanceof PartEntity) {
                    entity = ((PartEntity<?>) entity).getParent();
                }

                // Only a living target gets the m_5704_ and m_5700_ calls and the sweep effect. A
                // non-living target still reaches tryKill at the end.
                if (entity instanceof LivingEntity) {
                    player.m_5704_(entity);
                    player.m_5700_(entity);
                    ModHelper.sweepAndSound(serverLevel, player);
                }

                // Gathers every entity inside the box from getSweepHitBox after passing it through
                // m_82400_(1.0D). It skips experience orbs, item entities, the player and the
                // primary target.
                for (Entity nearby : player.f_19853_.m_45976_(Entity.class, player.m_21205_().getSweepHitBox(player, entity).m_82400_(1.0D))) {
                    if (!(nearby instanceof ExperienceOrb) && !(nearby instanceof ItemEntity)) {
                        if (nearby != player && nearby != entity) {
                            // The m_5704_ and m_5700_ calls go only to living entities that pass
                            // m_6084_. Every remaining nearby entity, living or not, is still
                            // handed to tryKill with the same damage source.
                            if (nearby instanceof LivingEntity) {
                                if (nearby.m_6084_()) {
                                    player.m_5704_(nearby);
                                    player.m_5700_(nearby);
                                }
                            }
                            ModHelper.tryKill(nearby, playerSource);
                        }
                    }
                }
                // The primary target is handled last, after all nearby entities, using the same
                // source built once above.
                ModHelper.tryKill(entity, playerSource);
            }
        }
        return true;
    }

    /**
     * Writes 0 through m_41721_ and reports success. The same call also runs in each inventory
     * tick, so the value is reset from several places.
     */
    @Override
    public boolean m_6813_(ItemStack stack, Level world, BlockState blockstate, BlockPos pos, LivingEntity entity) {
        stack.m_41721_(0);
        return true;
    }

    /**
     * Same reset as m_6813_: writes 0 through m_41721_ and returns true for any target and
     * attacker.
     */
    @Override
    public boolean m_7579_(ItemStack stack, LivingEntity entity, LivingEntity sourceEntity) {
        stack.m_41721_(0);
        return true;
    }

    /**
     * Runs each tick for a stack in an entity's inventory. While the stack is selected by a
     * player, player.f_20922_ is raised to at least 1000000 * 100 = 100,000,000, which still fits
     * in an int. Lower values are lifted and higher ones are left alone.
     */
    @Override
    public void m_6883_(ItemStack stack, Level world, Entity entity, int slot, boolean selected) {
        if (selected) {
            if (entity instanceof Player player) {
                int floor = 1000000 * 100;
                if (player.f_20922_ < floor) {
                    player.f_20922_ = floor;
                }
            }
        }
        // Three enchantments are pushed to at least level 10 and f_44981_ to at least 2. Each
        // raise goes through m_41663_ and then through a map read back with m_44831_ and written
        // with m_44865_. When a raise happens, super.m_6883_ also runs inside that block, on top
        // of the final call at the end of the method.
        if (EnchantmentHelper.m_44843_(Enchantments.f_44977_, stack) < 10) {
            stack.m_41663_(Enchantments.f_44977_, 10);
            EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44977_, 10);
            EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);
            super.m_6883_(stack, world, entity, slot, selected);
        }
        if (EnchantmentHelper.m_44843_(Enchantments.f_44982_, stack) < 10) {
            stack.m_41663_(Enchantments.f_44982_, 10);
            EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44982_, 10);
            EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);
            super.m_6883_(stack, world, entity, slot, selected);
        }
        if (EnchantmentHelper.m_44843_(Enchantments.f_44983_, stack) < 10) {
            stack.m_41663_(Enchantments.f_44983_, 10);
            EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44983_, 10);
            EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);
            super.m_6883_(stack, world, entity, slot, selected);
        }
        if (EnchantmentHelper.m_44843_(Enchantments.f_44981_, stack) < 2) {
            stack.m_41663_(Enchantments.f_44981_, 2);
            EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44981_, 2);
            EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);
            super.m_6883_(stack, world, entity, slot, selected);
        }
        // The map is read once after all raises. Both removals edit this same map, so the second
        // m_44865_ write also carries the first removal. Each write happens only when its key is
        // present.
        Map<Enchantment, Integer> ench = EnchantmentHelper.m_44831_(stack);
        if (ench.containsKey(Enchantments.f_44975_)) {
            ench.remove(Enchantments.f_44975_);
            EnchantmentHelper.m_44865_(ench, stack);
        }
        if (ench.containsKey(Enchantments.f_44963_)) {
            ench.remove(Enchantments.f_44963_);
            EnchantmentHelper.m_44865_(ench, stack);
        }
        stack.m_41721_(0);
        // m_41783_ is null-checked before the CursePower key is removed, so a stack without that
        // tag is left as is.
        if (stack.m_41783_() != null && stack.m_41783_().m_128441_("CursePower")) {
            stack.m_41783_().m_128473_("CursePower");
        }
        // Unbreakable is forced to true and HideFlags is lifted to at least 4. A HideFlags value
        // already above 4 is kept, so extra bits set elsewhere survive.
        if (!stack.m_41784_().m_128471_("Unbreakable")) {
            stack.m_41784_().m_128379_("Unbreakable", true);
        }
        if (stack.m_41784_().m_128445_("HideFlags") < 4) {
            stack.m_41784_().m_128344_("HideFlags", (byte) 4);
        }
        super.m_6883_(stack, world, entity, slot, selected);
    }

    /**
     * Holds only static handlers with no fields, so each call works solely on the event it
     * receives.
     */
    @Mod.EventBusSubscriber(modid = "heaven_block")
    public static class SwordUtils {
        /**
         * Acts only when both victim and direct source are players and the hurt amount is at least
         * 5.0F. The amount is capped at the victim's m_21233_() + 5. For example, 100 with
         * m_21233_ of 20 becomes 25, giving Math.round(25 / 5) = 5 droplets. An amount of 7.5
         * gives round(1.5) = 2.
         */
        @SubscribeEvent(priority = EventPriority.HIGHEST)
        public static void playerHurt(LivingHurtEvent event) {
            if (event.getEntity() instanceof Player victim && event.getSource().m_7639_() instanceof Player attacker) {
                Level world = victim.f_19853_;
                if (event.getAmount() >= 5.0F) {
                    float amt = event.getAmount();
                    if (amt > victim.m_21233_() + 5.0F) {
                        amt = victim.m_21233_() + 5.0F;
                    }

                    int dropletCount = Math.round(amt / 5.0F);
                    ItemStack blood = new ItemStack(ModItems.BLOOD_DROPLET.get(), dropletCount);
                    // The ItemEntity is built at the victim's coordinates before the spawn checks,
                    // so it is discarded unless every condition below holds.
                    ItemEntity bloodDrop = new ItemEntity(world, victim.m_20185_(), victim.m_20186_(), victim.m_20189_(), blood);
                    // Spawns only when the attacker is a different player, holds Items.f_42383_ in
                    // the main hand, passes a 0.49 random roll, and world.m_5776_() is false.
                    // After adding it, onAddedToWorld runs and the position is set again from
                    // victim.m_20182_().
                    if (victim != attacker && attacker.m_21205_().m_41720_() == Items.f_42383_ && Math.random() < 0.49D && !world.m_5776_()) {
                        world.m_7967_(bloodDrop);
                        bloodDrop.onAddedToWorld();
                        bloodDrop.m_146884_(victim.m_20182_());
                    }
                }
            }
        }

        /**
         * Every branch needs the killer, from m_7639_, to be a player, the kill to be recently
         * hit, and GameRules.f_46135_ to be true. Extra stacks go through addDrop into the event's
         * drop list.
         */
        @SubscribeEvent(priority = EventPriority.HIGHEST)
        public static void onLivingDrops(LivingDropsEvent event) {
            if (event.getSource().m_7639_() instanceof Player player) {
                if (!player.m_21205_().m_41619_() && player.m_21205_().m_41720_() == ModItems.METALIZED_SKELETAL_SWORD.get()) {
                    // Drowned and ZombifiedPiglin are excluded here because they get their own
                    // branches below. Each of the two drops rolls independently with a 0.3 chance,
                    // so one kill can yield both, either one, or none.
                    if (event.isRecentlyHit() && event.getEntity() instanceof Zombie && event.getEntity().f_19853_.m_46469_().m_46207_(GameRules.f_46135_) && !(event.getEntity() instanceof Drowned) && !(event.getEntity() instanceof ZombifiedPiglin)) {
                        if (Math.random() <= 0.3D) {
                            addDrop(event, new ItemStack(Items.f_42416_, 1));
                        }
                        if (Math.random() <= 0.3D) {
                            addDrop(event, new ItemStack(Items.f_42619_, 1));
                        }
                    }
                    if (event.isRecentlyHit() && event.getEntity() instanceof Drowned && event.getEntity().f_19853_.m_46469_().m_46207_(GameRules.f_46135_)) {
                        if (Math.random() < 0.49D) {
                            addDrop(event, new ItemStack(Items.f_151052_, 1));
                        }
                    }
                    if (event.isRecentlyHit() && event.getEntity() instanceof ZombifiedPiglin && event.getEntity().f_19853_.m_46469_().m_46207_(GameRules.f_46135_)) {
                        addDrop(event, new ItemStack(Items.f_42417_, 1));
                    }
                    // A witch always gives exactly one of the first two items, split 50/50 on one
                    // roll. A second, independent 50% roll adds the third item.
                    if (event.isRecentlyHit() && event.getEntity() instanceof Witch && event.getEntity().f_19853_.m_46469_().m_46207_(GameRules.f_46135_)) {
                        if (Math.random() <= 0.5D) {
                            addDrop(event, new ItemStack(Items.f_42451_, 1));
                        } else {
                            addDrop(event, new ItemStack(Items.f_42525_, 1));
                        }
                        if (Math.random() <= 0.5D) {
                            addDrop(event, new ItemStack(Items.f_42590_, 1));
                        }
                    }
                }
                // Unlike the block above, these checks sit outside the METALIZED_SKELETAL_SWORD
                // test. Each one compares the held item itself: HEBIUM_SWORD and
                // WITHERIZED_DIAMOND_SWORD always add one f_42679_, and METALIZED_SKELETAL_SWORD
                // adds it with a 0.3 chance.
                if (event.isRecentlyHit() && event.getEntity() instanceof WitherSkeleton && event.getEntity().f_19853_.m_46469_().m_46207_(GameRules.f_46135_)) {
                    if (!player.m_21205_().m_41619_() && (player.m_21205_().m_41720_() == ModItems.HEBIUM_SWORD.get() || player.m_21205_().m_41720_() == ModItems.WITHERIZED_DIAMOND_SWORD.get())) {
                        addDrop(event, new ItemStack(Items.f_42679_, 1));
                    }
                    if (!player.m_21205_().m_41619_() && player.m_21205_().m_41720_() == ModItems.METALIZED_SKELETAL_SWORD.get() && Math.random() <= 0.3D) {
                        addDrop(event, new ItemStack(Items.f_42679_, 1));
                    }
                }
                if (event.isRecentlyHit() && event.getEntity() instanceof Skeleton && event.getEntity().f_19853_.m_46469_().m_46207_(GameRules.f_46135_)) {
                    if (!player.m_21205_().m_41619_() && player.m_21205_().m_41720_() == ModItems.WITHERIZED_DIAMOND_SWORD.get()) {
                        addDrop(event, new ItemStack(Items.f_42679_, 1));
                    }
                    if (!player.m_21205_().m_41619_() && player.m_21205_().m_41720_() == ModItems.METALIZED_SKELETAL_SWORD.get()) {
                        addDrop(event, new ItemStack(Items.f_42262_, 1));
                    }
                }
                if (event.isRecentlyHit() && event.getEntity() instanceof Stray && event.getEntity().f_19853_.m_46469_().m_46207_(GameRules.f_46135_)) {
                    if (!player.m_21205_().m_41619_() && player.m_21205_().m_41720_() == ModItems.WITHERIZED_DIAMOND_SWORD.get()) {
                        addDrop(event, new ItemStack(Items.f_42679_, 1));
                    }
                    if (!player.m_21205_().m_41619_() && player.m_21205_().m_41720_() == ModItems.METALIZED_SKELETAL_SWORD.get()) {
                        addDrop(event, new ItemStack(Items.f_42262_, 1));
                    }
                }
                // With HEBIUM_SWORD, an EnderDragon kill adds two single stacks, a Ghast kill adds
                // a stack of 5, and a Shulker kill adds a stack of 10.
                if (event.isRecentlyHit() && event.getEntity() instanceof EnderDragon && event.getEntity().f_19853_.m_46469_().m_46207_(GameRules.f_46135_)) {
                    if (!player.m_21205_().m_41619_() && player.m_21205_().m_41720_() == ModItems.HEBIUM_SWORD.get()) {
                        addDrop(event, new ItemStack(Items.f_42683_, 1));
                        addDrop(event, new ItemStack(Items.f_42104_, 1));
                    }
                }
                if (event.isRecentlyHit() && event.getEntity() instanceof Ghast && event.getSource().m_7639_() instanceof Player && event.getEntity().f_19853_.m_46469_().m_46207_(GameRules.f_46135_)) {
                    if (!player.m_21205_().m_41619_() && player.m_21205_().m_41720_() == ModItems.HEBIUM_SWORD.get()) {
                        addDrop(event, new ItemStack(Items.f_42586_, 5));
                    }
                }
                if (event.isRecentlyHit() && event.getEntity() instanceof Shulker && event.getEntity().f_19853_.m_46469_().m_46207_(GameRules.f_46135_)) {
                    if (!player.m_21205_().m_41619_() && player.m_21205_().m_41720_() == ModItems.HEBIUM_SWORD.get()) {
                        addDrop(event, new ItemStack(Items.f_42748_, 10));
                    }
                }
            }
        }

        /**
         * Runs on the same LivingHurtEvent as playerHurt. It needs a non-null source entity that
         * is a player other than the victim, and a living victim that passes m_6084_. Every branch
         * compares the same main-hand item, so at most one of them runs per event.
         */
        @SubscribeEvent(priority = EventPriority.HIGHEST)
        public static void onLivingGetHurt(LivingHurtEvent event) {
            if (event.getSource().m_7639_() != null) {
                Entity entity = event.getEntity();
                Entity src = event.getSource().m_7639_();
                if (src instanceof Player && entity != src) {
                    Player player = (Player) event.getSource().m_7639_();
                    if (entity instanceof LivingEntity victim) {
                        if (entity.m_6084_()) {
                            if (player.m_21205_().m_41720_() == ModItems.HEBIUM_SWORD.get()) {
                                // Sets the victim's f_20916_ to 10, credits the player through
                                // m_6598_, and passes false to m_20331_. The hurt amount is then
                                // replaced with positive infinity, whatever the original value.
                                victim.f_20916_ = 10;
                                victim.m_6598_(player);
                                entity.m_20331_(false);
                                event.setAmount(Float.POSITIVE_INFINITY);
                                // Iterates a copy of the player's effects, so m_21195_ can remove
                                // entries without changing the collection being looped over. An
                                // effect is removed only when m_19486_ is false and its category
                                // is not NEUTRAL.
                                ArrayList<MobEffectInstance> effects = Lists.newArrayList(player.m_21220_());
                                for (MobEffectInstance potion : effects) {
                                    if (!potion.m_19544_().m_19486_() && potion.m_19544_().m_19483_() != MobEffectCategory.NEUTRAL) {
                                        player.m_21195_(potion.m_19544_());
                                    }
                                }
                            }
                            if (player.m_21205_().m_41720_() == ModItems.WITHERIZED_DIAMOND_SWORD.get()) {
                                // Adds 3.0F to m_21223_, capped at m_21233_: 18 of 20 becomes 20,
                                // not 21. This runs only when the value is already at least 1.0F.
                                // The two m_36324_ values gain 2 and 1.0F, each capped at 20.
                                if (player.m_21223_() >= 1.0F) {
                                    player.m_21153_(Math.min(player.m_21223_() + 3.0F, player.m_21233_()));
                                }
                                player.m_36324_().m_38705_(Math.min(player.m_36324_().m_38702_() + 2, 20));
                                player.m_36324_().m_38717_(Math.min(player.m_36324_().m_38722_() + 1.0F, 20.0F));
                                ArrayList<MobEffectInstance> effects = Lists.newArrayList(player.m_21220_());
                                for (MobEffectInstance potion : effects) {
                                    if (!potion.m_19544_().m_19486_() && potion.m_19544_().m_19483_() != MobEffectCategory.NEUTRAL) {
                                        player.m_21195_(potion.m_19544_());
                                    }
                                }
                            }
                            if (player.m_21205_().m_41720_() == ModItems.METALIZED_SKELETAL_SWORD.get()) {
                                if (player.m_21223_() >= 1.0F) {
                                    player.m_21153_(Math.min(player.m_21223_() + 1.0F, player.m_21233_()));
                                }
                            }
                            // Lowers the victim's f_19802_ to 11 when it is higher. Values of 11
                            // or less are not raised.
                            if (player.m_21205_().m_41720_() == ModItems.COMBAT_CANE.get()) {
                                if (entity.f_19802_ > 11) {
                                    entity.f_19802_ = 11;
                                }
                            }
                        }
                    }
                }
            }
        }

        /**
         * Handles LivingAttackEvent with the same source, self and m_6084_ checks as
         * onLivingGetHurt. It works on the victim's fields rather than the damage amount, and at
         * most one item branch runs per event.
         */
        @SubscribeEvent(priority = EventPriority.HIGHEST)
        public static void onLivingBeingAttacked(LivingAttackEvent event) {
            if (event.getSource().m_7639_() != null) {
                Entity entity = event.getEntity();
                Entity src = event.getSource().m_7639_();
                if (src instanceof Player && entity != src) {
                    Player player = (Player) event.getSource().m_7639_();
                    if (entity instanceof LivingEntity victim) {
                        if (entity.m_6084_()) {
                            if (player.m_21205_().m_41720_() == ModItems.HEBIUM_SWORD.get()) {
                                victim.f_20916_ = 10;
                                victim.m_6598_(player);
                                victim.m_20331_(false);
                                // HEBIUM_SWORD zeroes f_19802_ outright, while the other items
                                // only cap it at 13, 15 or 11. The player's m_21223_ is set to
                                // m_21233_ only when it is strictly above 1.0F; onLivingGetHurt
                                // uses >= 1.0F instead.
                                victim.f_19802_ = 0;
                                if (player.m_21223_() > 1.0F) {
                                    player.m_21153_(player.m_21233_());
                                }
                                if (player.m_36324_().m_38702_() < 20) {
                                    player.m_36324_().m_38705_(20);
                                }
                                if (player.m_36324_().m_38722_() < 20.0F) {
                                    player.m_36324_().m_38717_(20.0F);
                                }
                                ArrayList<MobEffectInstance> effects = Lists.newArrayList(player.m_21220_());
                                for (MobEffectInstance potion : effects) {
                                    if (!potion.m_19544_().m_19486_() && potion.m_19544_().m_19483_() != MobEffectCategory.NEUTRAL) {
                                        player.m_21195_(potion.m_19544_());
                                    }
                                }
                            }
                            if (player.m_21205_().m_41720_() == ModItems.WITHERIZED_DIAMOND_SWORD.get()) {
                                entity.m_20331_(false);
                                if (victim.f_19802_ > 13) {
                                    victim.f_19802_ = 13;
                                }
                                ArrayList<MobEffectInstance> effects = Lists.newArrayList(player.m_21220_());
                                for (MobEffectInstance potion : effects) {
                                    if (!potion.m_19544_().m_19486_() && potion.m_19544_().m_19483_() != MobEffectCategory.NEUTRAL) {
                                        player.m_21195_(potion.m_19544_());
                                    }
                                }
                            }
                            if (player.m_21205_().m_41720_() == ModItems.METALIZED_SKELETAL_SWORD.get()) {
                                entity.m_20331_(false);
                                if (victim.f_19802_ > 15) {
                                    victim.f_19802_ = 15;
                                }
                            }
                            if (player.m_21205_().m_41720_() == ModItems.COMBAT_CANE.get()) {
                                // Uses the reverse of the player filter: it strips from the victim
                                // every effect where m_19486_ is true or whose category is
                                // NEUTRAL. The copy allows removal while looping.
                                ArrayList<MobEffectInstance> effects = Lists.newArrayList(victim.m_21220_());
                                for (MobEffectInstance potion : effects) {
                                    if (potion.m_19544_().m_19486_() || potion.m_19544_().m_19483_() == MobEffectCategory.NEUTRAL) {
                                        victim.m_21195_(potion.m_19544_());
                                    }
                                }
                                if (entity.f_19802_ > 11) {
                                    entity.f_19802_ = 11;
                                }
                            }
                        }
                    }
                }
            }
        }

        /**
         * Places the stack at the dying entity's m_20182_ coordinates, calls m_32060_, and appends
         * it to the event's drop list. It is then handled together with the entity's normal drops
         * rather than spawned directly here.
         */
        private static void addDrop(LivingDropsEvent event, ItemStack drop) {
            ItemEntity entityitem = new ItemEntity(event.getEntity().f_19853_, event.getEntity().m_20182_().m_7096_(), event.getEntity().m_20182_().f_82480_, event.getEntity().m_20182_().f_82481_, drop);
            entityitem.m_32060_();
            event.getDrops().add(entityitem);
        }

        @SubscribeEvent(priority = EventPriority.HIGHEST)
        public static void onTooltip(ItemTooltipEvent event) {
            // The craftable_bedrock line is added to the item of Blocks.f_50752_ only when the
            // list holds no equal component. This keeps a second pass over the same list from
            // duplicating it.
            if (event.getItemStack().m_41720_() == Blocks.f_50752_.m_5456_() && !event.getToolTip().contains(new TranslatableComponent("tip.heaven_block.craftable_bedrock"))) {
                event.getToolTip().add(new TranslatableComponent("tip.heaven_block.craftable_bedrock"));
            }
            // For both ring items the tooltip is cleared and left with one LIGHT_PURPLE line. The
            // set(0, ...) writes the same component already added at index 0.
            if (event.getItemStack().m_41720_() == ModItems.OBA_HEBIUM_RING.get()) {
                Component localize = new TranslatableComponent("item.heaven_block.oba_hebium_ring").m_130940_(ChatFormatting.LIGHT_PURPLE);
                event.getToolTip().clear();
                event.getToolTip().add(localize);
                event.getToolTip().set(0, localize);
            }
            if (event.getItemStack().m_41720_() == ModItems.RING_POWER_SOURCE.get()) {
                Component localize = new TranslatableComponent("item.heaven_block.the_one_who_knock").m_130940_(ChatFormatting.LIGHT_PURPLE);
                event.getToolTip().clear();
                event.getToolTip().add(localize);
                event.getToolTip().set(0, localize);
            }
            if (event.getItemStack().m_41720_() == ModItems.HEBIUM_AXE.get() ||
                    event.getItemStack().m_41720_() == ModItems.HEBIUM_PICKAXE.get() ||
                    event.getItemStack().m_41720_() == ModItems.HEBIUM_SHOVEL.get() ||
                    event.getItemStack().m_41720_() == ModItems.HEBIUM_HOE.get() ||
                    event.getItemStack().m_41720_() == ModItems.HEBIUM_PAXEL.get()) {
                // Matches each line's rendered string against the translated text of
                // generic.reachDistance. Whether a line is removed therefore depends on the text
                // of the current language, not on the key.
                for (int x = 0; x < event.getToolTip().size(); x++) {
                    if (event.getToolTip().get(x).getString().contains(new TranslatableComponent("generic.reachDistance").getString())) {
                        event.getToolTip().remove(x);
                    }
                }
            }
            if (event.getItemStack().m_41720_() == ModItems.HEBIUM_SWORD.get() ||
                    event.getItemStack().m_41720_() == ModItems.COMBAT_CANE.get() ||
                    event.getItemStack().m_41720_() == ModItems.METALIZED_SKELETAL_SWORD.get() ||
                    event.getItemStack().m_41720_() == ModItems.WITHERIZED_DIAMOND_SWORD.get()) {
                // Hides the attack range lines for the four melee items, which keeps the extra
                // reach from getAttributeModifiers out of view. It matches the same way, by
                // translated string.
                for (int x = 0; x < event.getToolTip().size(); x++) {
                    if (event.getToolTip().get(x).getString().contains(new TranslatableComponent("generic.attack_range").getString())) {
                        event.getToolTip().remove(x);
                    }
                }
            }
            // Every line containing the translated attack damage name is replaced by one
            // DARK_GREEN component: the fixed literal " 1337 " followed by that name. The shown
            // number never reflects the damage computed from the constructor arguments.
            if (event.getItemStack().m_41720_() == ModItems.HEBIUM_SWORD.get()) {
                Component damageName = new TranslatableComponent("attribute.name.generic.attack_damage").m_130940_(ChatFormatting.DARK_GREEN);
                Component localize = new TextComponent(" 1337 ").m_130940_(ChatFormatting.DARK_GREEN).m_7220_(damageName);
                for (int x = 0; x < event.getToolTip().size(); x++) {
                    if (event.getToolTip().get(x).getString().contains(new TranslatableComponent("attribute.name.generic.attack_damage").getString())) {
                        event.getToolTip().set(x, localize);
                    }
                }
            }
        }
    }
}
