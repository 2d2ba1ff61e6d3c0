/*
 * Defines a four-piece armour set whose pieces share one material and change behaviour through a
 * per-stack boolean tag, "maximumOutput", plus a Forge event handler whose main bonuses need all
 * four pieces worn. A tagged piece loses no durability, reports zero damage and adds a tooltip
 * line; on each tick every piece also raises certain enchantment levels that fall in a narrow band
 * to a fixed level. The handler scales incoming hurt amounts piece by piece and cancels attacks
 * during a short window counted in the "hRTR" entity tag. It also cancels deaths, either when the
 * value captured at the last attack was high enough or once per cooldown, tracked with the
 * "canceledTheDeath" and "temporaryDeathBypassCooldown" tags. onAttack writes prevHealth and
 * onDeath reads it; until an attack has been recorded it is 0, which never passes the first death
 * check, while onPlayerUpdate drives both tag countdowns at the end of each player tick.
 */
package com.teltavel.woh.heaven_block.item.combat.armor;

import com.google.common.collect.Lists;
import com.teltavel.woh.heaven_block.init.ModItems;
import com.teltavel.woh.heaven_block.init.ModTabs;
import com.teltavel.woh.heaven_block.item.ring_related.ObaHebiumRingItem;
import com.teltavel.woh.heaven_block.util.ModHelper;
import com.teltavel.woh.heaven_block.util.TagHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Base item holding the shared material; the four nested subclasses add the slot, the tag-driven
 * overrides and a texture path.
 */
public class WitherizedDiamondArmorItem extends ArmorItem {
    /**
     * Value of m_21223_() captured by setPreHealth during onAttack; onDeath reads it from the
     * chestplate to decide whether the first cancellation path applies. It lives on the item
     * object rather than in stack tags and starts at 0.0f.
     */
    private float prevHealth;
    /**
     * While true, onDeath skips both of its cancellation paths but still sets canceledTheDeath; it
     * starts false.
     */
    private boolean getRekt;

    /**
     * The Float parameter is unboxed on assignment, so passing null throws NullPointerException.
     */
    public void setPrevHealth(Float prevHealth) {
        this.prevHealth = prevHealth;
    }

    public float getPrevHealth() {
        return this.prevHealth;
    }

    public boolean isGetRekt() {
        return getRekt;
    }

    public void setGetRekt(boolean getRekt) {
        this.getRekt = getRekt;
    }


    /**
     * Every piece gets the same anonymous ArmorMaterial; the Properties passed in get the
     * HEAVENLY_REALM tab, RARE rarity and m_41486_() added before ArmorItem sees them.
     */
    public WitherizedDiamondArmorItem(EquipmentSlot slot, Properties properties) {
        super(new ArmorMaterial() {
            @Override
            public int m_7366_(EquipmentSlot slot) {
                // Table indexed by slot.m_20749_(), which must be 0 to 3 or the array access
                // throws; index 2 gives 18 * 573 = 10314 and index 0 gives 15 * 573 = 8595.
                return new int[] {15, 17, 18, 16}[slot.m_20749_()] * 573;
            }

            @Override
            public int m_7365_(EquipmentSlot slot) {
                // Per-slot values from the same index; across the four indices they add up to 3 +
                // 6 + 8 + 3 = 20.
                return new int[] {3, 6, 8, 3}[slot.m_20749_()];
            }

            @Override
            public int m_6646_() {
                return 32;
            }

            @Override
            public @NotNull SoundEvent m_7344_() {
                // Resolves the sound through the Forge registry by its registry name;
                // requireNonNull throws if the lookup yields null, so the method never returns
                // null.
                return Objects.requireNonNull(ForgeRegistries.SOUND_EVENTS.getValue(SoundEvents.f_12559_.m_11660_()));
            }

            @Override
            public @NotNull Ingredient m_6230_() {
                // Either a stack of Items.f_42679_ or one of the mod's WITHERIZED_DIAMOND_INGOT
                // matches this ingredient.
                return Ingredient.m_43927_(new ItemStack(Items.f_42679_), new ItemStack(ModItems.WITHERIZED_DIAMOND_INGOT.get()));
            }

            @Override
            public @NotNull String m_6082_() {
                return "witherized_diamond";
            }

            @Override
            public float m_6651_() {
                return 5;
            }

            @Override
            public float m_6649_() {
                return 0.1f;
            }
        }, slot, properties.m_41491_(ModTabs.HEAVENLY_REALM).m_41497_(Rarity.RARE).m_41486_());
    }

    /**
     * Head piece; each override below branches on the stack's "maximumOutput" boolean, so setting
     * that one tag switches all of them at once.
     */
    public static class Helmet extends WitherizedDiamondArmorItem {
        public Helmet() {
            super(EquipmentSlot.HEAD, new Item.Properties().m_41486_().m_41497_(Rarity.RARE));
        }

        @Override
        public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment enchantment) {
            // Refuses any enchantment whose f_44672_ category is VANISHABLE, and
            // Enchantments.f_44975_ by identity; every other enchantment falls back to ArmorItem's
            // own rule.
            if (enchantment.f_44672_ == EnchantmentCategory.VANISHABLE || enchantment == Enchantments.f_44975_) return false;
            else return super.canApplyAtEnchantingTable(stack, enchantment);
        }

        @Override
        public <T extends LivingEntity> int damageItem(ItemStack stack, int amount, T entity, Consumer<T> onBroken) {
            // With the tag set the amount to apply is 0 and onBroken is never passed on, so a
            // tagged stack cannot wear out or break this way.
            if (stack.m_41784_().m_128471_("maximumOutput")) return 0;
            else return super.damageItem(stack, amount, entity, onBroken);
        }

        @Override
        public boolean isDamageable(ItemStack stack) {
            // Together with isDamaged and getDamage, a tagged stack reads as unworn wherever these
            // three are asked.
            if (stack.m_41784_().m_128471_("maximumOutput")) return false;
            else return super.isDamageable(stack);
        }

