/*
 * Registers four monster entity types under the "heaven_block" namespace through a deferred
 * register. On the mod event bus it then queues each entity class's static init for setup and
 * supplies each type's attribute set. The RegistryObject fields hold no value until registration
 * has run, so both event handlers depend on being called after it.
 */
package com.teltavel.woh.heaven_block.init;

import com.teltavel.woh.heaven_block.entity.ArmorGuardianEntity;
import com.teltavel.woh.heaven_block.entity.BattleBossEntity;
import com.teltavel.woh.heaven_block.entity.SwordGuardianEntity;
import com.teltavel.woh.heaven_block.entity.ToolBossEntity;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class ModEntities {
    /**
     * This must stay declared above the entity fields: static fields initialize in textual order,
     * and register() would otherwise find REGISTRY still null.
     */
    public static final DeferredRegister<EntityType<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.ENTITIES, "heaven_block");
    /**
     * Each entity type here is a MONSTER with velocity updates on, tracking range 64 and update
     * interval 3. Each type also reuses its constructor reference as the custom client factory.
     */
    public static final RegistryObject<EntityType<ArmorGuardianEntity>> ARMOR_GUARDIAN = register("armor_guardian",
            EntityType.Builder.<ArmorGuardianEntity>m_20704_(ArmorGuardianEntity::new, MobCategory.MONSTER)
            .setShouldReceiveVelocityUpdates(true)
            .setTrackingRange(64)
            .setUpdateInterval(3)
            .setCustomClientFactory(ArmorGuardianEntity::new)
            .m_20719_()
            .m_20699_(0.62f, 1.8f)
    )
    ;

    /**
     * Same tracking settings and m_20719_() builder flag as the armor guardian.
     */
    public static final RegistryObject<EntityType<SwordGuardianEntity>> SWORD_GUARDIAN = register("sword_guardian",
            EntityType.Builder.<SwordGuardianEntity>m_20704_(SwordGuardianEntity::new, MobCategory.MONSTER)
                    .setShouldReceiveVelocityUpdates(true)
                    .setTrackingRange(64)
                    .setUpdateInterval(3)
                    .setCustomClientFactory(SwordGuardianEntity::new)
                    .m_20719_()
                    .m_20699_(0.62f, 1.8f)
    )
    ;
    /**
     * The two bosses match the guardians except for m_20699_, which gets 0.7f and 1.95f instead of
     * 0.62f and 1.8f.
     */
    public static final RegistryObject<EntityType<ToolBossEntity>> TOOL_BOSS = register("tool_boss",
            EntityType.Builder.<ToolBossEntity>m_20704_(ToolBossEntity::new, MobCategory.MONSTER)
                    .setShouldReceiveVelocityUpdates(true)
                    .setTrackingRange(64)
                    .setUpdateInterval(3)
                    .setCustomClientFactory(ToolBossEntity::new)
                    .m_20719_()
                    .m_20699_(0.7f, 1.95f)
    );
    public static final RegistryObject<EntityType<BattleBossEntity>> BATTLE_BOSS = register("battle_boss",
            EntityType.Builder.<BattleBossEntity>m_20704_(BattleBossEntity::new, MobCategory.MONSTER)
                    .setShouldReceiveVelocityUpdates(true)
                    .setTrackingRange(64)
                    .setUpdateInterval(3)
                    .setCustomClientFactory(BattleBossEntity::new)
                    .m_20719_()
                    .m_20699_(0.7f, 1.95f)
    );

    /**
     * The builder is captured, and m_20712_ is called with the same name only when the deferred
     * register invokes the supplier. For example, "tool_boss" becomes both the registry key and
     * the builder's argument.
     */
    private static <T extends Entity> RegistryObject<EntityType<T>> register(String registryname, EntityType.Builder<T> entityTypeBuilder) {
        return REGISTRY.register(registryname, () -> entityTypeBuilder.m_20712_(registryname));
    }

    @SubscribeEvent
    public static void init(FMLCommonSetupEvent event) {
        // enqueueWork runs the four init calls later on the main thread rather than in the
        // possibly parallel setup handler, one after another in this order.
        event.enqueueWork(() -> {
            ArmorGuardianEntity.init();
            SwordGuardianEntity.init();
            ToolBossEntity.init();
            BattleBossEntity.init();
        });
    }

    @SubscribeEvent
    public static void registerAttributes(EntityAttributeCreationEvent event) {
        // Calling get() works here because registration has already filled these objects. Each
        // type is paired with m_22265_() applied to its own class's m_34328_().
        event.put(ARMOR_GUARDIAN.get(), ArmorGuardianEntity.m_34328_().m_22265_());
        event.put(SWORD_GUARDIAN.get(), SwordGuardianEntity.m_34328_().m_22265_());
        event.put(TOOL_BOSS.get(), ToolBossEntity.m_34328_().m_22265_());
        event.put(BATTLE_BOSS.get(), BattleBossEntity.m_34328_().m_22265_());
    }
}
