// Stand-in of Minecraft class HitResult for heaven_block.
package net.minecraft.world.phys;

public abstract class HitResult {
    protected final Vec3 location;
    protected HitResult(Vec3 location) { this.location = location; }
}
