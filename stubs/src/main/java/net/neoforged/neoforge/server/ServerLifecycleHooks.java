// Stand-in for NeoForge's ServerLifecycleHooks: the currently running server, settable by a test or a start.
package net.neoforged.neoforge.server;

import javax.annotation.Nullable;

import net.minecraft.server.MinecraftServer;

public final class ServerLifecycleHooks {
    private static volatile MinecraftServer currentServer;

    private ServerLifecycleHooks() {
    }

    public static @Nullable MinecraftServer getCurrentServer() {
        return currentServer;
    }

    /** Stand-in: sets (or clears with null) the running server. */
    public static void setCurrentServer(@Nullable MinecraftServer server) {
        // NeoForge sets it itself as a server starts and clears it when the server stops.
        currentServer = server;
    }
}
