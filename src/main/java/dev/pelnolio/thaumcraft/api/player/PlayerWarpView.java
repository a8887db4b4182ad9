/*
 * An immutable copy of three pool values; later warp changes never alter it.
 */
package dev.pelnolio.thaumcraft.api.player;

/** A snapshot of a player's three warp pools. */
public record PlayerWarpView(int permanent, int sticky, int temporary) {
    /** Summed in long, so three large pools cannot overflow. */
    public long total() {
        // Three pools of Integer.MAX_VALUE give 6442450941.
        return (long) permanent + sticky + temporary;
    }
}
