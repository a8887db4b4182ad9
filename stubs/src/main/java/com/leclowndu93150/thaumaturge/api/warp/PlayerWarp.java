// Stand-in for Thaumaturge's per-player warp data: an amount per WarpType and the warp event counter.
package com.leclowndu93150.thaumaturge.api.warp;

import java.util.EnumMap;
import java.util.Map;

public final class PlayerWarp {
    private final Map<WarpType, Integer> amounts = new EnumMap<>(WarpType.class);
    private int counter;

    public synchronized int get(WarpType type) {
        return amounts.getOrDefault(type, 0);
    }

    public synchronized void set(WarpType type, int amount) {
        amounts.put(type, Math.max(0, amount));
    }

    /** The warp event counter: grows with every warp gained. */
    public synchronized int getCounter() {
        return counter;
    }

    /** Adds (or removes, if negative) warp; a pool never goes below 0. Gains also raise the counter. */
    synchronized void add(WarpType type, int amount) {
        set(type, get(type) + amount);
        if (amount > 0) counter += amount;
    }

    @Override
    public synchronized String toString() {
        return "PlayerWarp" + amounts + " counter=" + counter;
    }
}
