// Stand-in of Minecraft class ServerLevel for heaven_block.
package net.minecraft.server.level;

import java.util.*;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

public class ServerLevel extends Level implements ServerLevelAccessor {
    public ServerLevel(MinecraftServer server) { super(false); this.server = server; }

    /** Records "<particle> <x> <y> <z> <count> <dx> <dy> <dz> <speed>"; returns the number of players it went to. */
    public <T extends ParticleOptions> int m_8767_(T type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        // Counts all players, while Minecraft counts only those in range of the point.
        particles.add(type + " " + x + " " + y + " " + z + " " + count + " " + dx + " " + dy + " " + dz + " " + speed);
        return getPlayers().size();
    }

    public List<ServerPlayer> getPlayers() {
        List<ServerPlayer> out = new ArrayList<>();
        for (Entity e : getAllEntities()) if (e instanceof ServerPlayer p) out.add(p);
        return out;
    }
}
