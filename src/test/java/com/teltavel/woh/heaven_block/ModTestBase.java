package com.teltavel.woh.heaven_block;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fml.ModLoader;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;

import java.util.function.Supplier;

/**
 * Loads heaven_block through the stand-in loader once, then gives each test a new server, its level and a player
 * (named anew each time, since the mod keeps some player keys in static sets).
 */
public abstract class ModTestBase {
    protected MinecraftServer server;
    protected ServerLevel level;
    protected ServerPlayer player;
    /**
     * This counter is static and never reset, so names keep counting across tests. The prefix ++
     * makes the first name Player1.
     */
    private static int players;

    /**
     * Runs once per test class, since BeforeAll is static.
     */
    @BeforeAll
    static void loadMod() {
        ModLoader.load();
    }

    @BeforeEach
    void makeWorld() {
        server = new MinecraftServer();
        level = server.overworld();
        player = server.addPlayer("Player" + ++players);
    }

    protected static ItemStack stack(Supplier<? extends Item> item) {
        return new ItemStack(item.get());
    }
}
