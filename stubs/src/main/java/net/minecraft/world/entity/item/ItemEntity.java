// Stand-in of Minecraft class ItemEntity for heaven_block.
package net.minecraft.world.entity.item;

import java.util.UUID;
import javax.annotation.Nullable;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity extends Entity {
    private static final int INFINITE_PICKUP_DELAY = 32767, INFINITE_LIFETIME = -32768;
    private ItemStack item = ItemStack.f_41583_;
    private int age;
    private int pickupDelay;
    private int health = 5;
    @Nullable private UUID thrower, owner;
    public int lifespan = 6000;

    public ItemEntity(EntityType<? extends ItemEntity> type, Level level) { super(type, level); }
    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
        this(EntityType.ITEM, level);
        m_6034_(x, y, z);
        setItem(stack);
    }

    public ItemStack m_32055_() { return item; }
    public void setItem(ItemStack stack) { item = stack; }
    public int getAge() { return age; }
    public int getHealth() { return health; }
    public int getPickupDelay() { return pickupDelay; }
    public void m_32060_() { pickupDelay = 10; }
    public void m_32061_() { pickupDelay = 0; }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Minecraft also shields nether stars from explosions, and items whose item refuses the
        // damage.
        if (isInvulnerableTo(source) || item.m_41619_()) return false;
        health = (int) (health - amount);
        if (health <= 0) m_146870_();
        return true;
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        // Item, Thrower and Owner are not saved here, though Minecraft saves them.
        tag.m_128376_("Health", (short) health);
        tag.m_128376_("Age", (short) age);
        tag.m_128376_("PickupDelay", (short) pickupDelay);
        tag.m_128405_("Lifespan", lifespan);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        health = tag.m_128448_("Health");
        age = tag.m_128448_("Age");
        if (tag.m_128441_("PickupDelay")) pickupDelay = tag.m_128448_("PickupDelay");
        if (tag.m_128441_("Lifespan")) lifespan = tag.m_128451_("Lifespan");
    }

    /** A player touching the item takes what fits in the inventory once the pickup delay is over. */
    @Override
    public void m_6123_(Player player) {
        if (f_19853_.m_5776_() || pickupDelay != 0 || item.m_41619_()) return;
        if (owner != null && !owner.equals(player.m_142081_()) && lifespan - age > 200) return;
        // No Forge pickup event, stat or pickup animation here, unlike Minecraft.
        player.m_150109_().m_36054_(item);
        if (item.m_41619_()) m_146870_();
    }

    @Override
    public void tick() {
        super.tick();
        if (isRemoved()) return;
        if (item.m_41619_()) { m_146870_(); return; }
        if (pickupDelay > 0 && pickupDelay != INFINITE_PICKUP_DELAY) pickupDelay--;
        if (age != INFINITE_LIFETIME) age++;
        // Minecraft first posts Forge's expire event, which can extend the lifespan.
        if (!f_19853_.m_5776_() && age >= lifespan) m_146870_();
    }
}
