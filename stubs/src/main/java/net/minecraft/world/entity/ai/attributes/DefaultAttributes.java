// Stand-in of Minecraft class DefaultAttributes for heaven_block.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.fml.ModLoader;

/** Attribute defaults per entity type: the mod's (EntityAttributeCreationEvent, kept by the loader), else the vanilla ones here. */
public class DefaultAttributes {
    private static Map<EntityType<?>, AttributeSupplier> vanilla;

    public static AttributeSupplier getSupplier(EntityType<?> type) {
        AttributeSupplier s = ModLoader.ATTRIBUTES.get(type);
        if (s != null) return s;
        s = vanilla().get(type);
        // Falls back to bare living attributes for any type not listed, where Minecraft's lookup
        // gives null.
        return s != null ? s : LivingEntity.createLivingAttributes().m_22265_();
    }

    private static synchronized Map<EntityType<?>, AttributeSupplier> vanilla() {
        if (vanilla != null) return vanilla;
        Map<EntityType<?>, AttributeSupplier> m = new HashMap<>();
        m.put(EntityType.PLAYER, LivingEntity.createLivingAttributes().m_22268_(Attributes.f_22281_, 1.0).m_22268_(Attributes.f_22279_, 0.1F)
                .m_22266_(Attributes.f_22283_).m_22266_(Attributes.LUCK).m_22266_(ForgeMod.REACH_DISTANCE.get()).m_22266_(ForgeMod.ATTACK_RANGE.get()).m_22265_());
        AttributeSupplier zombie = Zombie.m_34328_().m_22265_();
        m.put(EntityType.ZOMBIE, zombie); m.put(EntityType.HUSK, zombie); m.put(EntityType.DROWNED, zombie);
        m.put(EntityType.ZOMBIFIED_PIGLIN, Zombie.m_34328_().m_22268_(Attributes.f_22287_, 0.0).m_22268_(Attributes.f_22279_, 0.23F).m_22268_(Attributes.f_22281_, 5.0).m_22265_());
        AttributeSupplier skeleton = Monster.m_33035_().m_22268_(Attributes.f_22279_, 0.25).m_22265_();
        m.put(EntityType.SKELETON, skeleton); m.put(EntityType.STRAY, skeleton); m.put(EntityType.WITHER_SKELETON, skeleton);
        m.put(EntityType.ENDERMAN, Monster.m_33035_().m_22268_(Attributes.f_22276_, 40).m_22268_(Attributes.f_22279_, 0.3F).m_22268_(Attributes.f_22281_, 7).m_22268_(Attributes.f_22277_, 64).m_22265_());
        m.put(EntityType.WITCH, Monster.m_33035_().m_22268_(Attributes.f_22276_, 26).m_22268_(Attributes.f_22279_, 0.25).m_22265_());
        m.put(EntityType.GHAST, Mob.m_21552_().m_22268_(Attributes.f_22276_, 10).m_22268_(Attributes.f_22277_, 100).m_22265_());
        m.put(EntityType.SHULKER, Mob.m_21552_().m_22268_(Attributes.f_22276_, 30).m_22265_());
        m.put(EntityType.ENDER_DRAGON, Mob.m_21552_().m_22268_(Attributes.f_22276_, 200).m_22265_());
        m.put(EntityType.WITHER, Monster.m_33035_().m_22268_(Attributes.f_22276_, 300).m_22268_(Attributes.f_22279_, 0.6F).m_22268_(Attributes.f_22277_, 40).m_22268_(Attributes.f_22284_, 4).m_22265_());
        m.put(EntityType.VILLAGER, Mob.m_21552_().m_22268_(Attributes.f_22279_, 0.5).m_22268_(Attributes.f_22277_, 48).m_22265_());
        m.put(EntityType.WOLF, Mob.m_21552_().m_22268_(Attributes.f_22279_, 0.3F).m_22268_(Attributes.f_22276_, 8).m_22268_(Attributes.f_22281_, 2).m_22265_());
        m.put(EntityType.FOX, Mob.m_21552_().m_22268_(Attributes.f_22279_, 0.3F).m_22268_(Attributes.f_22276_, 10).m_22268_(Attributes.f_22277_, 32).m_22268_(Attributes.f_22281_, 2).m_22265_());
        m.put(EntityType.PARROT, Mob.m_21552_().m_22268_(Attributes.f_22276_, 6).m_22268_(Attributes.FLYING_SPEED, 0.4F).m_22268_(Attributes.f_22279_, 0.2F).m_22265_());
        // Minecraft's horse base attributes also include jump strength and set 53 max health,
        // where this sets 20.
        m.put(EntityType.HORSE, Mob.m_21552_().m_22268_(Attributes.f_22276_, 20).m_22268_(Attributes.f_22279_, 0.225F).m_22265_());
        m.put(EntityType.COW, Mob.m_21552_().m_22268_(Attributes.f_22276_, 10).m_22268_(Attributes.f_22279_, 0.2F).m_22265_());
        return vanilla = m;
    }
}
