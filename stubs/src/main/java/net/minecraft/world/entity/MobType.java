// Stand-in of Minecraft class MobType for heaven_block.
package net.minecraft.world.entity;

public class MobType {
    /**
     * Minecraft also defines arthropod, illager and water types.
     */
    public static final MobType f_21640_ = new MobType("undefined");
    public static final MobType UNDEAD = new MobType("undead");
    private final String name;
    private MobType(String name) { this.name = name; }
    @Override public String toString() { return name; }
}
