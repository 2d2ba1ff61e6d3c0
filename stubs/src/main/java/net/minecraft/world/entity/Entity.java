// Stand-in of Minecraft class Entity for heaven_block.
package net.minecraft.world.entity;

import java.util.Collection;
import java.util.HashSet;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import javax.annotation.Nullable;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();
    private final EntityType<?> type;
    private int id = ENTITY_COUNTER.incrementAndGet();
    public Level f_19853_;
    public int f_19797_;
    public int f_19802_;
    public float f_19789_;
    public boolean f_19864_;
    protected final Random random = new Random();
    protected UUID uuid = UUID.randomUUID();
    private double x, y, z;
    private float yRot, xRot;
    private Vec3 deltaMovement = Vec3.ZERO;
    private AABB bb = new AABB(0, 0, 0, 0, 0, 0);
    private EntityDimensions dimensions;
    private float eyeHeight;
    protected boolean onGround;
    private int remainingFireTicks = -1;
    private boolean sharedFlagOnFire;
    private int airSupply = 300;
    private int ticksFrozen;
    private boolean invulnerable, invisible, silent, noGravity, shiftKeyDown, inWater;
    @Nullable private Component customName;
    private boolean customNameVisible;
    private final Set<String> tags = new HashSet<>();
    private Pose pose = Pose.STANDING;
    @Nullable private RemovalReason removalReason;
    private CompoundTag persistentData;
    private boolean canUpdate = true, isAddedToWorld;
    @Nullable private Collection<ItemEntity> captureDrops;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.f_19853_ = level;
        this.dimensions = type.getDimensions();
        this.eyeHeight = getStandingEyeHeight(Pose.STANDING, dimensions);
        m_6034_(0, 0, 0);
    }

    // ---- identity
    public EntityType<?> getType() { return type; }
    public UUID m_142081_() { return uuid; }
    public void setUUID(UUID uuid) { this.uuid = uuid; }

    // ---- position, size
    public double m_20185_() { return x; }
    public double m_20186_() { return y; }
    public double m_20189_() { return z; }
    public double getEyeY() { return y + eyeHeight; }
    public Vec3 m_20182_() { return new Vec3(x, y, z); }
    public BlockPos m_142538_() { return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }
    public float m_146908_() { return yRot; }
    public float m_146909_() { return xRot; }
    public void setYRot(float r) { yRot = r; }
    public void setXRot(float r) { xRot = r; }
    public Vec3 getDeltaMovement() { return deltaMovement; }
    public void setDeltaMovement(Vec3 v) { deltaMovement = v; }
    public Vec3 getLookAngle() { return calculateViewVector(xRot, yRot); }
    protected final Vec3 calculateViewVector(float xRot, float yRot) {
        float f = xRot * ((float) Math.PI / 180F), f1 = -yRot * ((float) Math.PI / 180F);
        float f2 = (float) Math.cos(f1), f3 = (float) Math.sin(f1), f4 = (float) Math.cos(f), f5 = (float) Math.sin(f);
        return new Vec3(f3 * f4, -f5, f2 * f4);
    }

    public void m_6034_(double x, double y, double z) {
        this.x = x; this.y = y; this.z = z;
        float w = dimensions.width / 2.0F;
        bb = new AABB(x - w, y, z - w, x + w, y + dimensions.height, z + w);
    }
    public void m_146884_(Vec3 v) { m_6034_(v.f_82479_, v.f_82480_, v.f_82481_); }
    public void moveTo(double x, double y, double z, float yRot, float xRot) { this.yRot = yRot; this.xRot = xRot; m_6034_(x, y, z); }
    public void moveTo(double x, double y, double z) { moveTo(x, y, z, yRot, xRot); }
    public void m_20219_(Vec3 v) { moveTo(v.f_82479_, v.f_82480_, v.f_82481_); }
    public void m_6021_(double x, double y, double z) { moveTo(x, y, z, yRot, xRot); }
    public boolean isOnGround() { return onGround; }
    public void setOnGround(boolean onGround) { this.onGround = onGround; }

    public AABB m_142469_() { return bb; }
    public float m_20205_() { return dimensions.width; }
    public EntityDimensions getDimensions(Pose pose) { return type.getDimensions(); }
    public void refreshDimensions() {
        dimensions = getDimensions(pose);
        eyeHeight = getStandingEyeHeight(pose, dimensions);
        m_6034_(x, y, z);
    }
    protected float getStandingEyeHeight(Pose pose, EntityDimensions dims) { return dims.height * 0.85F; }
    public float m_20192_() { return eyeHeight; }
    public double m_6049_() { return 0.0; }

    public float m_20270_(Entity e) { return (float) Math.sqrt(m_20280_(e)); }
    public double m_20280_(Entity e) { return distanceToSqr(e.x, e.y, e.z); }
    public double distanceToSqr(double x, double y, double z) { double a = this.x - x, b = this.y - y, c = this.z - z; return a * a + b * b + c * c; }

    public Pose m_20089_() { return pose; }
    public void m_20124_(Pose pose) { this.pose = pose; }
    public float m_6073_() { return f_19853_.getBrightness(new BlockPos((int) Math.floor(x), (int) Math.floor(getEyeY()), (int) Math.floor(z))); }

    // ---- state flags
    public boolean m_6144_() { return shiftKeyDown; }
    public void setShiftKeyDown(boolean b) { shiftKeyDown = b; }
    public boolean m_5833_() { return false; }
    public boolean m_20069_() { return inWater; }
    public void m_6842_(boolean b) { invisible = b; }
    public boolean isInvulnerable() { return invulnerable; }
    public void m_20331_(boolean b) { invulnerable = b; }
    public boolean isSilent() { return silent; }
    public SoundSource m_5720_() { return SoundSource.NEUTRAL; }
    public boolean m_6072_() { return true; }
    public boolean fireImmune() { return type.fireImmune(); }

    /** Removed entities, and invulnerable ones except for OUT_OF_WORLD and bypass-invul sources. */
    public boolean isInvulnerableTo(DamageSource source) {
        return isRemoved() || invulnerable && source != DamageSource.f_19317_ && !source.m_19378_() && !source.isCreativePlayer();
    }

    // ---- fire, air, frost
    public int m_20094_() { return remainingFireTicks; }
    public void m_7311_(int ticks) { remainingFireTicks = ticks; }
    /**
     * Unlike Minecraft, living entities get no Fire Protection cut of the burn time here.
     */
    public void m_20254_(int seconds) { int t = seconds * 20; if (remainingFireTicks < t) m_7311_(t); }
    public void m_20095_() { m_7311_(0); }
    public void m_146868_(boolean b) { sharedFlagOnFire = b; }
    /**
     * The shared burning flag counts on either side here; Minecraft reads it only on a client-side
     * level.
     */
    public boolean isOnFire() { return !fireImmune() && (remainingFireTicks > 0 || sharedFlagOnFire); }
    public int getAirSupply() { return airSupply; }
    public void m_20301_(int air) { airSupply = air; }
    public void m_146917_(int t) { ticksFrozen = t; }

    // ---- names, tags, data
    public Component m_5446_() { return getName(); }
    public Component getName() { return customName != null ? customName : getTypeName(); }
    protected Component getTypeName() { return new TranslatableComponent(type.getDescriptionId()); }
    @Nullable public Component getCustomName() { return customName; }
    public void m_6593_(@Nullable Component name) { customName = name; }
    public void m_20340_(boolean b) { customNameVisible = b; }
    public Set<String> m_19880_() { return tags; }
    public CompoundTag getPersistentData() { if (persistentData == null) persistentData = new CompoundTag(); return persistentData; }
    /**
     * Writes only Air, Fire and Invulnerable, while Minecraft's serializeNBT saves the whole
     * entity with its id, position, motion, UUID and the subclass data.
     */
    public CompoundTag serializeNBT() {
        CompoundTag t = new CompoundTag();
        t.m_128376_("Air", (short) airSupply);
        t.m_128376_("Fire", (short) remainingFireTicks);
        t.m_128379_("Invulnerable", invulnerable);
        return t;
    }
    /**
     * Both save-data hooks are empty here; in Minecraft they are abstract, so every subclass must
     * supply them.
     */
    protected void m_7378_(CompoundTag tag) {}
    protected void m_7380_(CompoundTag tag) {}

    // ---- removal and world membership
    public boolean m_146910_() { return removalReason != null; }
    public boolean isRemoved() { return removalReason != null; }
    public void m_142687_(RemovalReason reason) { m_142467_(reason); }
    public void m_146870_() { m_142687_(RemovalReason.DISCARDED); }
    /** Marks the entity removed; the first time, the level drops it. */
    public void m_142467_(RemovalReason reason) {
        boolean first = removalReason == null;
        if (first) removalReason = reason;
        if (first && f_19853_ != null) f_19853_.removeEntity(this);
    }
    public void unsetRemoved() { removalReason = null; }
    public void revive() { unsetRemoved(); }
    public void m_142036_() {}
    public boolean m_6084_() { return !isRemoved(); }
    public boolean canUpdate() { return canUpdate; }
    public void canUpdate(boolean b) { canUpdate = b; }
    public void onAddedToWorld() { isAddedToWorld = true; }
    public void onRemovedFromWorld() { isAddedToWorld = false; }

    // ---- drops
    @Nullable public Collection<ItemEntity> captureDrops() { return captureDrops; }
    @Nullable public Collection<ItemEntity> captureDrops(@Nullable Collection<ItemEntity> value) { Collection<ItemEntity> old = captureDrops; captureDrops = value; return old; }
    /** Drops a stack at the entity's feet (into the captured drops while dying). */
    @Nullable public ItemEntity spawnAtLocation(ItemStack stack) { return spawnAtLocation(stack, 0.0F); }
    @Nullable public ItemEntity spawnAtLocation(ItemStack stack, float yOffset) {
        if (stack.m_41619_()) return null;
        ItemEntity item = new ItemEntity(f_19853_, x, y + yOffset, z, stack);
        // Unlike Minecraft, which returns null on a client-side level, this spawns the item on
        // either side.
        item.m_32060_();
        if (captureDrops != null) captureDrops.add(item); else f_19853_.m_7967_(item);
        return item;
    }

    // ---- hooks
    public boolean m_6469_(DamageSource source, float amount) { if (!isInvulnerableTo(source)) f_19864_ = true; return false; }
    public void m_6123_(Player player) {}
    public InteractionResult interact(Player player, InteractionHand hand) { return InteractionResult.PASS; }
    public void m_6457_(ServerPlayer player) {}
    public void m_6452_(ServerPlayer player) {}
    protected int getPermissionLevel() { return 0; }
    public CommandSourceStack m_20203_() {
        return new CommandSourceStack(this, m_20182_(), f_19853_ instanceof ServerLevel sl ? sl : null, getPermissionLevel());
    }

    /** Host: one server tick of this entity (the level calls it). */
    public void tick() {
        if (!canUpdate) return;
        f_19797_++;
        if (f_19802_ > 0) f_19802_--;
        baseTick();
    }

    /**
     * Only the burn countdown runs here; Minecraft's baseTick also handles lava, water, freezing,
     * portals and falling out of the world.
     */
    protected void baseTick() {
        if (remainingFireTicks > 0) {
            if (fireImmune()) remainingFireTicks = Math.max(0, remainingFireTicks - 4);
            else {
                if (remainingFireTicks % 20 == 0) m_6469_(DamageSource.ON_FIRE, 1.0F);
                remainingFireTicks--;
            }
        }
    }

    @Override public String toString() { return getClass().getSimpleName() + "[" + type.toShortString() + " #" + id + " " + x + ", " + y + ", " + z + "]"; }

    public enum RemovalReason {
        /**
         * Minecraft also has the UNLOADED_TO_CHUNK, UNLOADED_WITH_PLAYER and CHANGED_DIMENSION
         * reasons, which this stub lacks.
         */
        KILLED(true, false), DISCARDED(true, false);
        private final boolean destroy, save;
        RemovalReason(boolean destroy, boolean save) { this.destroy = destroy; this.save = save; }
    }
}
