/*
 * Checks the hebium armour set on the player. Pieces gain enchantments, where a higher preset
 * level survives, and the leggings are checked to stay undamaged. Worn pieces grant abilities,
 * while a helmet outside the armour slots gets only enchantments. The full set cancels harm,
 * prevents death and applies per-tick effects until a piece is removed. Enchantments and effects
 * appear only after server ticks, so each test ticks before asserting.
 */
package com.teltavel.woh.heaven_block.item.combat.armor;

import com.teltavel.woh.heaven_block.ModTestBase;
import com.teltavel.woh.heaven_block.init.ModItems;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.monster.piglin.PiglinAi;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class HebiumArmorItemTest extends ModTestBase {

    /**
     * The pieces go into f_35975_ at indices 0 to 3 in array order, boots first and helmet last.
     * The same stacks are returned so tests can inspect them.
     */
    private ItemStack[] wearAll() {
        ItemStack[] set = {stack(ModItems.HEBIUM_BOOTS), stack(ModItems.HEBIUM_LEGGINGS), stack(ModItems.HEBIUM_CHESTPLATE), stack(ModItems.HEBIUM_HELMET)};
        for (int i = 0; i < 4; i++) player.m_150109_().f_35975_.set(i, set[i]);
        return set;
    }

    private static int lvl(Enchantment e, ItemStack s) { return EnchantmentHelper.m_44843_(e, s); }

    private EnderMan endermanAhead() {
        EnderMan enderman = new EnderMan(EntityType.ENDERMAN, level);
        // The enderman stands six blocks ahead along z with its eyes level with the player's, so
        // the look check depends on the armour alone.
        enderman.moveTo(0.5, player.getEyeY() - enderman.m_20192_(), 6.5);
        level.m_7967_(enderman);
        return enderman;
    }

    @Test
    void piecesNeverWearKeepEnchantmentsAndGiveTheirAbilities() {
        ItemStack[] set = wearAll();
        // The helmet gets level 12 of an enchantment it would otherwise get at 10, and the boots
        // an enchantment the set removes. The results show the higher level kept and the other
        // stripped to 0.
        set[3].m_41663_(Enchantments.f_44965_, 12);
        set[0].m_41663_(Enchantments.f_44975_, 1);
        // Air is lowered to 10 and food to 5 so the refills to 300 and 20 can be seen.
        player.m_20301_(10);
        player.m_36324_().m_38705_(5);
        EnderMan enderman = endermanAhead();
        server.tickServer(2);

        assertEquals(12, lvl(Enchantments.f_44965_, set[3]));
        assertEquals(10, lvl(Enchantments.f_44971_, set[3]));
        assertEquals(3, lvl(Enchantments.f_44970_, set[3]));
        assertEquals(10, lvl(Enchantments.f_44972_, set[2]));
        assertEquals(3, lvl(Enchantments.f_44973_, set[0]));
        assertEquals(3, lvl(Enchantments.f_44976_, set[0]));
        assertEquals(2, lvl(Enchantments.f_44974_, set[0]));
        assertEquals(0, lvl(Enchantments.f_44975_, set[0]));
        assertTrue(set[1].m_41783_().m_128471_("Unbreakable"));
        // Damaging by 5000 neither calls the break callback nor changes the damage value.
        set[1].m_41622_(5000, player, p -> fail("broke"));
        assertEquals(0, set[1].getDamageValue());

        assertTrue(PiglinAi.isWearingGold(player));
        assertFalse(enderman.isLookingAtMe(player));

        assertNotNull(player.m_21124_(MobEffects.f_19611_));
        assertEquals(300, player.getAirSupply());
        assertEquals(Float.POSITIVE_INFINITY, player.getAbsorptionAmount());
        assertEquals(20, player.m_36324_().m_38702_());
        assertEquals(2, player.m_21124_(MobEffects.f_19596_).m_19564_());
        assertEquals(1, player.m_21124_(MobEffects.f_19598_).m_19564_());
        // Flying speed is compared as an exact float, and the reach and attack range bases both
        // become 11.
        assertEquals(0.2618034f, player.m_150110_().getFlyingSpeed());
        assertEquals(11, player.m_21051_(ForgeMod.REACH_DISTANCE.get()).m_22115_());
        assertEquals(11, player.m_21051_(ForgeMod.ATTACK_RANGE.get()).m_22115_());
        assertEquals(1f, player.f_19789_);
    }

    @Test
    void helmetOutsideItsSlotOnlyKeepsItsEnchantments() {
        ItemStack helmet = stack(ModItems.HEBIUM_HELMET);
        helmet.m_41663_(Enchantments.f_44970_, 5);
        // Index 5 of f_35974_ is not one of the slots wearAll uses, so the helmet is carried, not
        // worn.
        player.m_150109_().f_35974_.set(5, helmet);
        EnderMan enderman = endermanAhead();
        server.tickServer(2);

        // The preset level 5 beats the 3 a worn helmet gets and is kept, and the level 10
        // enchantment is still added, yet none of the worn abilities appear.
        assertEquals(5, lvl(Enchantments.f_44970_, helmet));
        assertEquals(10, lvl(Enchantments.f_44965_, helmet));
        assertNull(player.m_21124_(MobEffects.f_19611_));
        assertFalse(PiglinAi.isWearingGold(player));
        assertTrue(enderman.isLookingAtMe(player));
    }

    @Test
    void fullSetCancelsHarmAndBlessesEachTickUntilAPieceComesOff() {
        wearAll();
        server.tickServer(2);
        Zombie zombie = new Zombie(EntityType.ZOMBIE, level);
        DamageSource hit = DamageSource.m_19370_(zombie);

        // Harm is refused at each stage: hurt returns false, LivingHurtEvent is cancelled with its
        // amount set to 0, and LivingDamageEvent is cancelled too.
        assertFalse(player.m_6469_(hit, 50));
        LivingHurtEvent hurt = new LivingHurtEvent(player, hit, 5);
        assertTrue(MinecraftForge.EVENT_BUS.post(hurt));
        assertEquals(0, hurt.getAmount());
        assertTrue(MinecraftForge.EVENT_BUS.post(new LivingDamageEvent(player, hit, 5)));
        // Even at 0 health with m_7311_ set to 100 and a die call, the player stays alive, is set
        // back to 20 health and m_20094_ reads 0.
        player.m_21153_(0);
        player.m_7311_(100);
        player.m_6667_(DamageSource.f_19317_);
        assertFalse(player.isDead());
        assertEquals(20, player.m_21223_());
        assertEquals(0, player.m_20094_());

        player.m_7311_(100);
        // After sleeping and one tick, f_35936_ turns on, f_19802_ reads 40, f_36110_ reads 98,
        // and the boss sign sound plays exactly once at volume 0.5.
        player.startSleeping();
        server.tickServer();
        assertTrue(player.m_150110_().f_35936_);
        assertEquals(40, player.f_19802_);
        assertEquals(0, player.m_20094_());
        assertEquals(98, player.f_36110_);
        assertEquals(1, level.sounds.stream().filter(s -> s.startsWith("heaven_block:boss_sign_sfx master 0.5")).count());

        // Emptying the chestplate slot breaks the full set: after 30 ticks the flag is off and a 5
        // damage hit lands (20 to 15).
        player.m_150109_().f_35975_.set(2, ItemStack.f_41583_);
        server.tickServer(30);
        assertFalse(player.m_150110_().f_35936_);
        assertTrue(player.m_6469_(hit, 5));
        assertEquals(15, player.m_21223_());
    }
}
