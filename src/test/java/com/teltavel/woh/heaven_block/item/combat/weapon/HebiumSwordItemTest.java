/*
 * Checks the hebium sword. A main-hand hit kills the target and a mob beside it, spares a zombie 6
 * blocks away and a nearby item entity, and fills both food readings to 20. Held in the off hand,
 * it gives only a plain fist hit. While selected, it holds fixed enchantment levels, is marked
 * Unbreakable and takes no wear. Any damage its holder deals, arrows included, kills the target
 * and restores the holder. Kills with this sword and two others add drops unless the loot rule is
 * off. Iron-sword hits on a player spill one blood droplet, and tooltips lose reach and range
 * lines.
 */
package com.teltavel.woh.heaven_block.item.combat.weapon;

import static org.junit.jupiter.api.Assertions.*;

import com.teltavel.woh.heaven_block.ModTestBase;
import com.teltavel.woh.heaven_block.init.ModItems;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Ghast;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.monster.Stray;
import net.minecraft.world.entity.monster.WitherSkeleton;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.GameRules;
import org.junit.jupiter.api.Test;

class HebiumSwordItemTest extends ModTestBase {
    private <T extends Entity> T spawn(T entity, double x, double z) {
        entity.moveTo(x, 0, z);
        level.m_7967_(entity);
        return entity;
    }

    /**
     * Collects the item of every ItemEntity and calls m_146870_ on each, so a later call lists
     * only the drops from the kill in between. Checks that each kill yields exactly its own drop
     * rely on this.
     */
    private List<Item> takeDrops() {
        List<Item> items = new ArrayList<>();
        for (Entity e : level.getAllEntities())
            if (e instanceof ItemEntity item) { items.add(item.m_32055_().m_41720_()); item.m_146870_(); }
        return items;
    }

    @Test
    void leftClickKillsTargetAndSweepBoxAndFeedsHolder() {
        player.setItemInHand(InteractionHand.MAIN_HAND, stack(ModItems.HEBIUM_SWORD));
        player.m_36324_().m_38705_(5);
        Zombie target = spawn(new Zombie(level), 2.5, 0.5);
        Skeleton near = spawn(new Skeleton(EntityType.SKELETON, level), 3.5, 1.5);
        Zombie far = spawn(new Zombie(level), 8.5, 0.5);
        // The loot entity sits between the target and the far zombie and must still exist after
        // the sweep.
        ItemEntity loot = spawn(new ItemEntity(level, 0, 0, 0, new ItemStack(Items.f_42262_)), 3.0, 0.5);

        player.attack(target);

        assertTrue(target.m_21224_() && near.m_21224_());
        assertSame(player, target.getLastDamageSource().m_7639_());
        assertEquals(20.0F, far.m_21223_());
        assertFalse(loot.isRemoved());
        // Both food readings start at 5 and end at 20.
        assertEquals(20, player.m_36324_().m_38702_());
        assertEquals(20.0F, player.m_36324_().m_38722_());
        assertTrue(player.hitEffects.contains("sweep"));
    }

    @Test
    void offHandSwordGivesPlainFistHit() {
        player.setItemInHand(InteractionHand.OFF_HAND, stack(ModItems.HEBIUM_SWORD));
        player.m_36324_().m_38705_(5);
        Zombie target = spawn(new Zombie(level), 2.5, 0.5);

        player.attack(target);

        // A sword in the off hand adds nothing, so the zombie loses less than 1 and food stays at
        // 5.
        assertTrue(target.m_21223_() > 19.0F && target.m_21223_() < 20.0F);
        assertEquals(5, player.m_36324_().m_38702_());
    }

