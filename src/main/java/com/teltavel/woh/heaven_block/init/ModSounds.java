/*
 * Declares nine sound events under heaven_block in their own deferred register, all through one
 * helper that ties each event's location to its registry name.
 */
package com.teltavel.woh.heaven_block.init;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModSounds {
    public static final DeferredRegister<SoundEvent> REGISTRY = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "heaven_block");
    public static final RegistryObject<SoundEvent> BOSS_SIGN_SFX = register("boss_sign_sfx");
    public static final RegistryObject<SoundEvent> BOSS_OFF_SIGN_SFX = register("boss_off_sign_sfx");
    public static final RegistryObject<SoundEvent> HEAVENLY_SMITE_SFX = register("heavenly_smite_sfx");
    public static final RegistryObject<SoundEvent> DISTANCE_SHORTEN_SFX = register("distance_shorten_sfx");
    public static final RegistryObject<SoundEvent> DISTANCE_SHORTEN_ALT_SFX = register("distance_shorten_alt_sfx");
    public static final RegistryObject<SoundEvent> DISTANCE_SHORTEN_QUICK_SFX = register("distance_shorten_quick_sfx");
    public static final RegistryObject<SoundEvent> ABILITY_ACTIVATED_SFX = register("ability_activated_sfx");
    public static final RegistryObject<SoundEvent> ABILITY_ACTIVATED_QUICK_SFX = register("ability_activated_quick_sfx");
    public static final RegistryObject<SoundEvent> ABILITY_DEACTIVATED_SFX = register("ability_deactivated_sfx");

    /**
     * Uses registryname twice, as the registry key and inside the event's own ResourceLocation, so
     * the two always match, which the loading test asserts for each of the nine. The SoundEvent is
     * only built when Forge runs the supplier during registration.
     */
    private static RegistryObject<SoundEvent> register(String registryname) {
        return REGISTRY.register(registryname, () -> new SoundEvent(new ResourceLocation("heaven_block", registryname)));
    }
}
