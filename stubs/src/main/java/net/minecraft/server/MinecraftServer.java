// Stand-in for Minecraft's MinecraftServer: its thread, its levels by dimension, the global registries and a recording command dispatcher.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.commands.Commands;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;

public class MinecraftServer {
    private final Thread serverThread;
    private final RegistryAccess registryAccess;
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final Commands commands = new Commands();

    /** Stand-in: a server whose thread is the calling thread, using RegistryAccess.global(); it has no levels until ServerLevels are made for it. */
    public MinecraftServer() {
        this(RegistryAccess.global());
    }

    /** Stand-in: as MinecraftServer(), with other registries. */
    public MinecraftServer(RegistryAccess registryAccess) {
        this.serverThread = Thread.currentThread();
        this.registryAccess = registryAccess;
    }

    /** Stand-in: called by the ServerLevel constructor; a second level for one dimension throws. */
    public synchronized void addLevel(ServerLevel level) {
        if (levels.containsKey(level.dimension())) throw new IllegalStateException("Duplicate level " + level.dimension().location());
        levels.put(level.dimension(), level);
    }

    public boolean isSameThread() {
        return Thread.currentThread() == serverThread;
    }

    public RegistryAccess registryAccess() {
        return registryAccess;
    }

    public synchronized Iterable<ServerLevel> getAllLevels() {
        // A snapshot copy here, while the real server returns a live view of its level map.
        return List.copyOf(levels.values());
    }

    /** Stand-in: the players of every level, level by level. */
    public List<ServerPlayer> getPlayers() {
        List<ServerPlayer> players = new ArrayList<>();
        for (ServerLevel level : getAllLevels()) players.addAll(level.players());
        return players;
    }

    public Commands getCommands() {
        return commands;
    }

    @Override
    public String toString() {
        return "MinecraftServer" + levels.keySet();
    }
}
