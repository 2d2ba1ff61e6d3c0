// Stand-in of Minecraft class EntityType for heaven_block.
package net.minecraft.world.entity;

import java.util.function.BiFunction;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.animal.Fox;
import net.minecraft.world.entity.animal.Parrot;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.entity.animal.horse.Horse;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.*;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.PlayMessages;
import net.minecraftforge.registries.ForgeRegistries;

public class EntityType<T extends Entity> {
    public static final EntityType<Player> PLAYER = register("player", Builder.<Player>createNothing(MobCategory.MISC).m_20699_(0.6F, 1.8F));
    public static final EntityType<ItemEntity> ITEM = register("item", Builder.<ItemEntity>m_20704_(ItemEntity::new, MobCategory.MISC).m_20699_(0.25F, 0.25F));
    public static final EntityType<ExperienceOrb> EXPERIENCE_ORB = register("experience_orb", Builder.<ExperienceOrb>m_20704_(ExperienceOrb::new, MobCategory.MISC).m_20699_(0.5F, 0.5F));
    public static final EntityType<LightningBolt> f_20465_ = register("lightning_bolt", Builder.<LightningBolt>m_20704_(LightningBolt::new, MobCategory.MISC).m_20699_(0.0F, 0.0F));
    public static final EntityType<Arrow> ARROW = register("arrow", Builder.<Arrow>m_20704_(Arrow::new, MobCategory.MISC).m_20699_(0.5F, 0.5F));
    public static final EntityType<Zombie> ZOMBIE = register("zombie", Builder.<Zombie>m_20704_(Zombie::new, MobCategory.MONSTER).m_20699_(0.6F, 1.95F));
    public static final EntityType<Husk> HUSK = register("husk", Builder.<Husk>m_20704_(Husk::new, MobCategory.MONSTER).m_20699_(0.6F, 1.95F));
    public static final EntityType<Drowned> DROWNED = register("drowned", Builder.<Drowned>m_20704_(Drowned::new, MobCategory.MONSTER).m_20699_(0.6F, 1.95F));
    public static final EntityType<ZombifiedPiglin> ZOMBIFIED_PIGLIN = register("zombified_piglin", Builder.<ZombifiedPiglin>m_20704_(ZombifiedPiglin::new, MobCategory.MONSTER).m_20719_().m_20699_(0.6F, 1.95F));
    public static final EntityType<Skeleton> SKELETON = register("skeleton", Builder.<Skeleton>m_20704_(Skeleton::new, MobCategory.MONSTER).m_20699_(0.6F, 1.99F));
    public static final EntityType<Stray> STRAY = register("stray", Builder.<Stray>m_20704_(Stray::new, MobCategory.MONSTER).m_20699_(0.6F, 1.99F));
    public static final EntityType<WitherSkeleton> WITHER_SKELETON = register("wither_skeleton", Builder.<WitherSkeleton>m_20704_(WitherSkeleton::new, MobCategory.MONSTER).m_20719_().m_20699_(0.7F, 2.4F));
    public static final EntityType<EnderMan> ENDERMAN = register("enderman", Builder.<EnderMan>m_20704_(EnderMan::new, MobCategory.MONSTER).m_20699_(0.6F, 2.9F));
    public static final EntityType<Witch> WITCH = register("witch", Builder.<Witch>m_20704_(Witch::new, MobCategory.MONSTER).m_20699_(0.6F, 1.95F));
    public static final EntityType<Ghast> GHAST = register("ghast", Builder.<Ghast>m_20704_(Ghast::new, MobCategory.MONSTER).m_20719_().m_20699_(4.0F, 4.0F));
    public static final EntityType<Shulker> SHULKER = register("shulker", Builder.<Shulker>m_20704_(Shulker::new, MobCategory.MONSTER).m_20719_().m_20699_(1.0F, 1.0F));
    public static final EntityType<EnderDragon> ENDER_DRAGON = register("ender_dragon", Builder.<EnderDragon>m_20704_(EnderDragon::new, MobCategory.MONSTER).m_20719_().m_20699_(16.0F, 8.0F));
    public static final EntityType<WitherBoss> WITHER = register("wither", Builder.<WitherBoss>m_20704_(WitherBoss::new, MobCategory.MONSTER).m_20719_().m_20699_(0.9F, 3.5F));
    public static final EntityType<Villager> VILLAGER = register("villager", Builder.<Villager>m_20704_(Villager::new, MobCategory.MISC).m_20699_(0.6F, 1.95F));
    public static final EntityType<Wolf> WOLF = register("wolf", Builder.<Wolf>m_20704_(Wolf::new, MobCategory.CREATURE).m_20699_(0.6F, 0.85F));
    public static final EntityType<Fox> FOX = register("fox", Builder.<Fox>m_20704_(Fox::new, MobCategory.CREATURE).m_20699_(0.6F, 0.7F));
    public static final EntityType<Parrot> PARROT = register("parrot", Builder.<Parrot>m_20704_(Parrot::new, MobCategory.CREATURE).m_20699_(0.5F, 0.9F));
    public static final EntityType<Horse> HORSE = register("horse", Builder.<Horse>m_20704_(Horse::new, MobCategory.CREATURE).m_20699_(1.3964844F, 1.6F));
    public static final EntityType<Cow> COW = register("cow", Builder.<Cow>m_20704_(Cow::new, MobCategory.CREATURE).m_20699_(0.9F, 1.4F));

