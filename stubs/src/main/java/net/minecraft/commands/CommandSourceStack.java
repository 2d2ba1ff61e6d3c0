// Stand-in of Minecraft class CommandSourceStack for heaven_block.
package net.minecraft.commands;

import javax.annotation.Nullable;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class CommandSourceStack {
    @Nullable private final Entity entity;
    private final Vec3 position;
    @Nullable private final ServerLevel level;
    private final int permission;
    private final boolean silent;

    /**
     * Needs only these four values, whereas Minecraft's constructor also takes rotation, names,
     * server and output source.
     */
    public CommandSourceStack(@Nullable Entity entity, Vec3 position, @Nullable ServerLevel level, int permission) { this(entity, position, level, permission, false); }

    private CommandSourceStack(@Nullable Entity entity, Vec3 position, @Nullable ServerLevel level, int permission, boolean silent) {
        this.entity = entity; this.position = position; this.level = level; this.permission = permission; this.silent = silent;
    }

    public CommandSourceStack m_81324_() { return new CommandSourceStack(entity, position, level, permission, true); }
    public CommandSourceStack m_81325_(int permission) { return new CommandSourceStack(entity, position, level, permission, silent); }
    public CommandSourceStack m_81348_(Vec3 position) { return new CommandSourceStack(entity, position, level, permission, silent); }
    public CommandSourceStack withEntity(@Nullable Entity entity) { return new CommandSourceStack(entity, position, level, permission, silent); }

    @Nullable public Entity getEntity() { return entity; }
    public Vec3 getPosition() { return position; }
    @Nullable public ServerLevel getLevel() { return level; }
    public int getPermissionLevel() { return permission; }
    public boolean hasPermission(int level) { return permission >= level; }
}
