// Stand-in of Minecraft class ServerBossEvent for heaven_block.
package net.minecraft.server.level;

import java.util.LinkedHashSet;
import java.util.Set;
import net.minecraft.network.chat.Component;
import net.minecraft.world.BossEvent;

public class ServerBossEvent extends BossEvent {
    private final Set<ServerPlayer> players = new LinkedHashSet<>();
    private boolean visible = true;

    public ServerBossEvent(Component name, BossBarColor color, BossBarOverlay overlay) { super(java.util.UUID.randomUUID(), name, color, overlay); }

    /**
     * Ignores visible; Minecraft only sends the add packet while the bar is visible.
     */
    public void m_6543_(ServerPlayer player) { players.add(player); player.bossBars.add(this); }
    public void m_6539_(ServerPlayer player) { players.remove(player); player.bossBars.remove(this); }
}
