// Stand-in of Forge class ForgeSpawnEggItem for heaven_block.
package net.minecraftforge.common;

import java.util.function.Supplier;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class ForgeSpawnEggItem extends Item {
    private final Supplier<? extends EntityType<? extends Mob>> typeSupplier;
    private final int backgroundColor;
    private final int highlightColor;

    public ForgeSpawnEggItem(Supplier<? extends EntityType<? extends Mob>> type, int backgroundColor, int highlightColor, Item.Properties props) {
        super(props);
        this.typeSupplier = type;
        this.backgroundColor = backgroundColor;
        this.highlightColor = highlightColor;
    }

    public EntityType<? extends Mob> getType() { return typeSupplier.get(); }

    /** Host: a player right-clicks a block with the egg (server side): spawns on its top face. */
    @Override
    public InteractionResult useOn(Player player, InteractionHand hand, BlockPos pos) {
        if (!(player.f_19853_ instanceof ServerLevel level)) return InteractionResult.SUCCESS;
        return spawnOn(level, player.m_21120_(hand), player, pos, Direction.UP) == null ? InteractionResult.PASS : InteractionResult.CONSUME;
    }

    /** Host: right-click on the face of a block: spawns the type next to it, runs finalizeSpawn (m_6518_), adds it
     *  to the level and uses up one egg (not in creative). Returns the mob, or null when the type made none. */
    @Nullable
    public Mob spawnOn(ServerLevel level, ItemStack stack, @Nullable Player player, BlockPos clicked, @Nullable Direction face) {
        // Always steps off the clicked block, unlike Minecraft's spawn egg, which spawns inside a
        // clicked block that has no collision shape.
        BlockPos pos = clicked.relative(face == null ? Direction.UP : face);
        Mob mob = getType().m_20615_(level);
        if (mob == null) return null;
        mob.moveTo(pos.m_123341_() + 0.5D, pos.m_123342_(), pos.m_123343_() + 0.5D, level.m_5822_().nextFloat() * 360.0F, 0.0F);
        mob.m_6518_(level, new DifficultyInstance(level.m_46791_()), MobSpawnType.SPAWN_EGG, null, null);
        level.m_7967_(mob);
        if (player == null || !player.m_150110_().f_35937_) stack.m_41774_(1);
        return mob;
    }
}
