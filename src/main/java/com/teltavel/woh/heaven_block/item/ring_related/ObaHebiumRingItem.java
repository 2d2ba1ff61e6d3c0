/*
 * Defines a tool-like ring item whose behaviour depends on a boolean "ring_activated" tag on its
 * stack, plus a nested event subscriber that applies the ring's powers to players. m_7203_ flips
 * the flag, but only when the player's m_6144_ is true. The swing, left-click, hit and block
 * methods read the flag, and m_6883_ keeps the stack at zero durability damage on every call.
 * ObaHebun scans a player's inventory for an activated ring each tick and records the player in a
 * shared synchronized key list. Its handlers treat either that list or a fresh scan as enough to
 * cancel the player's death, damage, hurt, attack and fall events. Deactivation is picked up on a
 * later tick, which removes the key and resets attributes.
 */
package com.teltavel.woh.heaven_block.item.ring_related;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Lists;
import com.google.common.collect.Multimap;
import com.teltavel.woh.heaven_block.init.ModItems;
import com.teltavel.woh.heaven_block.init.ModSounds;
import com.teltavel.woh.heaven_block.init.ModTabs;
import com.teltavel.woh.heaven_block.util.ModHelper;
import com.teltavel.woh.heaven_block.util.TagHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Consumer;

import javax.annotation.ParametersAreNonnullByDefault;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.DeathScreen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Vec3i;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.entity.monster.Ghast;
import net.minecraft.world.entity.monster.Shulker;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.monster.Stray;
import net.minecraft.world.entity.monster.WitherSkeleton;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TieredItem;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.common.Tags;
import net.minecraftforge.common.ToolAction;
import net.minecraftforge.common.ToolActions;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.jetbrains.annotations.NotNull;

/**
 * Extends TieredItem with an inline Tier of fixed constants, and overrides every durability hook
 * so the stack never reports damage. The stored "ring_activated" flag chooses between passive and
 * active behaviour in most methods.
 */
@ParametersAreNonnullByDefault
public class ObaHebiumRingItem extends TieredItem {
    /**
     * Each Tier getter returns a constant, so the tier never depends on stack state. The
     * ingredient from m_6282_ is built from a fresh ItemStack of HEBIUM_INGOT on each call.
     */
    public ObaHebiumRingItem(){
        super(new Tier() {
            public int m_6609_(){
                return Integer.MAX_VALUE;
            }
            public float m_6624_(){
                return -1.0F;
            }
            public float m_6631_(){
                return Float.POSITIVE_INFINITY;
            }
            public int m_6604_(){
                return Integer.MAX_VALUE;
            }
            public int m_6601_(){
                // Evaluates to 127 (69 + 58); the sum is a compile-time constant.
                return 69 + 58;
            }
            @NotNull
            public Ingredient m_6282_(){
                return Ingredient.m_43927_(new ItemStack(ModItems.HEBIUM_INGOT.get()));
            }
        }, new Properties().m_41491_(ModTabs.HEAVENLY_REALM).m_41487_(1).m_41486_().m_41497_(Rarity.EPIC));
    }

    /**
     * Returns the same value for every stack and block, whatever the ring_activated flag says.
     */
    @Override
    public float m_8102_(ItemStack itemStack, BlockState blockState){
        return -1.0F;
    }

    /**
     * Accepts every block state, so no block is rejected by this check.
     */
    @Override
    public boolean m_8096_(BlockState blockState){
        return true;
    }

    /**
     * True if the action belongs to any of the seven default Forge action sets, so the ring
     * answers for axe, pickaxe, shovel, sword, hoe, shears and shield actions at once. An action
     * outside all seven yields false.
     */
    @Override
    public boolean canPerformAction(ItemStack stack, ToolAction action){
        return ToolActions.DEFAULT_AXE_ACTIONS.contains(action)
                || ToolActions.DEFAULT_PICKAXE_ACTIONS.contains(action)
                || ToolActions.DEFAULT_SHOVEL_ACTIONS.contains(action)
                || ToolActions.DEFAULT_SWORD_ACTIONS.contains(action)
                || ToolActions.DEFAULT_HOE_ACTIONS.contains(action)
                || ToolActions.DEFAULT_SHEARS_ACTIONS.contains(action)
                || ToolActions.DEFAULT_SHIELD_ACTIONS.contains(action);
    }

    /**
     * An empty tag is attached first, so the flag read below never meets a null tag. A stack that
     * had no tag reads as inactive and the method returns true. When the ring is active, the
     * result is the negation of the entity's m_6144_.
     */
    public boolean m_6813_(ItemStack itemstack, Level world, BlockState state, BlockPos pos, LivingEntity entity) {
        CompoundTag nbt_ring = itemstack.m_41783_();
        if (nbt_ring == null) {
            nbt_ring = new CompoundTag();
            itemstack.m_41751_(nbt_ring);
        }
        if (nbt_ring.m_128471_("ring_activated")) {
            return !entity.m_6144_();
        }
        return true;
    }

