// Stand-in of Minecraft class TagKey for heaven_block.
package net.minecraft.tags;

import java.util.*;
import net.minecraft.resources.ResourceLocation;

/** A named tag; one instance per (registry, location), holding its members (filled by the owner classes' static init). */
public final class TagKey<T> {
    private static final Map<String, TagKey<?>> ALL = new HashMap<>();

    private final String registry;
    private final ResourceLocation location;
    private final Set<T> members = new LinkedHashSet<>();

    private TagKey(String registry, ResourceLocation location) { this.registry = registry; this.location = location; }

    @SuppressWarnings("unchecked")
    public static synchronized <T> TagKey<T> create(String registry, ResourceLocation location) {
        return (TagKey<T>) ALL.computeIfAbsent(registry + "/" + location, k -> new TagKey<>(registry, location));
    }

    public boolean contains(T value) { return members.contains(value); }
    @SafeVarargs public final TagKey<T> add(T... values) { members.addAll(Arrays.asList(values)); return this; }
    @Override public String toString() { return "TagKey[" + registry + " / " + location + "]"; }
}