    @Test
    void neverWearsAndKeepsEnchantmentsWhileSelected() {
        ItemStack sword = stack(ModItems.HEBIUM_SWORD);
        sword.m_41663_(Enchantments.f_44977_, 3);
        sword.m_41663_(Enchantments.f_44975_, 1);
        player.setItemInHand(InteractionHand.MAIN_HAND, sword);

        // After one tick selected and one hit, the levels read 10, 10, 10 and 2 regardless of what
        // was added. The added f_44975_ level is gone, Unbreakable is set, and the player's
        // f_20922_ is at least 100,000,000.
        server.tickServer();
        player.attack(spawn(new Zombie(level), 2.5, 0.5));

        assertEquals(10, EnchantmentHelper.m_44843_(Enchantments.f_44977_, sword));
        assertEquals(10, EnchantmentHelper.m_44843_(Enchantments.f_44982_, sword));
        assertEquals(10, EnchantmentHelper.m_44843_(Enchantments.f_44983_, sword));
        assertEquals(2, EnchantmentHelper.m_44843_(Enchantments.f_44981_, sword));
        assertEquals(0, EnchantmentHelper.m_44843_(Enchantments.f_44975_, sword));
        assertTrue(sword.m_41784_().m_128471_("Unbreakable"));
        assertTrue(player.f_20922_ >= 100_000_000);
        assertEquals(0, sword.getDamageValue());
        assertFalse(sword.isDamageableItem());
    }

