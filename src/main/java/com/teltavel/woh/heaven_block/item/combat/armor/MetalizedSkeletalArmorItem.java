/*
 * Defines a four-piece armor set built on one shared anonymous ArmorMaterial, plus a Forge event
 * subscriber that gives a player wearing the full set its effects. Each piece limits which
 * enchantments the table may offer, rewrites certain enchantment levels on its stack in m_6883_,
 * and returns a fixed texture path. The handler scales incoming player damage once per worn piece
 * and again for the full set, makes small periodic increments on player ticks, and can cancel a
 * player's death. onAttack stores a value on every worn piece through setPreHealth, and onDeath
 * later reads it back from the chestplate, so the death check depends on onAttack having run first
 * for the same hit.
 */
package com.teltavel.woh.heaven_block.item.combat.armor;

import com.teltavel.woh.heaven_block.init.ModItems;
import com.teltavel.woh.heaven_block.init.ModTabs;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Base of the four pieces; the subclasses differ only in slot, texture path and their copies of
 * the enchantment logic, so material values changed here apply to all of them.
 */
public class MetalizedSkeletalArmorItem extends ArmorItem {
    public boolean isGetRekt() {
        return getRekt;
    }

    /**
     * Read by onDeath; while it is true, the death cancellation there is skipped.
     */
    private boolean getRekt;

    public void setGetRekt(boolean getRekt) {
        this.getRekt = getRekt;
    }

    /**
     * Takes a boxed Float and unboxes it into the primitive field, so passing null throws
     * NullPointerException.
     */
    public void setPrevHealth(Float prevHealth) {
        this.prevHealth = prevHealth;
    }

    public float getPrevHealth() {
        return prevHealth;
    }

    /**
     * Written by setPreHealth and read by onDeath. The value lives on the item object, not on the
     * ItemStack, so every stack of the same item shares one value.
     */
    private float prevHealth;
    public MetalizedSkeletalArmorItem(final EquipmentSlot slot, final Properties properties) {
        // A new material object is created on each constructor call, so each piece carries its own
        // instance holding identical values.
        super(new ArmorMaterial() {

            public int m_7366_(final EquipmentSlot slot) {
                // Multiplies the entry picked by slot.m_20749_() by 262; index 0 gives 14 * 262 =
                // 3668 and index 2 gives 17 * 262 = 4454. An index outside 0 to 3 throws
                // ArrayIndexOutOfBoundsException.
                return new int[]{14, 16, 17, 15}[slot.m_20749_()] * 262;
            }

            public int m_7365_(final EquipmentSlot slot) {
                // Uses the same indexing with no scaling, so index 1 returns 6 and index 3 returns
                // 2.
                return new int[]{2, 6, 7, 2}[slot.m_20749_()];
            }

            public int m_6646_() {
                return 25;
            }

            public SoundEvent m_7344_() {
                // The sound is looked up in the Forge registry on every call; the id has no
                // namespace, so ResourceLocation places it under the default minecraft namespace.
                return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.skeleton.ambient"));
            }

            public Ingredient m_6230_() {
                // Accepts any one of these three stacks. ModItems.METALIZED_SKELETAL_INGOT.get()
                // runs when this method is called, so the call must come after that item is
                // registered.
                return Ingredient.m_43927_(new ItemStack(Blocks.f_50453_),new ItemStack(ModItems.METALIZED_SKELETAL_INGOT.get()),new ItemStack(Items.f_42416_));
            }

            public String m_6082_() {
                // Matches the prefix of the texture file names returned by each piece's
                // getArmorTexture.
                return "metalized_skeletal";
            }

            public float m_6651_() {
                return 2F;
            }

            public float m_6649_() {
                return 0.03f;
            }
        }, slot, properties.m_41491_(ModTabs.HEAVENLY_REALM).m_41497_(Rarity.UNCOMMON));
    }

    public static class Helmet extends MetalizedSkeletalArmorItem {
        /**
         * Each piece passes a fresh Item.Properties; the shared constructor then adds the creative
         * tab and the rarity to it.
         */
        public Helmet() {
            super(EquipmentSlot.HEAD, new Item.Properties());
        }

