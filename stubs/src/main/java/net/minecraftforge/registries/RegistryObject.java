// Stand-in of Forge class RegistryObject for heaven_block.
package net.minecraftforge.registries;

import java.util.function.Supplier;
import net.minecraft.resources.ResourceLocation;

public final class RegistryObject<T> implements Supplier<T> {
    private final ResourceLocation name;
    private T value;

    private RegistryObject(ResourceLocation name, T value) { this.name = name; this.value = value; }

    /** Host: an object not yet filled (DeferredRegister). */
    public static <T> RegistryObject<T> unbound(ResourceLocation name) { return new RegistryObject<>(name, null); }

    /** Host: an object that holds its value from the start (ForgeMod attributes). */
    public static <T> RegistryObject<T> of(ResourceLocation name, T value) { return new RegistryObject<>(name, value); }

    void bind(T v) { value = v; }

    @Override
    public T get() {
        if (value == null) throw new IllegalStateException("Registry Object not present: " + name);
        return value;
    }

    public ResourceLocation getId() { return name; }

    @Override public String toString() { return "RegistryObject[" + name + "]"; }
}
