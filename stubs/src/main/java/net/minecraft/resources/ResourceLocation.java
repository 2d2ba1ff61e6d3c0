// Stand-in of Minecraft class ResourceLocation for heaven_block.
package net.minecraft.resources;

public class ResourceLocation implements Comparable<ResourceLocation> {
    private final String namespace;
    private final String path;

    public ResourceLocation(String namespace, String path) {
        this.namespace = namespace.isEmpty() ? "minecraft" : namespace;
        this.path = path;
        check();
    }

    public ResourceLocation(String id) {
        int i = id.indexOf(':');
        this.namespace = i > 0 ? id.substring(0, i) : "minecraft";
        this.path = i >= 0 ? id.substring(i + 1) : id;
        check();
    }

    private void check() {
        if (!namespace.matches("[a-z0-9_.-]+")) throw new IllegalArgumentException("Non [a-z0-9_.-] character in namespace of location: " + this);
        // Needs a non-empty path and throws IllegalArgumentException; Minecraft accepts an empty
        // path and throws ResourceLocationException.
        if (!path.matches("[a-z0-9/._-]+")) throw new IllegalArgumentException("Non [a-z0-9/._-] character in path of location: " + this);
    }

    public String getNamespace() { return namespace; }

    public String getPath() { return path; }

    @Override public boolean equals(Object o) {
        return o instanceof ResourceLocation r && namespace.equals(r.namespace) && path.equals(r.path);
    }

    @Override public int hashCode() { return 31 * namespace.hashCode() + path.hashCode(); }

    @Override public String toString() { return namespace + ":" + path; }

    @Override public int compareTo(ResourceLocation o) {
        int c = path.compareTo(o.path);
        return c != 0 ? c : namespace.compareTo(o.namespace);
    }
}
