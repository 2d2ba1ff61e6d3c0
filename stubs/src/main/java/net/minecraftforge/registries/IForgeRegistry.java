// Stand-in of Forge class IForgeRegistry for heaven_block.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.Map;
import java.util.Set;
import javax.annotation.Nullable;
import net.minecraft.resources.ResourceLocation;

public interface IForgeRegistry<V> extends Iterable<V> {
    ResourceLocation getRegistryName();

    /** Host: adds an entry (vanilla owner classes and DeferredRegister call this). */
    void register(ResourceLocation key, V value);

    boolean containsKey(ResourceLocation key);

    @Nullable V getValue(ResourceLocation key);

    @Nullable ResourceLocation getKey(V value);

    Set<ResourceLocation> getKeys();

    Collection<V> getValues();

    Set<Map.Entry<ResourceLocation, V>> getEntries();
}
