// Stand-in of Minecraft class Player for heaven_block.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;
import java.util.ArrayList;
import java.util.List;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.stats.Stat;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.ProjectileWeaponItem;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.ToolActions;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.item.ItemTossEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

public class Player extends LivingEntity {
    public int f_36110_;
    public int f_36101_;
    private final Inventory inventory = new Inventory(this);
    protected final Abilities abilities = new Abilities();
    protected FoodData foodData = new FoodData();
    private final ItemCooldowns cooldowns = new ItemCooldowns();
    private final GameProfile gameProfile;
    private String gameMode = "survival";
    public final List<Component> messages = new ArrayList<>();
    public final List<Component> actionBarMessages = new ArrayList<>();
    public final List<Stat<?>> stats = new ArrayList<>();
    public final List<String> hitEffects = new ArrayList<>();
    public int abilityUpdates;
    public int totalExperience;
    public int experienceLevel;
    public float experienceProgress;

    public Player(Level level, BlockPos pos, float yRot, GameProfile profile) {
        super(EntityType.PLAYER, level);
        this.gameProfile = profile;
        // A profile without an id keeps the entity's UUID; Minecraft derives one from the profile
        // name.
        if (profile.getId() != null) setUUID(profile.getId());
        moveTo(pos.m_123341_() + 0.5D, pos.m_123342_(), pos.m_123343_() + 0.5D, yRot, 0.0F);
    }

    // state
    public Inventory m_150109_() { return inventory; }
    public Abilities m_150110_() { return abilities; }
    public FoodData m_36324_() { return foodData; }
    public ItemCooldowns m_36335_() { return cooldowns; }
    public GameProfile m_36316_() { return gameProfile; }
    public Component getName() { return new net.minecraft.network.chat.TextComponent(gameProfile.getName()); }
    public void setGameMode(String mode) {
        gameMode = mode;
        // mayBuild stays true here; Minecraft clears it in adventure and spectator.
        boolean creative = "creative".equals(mode), spectator = "spectator".equals(mode);
        abilities.f_35936_ = creative || spectator;
        abilities.f_35937_ = creative;
        abilities.invulnerable = creative || spectator;
        abilities.f_35935_ = spectator || (creative && abilities.f_35935_);
        m_6885_();
    }
    public boolean m_7500_() { return "creative".equals(gameMode); }
    public boolean m_5833_() { return "spectator".equals(gameMode); }
    public void m_6885_() { abilityUpdates++; }
    public void m_7583_() {}
    public void m_5661_(Component message, boolean actionBar) { messages.add(message); if (actionBar) actionBarMessages.add(message); }
    public void m_36246_(Stat<?> stat) { stats.add(stat); }
    public void m_5704_(Entity target) { hitEffects.add("crit"); }
    public void m_5700_(Entity target) { hitEffects.add("magicCrit"); }
    public void m_36346_() { hitEffects.add("sweep"); }
    public void m_36384_(boolean axeHit) { hitEffects.add(axeHit ? "disableShield:axe" : "disableShield"); }
    /**
     * Minecraft tests the invulnerable ability in hurt instead, and its check here consults the
     * drowning, fall, fire and freeze game rules.
     */
    public boolean isInvulnerableTo(DamageSource source) { return super.isInvulnerableTo(source) || abilities.invulnerable && !source.m_19378_(); }

    public void giveExperiencePoints(int points) {
        // Handles only gains; Minecraft also lowers levels on negative progress, adds to score and
        // posts Forge's XP change event.
        experienceProgress += (float) points / (float) getXpNeededForNextLevel();
        totalExperience = Math.max(0, totalExperience + points);
        while (experienceProgress >= 1.0F) { experienceProgress = (experienceProgress - 1.0F) * getXpNeededForNextLevel(); experienceLevel++; experienceProgress /= getXpNeededForNextLevel(); }
    }
    public int getXpNeededForNextLevel() { return experienceLevel >= 30 ? 112 + (experienceLevel - 30) * 9 : experienceLevel >= 15 ? 37 + (experienceLevel - 15) * 5 : 7 + experienceLevel * 2; }

    // sleeping
    public void startSleeping() { startSleeping(m_142538_()); f_36110_ = 0; }
    @Override public void stopSleeping() { super.stopSleeping(); f_36110_ = 0; }

