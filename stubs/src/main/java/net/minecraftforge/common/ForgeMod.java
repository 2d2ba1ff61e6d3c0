// Stand-in of Forge class ForgeMod for heaven_block.
package net.minecraftforge.common;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.RangedAttribute;
import net.minecraftforge.registries.RegistryObject;

public class ForgeMod {
    /**
     * Each attribute is built when this class loads, while Forge's ForgeMod creates them lazily
     * through a DeferredRegister.
     */
    public static final RegistryObject<Attribute> SWIM_SPEED = attribute("swim_speed", new RangedAttribute("forge.swimSpeed", 1.0D, 0.0D, 1024.0D).setSyncable(true));
    public static final RegistryObject<Attribute> REACH_DISTANCE = attribute("reach_distance", new RangedAttribute("generic.reachDistance", 5.0D, 0.0D, 1024.0D).setSyncable(true));
    public static final RegistryObject<Attribute> ATTACK_RANGE = attribute("attack_range", new RangedAttribute("generic.attack_range", 3.0D, 0.0D, 1024.0D).setSyncable(true));

    private static RegistryObject<Attribute> attribute(String name, Attribute a) { return RegistryObject.of(new ResourceLocation("forge", name), a); }
}