        @Override
        public boolean isDamaged(ItemStack stack) {
            if (stack.m_41784_().m_128471_("maximumOutput")) return false;
            else return super.isDamaged(stack);
        }

        @Override
        public void setDamage(ItemStack stack, int damage) {
            // While tagged every write stores 0; damage stored before the tag was set stays in the
            // stack until the next write, though getDamage hides it meanwhile.
            if (stack.m_41784_().m_128471_("maximumOutput")) super.setDamage(stack, 0);
            else super.setDamage(stack, damage);
        }

        @Override
        public int getDamage(ItemStack stack) {
            if (stack.m_41784_().m_128471_("maximumOutput")) return 0;
            else return super.getDamage(stack);
        }

        @Override
        public boolean makesPiglinsNeutral(ItemStack stack, LivingEntity wearer) {
            // Forge hook answered from this one stack alone, so a single tagged piece is enough
            // regardless of the other slots.
            if (stack.m_41784_().m_128471_("maximumOutput")) return true;
            else return super.makesPiglinsNeutral(stack, wearer);
        }

        @Override
        public boolean isEnderMask(ItemStack stack, Player player, EnderMan endermanEntity) {
            // Same rule as above: the tag on this piece alone decides the true answer.
            if (stack.m_41784_().m_128471_("maximumOutput")) return true;
            else return super.isEnderMask(stack, player, endermanEntity);
        }

        @Override
        public void m_7373_(@NotNull ItemStack stack, @Nullable Level level, @NotNull List<Component> list, @NotNull TooltipFlag flag) {
            super.m_7373_(stack, level, list, flag);
            // Added after ArmorItem's own lines so the translated note comes last; GRAY and then
            // ITALIC are applied to the same component.
            if (stack.m_41784_().m_128471_("maximumOutput")) list.add(new TranslatableComponent("tip.heaven_block.maximum_output").m_130940_(ChatFormatting.GRAY).m_130940_(ChatFormatting.ITALIC));
        }