    private static <T extends Entity> EntityType<T> register(String name, Builder<T> builder) {
        EntityType<T> type = builder.m_20712_(name);
        ForgeRegistries.ENTITIES.register(new ResourceLocation("minecraft", name), type);
        return type;
    }

    private final EntityFactory<T> factory;
    private final MobCategory category;
    private final EntityDimensions dimensions;
    private final boolean fireImmune;
    private final String buildName;
    @Nullable private final BiFunction<PlayMessages.SpawnEntity, Level, T> customClientFactory;
    @Nullable private String descriptionId;

    public EntityType(EntityFactory<T> factory, MobCategory category, EntityDimensions dimensions, boolean fireImmune, String buildName,
                      @Nullable BiFunction<PlayMessages.SpawnEntity, Level, T> customClientFactory) {
        this.factory = factory; this.category = category; this.dimensions = dimensions; this.fireImmune = fireImmune;
        this.buildName = buildName; this.customClientFactory = customClientFactory;
    }

    @Nullable public T m_20615_(Level level) { return factory.create(this, level); }
    /** Host: creates the entity at the bottom centre of pos, runs finalizeSpawn for mobs, adds it to the level. */
    @Nullable public T spawn(ServerLevel level, BlockPos pos, MobSpawnType reason, DifficultyInstance difficulty) {
        T e = m_20615_(level);
        if (e == null) return null;
        e.moveTo(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5);
        if (e instanceof Mob mob) mob.m_6518_(level, difficulty, reason, null, null);
        level.m_7967_(e);
        return e;
    }

    public MobCategory getCategory() { return category; }
    public EntityDimensions getDimensions() { return dimensions; }
    public float getWidth() { return dimensions.width; }
    public float getHeight() { return dimensions.height; }
    public boolean fireImmune() { return fireImmune; }

    /** Registry id, e.g. heaven_block:battle_boss (minecraft:<build name> before registration). */
    public ResourceLocation getId() {
        // An unregistered type falls back to minecraft plus its build name here; Minecraft's
        // defaulted entity registry gives its default key instead.
        ResourceLocation key = ForgeRegistries.ENTITIES.getKey(this);
        return key != null ? key : new ResourceLocation("minecraft", buildName);
    }
    public String toShortString() { return getId().toString(); }
    public String getDescriptionId() {
        if (descriptionId == null) { ResourceLocation id = getId(); descriptionId = "entity." + id.getNamespace() + "." + id.getPath().replace('/', '.'); }
        return descriptionId;
    }
    @Override public String toString() { return toShortString(); }

    public interface EntityFactory<T extends Entity> { T create(EntityType<T> type, Level level); }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private final MobCategory category;
        private EntityDimensions dimensions = EntityDimensions.scalable(0.6F, 1.8F);
        private boolean fireImmune;
        private boolean velocityUpdates = true;
        private int trackingRange = 5, updateInterval = 3;
        @Nullable private BiFunction<PlayMessages.SpawnEntity, Level, T> customClientFactory;

        private Builder(EntityFactory<T> factory, MobCategory category) { this.factory = factory; this.category = category; }
        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) { return new Builder<>(factory, category); }
        public static <T extends Entity> Builder<T> createNothing(MobCategory category) { return new Builder<>((t, l) -> null, category); }
        public Builder<T> m_20699_(float width, float height) { dimensions = EntityDimensions.scalable(width, height); return this; }
        public Builder<T> m_20719_() { fireImmune = true; return this; }
        public Builder<T> setShouldReceiveVelocityUpdates(boolean b) { velocityUpdates = b; return this; }
        public Builder<T> setTrackingRange(int range) { trackingRange = range; return this; }
        public Builder<T> setUpdateInterval(int interval) { updateInterval = interval; return this; }
        public Builder<T> setCustomClientFactory(BiFunction<PlayMessages.SpawnEntity, Level, T> f) { customClientFactory = f; return this; }
        /**
         * The tracking range, update interval and velocity-update settings are dropped here, while
         * Minecraft's built type keeps them.
         */
        public EntityType<T> m_20712_(String id) { return new EntityType<>(factory, category, dimensions, fireImmune, id, customClientFactory); }
    }
}
