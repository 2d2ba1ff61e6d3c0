// Stand-in of Minecraft class LivingEntity for heaven_block.
package net.minecraft.world.entity;

import com.google.common.collect.Multimap;
import java.util.*;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.CombatTracker;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.*;

public abstract class LivingEntity extends Entity {
    public int f_20922_;
    public int f_20919_;
    public int f_20917_;
    public int f_20916_;
    public int f_20914_;
    public int f_20915_;
    public boolean f_20911_;
    public InteractionHand f_20912_;
    public int swingTime;
    private final AttributeMap attributes;
    private final CombatTracker combatTracker = new CombatTracker(this);
    private final Map<MobEffect, MobEffectInstance> activeEffects = new HashMap<>();
    private final ItemStack[] handItems = {ItemStack.f_41583_, ItemStack.f_41583_};
    private final ItemStack[] armorItems = {ItemStack.f_41583_, ItemStack.f_41583_, ItemStack.f_41583_, ItemStack.f_41583_};
    private final Map<EquipmentSlot, Multimap<Attribute, AttributeModifier>> appliedEquipment = new EnumMap<>(EquipmentSlot.class);
    private boolean refreshingEquipment;
    private float health;
    private float absorptionAmount;
    protected float lastHurt;
    protected boolean dead;
    protected int noActionTime;
    @Nullable private LivingEntity lastHurtByMob;
    private int lastHurtByMobTimestamp;
    @Nullable protected Player lastHurtByPlayer;
    protected int lastHurtByPlayerTime;
    @Nullable private DamageSource lastDamageSource;
    private int arrowCount, stingerCount;
    protected ItemStack useItem = ItemStack.f_41583_;
    protected int useItemRemaining;
    @Nullable private InteractionHand usedHand;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        attributes = new AttributeMap(DefaultAttributes.getSupplier(type));
        health = (float) attributes.getValue(Attributes.f_22276_);
    }

    public static AttributeSupplier.Builder createLivingAttributes() {
        return AttributeSupplier.builder().m_22266_(Attributes.f_22276_).m_22266_(Attributes.f_22278_).m_22266_(Attributes.f_22279_)
                .m_22266_(Attributes.f_22284_).m_22266_(Attributes.f_22285_).m_22266_(ForgeMod.SWIM_SPEED.get());
    }

    // ---- attributes
    @Nullable public AttributeInstance m_21051_(Attribute a) { refreshEquipmentModifiers(); return attributes.getInstance(a); }
    public double getAttributeValue(Attribute a) { refreshEquipmentModifiers(); return attributes.getValue(a); }

    /** Re-applies the modifiers of what is held and worn now (the held item's and armour's getAttributeModifiers). */
    public void refreshEquipmentModifiers() {
        if (refreshingEquipment) return;
        refreshingEquipment = true;
        try {
            for (Multimap<Attribute, AttributeModifier> old : appliedEquipment.values()) attributes.removeAttributeModifiers(old);
            appliedEquipment.clear();
            for (EquipmentSlot slot : EquipmentSlot.values()) {
                ItemStack stack = m_6844_(slot);
                if (stack == null || stack.m_41619_()) continue;
                Multimap<Attribute, AttributeModifier> mods = stack.m_41638_(slot);
                attributes.addTransientAttributeModifiers(mods);
                appliedEquipment.put(slot, mods);
            }
        } finally { refreshingEquipment = false; }
    }

    // ---- health
    public float m_21223_() { return health; }
    public void m_21153_(float h) { float max = m_21233_(); health = h < 0 ? 0 : (h > max ? max : h); }
    public float m_21233_() { return (float) getAttributeValue(Attributes.f_22276_); }
    public float getAbsorptionAmount() { return absorptionAmount; }
    public void m_7911_(float amount) { absorptionAmount = Float.isNaN(amount) || amount < 0 ? 0 : amount; }
    public boolean m_21224_() { return m_21223_() <= 0.0F; }
    @Override public boolean m_6084_() { return !isRemoved() && m_21223_() > 0.0F; }
    public boolean isDead() { return dead; }
    public CombatTracker m_21231_() { return combatTracker; }
    public MobType m_6336_() { return MobType.f_21640_; }
    public boolean m_6162_() { return false; }
    public float getScale() { return m_6162_() ? 0.5F : 1.0F; }
    @Override public EntityDimensions getDimensions(Pose pose) { return super.getDimensions(pose).scale(getScale()); }
    @Override public void revive() { super.revive(); dead = false; }

    // ---- hurt and death
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Compared with Minecraft's hurt, this skips shield blocking, the helmet cut for falling
        // blocks, extra freezing damage, knockback and the Totem of Undying check before death.
        if (MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(this, source, amount))) return false;
        if (isInvulnerableTo(source) || f_19853_.m_5776_() || m_21224_()) return false;
        if (source.isFire() && m_21023_(MobEffects.f_19607_)) return false;
        if (m_5803_()) stopSleeping();
        noActionTime = 0;
        boolean fresh = true;
        if (f_19802_ > 10) {
            if (amount <= lastHurt) return false;
            actuallyHurt(source, amount - lastHurt);
            lastHurt = amount;
            fresh = false;
        } else {
            lastHurt = amount;
            f_19802_ = 20;
            actuallyHurt(source, amount);
            f_20917_ = 10;
            f_20916_ = f_20917_;
        }
        Entity attacker = source.m_7639_();
        if (attacker instanceof LivingEntity living) m_6703_(living);
        if (attacker instanceof Player player) { lastHurtByPlayer = player; lastHurtByPlayerTime = 100; }
        if (fresh) f_19864_ = true;
        if (m_21224_()) {
            SoundEvent sound = m_5592_();
            if (fresh && sound != null) playSound(sound);
            m_6667_(source);
        } else if (fresh) {
            SoundEvent sound = m_7975_(source);
            if (sound != null) playSound(sound);
        }
        lastDamageSource = source;
        return true;
    }

    /** LivingHurtEvent → absorption → LivingDamageEvent → health. Armour, Resistance and protection are not simulated. */
    protected void actuallyHurt(DamageSource source, float amount) {
        if (isInvulnerableTo(source)) return;
        LivingHurtEvent hurt = new LivingHurtEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(hurt)) return;
        amount = hurt.getAmount();
        if (amount <= 0) return;
        float absorb = getAbsorptionAmount();
        float left = absorb >= amount ? 0.0F : amount - absorb;
        m_7911_(absorb >= amount ? (Float.isInfinite(absorb) ? absorb : absorb - amount) : 0.0F);
        LivingDamageEvent damage = new LivingDamageEvent(this, source, left);
        if (MinecraftForge.EVENT_BUS.post(damage)) return;
        left = damage.getAmount();
        if (left != 0.0F) {
            float h = m_21223_();
            combatTracker.recordDamage(source, h, left);
            m_21153_(h - left);
        }
    }

    /**
     * Minecraft's die also awards the kill score, calls the killer's kill hook, may plant a wither
     * rose and broadcasts the death event; none of that happens here.
     */
    public void m_6667_(DamageSource source) {
        if (MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source))) return;
        if (isRemoved() || dead) return;
        dead = true;
        combatTracker.m_19296_();
        if (!f_19853_.m_5776_()) dropAllDeathLoot(source);
        m_20124_(Pose.DYING);
    }

    /**
     * No loot table is rolled here; Minecraft drops from the loot table before the custom death
     * loot.
     */
    protected void dropAllDeathLoot(DamageSource source) {
        int looting = getLootingLevel(source);
        captureDrops(new ArrayList<>());
        boolean recentlyHit = lastHurtByPlayerTime > 0;
        if (shouldDropLoot() && f_19853_.m_46469_().m_46207_(GameRules.f_46135_)) dropCustomDeathLoot(source, looting, recentlyHit);
        dropEquipment();
        dropExperience();
        Collection<ItemEntity> drops = captureDrops(null);
        if (!MinecraftForge.EVENT_BUS.post(new LivingDropsEvent(this, source, drops, looting, recentlyHit))) drops.forEach(f_19853_::m_7967_);
    }

    /**
     * No LootingLevelEvent is posted here, so handlers cannot change this level as they can with
     * Forge.
     */
    protected int getLootingLevel(DamageSource source) {
        return source.m_7639_() instanceof LivingEntity killer ? EnchantmentHelper.m_44843_(Enchantments.f_44982_, killer.m_21205_()) : 0;
    }
    protected boolean shouldDropLoot() { return true; }
    /** Mob: equipment by drop chance. */
    protected void dropCustomDeathLoot(DamageSource source, int looting, boolean recentlyHit) {}
    /** Player: the inventory (unless keepInventory). */
    protected void dropEquipment() {}
    protected int getExperienceReward(@Nullable Player player) { return 0; }
    /**
     * One orb carries the whole reward and no LivingExperienceDropEvent is posted; Minecraft
     * splits the reward over several orbs.
     */
    protected void dropExperience() {
        int xp = getExperienceReward(lastHurtByPlayer);
        if (xp > 0 && lastHurtByPlayerTime > 0 && f_19853_.m_46469_().m_46207_(GameRules.f_46135_))
            f_19853_.m_7967_(new ExperienceOrb(f_19853_, m_20185_(), m_20186_(), m_20189_(), xp));
    }

    @Nullable protected SoundEvent m_7975_(DamageSource source) { return SoundEvents.f_11915_; }
    @Nullable protected SoundEvent m_5592_() { return SoundEvents.f_11910_; }
    protected float getSoundVolume() { return 1.0F; }
    public void playSound(SoundEvent sound) { playSound(sound, getSoundVolume(), 1.0F); }
    public void playSound(SoundEvent sound, float volume, float pitch) {
        if (!isSilent()) f_19853_.m_6263_(null, m_20185_(), m_20186_(), m_20189_(), sound, m_5720_(), volume, pitch);
    }

    /** Host: a fall of the given distance (LivingFallEvent; cancelled = no damage; damage = ceil((distance - 3) * multiplier)). */
    public boolean causeFallDamage(float distance) { return causeFallDamage(distance, 1.0F); }
    /**
     * Jump Boost, which raises the safe height in Minecraft, is ignored, and no fall sounds play.
     */
    public boolean causeFallDamage(float distance, float multiplier) {
        LivingFallEvent event = new LivingFallEvent(this, distance, multiplier);
        f_19789_ = 0;
        if (MinecraftForge.EVENT_BUS.post(event)) return false;
        int damage = (int) Math.ceil((event.getDistance() - 3.0F) * event.getDamageMultiplier());
        if (damage <= 0) return false;
        return m_6469_(DamageSource.FALL, damage);
    }

    public void m_6703_(@Nullable LivingEntity mob) { lastHurtByMob = mob; lastHurtByMobTimestamp = f_19797_; }
    @Nullable public Player getLastHurtByPlayer() { return lastHurtByPlayer; }
    public void m_6598_(@Nullable Player player) { lastHurtByPlayer = player; lastHurtByPlayerTime = player == null ? 0 : 100; }
    @Nullable public LivingEntity getKillCredit() { return lastHurtByPlayer != null ? lastHurtByPlayer : lastHurtByMob; }
    @Nullable public DamageSource getLastDamageSource() { return lastDamageSource; }
    public void m_21310_(int t) { noActionTime = t; }
    public void m_21317_(int n) { arrowCount = n; }
    public void m_21321_(int n) { stingerCount = n; }

    // ---- effects
    public boolean m_7292_(MobEffectInstance inst) { return addEffect(inst, null); }
    /**
     * Minecraft first checks canBeAffected and applies the effect's attribute modifiers on add;
     * this stub does neither.
     */
    public boolean addEffect(MobEffectInstance inst, @Nullable Entity source) {
        MobEffectInstance old = activeEffects.get(inst.m_19544_());
        if (old == null) { activeEffects.put(inst.m_19544_(), inst); return true; }
        return old.update(inst);
    }
    public boolean m_21195_(MobEffect effect) { return activeEffects.remove(effect) != null; }
    public boolean m_21219_() { boolean any = !activeEffects.isEmpty(); activeEffects.clear(); return any; }
    public boolean m_21023_(MobEffect effect) { return activeEffects.containsKey(effect); }
    @Nullable public MobEffectInstance m_21124_(MobEffect effect) { return activeEffects.get(effect); }
    public Collection<MobEffectInstance> m_21220_() { return activeEffects.values(); }
    public Map<MobEffect, MobEffectInstance> m_21221_() { return activeEffects; }
    /**
     * Effects only count down here; Minecraft's tick also applies each effect to the entity, such
     * as Poison or Regeneration.
     */
    protected void tickEffects() {
        for (MobEffect e : new ArrayList<>(activeEffects.keySet())) {
            MobEffectInstance inst = activeEffects.get(e);
            if (inst != null && !inst.tick()) activeEffects.remove(e);
        }
    }

    // ---- equipment
    public ItemStack m_6844_(EquipmentSlot slot) {
        return slot.getType() == EquipmentSlot.Type.HAND ? handItems[slot.m_20749_()] : armorItems[slot.m_20749_()];
    }
    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        if (slot.getType() == EquipmentSlot.Type.HAND) handItems[slot.m_20749_()] = stack; else armorItems[slot.m_20749_()] = stack;
    }
    public ItemStack m_21120_(InteractionHand hand) { return m_6844_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND); }
    public void setItemInHand(InteractionHand hand, ItemStack stack) { m_8061_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack); }
    public ItemStack m_21205_() { return m_6844_(EquipmentSlot.MAINHAND); }
    public Iterable<ItemStack> getArmorSlots() {
        List<ItemStack> l = new ArrayList<>();
        for (EquipmentSlot s : EquipmentSlot.values()) if (s.getType() == EquipmentSlot.Type.ARMOR) l.add(m_6844_(s));
        return l;
    }
    public void m_21190_(InteractionHand hand) { m_21166_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND); }
    public void m_21166_(EquipmentSlot slot) {}

    // ---- swinging and using items
    public void m_6674_(InteractionHand hand) {
        ItemStack stack = m_21120_(hand);
        if (!stack.m_41619_() && stack.m_41720_().onEntitySwing(stack, this)) return;
        // Uses a fixed swing length of 6 ticks (half is 3); Minecraft changes it with Haste and
        // Mining Fatigue and broadcasts the swing.
        if (!f_20911_ || swingTime >= 3 || swingTime < 0) { swingTime = -1; f_20911_ = true; f_20912_ = hand; }
    }
    protected void updateSwingTime() {
        if (f_20911_) { if (++swingTime >= 6) { swingTime = 0; f_20911_ = false; } } else swingTime = 0;
    }
    public ItemStack m_6298_(ItemStack weapon) { return ItemStack.f_41583_; }
    public void m_6672_(InteractionHand hand) {
        ItemStack stack = m_21120_(hand);
        if (stack.m_41619_() || isUsingItem()) return;
        useItem = stack;
        useItemRemaining = stack.m_41720_().m_8105_(stack);
        usedHand = hand;
    }
    public boolean isUsingItem() { return !useItem.m_41619_(); }
    public InteractionHand m_7655_() { return usedHand != null ? usedHand : InteractionHand.MAIN_HAND; }
    /** Lets go of the used item: Item.m_5551_ (releaseUsing) with the ticks left. */
    public void releaseUsingItem() {
        if (!useItem.m_41619_()) useItem.m_41720_().m_5551_(useItem, f_19853_, this, useItemRemaining);
        stopUsingItem();
    }
    public void stopUsingItem() { useItem = ItemStack.f_41583_; useItemRemaining = 0; usedHand = null; }
    /** Use time ran out (food and the like): base just stops. */
    protected void completeUsingItem() { stopUsingItem(); }
    protected void updatingUsingItem() {
        if (!isUsingItem()) return;
        // Compares by identity, so an equal but distinct stack stops the use, and the item's
        // per-tick use hook never runs, unlike Minecraft.
        if (m_21120_(m_7655_()) != useItem) { stopUsingItem(); return; }
        if (--useItemRemaining <= 0) completeUsingItem();
    }

    // ---- sleeping
    public boolean m_5803_() { return m_20089_() == Pose.SLEEPING; }
    public void startSleeping(BlockPos pos) { m_20124_(Pose.SLEEPING); }
    public void stopSleeping() { if (m_20089_() == Pose.SLEEPING) m_20124_(Pose.STANDING); }

    // ---- ticking
    @Override
    public void tick() {
        if (!canUpdate()) return;
        f_19797_++;
        if (f_19802_ > 0) f_19802_--;
        if (MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingUpdateEvent(this))) return;
        baseTick();
        if (isRemoved()) return;
        refreshEquipmentModifiers();
        tickEffects();
        updatingUsingItem();
        updateSwingTime();
        if (f_20916_ > 0) f_20916_--;
        if (lastHurtByPlayerTime > 0) lastHurtByPlayerTime--; else lastHurtByPlayer = null;
        if (m_21224_()) tickDeath(); else aiStep();
    }

    /**
     * No movement, jumping, travel or entity pushing runs here, unlike Minecraft's aiStep.
     */
    protected void aiStep() { noActionTime++; serverAiStep(); }
    protected void serverAiStep() {}
    protected void tickDeath() {
        if (++f_20919_ >= 20 && !isRemoved() && !(this instanceof Player)) m_142687_(RemovalReason.KILLED);
    }
}
