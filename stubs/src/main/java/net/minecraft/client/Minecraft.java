// Stand-in for Minecraft's client: one instance holding the client level, local player and options.
package net.minecraft.client;

import javax.annotation.Nullable;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.player.Player;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    /** The client level, or null while no world is open; a test sets it. */
    @Nullable
    public volatile ClientLevel level;
    /** The local player, or null while no world is open; a test sets it. */
    @Nullable
    public volatile Player player;
    /** The client settings; {@code options.particles().set(...)} changes the particle amount. */
    public final Options options = new Options();

    private Minecraft() {}

    public static Minecraft getInstance() {
        return INSTANCE;
    }
}
