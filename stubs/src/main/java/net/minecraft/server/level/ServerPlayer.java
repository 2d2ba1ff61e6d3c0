// Stand-in of Minecraft class ServerPlayer for heaven_block.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public final MinecraftServer server;
    /** Host: the boss bars this player is shown (what the client would draw). */
    public final java.util.Set<ServerBossEvent> bossBars = new java.util.LinkedHashSet<>();

    public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile profile) {
        super(level, new net.minecraft.core.BlockPos(0, 0, 0), 0.0F, profile);
        this.server = server;
    }
}
