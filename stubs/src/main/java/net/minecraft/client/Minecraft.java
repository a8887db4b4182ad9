// Stand-in for Minecraft's client: one instance holding the client level and options.
package net.minecraft.client;

import javax.annotation.Nullable;

import net.minecraft.client.multiplayer.ClientLevel;

public class Minecraft {
    /**
     * Built at class load, unlike Minecraft, which sets its instance when the game starts.
     */
    private static final Minecraft INSTANCE = new Minecraft();

    /** The client level, or null while no world is open; a test sets it. */
    @Nullable
    public volatile ClientLevel level;
    /** The client settings; {@code options.particles().set(...)} changes the particle amount. */
    public final Options options = new Options();

    private Minecraft() {}

    public static Minecraft getInstance() {
        return INSTANCE;
    }
}