        @Override
        public void m_6883_(@NotNull ItemStack stack, @NotNull Level world, @NotNull Entity entity, int slot, boolean selected) {
            // Each block reads a level with m_44843_ and acts only inside a band: for these first
            // five enchantments levels 4 to 6 become 7, so 5 turns into 7 while 3 and 8 stay. A
            // level of 0, where the stack lacks the enchantment, is never added.
            if (EnchantmentHelper.m_44843_(Enchantments.f_44965_,  stack) < 7 && EnchantmentHelper.m_44843_(Enchantments.f_44965_,  stack) > 3) {
                stack.m_41663_(Enchantments.f_44965_, 7);
                EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44965_, 7);
                EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);
                super.m_6883_(stack, world, entity, slot, selected);
            }

            if (EnchantmentHelper.m_44843_(Enchantments.f_44966_,  stack) < 7 && EnchantmentHelper.m_44843_(Enchantments.f_44966_,  stack) > 3) {
                stack.m_41663_(Enchantments.f_44966_, 7);
                EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44966_, 7);
                EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);
                super.m_6883_(stack, world, entity, slot, selected);
            }

            if (EnchantmentHelper.m_44843_(Enchantments.f_44968_,  stack) < 7 && EnchantmentHelper.m_44843_(Enchantments.f_44968_,  stack) > 3) {
                stack.m_41663_(Enchantments.f_44968_, 7);
                EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44968_, 7);
                EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);
                super.m_6883_(stack, world, entity, slot, selected);
            }

            if (EnchantmentHelper.m_44843_(Enchantments.f_44967_,  stack) < 7 && EnchantmentHelper.m_44843_(Enchantments.f_44967_,  stack) > 3) {
                stack.m_41663_(Enchantments.f_44967_, 7);
                EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44967_, 7);
                EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);
                super.m_6883_(stack, world, entity, slot, selected);
            }

            if (EnchantmentHelper.m_44843_(Enchantments.f_44969_,  stack) < 7 && EnchantmentHelper.m_44843_(Enchantments.f_44969_,  stack) > 3) {
                stack.m_41663_(Enchantments.f_44969_, 7);
                EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44969_, 7);
                EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);
                super.m_6883_(stack, world, entity, slot, selected);
            }

            // Enchantments.f_44986_ uses a wider band, 3 to 9, and a target of 10; a level of 3
            // becomes 10, a level of 10 stays.
            if (EnchantmentHelper.m_44843_(Enchantments.f_44986_,  stack) < 10 && EnchantmentHelper.m_44843_(Enchantments.f_44986_, stack) > 2) {
                stack.m_41663_(Enchantments.f_44986_, 10);
                EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44986_, 10);
                EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);
                super.m_6883_(stack, world, entity, slot, selected);
            }

            // Enchantments.f_44972_ accepts 3 to 6 and lifts them to 7, one lower start than the
            // first five.
            if (EnchantmentHelper.m_44843_(Enchantments.f_44972_,  stack) < 7 && EnchantmentHelper.m_44843_(Enchantments.f_44972_, stack) > 2) {
                stack.m_41663_(Enchantments.f_44972_, 7);
                EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44972_, 7);
                EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);
                super.m_6883_(stack, world, entity, slot, selected);
            }

            // Runs on every tick whether or not any level was raised above.
            super.m_6883_(stack, world, entity, slot, selected);
        }

        @Override
        public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type) {
            // Same path whatever the stack, entity, slot or layer type; Leggings alone use
            // layer_2.
            return "heaven_block:textures/models/armor/witherized_diamond_layer_1.png";
        }
    }

    /**
     * Chest piece with the same tag-driven overrides and enchantment sweep as Helmet; onDeath
     * casts the item in this slot to read prevHealth and getRekt.
     */
    public static class Chestplate extends WitherizedDiamondArmorItem {
        public Chestplate() {
            super(EquipmentSlot.CHEST, new Item.Properties().m_41486_().m_41497_(Rarity.RARE));
        }

        @Override
        public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment enchantment) {
            // VANISHABLE-category enchantments and Enchantments.f_44975_ are refused here as on
            // the helmet.
            if (enchantment.f_44672_ == EnchantmentCategory.VANISHABLE || enchantment == Enchantments.f_44975_) return false;
            else return super.canApplyAtEnchantingTable(stack, enchantment);
        }

        @Override
        public <T extends LivingEntity> int damageItem(ItemStack stack, int amount, T entity, Consumer<T> onBroken) {
            // A tagged chestplate takes no durability loss, as with the helmet.
            if (stack.m_41784_().m_128471_("maximumOutput")) return 0;
            else return super.damageItem(stack, amount, entity, onBroken);
        }

        @Override
        public boolean isDamageable(ItemStack stack) {
            if (stack.m_41784_().m_128471_("maximumOutput")) return false;
            else return super.isDamageable(stack);
        }

        @Override
        public boolean isDamaged(ItemStack stack) {
            if (stack.m_41784_().m_128471_("maximumOutput")) return false;
            else return super.isDamaged(stack);
        }

        @Override
        public void setDamage(ItemStack stack, int damage) {
            // While tagged, every damage write stores 0.
            if (stack.m_41784_().m_128471_("maximumOutput")) super.setDamage(stack, 0);
            else super.setDamage(stack, damage);
        }

        @Override
        public int getDamage(ItemStack stack) {
            if (stack.m_41784_().m_128471_("maximumOutput")) return 0;
            else return super.getDamage(stack);
        }

        @Override
        public boolean makesPiglinsNeutral(ItemStack stack, LivingEntity wearer) {
            if (stack.m_41784_().m_128471_("maximumOutput")) return true;
            else return super.makesPiglinsNeutral(stack, wearer);
        }

        @Override
        public boolean isEnderMask(ItemStack stack, Player player, EnderMan endermanEntity) {
            if (stack.m_41784_().m_128471_("maximumOutput")) return true;
            else return super.isEnderMask(stack, player, endermanEntity);
        }

        @Override
        public void m_7373_(@NotNull ItemStack stack, @Nullable Level level, @NotNull List<Component> list, @NotNull TooltipFlag flag) {
            super.m_7373_(stack, level, list, flag);
            if (stack.m_41784_().m_128471_("maximumOutput")) list.add(new TranslatableComponent("tip.heaven_block.maximum_output").m_130940_(ChatFormatting.GRAY).m_130940_(ChatFormatting.ITALIC));
        }

        @Override
        public void m_6883_(@NotNull ItemStack stack, @NotNull Level world, @NotNull Entity entity, int slot, boolean selected) {
            // Same banded raise as the helmet: levels 4 to 6 of these five enchantments become 7,
            // and a missing enchantment is left absent.
            if (EnchantmentHelper.m_44843_(Enchantments.f_44965_,  stack) < 7 && EnchantmentHelper.m_44843_(Enchantments.f_44965_,  stack) > 3) {
                stack.m_41663_(Enchantments.f_44965_, 7);
                EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44965_, 7);
                EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);
                super.m_6883_(stack, world, entity, slot, selected);
            }
            if (EnchantmentHelper.m_44843_(Enchantments.f_44966_,  stack) < 7 && EnchantmentHelper.m_44843_(Enchantments.f_44966_,  stack) > 3) {
                stack.m_41663_(Enchantments.f_44966_, 7);
                EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44966_, 7);
                EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);
                super.m_6883_(stack, world, entity, slot, selected);
            }

            if (EnchantmentHelper.m_44843_(Enchantments.f_44968_,  stack) < 7 && EnchantmentHelper.m_44843_(Enchantments.f_44968_,  stack) > 3) {
                stack.m_41663_(Enchantments.f_44968_, 7);
                EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44968_, 7);
                EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);
                super.m_6883_(stack, world, entity, slot, selected);
            }

            if (EnchantmentHelper.m_44843_(Enchantments.f_44967_,  stack) < 7 && EnchantmentHelper.m_44843_(Enchantments.f_44967_,  stack) > 3) {
                stack.m_41663_(Enchantments.f_44967_, 7);
                EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44967_, 7);
                EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);
                super.m_6883_(stack, world, entity, slot, selected);
            }

            if (EnchantmentHelper.m_44843_(Enchantments.f_44969_,  stack) < 7 && EnchantmentHelper.m_44843_(Enchantments.f_44969_,  stack) > 3) {
                stack.m_41663_(Enchantments.f_44969_, 7);
                EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44969_, 7);
                EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);
                super.m_6883_(stack, world, entity, slot, selected);
            }

            // f_44986_ again accepts 3 to 9 and writes 10.
            if (EnchantmentHelper.m_44843_(Enchantments.f_44986_,  stack) < 10 && EnchantmentHelper.m_44843_(Enchantments.f_44986_, stack) > 2) {
                stack.m_41663_(Enchantments.f_44986_, 10);
                EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44986_, 10);
                EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);
                super.m_6883_(stack, world, entity, slot, selected);
            }

            // f_44972_ again accepts 3 to 6 and writes 7.
            if (EnchantmentHelper.m_44843_(Enchantments.f_44972_,  stack) < 7 && EnchantmentHelper.m_44843_(Enchantments.f_44972_, stack) > 2) {
                stack.m_41663_(Enchantments.f_44972_, 7);
                EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44972_, 7);
                EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);
                super.m_6883_(stack, world, entity, slot, selected);
            }

            super.m_6883_(stack, world, entity, slot, selected);
        }

        @Override
        public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type) {
            // Shares layer_1 with the helmet and boots.
            return "heaven_block:textures/models/armor/witherized_diamond_layer_1.png";
        }
    }
    /**
     * Leg piece; identical to Helmet apart from the texture path.
     */
    public static class Leggings extends WitherizedDiamondArmorItem {
        public Leggings() {
            super(EquipmentSlot.LEGS, new Item.Properties().m_41486_().m_41497_(Rarity.RARE));
        }

        @Override
        public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment enchantment) {
            if (enchantment.f_44672_ == EnchantmentCategory.VANISHABLE || enchantment == Enchantments.f_44975_) return false;
            else return super.canApplyAtEnchantingTable(stack, enchantment);
        }

        @Override
        public <T extends LivingEntity> int damageItem(ItemStack stack, int amount, T entity, Consumer<T> onBroken) {
            // A tagged pair of leggings takes no durability loss.
            if (stack.m_41784_().m_128471_("maximumOutput")) return 0;
            else return super.damageItem(stack, amount, entity, onBroken);
        }

        @Override
        public boolean isDamageable(ItemStack stack) {
            if (stack.m_41784_().m_128471_("maximumOutput")) return false;
            else return super.isDamageable(stack);
        }

        @Override
        public boolean isDamaged(ItemStack stack) {
            if (stack.m_41784_().m_128471_("maximumOutput")) return false;
            else return super.isDamaged(stack);
        }

        @Override
        public void setDamage(ItemStack stack, int damage) {
            if (stack.m_41784_().m_128471_("maximumOutput")) super.setDamage(stack, 0);
            else super.setDamage(stack, damage);
        }

        @Override
        public int getDamage(ItemStack stack) {
            if (stack.m_41784_().m_128471_("maximumOutput")) return 0;
            else return super.getDamage(stack);
        }

        @Override
        public boolean makesPiglinsNeutral(ItemStack stack, LivingEntity wearer) {
            if (stack.m_41784_().m_128471_("maximumOutput")) return true;
            else return super.makesPiglinsNeutral(stack, wearer);
        }

        @Override
        public boolean isEnderMask(ItemStack stack, Player player, EnderMan endermanEntity) {
            if (stack.m_41784_().m_128471_("maximumOutput")) return true;
            else return super.isEnderMask(stack, player, endermanEntity);
        }

        @Override
        public void m_7373_(@NotNull ItemStack stack, @Nullable Level level, @NotNull List<Component> list, @NotNull TooltipFlag flag) {
            super.m_7373_(stack, level, list, flag);
            if (stack.m_41784_().m_128471_("maximumOutput")) list.add(new TranslatableComponent("tip.heaven_block.maximum_output").m_130940_(ChatFormatting.GRAY).m_130940_(ChatFormatting.ITALIC));
        }

        @Override
        public void m_6883_(@NotNull ItemStack stack, @NotNull Level world, @NotNull Entity entity, int slot, boolean selected) {
            // Same banded raise as the helmet: 4 to 6 become 7 for these five enchantments.
            if (EnchantmentHelper.m_44843_(Enchantments.f_44965_,  stack) < 7 && EnchantmentHelper.m_44843_(Enchantments.f_44965_,  stack) > 3) {
                stack.m_41663_(Enchantments.f_44965_, 7);
                EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44965_, 7);
                EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);
                super.m_6883_(stack, world, entity, slot, selected);
            }

            if (EnchantmentHelper.m_44843_(Enchantments.f_44966_,  stack) < 7 && EnchantmentHelper.m_44843_(Enchantments.f_44966_,  stack) > 3) {
                stack.m_41663_(Enchantments.f_44966_, 7);
                EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44966_, 7);
                EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);
                super.m_6883_(stack, world, entity, slot, selected);
            }

            if (EnchantmentHelper.m_44843_(Enchantments.f_44968_,  stack) < 7 && EnchantmentHelper.m_44843_(Enchantments.f_44968_,  stack) > 3) {
                stack.m_41663_(Enchantments.f_44968_, 7);
                EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44968_, 7);
                EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);
                super.m_6883_(stack, world, entity, slot, selected);
            }

            if (EnchantmentHelper.m_44843_(Enchantments.f_44967_,  stack) < 7 && EnchantmentHelper.m_44843_(Enchantments.f_44967_,  stack) > 3) {
                stack.m_41663_(Enchantments.f_44967_, 7);
                EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44967_, 7);
                EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);
                super.m_6883_(stack, world, entity, slot, selected);
            }

            if (EnchantmentHelper.m_44843_(Enchantments.f_44969_,  stack) < 7 && EnchantmentHelper.m_44843_(Enchantments.f_44969_,  stack) > 3) {
                stack.m_41663_(Enchantments.f_44969_, 7);
                EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44969_, 7);
                EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);
                super.m_6883_(stack, world, entity, slot, selected);
            }

            // f_44986_ band 3 to 9 lifted to 10.
            if (EnchantmentHelper.m_44843_(Enchantments.f_44986_,  stack) < 10 && EnchantmentHelper.m_44843_(Enchantments.f_44986_, stack) > 2) {
                stack.m_41663_(Enchantments.f_44986_, 10);
                EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44986_, 10);
                EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);
                super.m_6883_(stack, world, entity, slot, selected);
            }

            if (EnchantmentHelper.m_44843_(Enchantments.f_44972_,  stack) < 7 && EnchantmentHelper.m_44843_(Enchantments.f_44972_, stack) > 2) {
                stack.m_41663_(Enchantments.f_44972_, 7);
                EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44972_, 7);
                EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);
                super.m_6883_(stack, world, entity, slot, selected);
            }

            super.m_6883_(stack, world, entity, slot, selected);
        }

        @Override
        public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type) {
            // The only piece whose texture is layer_2.
            return "heaven_block:textures/models/armor/witherized_diamond_layer_2.png";
        }
    }
    /**
     * Foot piece; identical to Helmet in logic and texture.
     */
    public static class Boots extends WitherizedDiamondArmorItem {
        public Boots() {
            super(EquipmentSlot.FEET, new Item.Properties().m_41486_().m_41497_(Rarity.RARE));
        }

        @Override
        public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment enchantment) {
            if (enchantment.f_44672_ == EnchantmentCategory.VANISHABLE || enchantment == Enchantments.f_44975_) return false;
            else return super.canApplyAtEnchantingTable(stack, enchantment);
        }

        @Override
        public <T extends LivingEntity> int damageItem(ItemStack stack, int amount, T entity, Consumer<T> onBroken) {
            // A tagged pair of boots takes no durability loss.
            if (stack.m_41784_().m_128471_("maximumOutput")) return 0;
            else return super.damageItem(stack, amount, entity, onBroken);
        }

        @Override
        public boolean isDamageable(ItemStack stack) {
            if (stack.m_41784_().m_128471_("maximumOutput")) return false;
            else return super.isDamageable(stack);
        }

        @Override
        public boolean isDamaged(ItemStack stack) {
            if (stack.m_41784_().m_128471_("maximumOutput")) return false;
            else return super.isDamaged(stack);
        }

        @Override
        public void setDamage(ItemStack stack, int damage) {
            if (stack.m_41784_().m_128471_("maximumOutput")) super.setDamage(stack, 0);
            else super.setDamage(stack, damage);
        }

        @Override
        public int getDamage(ItemStack stack) {
            if (stack.m_41784_().m_128471_("maximumOutput")) return 0;
            else return super.getDamage(stack);
        }

        @Override
        public boolean makesPiglinsNeutral(ItemStack stack, LivingEntity wearer) {
            if (stack.m_41784_().m_128471_("maximumOutput")) return true;
            else return super.makesPiglinsNeutral(stack, wearer);
        }

        @Override
        public boolean isEnderMask(ItemStack stack, Player player, EnderMan endermanEntity) {
            if (stack.m_41784_().m_128471_("maximumOutput")) return true;
            else return super.isEnderMask(stack, player, endermanEntity);
        }

        @Override
        public void m_7373_(@NotNull ItemStack stack, @Nullable Level level, @NotNull List<Component> list, @NotNull TooltipFlag flag) {
            super.m_7373_(stack, level, list, flag);
            if (stack.m_41784_().m_128471_("maximumOutput")) list.add(new TranslatableComponent("tip.heaven_block.maximum_output").m_130940_(ChatFormatting.GRAY).m_130940_(ChatFormatting.ITALIC));
        }

        @Override
        public void m_6883_(@NotNull ItemStack stack, @NotNull Level world, @NotNull Entity entity, int slot, boolean selected) {
            // Same banded raise as the helmet: 4 to 6 become 7 for these five enchantments.
            if (EnchantmentHelper.m_44843_(Enchantments.f_44965_,  stack) < 7 && EnchantmentHelper.m_44843_(Enchantments.f_44965_,  stack) > 3) {
                stack.m_41663_(Enchantments.f_44965_, 7);
                EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44965_, 7);
                EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);
                super.m_6883_(stack, world, entity, slot, selected);
            }

            if (EnchantmentHelper.m_44843_(Enchantments.f_44966_,  stack) < 7 && EnchantmentHelper.m_44843_(Enchantments.f_44966_,  stack) > 3) {
                stack.m_41663_(Enchantments.f_44966_, 7);
                EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44966_, 7);
                EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);
                super.m_6883_(stack, world, entity, slot, selected);
            }

            if (EnchantmentHelper.m_44843_(Enchantments.f_44968_,  stack) < 7 && EnchantmentHelper.m_44843_(Enchantments.f_44968_,  stack) > 3) {
                stack.m_41663_(Enchantments.f_44968_, 7);
                EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44968_, 7);
                EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);
                super.m_6883_(stack, world, entity, slot, selected);
            }

            if (EnchantmentHelper.m_44843_(Enchantments.f_44967_,  stack) < 7 && EnchantmentHelper.m_44843_(Enchantments.f_44967_,  stack) > 3) {
                stack.m_41663_(Enchantments.f_44967_, 7);
                EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44967_, 7);
                EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);
                super.m_6883_(stack, world, entity, slot, selected);
            }

            if (EnchantmentHelper.m_44843_(Enchantments.f_44969_,  stack) < 7 && EnchantmentHelper.m_44843_(Enchantments.f_44969_,  stack) > 3) {
                stack.m_41663_(Enchantments.f_44969_, 7);
                EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44969_, 7);
                EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);
                super.m_6883_(stack, world, entity, slot, selected);
            }

            // f_44986_ band 3 to 9 lifted to 10.
            if (EnchantmentHelper.m_44843_(Enchantments.f_44986_,  stack) < 10 && EnchantmentHelper.m_44843_(Enchantments.f_44986_, stack) > 2) {
                stack.m_41663_(Enchantments.f_44986_, 10);
                EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44986_, 10);
                EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);
                super.m_6883_(stack, world, entity, slot, selected);
            }

            if (EnchantmentHelper.m_44843_(Enchantments.f_44972_,  stack) < 7 && EnchantmentHelper.m_44843_(Enchantments.f_44972_, stack) > 2) {
                stack.m_41663_(Enchantments.f_44972_, 7);
                EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44972_, 7);
                EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);
                super.m_6883_(stack, world, entity, slot, selected);
            }

            super.m_6883_(stack, world, entity, slot, selected);
        }

        @Override
        public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type) {
            // Shares layer_1 with the helmet and chestplate.
            return "heaven_block:textures/models/armor/witherized_diamond_layer_1.png";
        }
    }



    @Mod.EventBusSubscriber(modid = "heaven_block")
    public static class witherizedAbilityHandler {
        @SubscribeEvent(priority = EventPriority.HIGHEST)
        public static void onRespawn(PlayerEvent.PlayerRespawnEvent event) {
            Player player = event.getPlayer();
            if (isInWitherizedArmor(player)) {
                player.m_5661_(new TranslatableComponent("tip.heaven_block.death_cancellation_reset"), true);
            }
        }

        @SubscribeEvent(priority = EventPriority.HIGHEST)
        public static void onAttack(LivingAttackEvent event) {
            // Binds the player only when the attacked entity is a Player wearing the full set;
            // everyone else is ignored.
            if (event.getEntity() instanceof Player player && isInWitherizedArmor(player)) {
                // While hRTR is above 0 the attack is cancelled; onGetHurt sets it to 19 and
                // onPlayerUpdate lowers it by 1 each tick, so attacks in the 19 ticks after a
                // reduced hit are blocked.
                if (TagHelper.entityGetOrCreate.getInt(player, "hRTR") > 0) event.setCanceled(true);
                // Captured even when the attack was just cancelled, so prevHealth holds m_21223_()
                // as of the latest attack attempt.
                setPreHealth(player, player.m_21223_());
            }
        }
        @SubscribeEvent(priority = EventPriority.HIGHEST)
        public static void onDeath(LivingDeathEvent event) {
            // With ObaHebun.ringOn true nothing below runs, not even the cooldown flag at the end.
            if (event.getEntity() instanceof Player player && isInWitherizedArmor(player) && !ObaHebiumRingItem.ObaHebun.ringOn(player)) {
                // Relies on isInWitherizedArmor having matched slot 2 against
                // WITHERIZED_DIAMOND_CHESTPLATE; that registered item must be a
                // WitherizedDiamondArmorItem or this cast throws.
                WitherizedDiamondArmorItem item = ((WitherizedDiamondArmorItem) player.m_150109_().m_36052_(2).m_41720_());
                // First path: needs m_21233_() above 15 and prevHealth above a threshold; on
                // success it sets m_21153_(1), cancels and returns before canceledTheDeath is set,
                // so this path has no cooldown.
                if (!item.isGetRekt() && player.m_21233_() > 15) {
                    // From above 15 up to 20 the threshold is a flat 11: with m_21233_() of 20,
                    // prevHealth 12 survives and 11 does not.
                    if (player.m_21233_() <= 20) {
                        if (item.getPrevHealth() > 11) {
                            player.m_21153_(1);
                            event.setCanceled(true);
                            return;
                        }
                    // Above 20, the threshold is a quarter of m_21233_, capped at 200. For
                    // example, 40 gives a threshold of 10, and 1000 gives 250, which is capped to
                    // 200.
                    } else if (player.m_21233_() / 4 < 200) {
                        // The comparison is strict, so prevHealth equal to the threshold fails.
                        if (item.getPrevHealth() > player.m_21233_() / 4) {
                            player.m_21153_(1);
                            event.setCanceled(true);
                            return;
                        }
                    } else {
                        // m_21233_() of 800 or more lands here, since 800 / 4 is exactly 200 and
                        // the test above is strict.
                        if (item.getPrevHealth() > 200) {
                            player.m_21153_(1);
                            event.setCanceled(true);
                            return;
                        }
                    }
                }
                // Second path, one use per cooldown: runs only while canceledTheDeath is false,
                // and the flag set below is cleared again only by onPlayerUpdate.
                if (!item.isGetRekt() && !TagHelper.entityGetOrCreate.getBoolean(player, "canceledTheDeath")) {
                    player.m_5661_(new TranslatableComponent("tip.heaven_block.death_nullify_on_cooldown"), true);
                    // Particles and the sound command run only on a ServerLevel; the cancellation
                    // and the changes below run either way.
                    if (player.f_19853_ instanceof ServerLevel worldServer) {
                        // 99 particles centred one block above the player, spread 0.5 on each
                        // axis, speed 1.
                        worldServer.m_8767_(
                                ParticleTypes.f_123767_,
                                player.m_20185_(),
                                player.m_20186_() + 1,
                                player.m_20189_(),
                                99,
                                0.5,
                                0.5,
                                0.5,
                                1
                        );
                        // The sound is played by running a command string through the server's
                        // command dispatcher with a source built from the player and m_81325_(4).
                        worldServer.m_142572_().m_129892_().m_82117_(
                                player.m_20203_().m_81348_(player.m_20182_()).m_81325_(4).m_81324_(),
                                "execute as @p run playsound minecraft:item.totem.use master @s ~ ~ ~ 1 1"
                        );
                    }
                    // Cancelling the death event keeps the player alive; the lines after it set
                    // the state they come back with.
                    event.setCanceled(true);
                    // Same 19 used by onGetHurt.
                    ModHelper.setRemainInvulTick(player, 19);
                    // Only when m_22115_() of f_22276_ reads below 20.0 is it set to 20.0, so a
                    // higher value is kept.
                    if (Objects.requireNonNull(player.m_21051_(Attributes.f_22276_)).m_22115_() < 20.0D)
                        Objects.requireNonNull(player.m_21051_(Attributes.f_22276_)).m_22100_(20.0D);
                    player.m_21219_();
                    // m_21233_() of 20 gives 7.0, of 40 gives 14.0.
                    player.m_21153_(player.m_21233_() * 0.35f);
                    player.m_7911_(8.0f);
                    player.m_7311_(0);
                    // Math.round(random * 100) is 0 only for random below 0.005, so this bonus
                    // fires about 0.5% of the time and overrides the value just set with the full
                    // m_21233_().
                    if (Math.round(Math.random() * 100) < 1) {
                        event.setCanceled(true);
                        player.m_21153_(player.m_21233_());
                        player.m_7911_(16.0f);
                    }
                }
                // Reached whenever neither path returned, including when getRekt or an active
                // cooldown skipped the second path; in those cases the death goes ahead
                // uncancelled and the flag simply stays set.
                TagHelper.entityGetOrCreate.putBoolean(player, "canceledTheDeath", true);
            }
        }

        @SubscribeEvent(priority = EventPriority.HIGHEST)
        public static void onGetHurt(LivingHurtEvent event) {
            // Non-player hurts are left untouched.
            if (!(event.getEntity() instanceof Player)) return;
            if (event.getEntity() instanceof Player player) {
                // Each worn piece cuts the amount on its own, so partial sets still help: all four
                // give 0.7^4 ≈ 0.24 of the damage, and with every piece tagged 0.63^4 ≈ 0.158.
                if (player.m_150109_().m_36052_(3).m_41720_() == ModItems.WITHERIZED_DIAMOND_HELMET.get()) {
                    event.setAmount(event.getAmount() * 0.7f);
                    if (player.m_150109_().m_36052_(3).m_41784_().m_128471_("maximumOutput")) event.setAmount(event.getAmount() * 0.9f);
                }
                if (player.m_150109_().m_36052_(2).m_41720_() == ModItems.WITHERIZED_DIAMOND_CHESTPLATE.get()) {
                    event.setAmount(event.getAmount() * 0.7f);
                    if (player.m_150109_().m_36052_(2).m_41784_().m_128471_("maximumOutput")) event.setAmount(event.getAmount() * 0.9f);
                }
                if (player.m_150109_().m_36052_(1).m_41720_() == ModItems.WITHERIZED_DIAMOND_LEGGINGS.get()) {
                    event.setAmount(event.getAmount() * 0.7f);
                    if (player.m_150109_().m_36052_(1).m_41784_().m_128471_("maximumOutput")) event.setAmount(event.getAmount() * 0.9f);
                }
                if (player.m_150109_().m_36052_(0).m_41720_() == ModItems.WITHERIZED_DIAMOND_BOOTS.get()) {
                    event.setAmount(event.getAmount() * 0.7f);
                    if (player.m_150109_().m_36052_(0).m_41784_().m_128471_("maximumOutput")) event.setAmount(event.getAmount() * 0.9f);
                }
                // The set bonus needs the full set and ObaHebun.ringOn false, and halves the
                // amount again.
                if (isInWitherizedArmor(player) && !ObaHebiumRingItem.ObaHebun.ringOn(player)) {
                    event.setAmount(event.getAmount() * 0.5f);
                    // At full power the running factor becomes 0.63^4 × 0.5 × 0.2 ≈ 0.0158 before
                    // rounding, so 1000 raw damage comes out near 15.75.
                    if (isFullPower(player)) {
                        event.setAmount(event.getAmount() * 0.2f);
                        // Rounds down by band: above 1337 it is clamped to 1337; from 100 to under
                        // 1000 it drops to the hundred (157.5 becomes 100); anything else from 10
                        // up drops to the ten, including 1000 to 1337 (1234.5 becomes 1230, 15.75
                        // becomes 10); below 10 it is left as is.
                        if (event.getAmount() > 1337) {
                            event.setAmount(1337);
                        } else if (event.getAmount() >= 100 && event.getAmount() < 1000) {
                            event.setAmount((int) (event.getAmount() / 100) * 100);
                        } else if (event.getAmount() >= 10) {
                            event.setAmount((int) (event.getAmount() / 10) * 10);
                        }
                        // Math.round(random * 100) < 15 holds for random below 0.145, about a
                        // 14.5% chance, and only while the death cooldown is not active.
                        if (!TagHelper.entityGetOrCreate.getBoolean(player, "canceledTheDeath") && Math.round(Math.random() * 100) < 15) {
                            event.setAmount(0);
                            event.setCanceled(true);
                            if (player.f_19853_ instanceof ServerLevel worldServer) {
                                worldServer.m_142572_().m_129892_().m_82117_(
                                        player.m_20203_().m_81348_(player.m_20182_()).m_81325_(4).m_81324_(),
                                        "execute as @p run playsound minecraft:entity.arrow.hit_player master @s ~ ~ ~ 0.5 1"
                                );
                                // In this branch the message is sent only on a ServerLevel, unlike
                                // the similar branch further down.
                                player.m_5661_(new TranslatableComponent("tip.heaven_block.damage_reduced"), true);
                            }
                        }
                    }
                    // Set on every hurt that reaches this block, even one cancelled above, which
                    // opens the 19-tick window onAttack uses to cancel attacks.
                    TagHelper.entityGetOrCreate.putInt(player, "hRTR", 19);
                    // Second dodge, open without full power: needs m_21223_() of at least 20% of
                    // m_21233_() (4 when m_21233_() is 20), a source whose m_19378_() is true, no
                    // active cooldown and the same 14.5% roll.
                    if (player.m_21223_() >= (player.m_21233_() * 0.2) && event.getSource().m_19378_() && !TagHelper.entityGetOrCreate.getBoolean(player, "canceledTheDeath") && Math.round(Math.random() * 100) < 15) {
                        event.setAmount(0);
                        event.setCanceled(true);
                        if (player.f_19853_ instanceof ServerLevel worldServer) {
                            worldServer.m_142572_().m_129892_().m_82117_(
                                    player.m_20203_().m_81348_(player.m_20182_()).m_81325_(4).m_81324_(),
                                    "execute as @p run playsound minecraft:entity.arrow.hit_player master @s ~ ~ ~ 0.5 1"
                            );
                        }
                        player.m_5661_(new TranslatableComponent("tip.heaven_block.damage_reduced"), true);
                    }
                    // Called with 19 on every hurt in the full-set path, whether or not the hurt
                    // was cancelled.
                    ModHelper.setRemainInvulTick(player, 19);
                }
            }
        }
        @SubscribeEvent(priority = EventPriority.HIGHEST)
        public static void onPlayerUpdate(TickEvent.PlayerTickEvent event) {
            Player player = event.player;
            // Only the END phase counts, so each player tick advances the timers once, and only
            // while the full set is worn.
            if (event.phase == TickEvent.Phase.END && isInWitherizedArmor(player)) {
                // Counts hRTR down to 0 and no further.
                if (TagHelper.entityGetOrCreate.getInt(player, "hRTR") > 0) {
                    TagHelper.entityGetOrCreate.putInt(player, "hRTR", TagHelper.entityGetOrCreate.getInt(player, "hRTR") - 1);
                }
                // With no death cancellation spent, the cooldown counter is held at 0.
                if (!TagHelper.entityGetOrCreate.getBoolean(player, "canceledTheDeath"))
                    TagHelper.entityGetOrCreate.putShort(player, "temporaryDeathBypassCooldown", (short) 0);
                // While canceledTheDeath is set the counter gains 1 per tick, or 3 at full power,
                // so reaching 3600 takes 3600 ticks normally and 1200 at full power; removing any
                // piece pauses it.
                if (TagHelper.entityGetOrCreate.getBoolean(player, "canceledTheDeath")) {
                    TagHelper.entityGetOrCreate.putShort(player, "temporaryDeathBypassCooldown", (short) (TagHelper.entityGetOrCreate.getShort(player, "temporaryDeathBypassCooldown") + 1));
                    if (isFullPower(player)) TagHelper.entityGetOrCreate.putShort(player, "temporaryDeathBypassCooldown", (short) (TagHelper.entityGetOrCreate.getShort(player, "temporaryDeathBypassCooldown") + 2));
                }
                // Reaching 3600 re-arms the second onDeath path: sound, message, counter back to 0
                // and canceledTheDeath cleared. The counter peaks at 3602, well inside a short.
                if (TagHelper.entityGetOrCreate.getShort(player, "temporaryDeathBypassCooldown") >= 3600) {
                    // requireNonNull makes a null m_142572_() throw here instead of failing later.
                    Objects.requireNonNull(player.f_19853_.m_142572_()).m_129892_().m_82117_(
                            player.m_20203_().m_81348_(player.m_20182_()).m_81325_(4).m_81324_(),
                            "execute as @p run playsound minecraft:entity.arrow.hit_player master @s ~ ~ ~ 0.5 2"
                    );
                    player.m_5661_(new TranslatableComponent("tip.heaven_block.death_nullify_ready").m_130940_(ChatFormatting.BLUE).m_130940_(ChatFormatting.BOLD), true);
                    TagHelper.entityGetOrCreate.putShort(player, "temporaryDeathBypassCooldown", (short) 0);
                    TagHelper.entityGetOrCreate.putBoolean(player, "canceledTheDeath", false);
                }
                // Every 20 ticks of f_19797_, a player whose m_21223_() is above 0 gains 1 through
                // m_21153_ and loses some effects.
                if (player.m_21223_() > 0 && player.f_19797_ % 20 == 0) {
                    player.m_21153_(player.m_21223_() + 1);
                    // Iterates a copy so m_21195_ can remove effects without changing the
                    // collection being looped over.
                    ArrayList<MobEffectInstance> effects = Lists.newArrayList(player.m_21220_());
                    for (MobEffectInstance potion: effects) {
                        // Removes an effect when its m_19486_() is false and its category is
                        // anything but NEUTRAL.
                        if (!potion.m_19544_().m_19486_() && potion.m_19544_().m_19483_() != MobEffectCategory.NEUTRAL)
                            player.m_21195_(potion.m_19544_());
                    }
                }
                // Every 100 ticks each of the two m_36324_() values rises by 1 and stops at 20: 19
                // becomes 20, 20 stays.
                if (player.f_19797_ % 100 == 0) {
                    if (player.m_36324_().m_38702_() < 20) player.m_36324_().m_38705_(player.m_36324_().m_38702_() + 1);
                    if (player.m_36324_().m_38722_() < 20) player.m_36324_().m_38717_(player.m_36324_().m_38722_() + 1);
                }
            }
        }

        /**
         * Writes the same value into all four worn items, though onDeath only reads the
         * chestplate's copy; without the full set it does nothing, so the casts only ever see the
         * registered set items.
         */
        public static void setPreHealth(Player player, Float health) {
            if (isInWitherizedArmor(player)) {
                ((WitherizedDiamondArmorItem) player.m_150109_().m_36052_(3).m_41720_()).setPrevHealth(health);
                ((WitherizedDiamondArmorItem) player.m_150109_().m_36052_(2).m_41720_()).setPrevHealth(health);
                ((WitherizedDiamondArmorItem) player.m_150109_().m_36052_(1).m_41720_()).setPrevHealth(health);
                ((WitherizedDiamondArmorItem) player.m_150109_().m_36052_(0).m_41720_()).setPrevHealth(health);
            }
        }

        /**
         * Armour indices 3 down to 0 are checked as helmet, chestplate, leggings and boots; each
         * must be the exact registered object, so any other item, or an empty slot, fails.
         */
        public static boolean isInWitherizedArmor(Player player) {
            return player.m_150109_().m_36052_(3).m_41720_() == ModItems.WITHERIZED_DIAMOND_HELMET.get()
                    && player.m_150109_().m_36052_(2).m_41720_() == ModItems.WITHERIZED_DIAMOND_CHESTPLATE.get()
                    && player.m_150109_().m_36052_(1).m_41720_() == ModItems.WITHERIZED_DIAMOND_LEGGINGS.get()
                    && player.m_150109_().m_36052_(0).m_41720_() == ModItems.WITHERIZED_DIAMOND_BOOTS.get();
        }

        /**
         * True only with the full set and the "maximumOutput" tag true on every piece; a single
         * untagged piece makes it false.
         */
        public static boolean isFullPower(Player player) {
            if (isInWitherizedArmor(player))
                return player.m_150109_().m_36052_(3).m_41784_().m_128471_("maximumOutput")
                        && player.m_150109_().m_36052_(2).m_41784_().m_128471_("maximumOutput")
                        && player.m_150109_().m_36052_(1).m_41784_().m_128471_("maximumOutput")
                        && player.m_150109_().m_36052_(0).m_41784_().m_128471_("maximumOutput");
            return false;
        }
    }
}
