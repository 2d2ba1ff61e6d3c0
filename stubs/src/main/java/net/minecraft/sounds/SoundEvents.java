// Stand-in of Minecraft class SoundEvents for heaven_block.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class SoundEvents {
    public static final SoundEvent f_11679_ = register("item.armor.equip_netherite");
    public static final SoundEvent f_11687_ = register("entity.arrow.shoot");
    public static final SoundEvent f_11897_ = register("entity.ender_eye.death");
    public static final SoundEvent f_11910_ = register("entity.generic.death");
    public static final SoundEvent f_11912_ = register("entity.generic.eat");
    public static final SoundEvent f_11915_ = register("entity.generic.hurt");
    public static final SoundEvent f_12313_ = register("entity.player.attack.crit");
    public static final SoundEvent f_12317_ = register("entity.player.attack.sweep");
    public static final SoundEvent f_12318_ = register("entity.player.attack.weak");
    public static final SoundEvent f_12275_ = register("entity.player.levelup");
    public static final SoundEvent f_12556_ = register("entity.wither.death");
    public static final SoundEvent f_12559_ = register("entity.wither_skeleton.ambient");
    public static final SoundEvent f_12644_ = register("entity.zombie_villager.cure");
    public static final SoundEvent SKELETON_AMBIENT = register("entity.skeleton.ambient");

    private static SoundEvent register(String id) {
        SoundEvent e = new SoundEvent(new ResourceLocation(id));
        ForgeRegistries.SOUND_EVENTS.register(e.m_11660_(), e);
        return e;
    }
}