        @Override
        public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment enchantment) {
            // Refuses any enchantment whose f_44672_ is EnchantmentCategory.VANISHABLE, and the
            // single enchantment Enchantments.f_44975_, whatever the parent would answer; every
            // other enchantment is decided by ArmorItem. This covers only the enchanting-table
            // check.
            if ((enchantment.f_44672_ != EnchantmentCategory.VANISHABLE && enchantment != Enchantments.f_44975_)) {
                return super.canApplyAtEnchantingTable(stack, enchantment);
            } else {
                return false;
            }
        }

        // Raises certain enchantments that are already near their cap up to level 5
        @Override
        public void m_6883_(ItemStack stack, Level world, Entity entity, int slot, boolean selected) {
            // Each block compares the value m_44843_ returns for one enchantment and fires only
            // when it is 4, since the test needs above 3 and below 5; 0 to 3, or 5 and above, is
            // left alone. A firing block writes level 5 three ways: m_41663_ on the stack, a put
            // into the map from m_44831_, and m_44865_ storing that map back on the stack.
            if (EnchantmentHelper.m_44843_(Enchantments.f_44965_, stack) < 5 && (EnchantmentHelper.m_44843_(Enchantments.f_44965_, stack) > 3)) {
                stack.m_41663_(Enchantments.f_44965_, 5);
                EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44965_, 5);
                EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);
                // The parent method runs inside each firing block as well as at the end, so one
                // call can run it up to seven times when all six blocks fire.
                super.m_6883_(stack, world, entity, slot, selected);
            }
            if (EnchantmentHelper.m_44843_(Enchantments.f_44966_, stack) < 5 && (EnchantmentHelper.m_44843_(Enchantments.f_44966_, stack) > 3)) {
                stack.m_41663_(Enchantments.f_44966_, 5);
                EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44966_, 5);
                EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);
                super.m_6883_(stack, world, entity, slot, selected);
            }
            if (EnchantmentHelper.m_44843_(Enchantments.f_44968_, stack) < 5 && (EnchantmentHelper.m_44843_(Enchantments.f_44968_, stack) > 3)) {
                stack.m_41663_(Enchantments.f_44968_, 5);
                EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44968_, 5);
                EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);
                super.m_6883_(stack, world, entity, slot, selected);
            }
            if (EnchantmentHelper.m_44843_(Enchantments.f_44967_, stack) < 5 && (EnchantmentHelper.m_44843_(Enchantments.f_44967_, stack) > 3)) {
                stack.m_41663_(Enchantments.f_44967_, 5);
                EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44967_, 5);
                EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);
                super.m_6883_(stack, world, entity, slot, selected);
            }
            if (EnchantmentHelper.m_44843_(Enchantments.f_44969_, stack) < 5 && (EnchantmentHelper.m_44843_(Enchantments.f_44969_, stack) > 3)) {
                stack.m_41663_(Enchantments.f_44969_, 5);
                EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44969_, 5);
                EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);
                super.m_6883_(stack, world, entity, slot, selected);
            }
            // This last block uses a lower bound of 2, so both 3 and 4 become 5; for example 3
            // passes both 3 < 5 and 3 > 2.
            if (EnchantmentHelper.m_44843_(Enchantments.f_44986_, stack) < 5 && (EnchantmentHelper.m_44843_(Enchantments.f_44986_, stack) > 2)) {
                stack.m_41663_(Enchantments.f_44986_, 5);
                EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44986_, 5);
                EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);
                super.m_6883_(stack, world, entity, slot, selected);
            }
            // Runs on every call, so the parent behaviour still happens when no block fired.
            super.m_6883_(stack, world, entity, slot, selected);
        }

        @Override
        public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type) {
            // Helmet, chestplate and boots all return layer_1, and the same path comes back
            // whatever slot or type is passed in.
            return "heaven_block:textures/models/armor/metalized_skeletal_layer_1.png";
        }
    }

    public static class Chestplate extends MetalizedSkeletalArmorItem {
        public Chestplate() {
            super(EquipmentSlot.CHEST, new Item.Properties());
        }

        @Override
        public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment enchantment) {
            if ((enchantment.f_44672_ != EnchantmentCategory.VANISHABLE && enchantment != Enchantments.f_44975_)) {
                return super.canApplyAtEnchantingTable(stack, enchantment);
            } else {
                return false;
            }
        }

        /**
         * Same as the helmet's version: the same six enchantments, the same thresholds, and the
         * same raise to level 5.
         */
        @Override
        public void m_6883_(ItemStack stack, Level world, Entity entity, int slot, boolean selected) {
            if (EnchantmentHelper.m_44843_(Enchantments.f_44965_, stack) < 5 && (EnchantmentHelper.m_44843_(Enchantments.f_44965_, stack) > 3)) {
                stack.m_41663_(Enchantments.f_44965_, 5);
                EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44965_, 5);
                EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);
                super.m_6883_(stack, world, entity, slot, selected);
            }
            if (EnchantmentHelper.m_44843_(Enchantments.f_44966_, stack) < 5 && (EnchantmentHelper.m_44843_(Enchantments.f_44966_, stack) > 3)) {
                stack.m_41663_(Enchantments.f_44966_, 5);
                EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44966_, 5);
                EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);
                super.m_6883_(stack, world, entity, slot, selected);
            }
            if (EnchantmentHelper.m_44843_(Enchantments.f_44968_, stack) < 5 && (EnchantmentHelper.m_44843_(Enchantments.f_44968_, stack) > 3)) {
                stack.m_41663_(Enchantments.f_44968_, 5);
                EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44968_, 5);
                EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);
                super.m_6883_(stack, world, entity, slot, selected);
            }
            if (EnchantmentHelper.m_44843_(Enchantments.f_44967_, stack) < 5 && (EnchantmentHelper.m_44843_(Enchantments.f_44967_, stack) > 3)) {
                stack.m_41663_(Enchantments.f_44967_, 5);
                EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44967_, 5);
                EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);
                super.m_6883_(stack, world, entity, slot, selected);
            }
            if (EnchantmentHelper.m_44843_(Enchantments.f_44969_, stack) < 5 && (EnchantmentHelper.m_44843_(Enchantments.f_44969_, stack) > 3)) {
                stack.m_41663_(Enchantments.f_44969_, 5);
                EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44969_, 5);
                EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);
                super.m_6883_(stack, world, entity, slot, selected);
            }
            if (EnchantmentHelper.m_44843_(Enchantments.f_44986_, stack) < 5 && (EnchantmentHelper.m_44843_(Enchantments.f_44986_, stack) > 2)) {
                stack.m_41663_(Enchantments.f_44986_, 5);
                EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44986_, 5);
                EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);
                super.m_6883_(stack, world, entity, slot, selected);
            }
            super.m_6883_(stack, world, entity, slot, selected);
        }

        @Override
        public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type) {
            return "heaven_block:textures/models/armor/metalized_skeletal_layer_1.png";
        }
    }

    public static class Leggings extends MetalizedSkeletalArmorItem {
        public Leggings() {
            super(EquipmentSlot.LEGS, new Item.Properties());
        }

        @Override
        public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment enchantment) {
            if ((enchantment.f_44672_ != EnchantmentCategory.VANISHABLE && enchantment != Enchantments.f_44975_)) {
                return super.canApplyAtEnchantingTable(stack, enchantment);
            } else {
                return false;
            }
        }

        /**
         * Same logic as the helmet and chestplate; only the leggings' texture differs.
         */
        @Override
        public void m_6883_(ItemStack stack, Level world, Entity entity, int slot, boolean selected) {
            if (EnchantmentHelper.m_44843_(Enchantments.f_44965_, stack) < 5 && (EnchantmentHelper.m_44843_(Enchantments.f_44965_, stack) > 3)) {
                stack.m_41663_(Enchantments.f_44965_, 5);
                EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44965_, 5);
                EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);
                super.m_6883_(stack, world, entity, slot, selected);
            }
            if (EnchantmentHelper.m_44843_(Enchantments.f_44966_, stack) < 5 && (EnchantmentHelper.m_44843_(Enchantments.f_44966_, stack) > 3)) {
                stack.m_41663_(Enchantments.f_44966_, 5);
                EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44966_, 5);
                EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);
                super.m_6883_(stack, world, entity, slot, selected);
            }
            if (EnchantmentHelper.m_44843_(Enchantments.f_44968_, stack) < 5 && (EnchantmentHelper.m_44843_(Enchantments.f_44968_, stack) > 3)) {
                stack.m_41663_(Enchantments.f_44968_, 5);
                EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44968_, 5);
                EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);
                super.m_6883_(stack, world, entity, slot, selected);
            }
            if (EnchantmentHelper.m_44843_(Enchantments.f_44967_, stack) < 5 && (EnchantmentHelper.m_44843_(Enchantments.f_44967_, stack) > 3)) {
                stack.m_41663_(Enchantments.f_44967_, 5);
                EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44967_, 5);
                EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);
                super.m_6883_(stack, world, entity, slot, selected);
            }
            if (EnchantmentHelper.m_44843_(Enchantments.f_44969_, stack) < 5 && (EnchantmentHelper.m_44843_(Enchantments.f_44969_, stack) > 3)) {
                stack.m_41663_(Enchantments.f_44969_, 5);
                EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44969_, 5);
                EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);
                super.m_6883_(stack, world, entity, slot, selected);
            }
            if (EnchantmentHelper.m_44843_(Enchantments.f_44986_, stack) < 5 && (EnchantmentHelper.m_44843_(Enchantments.f_44986_, stack) > 2)) {
                stack.m_41663_(Enchantments.f_44986_, 5);
                EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44986_, 5);
                EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);
                super.m_6883_(stack, world, entity, slot, selected);
            }
            super.m_6883_(stack, world, entity, slot, selected);
        }

        @Override
        public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type) {
            // The leggings are the only piece that returns the layer_2 file.
            return "heaven_block:textures/models/armor/metalized_skeletal_layer_2.png";
        }
    }

    public static class Boots extends MetalizedSkeletalArmorItem {
        public Boots() {
            super(EquipmentSlot.FEET, new Item.Properties());
        }

        @Override
        public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment enchantment) {
            if ((enchantment.f_44672_ != EnchantmentCategory.VANISHABLE && enchantment != Enchantments.f_44975_)) {
                return super.canApplyAtEnchantingTable(stack, enchantment);
            } else {
                return false;
            }
        }

        /**
         * Same logic as the other three pieces.
         */
        @Override
        public void m_6883_(ItemStack stack, Level world, Entity entity, int slot, boolean selected) {
            if (EnchantmentHelper.m_44843_(Enchantments.f_44965_, stack) < 5 && (EnchantmentHelper.m_44843_(Enchantments.f_44965_, stack) > 3)) {
                stack.m_41663_(Enchantments.f_44965_, 5);
                EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44965_, 5);
                EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);
                super.m_6883_(stack, world, entity, slot, selected);
            }
            if (EnchantmentHelper.m_44843_(Enchantments.f_44966_, stack) < 5 && (EnchantmentHelper.m_44843_(Enchantments.f_44966_, stack) > 3)) {
                stack.m_41663_(Enchantments.f_44966_, 5);
                EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44966_, 5);
                EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);
                super.m_6883_(stack, world, entity, slot, selected);
            }
            if (EnchantmentHelper.m_44843_(Enchantments.f_44968_, stack) < 5 && (EnchantmentHelper.m_44843_(Enchantments.f_44968_, stack) > 3)) {
                stack.m_41663_(Enchantments.f_44968_, 5);
                EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44968_, 5);
                EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);
                super.m_6883_(stack, world, entity, slot, selected);
            }
            if (EnchantmentHelper.m_44843_(Enchantments.f_44967_, stack) < 5 && (EnchantmentHelper.m_44843_(Enchantments.f_44967_, stack) > 3)) {
                stack.m_41663_(Enchantments.f_44967_, 5);
                EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44967_, 5);
                EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);
                super.m_6883_(stack, world, entity, slot, selected);
            }
            if (EnchantmentHelper.m_44843_(Enchantments.f_44969_, stack) < 5 && (EnchantmentHelper.m_44843_(Enchantments.f_44969_, stack) > 3)) {
                stack.m_41663_(Enchantments.f_44969_, 5);
                EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44969_, 5);
                EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);
                super.m_6883_(stack, world, entity, slot, selected);
            }
            if (EnchantmentHelper.m_44843_(Enchantments.f_44986_, stack) < 5 && (EnchantmentHelper.m_44843_(Enchantments.f_44986_, stack) > 2)) {
                stack.m_41663_(Enchantments.f_44986_, 5);
                EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44986_, 5);
                EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);
                super.m_6883_(stack, world, entity, slot, selected);
            }
            super.m_6883_(stack, world, entity, slot, selected);
        }

        @Override
        public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type) {
            return "heaven_block:textures/models/armor/metalized_skeletal_layer_1.png";
        }
    }

    @Mod.EventBusSubscriber(modid = "heaven_block")
    public static class skeletalAbilityHandler {

        @SubscribeEvent(priority = EventPriority.HIGHEST)
        public static void onGetHurt(LivingHurtEvent event) {
            // Non-players leave at once, so the pattern match below always binds for the rest of
            // the method.
            if(!(event.getEntity() instanceof Player)){
                return;
            }
            if (event.getEntity() instanceof Player player) {
                // Armor index 3 is compared with the helmet, 2 with the chestplate, 1 with the
                // leggings and 0 with the boots; isInSkeletalArmor and setPreHealth use the same
                // mapping. Each matching piece multiplies the amount by 0.9 by itself, so the four
                // checks compound.
                if ((player.m_150109_().m_36052_(3).m_41720_()) == ModItems.METALIZED_SKELETAL_HELMET.get()) {
                    event.setAmount(event.getAmount()*0.9f);
                }
                if ((player.m_150109_().m_36052_(2).m_41720_()) == ModItems.METALIZED_SKELETAL_CHESTPLATE.get()) {
                    event.setAmount(event.getAmount()*0.9f);
                }
                if ((player.m_150109_().m_36052_(1).m_41720_()) == ModItems.METALIZED_SKELETAL_LEGGINGS.get()) {
                    event.setAmount(event.getAmount()*0.9f);
                }
                if ((player.m_150109_().m_36052_(0).m_41720_()) == ModItems.METALIZED_SKELETAL_BOOTS.get()) {
                    event.setAmount(event.getAmount()*0.9f);
                }
                // The full set adds one more factor of 0.8 after the four 0.9 factors, leaving
                // about 0.525 of the original before rounding; an incoming 20 becomes 13.122 after
                // the pieces and 10.4976 after this step.
                if (isInSkeletalArmor(player)) {
                    event.setAmount(event.getAmount()*0.8f);
                    // Round damage between 10 and 100 down to a multiple of 10
                    if(event.getAmount()>=10.0f && event.getAmount()<100f){
                        // The int cast truncates, so 10.4976 becomes 10 and 57.9 becomes 50;
                        // results below 10, or at 100 and above, keep their fraction.
                        event.setAmount((int)(event.getAmount()/10f)*10);
                    }
                }
            }

        }

        @SubscribeEvent(priority = EventPriority.HIGHEST)
        public static void onPlayerUpdate(TickEvent.PlayerTickEvent event) {
            Player player = event.player;
            // Only the END phase counts, so the work runs once per tick and not once per phase.
            if (event.phase == TickEvent.Phase.END && isInSkeletalArmor(player)) {
                // When f_19797_ is a multiple of 40 and m_21223_ is above zero, the current value
                // plus 1 is passed to m_21153_.
                if(player.m_21223_()>0f &&player.f_19797_ % 40 == 0){
                    player.m_21153_(player.m_21223_()+1.0f);
                }
                // Every multiple of 200 is also a multiple of 40, so on these ticks the branch
                // above fires too. Each of the two values on m_36324_() goes up by 1 only while
                // below 20, so 19 becomes 20 and 20 stays at 20.
                if (player.f_19797_ % 200 == 0) {
                    if (player.m_36324_().m_38702_() < 20) {
                        player.m_36324_().m_38705_(player.m_36324_().m_38702_()+1);
                    }
                    if (player.m_36324_().m_38722_() < 20) {
                        player.m_36324_().m_38717_(player.m_36324_().m_38722_()+1);
                    }
                }
            }
        }

        @SubscribeEvent(priority = EventPriority.HIGHEST)
        public static void onAttack(LivingAttackEvent event) {
            // Forge posts LivingAttackEvent before the damage is applied, so the value stored here
            // is the pre-hit value that onDeath checks.
            if (event.getEntity() instanceof Player player) {
                if (isInSkeletalArmor(player)) {
                    // Stores the same value on all four worn items, not just on the chestplate
                    // that onDeath reads.
                    setPreHealth(player, player.m_21223_());
                }
            }
        }

        // Prevents death from a single hit taken at (nearly) full health
        @SubscribeEvent(priority = EventPriority.HIGHEST)
        public static void onDeath(LivingDeathEvent event) {
            if (event.getEntity() instanceof Player player) {
                if (isInSkeletalArmor(player)) {
                    // The cast relies on the registered chestplate being an instance of this
                    // class; isInSkeletalArmor has just confirmed that index 2 holds it.
                    MetalizedSkeletalArmorItem chestplate = (MetalizedSkeletalArmorItem) (player.m_150109_().m_36052_(2).m_41720_());
                    // Needs three things: the stored value plus 1 reaches the m_21233_ value, that
                    // value is above 19, and the flag is false. Stored 19 with m_21233_ at 20
                    // gives 20 >= 20 and 20 > 19, so the death is cancelled; stored 18 gives 19 <
                    // 20, and the player dies normally.
                    if (chestplate.getPrevHealth() + 1 >= player.m_21233_() && player.m_21233_() > 19f && !chestplate.isGetRekt()) {
                        // Passes 1 to m_21153_ before cancelling, so the cancelled death leaves a
                        // value above zero instead of the one that triggered the event.
                        player.m_21153_(1f);
                        event.setCanceled(true);
                    }
                }
            }
        }

        /**
         * Writes only when the full set is worn, which is also what keeps the four casts valid;
         * with a partial set the stored values are left unchanged.
         */
        public static void setPreHealth(Player player, Float health) {
            if (isInSkeletalArmor(player)) {
                ((MetalizedSkeletalArmorItem) player.m_150109_().m_36052_(3).m_41720_()).setPrevHealth(health);
                ((MetalizedSkeletalArmorItem) player.m_150109_().m_36052_(2).m_41720_()).setPrevHealth(health);
                ((MetalizedSkeletalArmorItem) player.m_150109_().m_36052_(1).m_41720_()).setPrevHealth(health);
                ((MetalizedSkeletalArmorItem) player.m_150109_().m_36052_(0).m_41720_()).setPrevHealth(health);
            }
        }

        public static boolean isInSkeletalArmor(Player player) {
            // Uses == against the registered item objects, which works because each registry entry
            // is one shared item instance; an empty slot or any other item fails. The checks
            // short-circuit in order from head to feet.
            return (player.m_150109_().m_36052_(3).m_41720_()) == ModItems.METALIZED_SKELETAL_HELMET.get() && (player.m_150109_().m_36052_(2).m_41720_()) == ModItems.METALIZED_SKELETAL_CHESTPLATE.get() && (player.m_150109_().m_36052_(1).m_41720_()) == ModItems.METALIZED_SKELETAL_LEGGINGS.get() && (player.m_150109_().m_36052_(0).m_41720_()) == ModItems.METALIZED_SKELETAL_BOOTS.get();
        }
    }
}