    @Test
    void anyDamageByHolderIsInfiniteAndCleansesHolder() {
        player.setItemInHand(InteractionHand.MAIN_HAND, stack(ModItems.HEBIUM_SWORD));
        player.m_21153_(6.0F);
        player.m_36324_().m_38705_(3);
        player.m_7292_(new MobEffectInstance(MobEffects.POISON, 200));
        player.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 200));
        player.m_7292_(new MobEffectInstance(MobEffects.GLOWING, 200));
        Zombie zombie = spawn(new Zombie(level), 5.5, 0.5);

        // A 1-point arrow hit from the holder still kills. It also takes the holder from 6 to 20
        // and food from 3 to 20, and removes POISON while f_19596_ and GLOWING stay.
        zombie.m_6469_(DamageSource.arrow(new Arrow(level, player), player), 1.0F);

        assertTrue(zombie.m_21224_());
        assertEquals(20.0F, player.m_21223_());
        assertEquals(20, player.m_36324_().m_38702_());
        assertFalse(player.m_21023_(MobEffects.POISON));
        assertTrue(player.m_21023_(MobEffects.f_19596_) && player.m_21023_(MobEffects.GLOWING));

        // Damage the holder takes is left unchanged: 2 points leave 18.
        player.m_6469_(DamageSource.m_19344_(player), 2.0F);
        assertEquals(18.0F, player.m_21223_());
    }

    @Test
    void swordKillsGiveExtraLootUnlessMobLootIsOff() {
        player.setItemInHand(InteractionHand.MAIN_HAND, stack(ModItems.HEBIUM_SWORD));
        player.attack(spawn(new WitherSkeleton(EntityType.WITHER_SKELETON, level), 2.5, 0.5));
        // A wither skeleton kill drops exactly one f_42679_, and the ghast kill's f_42586_
        // entities total 5 items.
        assertEquals(List.of(Items.f_42679_), takeDrops());
        player.attack(spawn(new Ghast(EntityType.GHAST, level), 6.5, 0.5));
        assertEquals(5, level.getAllEntities().stream().filter(e -> e instanceof ItemEntity i && i.m_32055_().m_41720_() == Items.f_42586_)
                .mapToInt(e -> ((ItemEntity) e).m_32055_().m_41613_()).sum());
        takeDrops();

        player.setItemInHand(InteractionHand.MAIN_HAND, stack(ModItems.METALIZED_SKELETAL_SWORD));
        player.attack(spawn(new Skeleton(EntityType.SKELETON, level), 2.5, 0.5));
        // The metalized skeletal sword gives a plain skeleton kill one f_42262_, and the
        // witherized diamond sword gives a stray kill one f_42679_.
        assertEquals(List.of(Items.f_42262_), takeDrops());

        player.setItemInHand(InteractionHand.MAIN_HAND, stack(ModItems.WITHERIZED_DIAMOND_SWORD));
        player.attack(spawn(new Stray(EntityType.STRAY, level), 2.5, 0.5));
        assertEquals(List.of(Items.f_42679_), takeDrops());

        // With f_46135_ set to false, the wither skeleton still dies, but nothing drops.
        level.m_46469_().set(GameRules.f_46135_, false);
        Mob skeleton = spawn(new WitherSkeleton(EntityType.WITHER_SKELETON, level), 2.5, 0.5);
        player.attack(skeleton);
        assertTrue(skeleton.m_21224_());
        assertEquals(List.of(), takeDrops());
    }

    @Test
    void ironSwordHitOnPlayerSpillsBlood() {
        // The nano-time suffix keeps the victim's name unique on the server.
        LivingEntity victim = server.addPlayer("Victim" + System.nanoTime());
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42383_));
        int droplets = 0;
        // Attacks repeat 13 ticks apart, with the victim reset to 20 each time, until a droplet
        // appears or 60 tries pass. Exactly one droplet must result.
        for (int i = 0; i < 60 && droplets == 0; i++) {
            server.tickServer(13);
            victim.m_21153_(20.0F);
            player.attack(victim);
            for (Entity e : level.getAllEntities())
                if (e instanceof ItemEntity item && item.m_32055_().m_41720_() == ModItems.BLOOD_DROPLET.get()) droplets += item.m_32055_().m_41613_();
        }
        assertEquals(1, droplets);

        // Sixty direct 4.9-point hits, each with f_19802_ zeroed and the victim reset, add no item
        // entity beyond the one droplet.
        for (int i = 0; i < 60; i++) {
            victim.f_19802_ = 0;
            victim.m_21153_(20.0F);
            victim.m_6469_(DamageSource.m_19344_(player), 4.9F);
        }
        assertEquals(1, level.getAllEntities().stream().filter(e -> e instanceof ItemEntity).count());
    }

    /**
     * Uses a null player and the normal flag. Translatable lines come back as their keys.
     */
    private static List<String> tooltip(ItemStack stack) {
        return stack.getTooltipLines(null, TooltipFlag.Default.NORMAL).stream().map(Component::getString).toList();
    }

    @Test
    void tooltipsAreRewritten() {
        List<Component> bedrock = new ItemStack(Items.BEDROCK).getTooltipLines(player, TooltipFlag.Default.NORMAL);
        // Bedrock gains the craftable_bedrock line exactly once.
        assertEquals(1, bedrock.stream().filter(new TranslatableComponent("tip.heaven_block.craftable_bedrock")::equals).count());
        assertEquals(List.of("item.heaven_block.oba_hebium_ring"), tooltip(stack(ModItems.OBA_HEBIUM_RING)));
        assertEquals(List.of("item.heaven_block.the_one_who_knock"), tooltip(stack(ModItems.RING_POWER_SOURCE)));
        assertTrue(tooltip(stack(ModItems.HEBIUM_PICKAXE)).stream().noneMatch(l -> l.contains("generic.reachDistance")));
        // None of the three swords or the cane shows a generic.attack_range line, and the pickaxe
        // shows no generic.reachDistance line.
        for (var sword : List.of(ModItems.HEBIUM_SWORD, ModItems.METALIZED_SKELETAL_SWORD, ModItems.WITHERIZED_DIAMOND_SWORD, ModItems.COMBAT_CANE))
            assertTrue(tooltip(stack(sword)).stream().noneMatch(l -> l.contains("generic.attack_range")), sword.getId().toString());
        List<String> hebium = tooltip(stack(ModItems.HEBIUM_SWORD));
        // The hebium sword lists 1337 attack damage, while a plain f_42383_ stack keeps its 6.
        assertTrue(hebium.contains(" 1337 attribute.name.generic.attack_damage"), hebium.toString());
        assertTrue(tooltip(new ItemStack(Items.f_42383_)).contains(" 6 attribute.name.generic.attack_damage"));
    }
}
