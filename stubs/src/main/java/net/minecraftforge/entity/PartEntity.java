// Stand-in of Forge class PartEntity for heaven_block.
package net.minecraftforge.entity;

import net.minecraft.world.entity.Entity;

public abstract class PartEntity<T extends Entity> extends Entity {
    private final T parent;

    public PartEntity(T parent) {
        super(parent.getType(), parent.f_19853_);
        this.parent = parent;
    }

    public T getParent() { return parent; }
}
