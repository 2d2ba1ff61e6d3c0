// Stand-in of Forge class ForgeRegistry for heaven_block.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import net.minecraft.resources.ResourceLocation;

public class ForgeRegistry<V> implements IForgeRegistry<V> {
    private final ResourceLocation name;
    private final String vanillaOwner;
    private boolean bootstrapped;
    private final Map<ResourceLocation, V> byKey = new LinkedHashMap<>();
    private final Map<V, ResourceLocation> byValue = new IdentityHashMap<>();

    /** vanillaOwner: class whose static init puts the vanilla entries in (loaded on first read). */
    public ForgeRegistry(ResourceLocation name, String vanillaOwner) { this.name = name; this.vanillaOwner = vanillaOwner; }

    /**
     * Vanilla entries appear only on first read or write, by initializing vanillaOwner; a missing
     * class is ignored.
     */
    private void bootstrap() {
        if (bootstrapped) return;
        bootstrapped = true;
        if (vanillaOwner == null) return;
        try {
            Class.forName(vanillaOwner, true, ForgeRegistry.class.getClassLoader());
        } catch (ClassNotFoundException ignored) {
        }
    }

    @Override public ResourceLocation getRegistryName() { return name; }

    @Override
    public synchronized void register(ResourceLocation key, V value) {
        if (key == null || value == null) throw new IllegalArgumentException("null key or value in " + name);
        bootstrap();
        V old = byKey.get(key);
        if (old == value) return;
        if (old != null) throw new IllegalStateException("Duplicate registration " + key + " in " + name);
        if (byValue.containsKey(value)) throw new IllegalStateException("Value registered twice (" + byValue.get(value) + ", " + key + ") in " + name);
        byKey.put(key, value);
        byValue.put(value, key);
    }

    @Override public boolean containsKey(ResourceLocation key) { bootstrap(); return byKey.containsKey(key); }

    /**
     * An unknown key gives null here for every registry, where Forge's blocks, items and entity
     * types return their default entry.
     */
    @Override public V getValue(ResourceLocation key) { bootstrap(); return byKey.get(key); }

    /**
     * An unregistered value gives null here, where Forge's defaulted registries return the default
     * key.
     */
    @Override public ResourceLocation getKey(V value) { bootstrap(); return byValue.get(value); }

    @Override public Set<ResourceLocation> getKeys() { bootstrap(); return Collections.unmodifiableSet(byKey.keySet()); }

    @Override public Collection<V> getValues() { bootstrap(); return Collections.unmodifiableCollection(byKey.values()); }

    @Override public Set<Map.Entry<ResourceLocation, V>> getEntries() { bootstrap(); return Collections.unmodifiableMap(byKey).entrySet(); }

    @Override public Iterator<V> iterator() { return getValues().iterator(); }

    @Override public String toString() { return "ForgeRegistry[" + name + "]"; }
}
