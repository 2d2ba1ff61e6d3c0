// Stand-in of Minecraft class SpawnEggItem for heaven_block.
package net.minecraft.world.item;

import javax.annotation.Nullable;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;

public class SpawnEggItem extends Item {
    private final EntityType<?> defaultType;
    private final int backgroundColor, highlightColor;

    public SpawnEggItem(@Nullable EntityType<? extends Mob> type, int backgroundColor, int highlightColor, Item.Properties properties) {
        super(properties);
        this.defaultType = type; this.backgroundColor = backgroundColor; this.highlightColor = highlightColor;
    }
    public EntityType<?> getType(@Nullable CompoundTag tag) { return defaultType; }
    public int getColor(int layer) { return layer == 0 ? backgroundColor : highlightColor; }
}
