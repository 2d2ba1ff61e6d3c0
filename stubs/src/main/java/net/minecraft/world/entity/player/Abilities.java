// Stand-in of Minecraft class Abilities for heaven_block.
package net.minecraft.world.entity.player;

public class Abilities {
    public boolean invulnerable;
    public boolean f_35935_;
    public boolean f_35936_;
    public boolean f_35937_;
    public boolean mayBuild = true;
    private float flyingSpeed = 0.05F;
    /**
     * Minecraft exposes this through a getter and setter.
     */
    private float walkingSpeed = 0.1F;

    public float getFlyingSpeed() { return flyingSpeed; }
    public void m_35943_(float speed) { flyingSpeed = speed; }
}
