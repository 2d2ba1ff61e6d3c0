// Stand-in of Minecraft class Mob for heaven_block.
package net.minecraft.world.entity;

import javax.annotation.Nullable;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

public abstract class Mob extends LivingEntity {
    public final GoalSelector f_21345_ = new GoalSelector();
    public final GoalSelector f_21346_ = new GoalSelector();
    protected int f_21364_;
    protected final float[] handDropChances = {0.085F, 0.085F};
    protected final float[] armorDropChances = {0.085F, 0.085F, 0.085F, 0.085F};
    private boolean persistenceRequired;
    private boolean noAi;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        m_8099_();
    }

    public static AttributeSupplier.Builder m_21552_() { return LivingEntity.createLivingAttributes().m_22268_(Attributes.f_22277_, 16.0).m_22266_(Attributes.ATTACK_KNOCKBACK); }

    protected void m_8099_() {}
    @Nullable
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason, @Nullable SpawnGroupData groupData, @Nullable CompoundTag tag) {
        return groupData;
    }
    protected void m_8024_() {}
    /**
     * Only the custom step runs here, so the two goal selectors are never ticked; Minecraft's
     * serverAiStep also ticks goals, targeting, sensing and navigation.
     */
    @Override protected void serverAiStep() { if (!noAi) m_8024_(); }

    @Override public final InteractionResult interact(Player player, InteractionHand hand) { return mobInteract(player, hand); }
    protected InteractionResult mobInteract(Player player, InteractionHand hand) { return InteractionResult.PASS; }
    /**
     * Returns the stored reward as is; Minecraft adds a random bonus for each equipped item when
     * the reward is above zero.
     */
    @Override protected int getExperienceReward(@Nullable Player player) { return f_21364_; }
    public boolean m_6785_(double distanceToClosestPlayer) { return true; }
    public void m_21530_() { persistenceRequired = true; }
    public void m_21557_(boolean b) { noAi = b; }
    public void m_6863_(boolean baby) {}

    public void m_21409_(EquipmentSlot slot, float chance) {
        if (slot.getType() == EquipmentSlot.Type.HAND) handDropChances[slot.m_20749_()] = chance; else armorDropChances[slot.m_20749_()] = chance;
    }
    public float getEquipmentDropChance(EquipmentSlot slot) {
        return slot.getType() == EquipmentSlot.Type.HAND ? handDropChances[slot.m_20749_()] : armorDropChances[slot.m_20749_()];
    }

    /** Each equipped stack drops when recently hit by a player (or its chance is above 1) and a roll beats its drop chance. */
    @Override
    protected void dropCustomDeathLoot(DamageSource source, int looting, boolean recentlyHit) {
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            ItemStack stack = m_6844_(slot);
            float chance = getEquipmentDropChance(slot);
            boolean keep = chance > 1.0F;
            // Unlike Minecraft, this has no curse-of-vanishing check and does not damage the
            // dropped stack.
            if (!stack.m_41619_() && (recentlyHit || keep) && Math.max(random.nextFloat() - looting * 0.01F, 0.0F) < chance) {
                spawnAtLocation(stack);
                m_8061_(slot, ItemStack.f_41583_);
            }
        }
    }
}
