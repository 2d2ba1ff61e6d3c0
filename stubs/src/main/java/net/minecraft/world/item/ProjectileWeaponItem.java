// Stand-in of Minecraft class ProjectileWeaponItem for heaven_block.
package net.minecraft.world.item;

import java.util.function.Predicate;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;

public abstract class ProjectileWeaponItem extends Item {
    /**
     * Here the test is for any ArrowItem instance, while Minecraft's arrow-only predicate checks
     * the arrows item tag.
     */
    public static final Predicate<ItemStack> f_43005_ = s -> s.m_41720_() instanceof ArrowItem;

    public ProjectileWeaponItem(Item.Properties properties) { super(properties); }
    public Predicate<ItemStack> getSupportedHeldProjectiles() { return m_6437_(); }
    public abstract Predicate<ItemStack> m_6437_();
    public abstract int m_6615_();
    public static ItemStack getHeldProjectile(LivingEntity entity, Predicate<ItemStack> predicate) {
        if (predicate.test(entity.m_21120_(InteractionHand.OFF_HAND))) return entity.m_21120_(InteractionHand.OFF_HAND);
        return predicate.test(entity.m_21120_(InteractionHand.MAIN_HAND)) ? entity.m_21120_(InteractionHand.MAIN_HAND) : ItemStack.f_41583_;
    }
    public int m_6473_() { return 1; }
}
