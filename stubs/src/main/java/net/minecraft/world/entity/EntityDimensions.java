// Stand-in of Minecraft class EntityDimensions for heaven_block.
package net.minecraft.world.entity;

public class EntityDimensions {
    public final float width, height;
    public final boolean fixed;

    public EntityDimensions(float width, float height, boolean fixed) { this.width = width; this.height = height; this.fixed = fixed; }
    public static EntityDimensions scalable(float w, float h) { return new EntityDimensions(w, h, false); }
    public EntityDimensions scale(float f) { return fixed || f == 1.0F ? this : new EntityDimensions(width * f, height * f, false); }
    @Override public String toString() { return "EntityDimensions w=" + width + ", h=" + height + ", fixed=" + fixed; }
}
