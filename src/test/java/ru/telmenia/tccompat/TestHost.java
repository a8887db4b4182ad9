/*
 * Shared test fixture. start() runs StandInLauncher once per JVM, and later calls return at once.
 * loadData writes the given files into a new temporary pack and loads it. player() builds a new
 * server, makes it the current server and returns a player in its overworld. Both helpers call
 * start() first, so tests may use them in any order.
 */
package ru.telmenia.tccompat;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.neoforged.fml.StandInLauncher;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

/** Test fixture: starts the mod once as the stand-in launcher does, loads data packs, makes a server world. */
public final class TestHost {
    /**
     * Read and written only inside the synchronized start(), so a plain field is enough.
     */
    private static boolean started;

    private TestHost() {}

    /**
     * If the launcher throws, started stays false and the next call tries again.
     */
    public static synchronized void start() {
        if (started) return;
        try {
            StandInLauncher.start();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        started = true;
    }

    /** Writes the files (path under the pack, then its JSON, in pairs) into a new pack and runs the data load on it. */
    public static void loadData(String... pathsAndJson) {
        start();
        try {
            // A new directory each call, so files from earlier calls are never part of the pack.
            Path pack = Files.createTempDirectory("pack");
            for (int i = 0; i < pathsAndJson.length; i += 2) {
                Path file = pack.resolve(pathsAndJson[i]);
                Files.createDirectories(file.getParent());
                Files.writeString(file, pathsAndJson[i + 1]);
            }
            StandInLauncher.loadData(pack.toString());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** A new running server with an overworld, and a survival player in it. */
    public static ServerPlayer player() {
        start();
        MinecraftServer server = new MinecraftServer();
        // Code that reads the current server sees this one; each call replaces the one set before
        // it.
        ServerLifecycleHooks.setCurrentServer(server);
        return new ServerPlayer(new ServerLevel(server, Level.OVERWORLD), "Tester");
    }
}