    /**
     * Does something only for a Player holding an activated ring. If m_6144_ is true, each listed
     * entity that passes the distance test and is not an item or orb goes to ModHelper.tryKill,
     * gets a lightning bolt and is removed; items and orbs anywhere in the list are collected. If
     * m_6144_ is false, only nearby items and orbs are collected. Collected entities are then
     * pulled to the player.
     */
    @Override
    public boolean onEntitySwing(ItemStack stack, LivingEntity entity) {
        Level world = entity.f_19853_;
        if (entity instanceof Player player) {
            // One DamageSource is built per swing and reused for every target in the loop.
            DamageSource source = DamageSource.m_19344_(player).m_19380_().m_19382_().m_19381_();
            // Copying into a new ArrayList lets the player be removed without touching the list
            // the level returned. The query box is derived from the player's box with 128d.
            List<Entity> entities = new ArrayList<>(player.f_19853_.m_45933_(player, player.m_142469_().m_82400_(128d)));
            List<Entity> gathered = new ArrayList<>();
            // Takes the swinging player out of the candidates; the guard inside the kill step
            // repeats this exclusion.
            entities.remove(player);
            CompoundTag nbt_ring = stack.m_41783_();
            if (nbt_ring == null) {
                nbt_ring = new CompoundTag();
                stack.m_41751_(nbt_ring);
            }
            if (nbt_ring.m_128471_("ring_activated")) {
                if (player.m_6144_()) {
                    for (Entity nearby : entities) {
                        // Null entries are skipped. The value of m_20280_ to the player is
                        // compared against 4761, so entities in the box but past that threshold
                        // survive the sweep.
                        if (nearby != null && player.m_20280_(nearby) <= 4761) {
                            // Item entities and experience orbs are never killed; they are
                            // added to gathered instead.
                            if (!(nearby == player) && !((nearby instanceof ExperienceOrb) || (nearby instanceof ItemEntity))) {
                                // The health and food top-up runs once per killed entity, so a
                                // sweep over ten entities repeats it ten times. Each food value is
                                // raised to 20 only when below 20.
                                player.m_21153_(player.m_21233_());
                                if (player.m_36324_().m_38702_() < 20) {
                                    player.m_36324_().m_38705_(20);
                                }
                                if (player.m_36324_().m_38722_() < 20) {
                                    player.m_36324_().m_38717_(20);
                                }
                                player.m_36324_().m_38703_(-20);
                                player.m_5704_(nearby);
                                player.m_5700_(nearby);
                                ModHelper.tryKill(nearby, source);
                                // m_20615_ may return null, hence the assert. The bolt is placed
                                // at the entity's coordinates through a Vec3i and gets
                                // m_20874_(true) before it is added to the entity's level.
                                LightningBolt bolt = EntityType.f_20465_.m_20615_(nearby.f_19853_);
                                assert bolt != null;
                                bolt.m_20219_(Vec3.m_82539_(new Vec3i(nearby.m_20185_(), nearby.m_20186_(), nearby.m_20189_())));
                                bolt.m_20874_(true);
                                nearby.f_19853_.m_7967_(bolt);
                                // The removal calls follow tryKill, so an entity that survived
                                // tryKill is still taken out with reason KILLED.
                                nearby.m_142036_();
                                nearby.onRemovedFromWorld();
                                nearby.m_142687_(Entity.RemovalReason.KILLED);
                                nearby.m_142467_(Entity.RemovalReason.KILLED);
                                nearby.m_146870_();
                            }
                        }
                        // Items and orbs are gathered from the whole search box, not only the smite range
                        if ((nearby instanceof ExperienceOrb) || (nearby instanceof ItemEntity)) {
                            gathered.add(nearby);
                        }
                    }
                    // The sound plays once per sweep after the loop, not once per target.
                    player.f_19853_.m_7785_(player.m_20185_(), player.m_20186_(), player.m_20189_(), ModSounds.HEAVENLY_SMITE_SFX.get(),SoundSource.MASTER, 0.6f, 1, false);
                }
                else {
                    // With m_6144_ false nothing is killed. Only items and orbs whose m_20280_ to
                    // the player is at most 100 qualify: an item at 64 is collected, one at 144 is
                    // not.
                    for (Entity nearby : entities) {
                        if ((nearby instanceof ExperienceOrb) || (nearby instanceof ItemEntity)) {
                            if (player.m_20280_(nearby) <= 100) {
                                gathered.add(nearby);
                            }
                        }
                    }
                }
                // Collected entities are repositioned only when m_5776_ is false.
                if (!(player.f_19853_.m_5776_())) {
                    for (Entity nearby : gathered) {
                        // Items get m_32061_ and are moved onto the player. Orbs are moved there
                        // and passed to m_6123_, with f_36101_ reset to 0 before each orb, so
                        // several orbs in one sweep each see that reset.
                        if ((nearby instanceof ItemEntity item)) {
                            item.m_32061_();
                            item.m_146884_(player.m_20182_());
                        } else if ((nearby instanceof ExperienceOrb exp)) {
                            player.f_36101_ = 0;
                            exp.m_146884_(player.m_20182_());
                            exp.m_6123_(player);
                        }
                    }
                }
            }
        }
        // The result depends only on the level, not on whether anything was killed: it is true
        // exactly when f_46443_ is false and the level is a ServerLevel.
        return !world.f_46443_ && world instanceof ServerLevel;
    }