    // equipment lives in the inventory
    @Override public ItemStack m_6844_(EquipmentSlot slot) {
        if (inventory == null) return ItemStack.f_41583_;
        if (slot == EquipmentSlot.MAINHAND) return inventory.m_36056_();
        if (slot == EquipmentSlot.OFFHAND) return inventory.f_35976_.get(0);
        return inventory.f_35975_.get(slot.m_20749_());
    }
    @Override public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        if (slot == EquipmentSlot.MAINHAND) inventory.f_35974_.set(inventory.selected, stack);
        else if (slot == EquipmentSlot.OFFHAND) inventory.f_35976_.set(0, stack);
        else inventory.f_35975_.set(slot.m_20749_(), stack);
    }

    public ItemStack m_6298_(ItemStack weapon) {
        if (!(weapon.m_41720_() instanceof ProjectileWeaponItem pw)) return ItemStack.f_41583_;
        ItemStack held = ProjectileWeaponItem.getHeldProjectile(this, pw.getSupportedHeldProjectiles());
        if (!held.m_41619_()) return held;
        for (int i = 0; i < inventory.getContainerSize(); i++) {
            ItemStack s = inventory.getItem(i);
            if (pw.m_6437_().test(s)) return s;
        }
        return abilities.f_35937_ ? new ItemStack(Items.f_42412_) : ItemStack.f_41583_;
    }

    // attack strength
    private double attributeValue(Attribute attribute) {
        AttributeInstance inst = m_21051_(attribute);
        return inst == null ? attribute.m_22082_() : inst.getValue();
    }
    public float getCurrentItemAttackStrengthDelay() { return (float) (1.0D / attributeValue(Attributes.f_22283_) * 20.0D); }
    public float m_36403_(float partialTick) {
        float delay = getCurrentItemAttackStrengthDelay();
        // A delay of zero, below zero or NaN gives 1 here; Minecraft divides anyway and clamps.
        if (!(delay > 0.0F)) return 1.0F;
        return Math.max(0.0F, Math.min(1.0F, ((float) f_20922_ + partialTick) / delay));
    }
    public void resetAttackStrengthTicker() { f_20922_ = 0; }

    // host actions
    public InteractionResult useItem(InteractionHand hand) {
        ItemStack stack = m_21120_(hand);
        if (stack.m_41619_() || cooldowns.isOnCooldown(stack.m_41720_())) return InteractionResult.PASS;
        InteractionResultHolder<ItemStack> result = stack.use(f_19853_, this, hand);
        if (result.getObject() != stack) setItemInHand(hand, result.getObject());
        return result.getResult();
    }
    public InteractionResult useItemOn(BlockPos pos, InteractionHand hand) {
        BlockState state = f_19853_.m_8055_(pos);
        BlockHitResult hit = new BlockHitResult(new Vec3(pos.m_123341_() + 0.5D, pos.m_123342_() + 0.5D, pos.m_123343_() + 0.5D), Direction.UP, pos, false);
        InteractionResult result = state.m_60734_().m_6227_(state, f_19853_, pos, this, hand, hit);
        if (result.consumesAction()) return result;
        ItemStack stack = m_21120_(hand);
        if (stack.m_41619_() || cooldowns.isOnCooldown(stack.m_41720_())) return InteractionResult.PASS;
        return stack.m_41720_().useOn(this, hand, pos);
    }
    public InteractionResult interactOn(Entity target, InteractionHand hand) {
        if (MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteract(this, hand, target))) return InteractionResult.PASS;
        // Minecraft also tries the held item on a living target when the entity does not consume
        // the action, and handles spectators apart.
        return target.interact(this, hand);
    }
    public void attack(Entity target) {
        // No Forge attack event, enchantment bonus, crit, knockback or fire aspect here, unlike
        // Minecraft's attack.
        ItemStack stack = m_21205_();
        if (!stack.m_41619_() && stack.m_41720_().onLeftClickEntity(stack, this, target)) return;
        float damage = (float) attributeValue(Attributes.f_22281_);
        float strength = m_36403_(0.5F);
        damage *= 0.2F + strength * strength * 0.8F;
        boolean sweep = strength > 0.9F && isOnGround() && stack.canPerformAction(ToolActions.SWORD_SWEEP);
        resetAttackStrengthTicker();
        if (!target.m_6469_(DamageSource.m_19344_(this), damage)) return;
        if (sweep) {
            float sweepDamage = 1.0F + EnchantmentHelper.m_44821_(this) * damage;
            for (LivingEntity e : f_19853_.m_45976_(LivingEntity.class, stack.getSweepHitBox(this, target)))
                if (e != this && e != target && m_20280_(e) < 9.0D) e.m_6469_(DamageSource.m_19344_(this), sweepDamage);
            m_36346_();
        }
        if (target instanceof LivingEntity living && !stack.m_41619_()) stack.hurtEnemy(living, this);
    }
    public float getDigSpeed(BlockState state, @Nullable BlockPos pos) {
        // Raw tool speed; Minecraft first applies efficiency, haste, mining fatigue and the
        // underwater and off-ground slowdowns.
        float speed = m_21205_().getDestroySpeed(state);
        PlayerEvent.BreakSpeed event = new PlayerEvent.BreakSpeed(this, state, speed, pos);
        return MinecraftForge.EVENT_BUS.post(event) ? -1.0F : event.getNewSpeed();
    }
    public boolean hasCorrectToolForDrops(BlockState state) { return !state.requiresCorrectToolForDrops() || m_21205_().isCorrectToolForDrops(state); }
    public boolean leftClickBlock(BlockPos pos) { return !MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.LeftClickBlock(this, pos, Direction.UP)); }
    public boolean mineBlock(BlockPos pos) {
        if (!leftClickBlock(pos)) return false;
        BlockState state = f_19853_.m_8055_(pos);
        ItemStack stack = m_21205_();
        if (state.isAir() || !stack.m_41720_().m_6777_(state, f_19853_, pos, this)) return false;
        if (m_7500_()) return f_19853_.m_46953_(pos, false, this);
        if (state.m_60800_(f_19853_, pos) < 0.0F) return false;
        if (!(getDigSpeed(state, pos) > 0.0F)) return false; // no progress ever (0, negative, NaN, cancelled)
        boolean harvest = state.m_60734_().canHarvestBlock(state, f_19853_, pos, this);
        if (!stack.m_41619_()) stack.mineBlock(f_19853_, state, pos, this);
        return f_19853_.m_46953_(pos, harvest, this);
    }
    @Nullable public ItemEntity tossSelected(boolean all) {
        ItemStack selected = inventory.m_36056_();
        if (selected.m_41619_() || !selected.m_41720_().onDroppedByPlayer(selected, this)) return null;
        ItemStack removed = inventory.removeFromSelected(all);
        ItemEntity entity = createDrop(removed, false, true);
        if (entity == null || MinecraftForge.EVENT_BUS.post(new ItemTossEvent(entity, this))) return null;
        f_19853_.m_7967_(entity);
        return entity;
    }
    /**
     * Forge's two-argument drop goes through its toss hook, posting ItemTossEvent; this one does
     * not.
     */
    @Nullable public ItemEntity m_36176_(ItemStack stack, boolean includeThrower) { return drop(stack, false, includeThrower); }
    @Nullable public ItemEntity drop(ItemStack stack, boolean around, boolean includeThrower) {
        ItemEntity entity = createDrop(stack, around, includeThrower);
        if (entity == null) return null;
        if (captureDrops() != null) captureDrops().add(entity); else f_19853_.m_7967_(entity);
        return entity;
    }
    @Nullable protected ItemEntity createDrop(ItemStack stack, boolean around, boolean includeThrower) {
        if (stack.m_41619_()) return null;
        double y = m_20186_() + m_20192_() - 0.3D;
        Vec3 look = around ? new Vec3(0, 0, 0) : getLookAngle();
        ItemEntity entity = new ItemEntity(f_19853_, m_20185_() + look.f_82479_ * 0.3D, y, m_20189_() + look.f_82481_ * 0.3D, stack);
        // Pickup delay 10 where Minecraft's player drop sets 40; no thrower or velocity is set,
        // and Minecraft spawns at the player's x and z.
        entity.m_32060_();
        return entity;
    }
    /**
     * Items with Curse of Vanishing are dropped too; Minecraft destroys them first.
     */
    @Override protected void dropEquipment() { if (!f_19853_.m_46469_().m_46207_(GameRules.RULE_KEEPINVENTORY)) inventory.dropAll(); }

    @Override public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this));
        super.tick();
        // Never wakes the sleeper, as Minecraft's tick does at day or when the bed is gone.
        if (m_5803_() && f_36110_ < 100) f_36110_++;
        cooldowns.tick();
        inventory.tick();
        f_20922_++;
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this));
    }
}
