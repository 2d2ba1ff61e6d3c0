// Stand-in of Minecraft class MinecraftServer for heaven_block.
package net.minecraft.server;

import java.nio.charset.StandardCharsets;
import java.util.*;
import com.mojang.authlib.GameProfile;
import net.minecraft.commands.Commands;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.GameRules;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

/** One overworld, its rules and difficulty (NORMAL), the command dispatcher; tickServer() runs one tick. */
public class MinecraftServer {
    private final ServerLevel overworld;
    private final Commands commands;
    private int tickCount;

    public MinecraftServer() {
        this.overworld = new ServerLevel(this);
        this.commands = new Commands(this);
    }

    public ServerLevel overworld() { return overworld; }
    public Commands m_129892_() { return commands; }
    public GameRules getGameRules() { return overworld.m_46469_(); }
    public void setDifficulty(Difficulty difficulty) { overworld.setDifficulty(difficulty); }

    /** Ticks every entity (a copy of the list) not yet removed, drops removed ones, then day time +1. */
    public void tickServer() {
        tickCount++;
        for (Entity e : overworld.getAllEntities()) if (!e.m_146910_()) e.tick();
        overworld.removeRemovedEntities();
        overworld.setDayTime(overworld.getDayTime() + 1);
    }

    public void tickServer(int ticks) { for (int i = 0; i < ticks; i++) tickServer(); }

    /** A new player with the offline UUID for the name, at (0.5, 0, 0.5), added to the level. */
    public ServerPlayer addPlayer(String name) {
        UUID uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        ServerPlayer player = new ServerPlayer(this, overworld, new GameProfile(uuid, name));
        player.m_6034_(0.5D, 0.0D, 0.5D);
        overworld.m_7967_(player);
        return player;
    }

    /** New player with the same profile (keeping the inventory under keepInventory): Clone(new, old, true), old removed, new added, PlayerRespawnEvent(new, false). */
    public ServerPlayer respawn(ServerPlayer old) {
        ServerPlayer player = new ServerPlayer(this, overworld, old.m_36316_());
        player.m_6034_(0.5D, 0.0D, 0.5D);
        if (getGameRules().m_46207_(GameRules.RULE_KEEPINVENTORY)) player.m_150109_().replaceWith(old.m_150109_());
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(player, old, true));
        overworld.removeEntity(old);
        if (!old.m_146910_()) old.m_142467_(Entity.RemovalReason.DISCARDED);
        overworld.m_7967_(player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(player, false));
        return player;
    }
}