    /**
     * Toggles the ring. The whole toggle sits inside the m_6144_ branch; otherwise the method
     * returns FAIL and leaves the flag untouched. Inside the branch exactly one of the ON and OFF
     * blocks runs, because neither block writes the flag; the write comes afterwards by negating
     * the stored value. Example: a stack with no tag gets an empty one, reads false, runs the ON
     * block and leaves with ring_activated = true.
     */
    @NotNull
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level world, Player player, InteractionHand hand) {
        ItemStack itemstack = player.m_21120_(hand);
        // The coordinates stay 0 unless the branch copies the player's position, and the bolt is
        // only spawned inside that branch, so it always lands at the player.
        double x = 0;
        double y = 0;
        double z = 0;
        if (player.m_6144_()) {
            x = player.m_20185_();
            y = player.m_20186_();
            z = player.m_20189_();

        // f_20911_ is cleared before the flag is read, whichever block then runs.
        player.f_20911_ = false;
        CompoundTag nbt_ring = itemstack.m_41783_();
        if(nbt_ring == null){
            nbt_ring = new CompoundTag();
            itemstack.m_41751_(nbt_ring);
        }
        // ON block: it sets f_20919_ to -1, restores health to m_21233_ and spawns a bolt. Both
        // sides play the sound, but only the side with m_5776_ false sends the chat message.
        if(!nbt_ring.m_128471_("ring_activated")) {
            player.canUpdate(true);
            player.f_20919_ = -1;
            player.m_7911_(Float.POSITIVE_INFINITY);
            player.m_21153_(player.m_21233_());
            LightningBolt bolt = EntityType.f_20465_.m_20615_(world);
            assert bolt != null;
            bolt.m_20219_(Vec3.m_82539_(new Vec3i(x, y, z)));
            bolt.m_20874_(true);
            world.m_7967_(bolt);
            // world is declared as Level, so this instanceof test always passes; only the m_5776_
            // test picks a branch.
            if ((world instanceof Level)) {
                if (!world.m_5776_())
                {
                    world.m_7785_(player.m_20185_(), player.m_20186_(), player.m_20189_(), ModSounds.BOSS_SIGN_SFX.get(),SoundSource.MASTER, 0.6f, 1, false);
                    player.m_5661_(new TextComponent(ChatFormatting.BOLD + "ON"), false);
                } else
                    world.m_7785_(player.m_20185_(), player.m_20186_(), player.m_20189_(), ModSounds.BOSS_SIGN_SFX.get(), SoundSource.MASTER, 0.6f, 1, false);
            }
        }
        // OFF block: sets the f_22281_ base to 1 and the f_22278_ base to 0, and returns swim
        // speed, reach and attack range to each attribute's own m_22082_ value. This undoes the
        // bases the tick handler raises while the ring is active.
        if(nbt_ring.m_128471_("ring_activated")) {
            Objects.requireNonNull(player.m_21051_(Attributes.f_22281_)).m_22100_(1D);
            Objects.requireNonNull(player.m_21051_(ForgeMod.SWIM_SPEED.get())).m_22100_(ForgeMod.SWIM_SPEED.get().m_22082_());
            Objects.requireNonNull(player.m_21051_(ForgeMod.REACH_DISTANCE.get())).m_22100_(ForgeMod.REACH_DISTANCE.get().m_22082_());
            Objects.requireNonNull(player.m_21051_(ForgeMod.ATTACK_RANGE.get())).m_22100_(ForgeMod.ATTACK_RANGE.get().m_22082_());
            Objects.requireNonNull(player.m_21051_(Attributes.f_22278_)).m_22100_(0D);
            // The two m_150110_ booleans are cleared only when both m_7500_ and m_5833_ are false;
            // such players keep them.
            if (!player.m_7500_() && !player.m_5833_()) {
                player.m_150110_().f_35936_ = false;
                player.m_150110_().f_35935_ = false;
            }
            player.canUpdate(true);
            // Removes the same five effects that the tick handler's reset branch removes.
            player.m_21195_(MobEffects.f_19605_);
            player.m_21195_(MobEffects.f_19606_);
            player.m_21195_(MobEffects.f_19598_);
            player.m_21195_(MobEffects.f_19601_);
            player.m_21195_(MobEffects.f_19611_);
            player.m_7911_(0);
            if ((world instanceof Level)) {
                if (!world.m_5776_()){
                    player.m_5661_(new TextComponent(ChatFormatting.BOLD + "OFF"), false);
                    world.m_7785_(player.m_20185_(), player.m_20186_(), player.m_20189_(), ModSounds.BOSS_OFF_SIGN_SFX.get(), SoundSource.MASTER, 0.3f, 1, false);
                } else
                    world.m_7785_(player.m_20185_(), player.m_20186_(), player.m_20189_(), ModSounds.BOSS_OFF_SIGN_SFX.get(), SoundSource.MASTER, 0.3f, 1, false);
            }
        }
        // Flipping the flag after both blocks makes the next call run the other block.
        nbt_ring.m_128379_("ring_activated", !nbt_ring.m_128471_("ring_activated"));
        // PASS is returned with the current hand stack even after a successful toggle.
        return new InteractionResultHolder<>(InteractionResult.PASS, player.m_21120_(hand));
        }
        else {
            return new InteractionResultHolder<>(InteractionResult.FAIL, player.m_21120_(hand));
        }
    }

    /**
     * Only the main-hand slot gets extra modifiers; every other slot returns the parent's map
     * unchanged. The main-hand map copies the parent's entries, then adds two ADDITION modifiers
     * of positive infinity and one of 10 each for reach distance and attack range. Separately, the
     * tick handler raises those two attributes' bases to at least 11.
     */
    @Override
    @NotNull
    public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot equipmentSlot) {
        if(equipmentSlot == EquipmentSlot.MAINHAND) {
            // A new immutable map is built on every call for the main hand.
            ImmutableMultimap.Builder<Attribute, AttributeModifier> builder = ImmutableMultimap.builder();
            builder.putAll(super.m_7167_(equipmentSlot));
            builder.put(Attributes.f_22281_, new AttributeModifier(
                    f_41374_,
                    "Oba Hebun Modifier",
                    Double.POSITIVE_INFINITY,
                    AttributeModifier.Operation.ADDITION
            ));
            builder.put(Attributes.f_22283_, new AttributeModifier(
                    f_41375_,
                    "Oba Hebun Modifier",
                    Double.POSITIVE_INFINITY,
                    AttributeModifier.Operation.ADDITION
            ));
            builder.put(ForgeMod.REACH_DISTANCE.get(), new AttributeModifier(
                    f_41375_,
                    "Oba Hebun Modifier",
                    10,
                    AttributeModifier.Operation.ADDITION
            ));
            builder.put(ForgeMod.ATTACK_RANGE.get(), new AttributeModifier(
                    f_41375_,
                    "Oba Hebun Modifier",
                    10,
                    AttributeModifier.Operation.ADDITION
            ));
            return builder.build();
        }
        return super.m_7167_(equipmentSlot);
    }

    /**
     * Runs for the stack each time the holder's inventory ticks it. It strips two enchantments,
     * ensures a tag and applies upkeep to a Player holder whose ring is active. It then enforces
     * zero damage, an Unbreakable tag and a HideFlags value of at least 4, whether or not the ring
     * is active.
     */
    @Override
    public void m_6883_(ItemStack itemstack, Level world, Entity entity, int slot, boolean selected) {
        // The enchantment map is written back only when one of the two enchantments is present.
        // When both are present it is written twice, the second time without either.
        Map<Enchantment, Integer> ench = EnchantmentHelper.m_44831_(itemstack);
        if (ench.containsKey(Enchantments.f_44975_)) {
            ench.remove(Enchantments.f_44975_);
            EnchantmentHelper.m_44865_(ench, itemstack);
        }
        if (ench.containsKey(Enchantments.f_44963_)) {
            ench.remove(Enchantments.f_44963_);
            EnchantmentHelper.m_44865_(ench, itemstack);
        }
        CompoundTag nbt_ring = itemstack.m_41783_();
        if(nbt_ring == null){
            nbt_ring = new CompoundTag();
            itemstack.m_41751_(nbt_ring);
        }
        if(entity instanceof Player player)
        {

          // The death screen belongs to the client, so only the client side looks at it.
          Minecraft minecraft = world.f_46443_ ? Minecraft.m_91087_() : null;
          if(nbt_ring.m_128471_("ring_activated")) {
              // f_36110_ is raised to 98 only while m_5803_ is true, and is never lowered.
              if (player.m_5803_() && player.f_36110_ < 98)
                  player.f_36110_ = 98;
              // f_20922_ is only ever raised: a value of 5 becomes 100000000, and a larger value
              // is kept.
              int floor = 100000000;
              if (player.f_20922_ < floor)
                  player.f_20922_ = floor;
              // minecraft is null where no instance was fetched, so this block runs only on the
              // side that fetched one. The screen gets m_7379_ and m_7861_ before the field is
              // cleared.
              if (minecraft != null && minecraft.f_91080_ instanceof DeathScreen) {
                  minecraft.f_91080_.m_7379_();
                  minecraft.f_91080_.m_7861_();
                  minecraft.f_91080_ = null;
              }
              // Only raises the f_22276_ base: 10 becomes 20, while 40 is left alone.
              if (Objects.requireNonNull(player.m_21051_(Attributes.f_22276_)).m_22115_() < 20) {
                  Objects.requireNonNull(player.m_21051_(Attributes.f_22276_)).m_22100_(20);
              }
              player.m_21153_(player.m_21233_());
              player.m_7911_(Float.POSITIVE_INFINITY);
              player.f_20917_ = -1;
              player.f_20916_ = -1;
              // m_6703_ and m_6598_ are both passed null on every active tick.
              player.m_6703_(null);
              player.m_6598_(null);
              player.f_19864_ = false;
              // Any one of these conditions starts the revival sequence: m_7583_, re-adding the
              // player to its level, Forge's revive, onAddedToWorld and a STANDING pose.
              if (!player.m_6084_() || Float.isNaN(player.m_21223_()) || player.m_146910_() || player.m_20089_() == Pose.DYING
                      || Float.isNaN(player.m_21223_())||player.m_21224_() || player.f_20919_ >= 0) {
                  player.m_7583_();
                  player.f_19853_.m_7967_(player);
                  player.revive();
                  player.onAddedToWorld();
                  player.m_20124_(Pose.STANDING);
              }
              // f_20919_ and health are reset again after the revival check, so they hold whether
              // or not the sequence ran.
              player.f_20919_ = -1;
              player.m_21153_(player.m_21233_());
              player.m_7911_(Float.POSITIVE_INFINITY);
            }
        }
        // The stack edits from here on run for every holder, including non-players and inactive
        // rings.
        itemstack.m_41721_(0);
        if (!itemstack.m_41784_().m_128471_("Unbreakable"))
            itemstack.m_41784_().m_128379_("Unbreakable", true);
        // A HideFlags value below 4 is set to exactly 4: 1 becomes 4, while 6 stays 6.
        if (itemstack.m_41784_().m_128445_("HideFlags") < 4)
            itemstack.m_41784_().m_128344_("HideFlags", (byte) 4);
        super.m_6883_(itemstack, world, entity, slot, selected);
    }

    /**
     * Client-only. Returns the ring_activated flag, attaching an empty tag first when none exists,
     * so a fresh stack reports false.
     */
    @OnlyIn(Dist.CLIENT)
    @Override
    public boolean m_5812_(ItemStack itemstack) {
        if (itemstack.m_41783_() == null) {
            itemstack.m_41751_(new CompoundTag());
        }
        if (itemstack.m_41783_() != null)
            return itemstack.m_41783_().m_128471_("ring_activated");
        else
            return false;
    }

    /**
     * For a Player attacker, the target goes to tryKill and is then removed with reason KILLED
     * whatever tryKill did; the ring need not be active here. Damage is reset to 0 first, and the
     * parent's result is returned for every attacker.
     */
    @Override
    public boolean m_7579_(ItemStack itemstack, LivingEntity target, LivingEntity attacker) {
        itemstack.m_41721_(0);
        if (attacker instanceof Player player)
        {
            DamageSource source = DamageSource.m_19344_(player).m_19380_().m_19382_().m_19381_();
            // m_7311_(1) is applied to the target before tryKill runs.
            target.m_7311_(1);
            ModHelper.tryKill(target, source);
            target.m_142036_();
            target.onRemovedFromWorld();
            target.m_142687_(Entity.RemovalReason.KILLED);
            target.m_142467_(Entity.RemovalReason.KILLED);
            target.m_146870_();
        }
        return super.m_7579_(itemstack, target,attacker);
    }

    /**
     * Returns 0 for any requested amount and never invokes onBroken.
     */
    @Override
    public <T extends LivingEntity> int damageItem(@NotNull ItemStack stack, int amount, T entity, @NotNull Consumer<T> onBroken) {
        return 0;
    }

    @Override
    public boolean isDamageable(@NotNull ItemStack stack) {
        return false;
    }

    /**
     * Together with isDamageable, isDamaged and setDamage, this keeps the durability reading at 0
     * for every stack.
     */
    @Override
    public int getDamage(@NotNull ItemStack stack) {
        return 0;
    }
    @Override
    public boolean isDamaged(@NotNull ItemStack stack) {
        return false;
    }

    /**
     * Whatever damage value is requested, 0 is what reaches the parent.
     */
    @Override
    public void setDamage(@NotNull ItemStack stack,int damage) {
        super.setDamage(stack,0);
    }
    /**
     * Integer.MAX_VALUE matches the value the Tier's m_6609_ returns.
     */
    @Override
    public int getMaxDamage(@NotNull ItemStack stack) {
        return Integer.MAX_VALUE;
    }

    /**
     * When the flag is set, health and food are topped up on both sides. The clicked entity is
     * killed and removed only on a ServerLevel with f_46443_ false. The method returns true
     * whether or not the ring is active; Forge skips the normal attack processing when this hook
     * returns true.
     */
    @Override
    public boolean onLeftClickEntity(@NotNull ItemStack itemstack, @NotNull Player player, @NotNull Entity entity) {
        Level world = player.f_19853_;
        // Unlike the other methods, no tag is created here; a stack without a tag simply counts as
        // inactive.
        if (itemstack.m_41783_() != null && itemstack.m_41783_().m_128471_("ring_activated")) {
            player.m_21153_(player.m_21233_());
            if (player.m_36324_().m_38702_() < 20) {
                player.m_36324_().m_38705_(20);
            }
            if (player.m_36324_().m_38722_() < 20) {
                player.m_36324_().m_38717_(20);
            }
            player.m_36324_().m_38703_(-20);
            if (!world.f_46443_ && world instanceof ServerLevel) {
                DamageSource source = DamageSource.m_19344_(player).m_19380_().m_19382_().m_19381_();
                player.m_5704_(entity);
                player.m_5700_(entity);
                ModHelper.tryKill(entity, source);
                entity.m_142036_();
                entity.onRemovedFromWorld();
                entity.m_142687_(Entity.RemovalReason.KILLED);
                entity.m_142467_(Entity.RemovalReason.KILLED);
                entity.m_146870_();
            }
        }
        return true;
    }

    @Mod.EventBusSubscriber(modid = "heaven_block")
    public static class ObaHebun {
        /**
         * Holds playerKey strings. The synchronized wrapper covers the single add, remove and
         * contains calls this class makes, but the getter hands out the list itself, so a caller
         * iterating it must synchronize on it.
         */
        private static final List<String> playersActivatedRing = Collections.synchronizedList(new ArrayList<>());

        public static List<String> getPlayersActivatedRing() {
            return playersActivatedRing;
        }

        /**
         * Scans f_35974_, f_35975_ and f_35976_ in that order and stops at the first non-empty
         * stack of the ring item with ring_activated set. Stacks without a tag are skipped rather
         * than given one.
         */
        public static boolean ringOn(Player player) {
            Item ring = ModItems.OBA_HEBIUM_RING.get();

            for (List<ItemStack> series : Arrays.asList(player.m_150109_().f_35974_, player.m_150109_().f_35975_, player.m_150109_().f_35976_)) {
                for (ItemStack stack : series) {
                    if (!stack.m_41619_() && stack.m_150930_(ring) && stack.m_41783_() != null && stack.m_41783_().m_128471_("ring_activated")) {
                        return true;
                    }
                }
            }

            return false;
        }

        /**
         * Requires both an active state (a live scan or a listed key) and the ring as the item in
         * m_21205_. A player who activated the ring and then switched to another item gets false.
         * Because of the list check, a player can still count as active after deactivation until
         * the tick handler removes the key.
         */
        public static boolean heldRing(Player player) {
            String key = playerKey(player);
            if (ringOn(player) || ObaHebun.getPlayersActivatedRing().contains(key)) {
                return player.m_21205_().m_41720_() == ModItems.OBA_HEBIUM_RING.get();
            }
            return false;
        }

        // Separate entries per player name and logical side
        public static String playerKey(Player player) {
            // Example: one player named N yields "N:true" on one side and "N:false" on the other,
            // so each side keeps its own entry.
            return player.m_36316_().getName() + ":" + player.f_19853_.m_5776_();
        }

        /**
         * While the scan finds an active ring, f_19802_ is set to 20 and the reach and attack
         * range bases are raised to at least 11. A listed player whose ring is still active gets
         * the full upkeep. A listed player whose ring is no longer active is unlisted and reset.
         * An unlisted player with an active ring is only listed, so upkeep starts on that player's
         * next tick.
         */
        @SubscribeEvent(priority = EventPriority.HIGHEST)
        public static void onPlayerUpdate(TickEvent.PlayerTickEvent event) {
            Player player = event.player;
            String key = playerKey(player);
            if (ringOn(player)) {
                player.f_19802_ = 20;
                if (Objects.requireNonNull(player.m_21051_(ForgeMod.REACH_DISTANCE.get())).m_22115_() < 11) {
                    Objects.requireNonNull(player.m_21051_(ForgeMod.REACH_DISTANCE.get())).m_22100_(11);
                }
                if (Objects.requireNonNull(player.m_21051_(ForgeMod.ATTACK_RANGE.get())).m_22115_() < 11) {
                    Objects.requireNonNull(player.m_21051_(ForgeMod.ATTACK_RANGE.get())).m_22100_(11);
                }
            }
            if (playersActivatedRing.contains(key)) {
                if (ringOn(player)) {
                    // m_41527_ is called for the main-hand item and then for the item of every
                    // slot in the three lists, empty slots included.
                    player.m_36335_().m_41527_(player.m_21205_().m_41720_());
                    for (List<ItemStack> series : Arrays.asList(player.m_150109_().f_35974_, player.m_150109_().f_35975_, player.m_150109_().f_35976_)) {
                        for (ItemStack stack : series) {
                            player.m_36335_().m_41527_(stack.m_41720_());
                        }
                    }
                    player.f_36101_ = 0;
                    // Overrides the 20 written to f_19802_ earlier in the same call.
                    player.f_19802_ = 40;
                    // Only when f_35936_ is false is it set and, with m_5776_ false, m_6885_
                    // called; later ticks find it already set and skip m_6885_.
                    if (!player.m_150110_().f_35936_) {
                        player.m_150110_().f_35936_ = true;
                        if (!player.f_19853_.m_5776_()) {
                            player.m_6885_();
                        }
                    }

                    // The value is 0.2618034F while active; the reset branch passes 0.05F instead.
                    player.m_150110_().m_35943_(0.2618034F);
                    player.m_7292_(new MobEffectInstance(MobEffects.f_19611_, 618, 0, false, false));
                    player.m_20301_(300);
                    if (Objects.requireNonNull(player.m_21051_(Attributes.f_22276_)).m_22115_() < 20) {
                        Objects.requireNonNull(player.m_21051_(Attributes.f_22276_)).m_22100_(20);
                    }
                    // The effects are copied first, because removing from the live collection
                    // while iterating it could throw ConcurrentModificationException. Each effect
                    // whose m_19486_ is false and whose category is not NEUTRAL is removed.
                    ArrayList<MobEffectInstance> effects = Lists.newArrayList(player.m_21220_());
                    for (MobEffectInstance effect : effects) {
                        if (!effect.m_19544_().m_19486_() && effect.m_19544_().m_19483_() != MobEffectCategory.NEUTRAL) {
                            player.m_21195_(effect.m_19544_());
                        }
                    }
                    // The f_22278_ base is 20 while active; both the OFF block and the reset
                    // branch return it to 0.
                    Objects.requireNonNull(player.m_21051_(Attributes.f_22278_)).m_22100_(20D);
                    player.m_7911_(Float.POSITIVE_INFINITY);
                    player.m_21153_(player.m_21233_());
                    // m_7311_(0) is applied both before and after m_20095_.
                    player.m_7311_(0);
                    player.m_20095_();
                    player.m_7311_(0);
                    player.m_146868_(false);
                    player.f_20914_ = 0;
                    player.f_20915_ = 0;
                    player.m_21317_(0);
                    player.m_21321_(0);
                    player.m_146917_(0);
                    if (player.m_36324_().m_38702_() < 20) {
                        player.m_36324_().m_38705_(20);
                    }
                    if (player.m_36324_().m_38722_() < 20) {
                        player.m_36324_().m_38717_(20);
                    }
                    player.m_36324_().m_38703_(-20);
                    // Fresh instances are applied every tick. An 18-tick duration therefore never
                    // runs out while upkeep continues, and these effects lapse within 18 ticks
                    // once it stops, while the one from earlier in the upkeep lasts up to 618.
                    player.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 18, 2, false, false));
                    player.m_7292_(new MobEffectInstance(MobEffects.f_19603_, 18, 1, false, false));
                    player.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 18, 256, false, false));
                    player.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 18, 100, false, false));
                    player.m_7292_(new MobEffectInstance(MobEffects.f_19598_, 18, 1, false, false));
                    player.m_7292_(new MobEffectInstance(MobEffects.f_19601_, 18, 100, false, false));
                    player.f_20917_ = -1;
                    player.f_20916_ = -1;
                    player.m_6703_(null);
                    player.m_6598_(null);
                    player.f_19864_ = false;
                    // This revival differs from the inventory-tick one: it also calls m_19296_ on
                    // m_21231_() and m_6667_ with DamageSource.f_19317_, and it does not re-add
                    // the player to the level.
                    if (player.m_21223_() <= 0 || player.m_20089_() == Pose.DYING || player.m_146910_() || player.f_20919_ >= 0) {
                        player.m_7583_();
                        player.m_21231_().m_19296_();
                        player.m_6667_(DamageSource.f_19317_);
                        player.revive();
                        player.m_20124_(Pose.STANDING);
                    }
                    player.f_20919_ = -1;
                    // While active, swim speed is fixed at a base of 4 and f_22279_ at 0.225f. The
                    // reset branch restores swim speed to m_22082_ and sets f_22279_ to 0.1F.
                    Objects.requireNonNull(player.m_21051_(ForgeMod.SWIM_SPEED.get())).m_22100_(4);
                    Objects.requireNonNull(player.m_21051_(Attributes.f_22279_)).m_22100_(0.225f);

                    // Two keys are removed from Forge persistent data on every active tick.
                    player.getPersistentData().m_128473_("inDamageLoop");
                    player.getPersistentData().m_128473_("inSpinDamage");

                    player.m_19880_().clear();
                    player.serializeNBT().m_128431_().clear();

                } else {
                    // Once the key is gone and the scan is false, the protective handlers stop
                    // treating this player as active from here on.
                    playersActivatedRing.remove(key);
                    Objects.requireNonNull(player.m_21051_(ForgeMod.REACH_DISTANCE.get())).m_22100_(ForgeMod.REACH_DISTANCE.get().m_22082_());
                    Objects.requireNonNull(player.m_21051_(ForgeMod.ATTACK_RANGE.get())).m_22100_(ForgeMod.ATTACK_RANGE.get().m_22082_());
                    Objects.requireNonNull(player.m_21051_(Attributes.f_22278_)).m_22100_(0D);
                    Objects.requireNonNull(player.m_21051_(Attributes.f_22281_)).m_22100_(1D);
                    Objects.requireNonNull(player.m_21051_(Attributes.f_22276_)).m_22100_(20D);
                    player.m_150110_().m_35943_(0.05F);
                    if (!player.m_7500_() && !player.m_5833_()) {
                        player.m_150110_().f_35936_ = false;
                        player.m_150110_().f_35935_ = false;
                    }
                    player.m_21195_(MobEffects.f_19605_);
                    player.m_21195_(MobEffects.f_19606_);
                    player.m_21195_(MobEffects.f_19598_);
                    player.m_21195_(MobEffects.f_19601_);
                    player.m_21195_(MobEffects.f_19611_);
                    Objects.requireNonNull(player.m_21051_(ForgeMod.SWIM_SPEED.get())).m_22100_(ForgeMod.SWIM_SPEED.get().m_22082_());
                    Objects.requireNonNull(player.m_21051_(Attributes.f_22279_)).m_22100_(0.1F);
                    player.m_7911_(0);
                }
            } else {
                // The TagHelper flag is written only when it reads false. The key is added right
                // after, so this branch runs once per activation, since the next tick finds the
                // key listed.
                if (ringOn(player)) {
                    if (!TagHelper.entityGetOrCreate.getBoolean(player, "heardCrazyNoisyBizarreSound"))
                        TagHelper.entityGetOrCreate.putBoolean(player, "heardCrazyNoisyBizarreSound", true);

                    playersActivatedRing.add(key);
                }
            }
        }

        /**
         * Cancelling the death event stops the death, and health is then restored to m_21233_. A
         * listed key alone is enough, so a player whose ring was just turned off stays protected
         * until the next tick's reset.
         */
        @SubscribeEvent(priority = EventPriority.HIGHEST)
        public static void onPlayerDeath(LivingDeathEvent event) {
            Entity entity = event.getEntity();
            if (entity instanceof Player) {
                Player player = (Player) event.getEntity();
                String key = playerKey(player);
                if (playersActivatedRing.contains(key) || ObaHebun.ringOn(player)) {
                    event.setCanceled(true);
                    player.f_19802_ = 20;
                    player.m_7911_(Float.POSITIVE_INFINITY);
                    player.m_21153_(player.m_21233_());
                }
            }
        }

        /**
         * Ignores non-players. For a protected player it calls m_6667_ with DamageSource.f_19317_,
         * cancels the event, restores health and sets the amount to 0.
         */
        @SubscribeEvent(priority = EventPriority.HIGHEST)
        public static void onPlayerDamaged(LivingDamageEvent event) {
            if (!(event.getEntity() instanceof Player)) {
                return;
            }
            if (event.getEntity() instanceof Player) {
                Player player = (Player) event.getEntity();
                String key = playerKey(player);
                if (playersActivatedRing.contains(key) || ObaHebun.ringOn(player)) {
                    player.m_6667_(DamageSource.f_19317_);
                    event.setCanceled(true);
                    player.m_7911_(Float.POSITIVE_INFINITY);
                    player.m_21153_(player.m_21233_());

                    event.setAmount(0);
                }
            }
        }

        /**
         * Same protection as the damage handler, applied at the hurt stage, which Forge fires
         * before the damage stage.
         */
        @SubscribeEvent(priority = EventPriority.HIGHEST)
        public static void onPlayerGetHurt(LivingHurtEvent event) {
            if (!(event.getEntity() instanceof Player)) {
                return;
            }
            if (event.getEntity() instanceof Player) {
                Player player = (Player) event.getEntity();
                String key = playerKey(player);
                if (playersActivatedRing.contains(key) || ObaHebun.ringOn(player)) {
                    player.m_6667_(DamageSource.f_19317_);
                    event.setCanceled(true);
                    player.m_7911_(Float.POSITIVE_INFINITY);
                    player.m_21153_(player.m_21233_());

                    event.setAmount(0);
                }
            }
        }

        /**
         * Same protection again at the attack stage, the earliest of the three. No amount is set
         * here, because cancellation alone stops the attack.
         */
        @SubscribeEvent(priority = EventPriority.HIGHEST)
        public static void onPlayerBeingAttacked(LivingAttackEvent event) {
            if (!(event.getEntity() instanceof Player)) {
                return;
            }
            if (event.getEntity() instanceof Player) {
                Player player = (Player) event.getEntity();
                String key = playerKey(player);
                if (playersActivatedRing.contains(key) || ObaHebun.ringOn(player)) {
                    player.m_6667_(DamageSource.f_19317_);
                    event.setCanceled(true);
                    player.m_7911_(Float.POSITIVE_INFINITY);
                    player.m_21153_(player.m_21233_());
                }
            }
        }

        /**
         * Offensive counterpart. When the source's m_7639_ is a Player other than the target, and
         * that player passes heldRing or holds HEBIUM_SWORD in m_21205_, the target gets f_19802_
         * zeroed and m_20331_(false). The player's health and food are topped up. For a living
         * target, the player is passed to m_6598_ and the amount becomes positive infinity.
         */
        @SubscribeEvent(priority = EventPriority.HIGHEST)
        public static void onLivingGetDamaged(LivingDamageEvent event) {
            if (event.getSource().m_7639_() != null) {
                Entity target = event.getEntity();
                Entity attacker = event.getSource().m_7639_();
                if (attacker instanceof Player && target != attacker) {
                    Player player = (Player) event.getSource().m_7639_();

                    if (ObaHebun.heldRing(player) || player.m_21205_().m_41720_() == ModItems.HEBIUM_SWORD.get()) {
                        target.f_19802_ = 0;
                        target.m_20331_(false);
                        player.m_21153_(player.m_21233_());
                        if (player.m_36324_().m_38702_() < 20) {
                            player.m_36324_().m_38705_(20);
                        }
                        if (player.m_36324_().m_38722_() < 20) {
                            player.m_36324_().m_38717_(20);
                        }

                        if (target instanceof LivingEntity) {
                            ((LivingEntity) target).m_6598_(player);
                            event.setAmount(Float.POSITIVE_INFINITY);
                        }
                    }
                }
            }
        }

        /**
         * Same logic as the LivingDamageEvent handler, applied at the hurt stage.
         */
        @SubscribeEvent(priority = EventPriority.HIGHEST)
        public static void onLivingGetHurt(LivingHurtEvent event) {
            if (event.getSource().m_7639_() != null) {
                Entity target = event.getEntity();
                Entity attacker = event.getSource().m_7639_();
                if (attacker instanceof Player && target != attacker) {
                    Player player = (Player) event.getSource().m_7639_();

                    if (ObaHebun.heldRing(player) || player.m_21205_().m_41720_() == ModItems.HEBIUM_SWORD.get()) {
                        target.f_19802_ = 0;
                        target.m_20331_(false);
                        player.m_21153_(player.m_21233_());
                        if (player.m_36324_().m_38702_() < 20) {
                            player.m_36324_().m_38705_(20);
                        }
                        if (player.m_36324_().m_38722_() < 20) {
                            player.m_36324_().m_38717_(20);
                        }

                        if (target instanceof LivingEntity) {
                            ((LivingEntity) target).m_6598_(player);
                            event.setAmount(Float.POSITIVE_INFINITY);
                        }
                    }
                }
            }
        }

        /**
         * At the attack stage no amount is changed. Instead, a non-living target has f_19797_ set
         * to 0 and is removed with reason KILLED.
         */
        @SubscribeEvent(priority = EventPriority.HIGHEST)
        public static void onLivingBeingAttacked(LivingAttackEvent event) {
            if (event.getSource().m_7639_() != null) {
                Entity target = event.getEntity();
                Entity attacker = event.getSource().m_7639_();
                if (attacker instanceof Player && target != attacker) {
                    Player player = (Player) event.getSource().m_7639_();

                    if (ObaHebun.heldRing(player) || player.m_21205_().m_41720_() == ModItems.HEBIUM_SWORD.get()) {
                        target.f_19802_ = 0;
                        target.m_20331_(false);
                        player.m_21153_(player.m_21233_());
                        if (player.m_36324_().m_38702_() < 20) {
                            player.m_36324_().m_38705_(20);
                        }
                        if (player.m_36324_().m_38722_() < 20) {
                            player.m_36324_().m_38717_(20);
                        }
                        if (target instanceof LivingEntity) {
                            ((LivingEntity) target).m_6598_(player);
                        } else {
                            target.f_19797_ = 0;
                            target.m_142036_();
                            target.onRemovedFromWorld();
                            target.m_142687_(Entity.RemovalReason.KILLED);
                            target.m_142467_(Entity.RemovalReason.KILLED);
                            target.m_146870_();
                        }
                    }
                }
            }
        }

        /**
         * Turns a left click on a block into immediate removal when the player passes heldRing or
         * holds HEBIUM_PAXEL.
         */
        @SubscribeEvent(priority = EventPriority.HIGHEST)
        public static void onPlayerMine(PlayerInteractEvent.LeftClickBlock event) {
            // Requires m_5776_ false, a non-null phase and m_7500_ false. The inner m_5776_ test
            // repeats the first one, so the ServerLevelAccessor cast only happens on that side.
            if (!event.getWorld().m_5776_() && event.getPhase() != null && (!event.getPlayer().m_7500_())) {
                Level world = event.getWorld();
                BlockPos pos = event.getPos();
                // localPos is the position one block above the clicked one, and is used only for
                // the m_7397_ call in the fallback branch.
                BlockPos localPos = new BlockPos(pos.m_123341_(), pos.m_123342_() + 1, pos.m_123343_());
                BlockState blockState = world.m_8055_(pos);
                Block block = blockState.m_60734_();
                Block defaultStateBlock = block.m_49966_().m_60734_();
                Player player = event.getPlayer();
                if (!world.m_5776_()) {
                    ServerLevelAccessor worldServer = (ServerLevelAccessor) world;
                    if (ObaHebun.heldRing(player) || player.m_21205_().m_41720_() == ModItems.HEBIUM_PAXEL.get()) {
                        // Three outcomes. The f_50449_ block spawns an item of f_50126_ at the
                        // block centre (+0.5 on each axis) and is removed by m_46961_ with false.
                        // A block outside every listed exclusion whose m_60800_ is not negative
                        // goes through m_46953_ with true. Anything else spawns the pick item and
                        // goes through m_46953_ with false.
                        if (block == Blocks.f_50449_) {
                            world.m_7967_(new ItemEntity(world, pos.m_123341_() + 0.5D, pos.m_123342_() + 0.5D, pos.m_123343_() + 0.5D, new ItemStack(Blocks.f_50126_)));
                            world.m_46961_(pos, false);
                        } else if (block != Blocks.f_50265_ && block != Blocks.f_50093_ && block != Blocks.f_50085_ && block != Blocks.f_50145_
                                && !blockState.m_204336_(BlockTags.create(new ResourceLocation("minecraft:candle_cakes")))
                                && !blockState.m_204336_(BlockTags.create(new ResourceLocation("minecraft:ice")))
                                && !blockState.m_204336_(BlockTags.create(new ResourceLocation("minecraft:snow")))
                                && !blockState.m_204336_(Tags.Blocks.GLASS) && !blockState.m_204336_(Tags.Blocks.GLASS_PANES)
                                && !(blockState.m_60800_(worldServer, pos) < 0)) {
                            world.m_46953_(pos, true, player);
                        } else {
                            // Special and unbreakable blocks drop their pick item and are removed without loot
                            world.m_7967_(new ItemEntity(world, pos.m_123341_() + 0.5D, pos.m_123342_() + 0.5D, pos.m_123343_() + 0.5D, defaultStateBlock.m_7397_(worldServer, localPos, blockState)));
                            world.m_46953_(pos, false, player);
                        }
                    }

                }
            }
        }

        /**
         * Bonuses apply only when the source's m_7639_ player passes heldRing and the game rule
         * f_46135_ is on, and each bonus also needs isRecentlyHit. The Ghast, EnderMan and Shulker
         * bonuses are added only while the drop list is empty: a Ghast with no normal drops gains
         * a stack of 5, one with drops gains nothing.
         */
        @SubscribeEvent(priority = EventPriority.HIGHEST)
        public static void onLivingDrops(LivingDropsEvent event){
            if (event.getSource().m_7639_() instanceof Player player) {
                if (heldRing(player) && player.f_19853_.m_46469_().m_46207_(GameRules.f_46135_)){
                    // The three skeleton kinds share one bonus of a single item.
                    if (event.isRecentlyHit() && (event.getEntity() instanceof WitherSkeleton || event.getEntity() instanceof Skeleton || event.getEntity() instanceof Stray)){
                        addDrop(event, new ItemStack(Items.f_42679_,1));
                    }
                    if (event.isRecentlyHit() && event.getEntity() instanceof EnderDragon && event.getSource().m_7639_() instanceof Player){
                        addDrop(event, new ItemStack(Items.f_42683_,1));
                        addDrop(event, new ItemStack(Items.f_42104_,1));
                    }
                    if (event.isRecentlyHit() && event.getEntity() instanceof Ghast && event.getSource().m_7639_() instanceof Player && event.getDrops().isEmpty()){
                        addDrop(event, new ItemStack(Items.f_42586_, 5));
                    }
                    if (event.isRecentlyHit() && event.getEntity() instanceof EnderMan && event.getSource().m_7639_() instanceof Player && event.getDrops().isEmpty()){
                        addDrop(event, new ItemStack(Items.f_42584_, 10));
                    }
                    if (event.isRecentlyHit() && event.getEntity() instanceof Shulker && event.getSource().m_7639_() instanceof Player && event.getDrops().isEmpty()){
                        addDrop(event, new ItemStack(Items.f_42748_, 10));
                    }
                }
            }
        }

        /**
         * The new entity is created in the dying entity's level at its coordinates and gets
         * m_32060_. Appending it to the event's list makes it spawn along with the normal drops.
         */
        private static void addDrop(LivingDropsEvent event, ItemStack item){
            ItemEntity itemEntity = new ItemEntity(event.getEntity().f_19853_, event.getEntity().m_20185_(), event.getEntity().m_20186_(), event.getEntity().m_20189_(), item);
            itemEntity.m_32060_();
            event.getDrops().add(itemEntity);
        }

        /**
         * Besides cancelling the fall for a protected player, the handler sets distance and damage
         * multiplier to 0 and clears the player's f_19789_.
         */
        @SubscribeEvent(priority = EventPriority.HIGHEST)
        public static void onPlayerFall(LivingFallEvent event) {
            Entity entity = event.getEntity();
            if (entity instanceof Player) {
                Player player = (Player) event.getEntity();
                String key = playerKey(player);
                if (playersActivatedRing.contains(key) || ObaHebun.ringOn(player)) {
                    event.setCanceled(true);
                    event.setDistance(0);
                    event.setDamageMultiplier(0);
                    player.f_19789_ = 0;
                }
            }
        }
    }
}
