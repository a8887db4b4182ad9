// Stand-in for Thaumaturge's AuraHelper: flux kept in the aura, per level and chunk.
package com.leclowndu93150.thaumaturge.api.aura;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public final class AuraHelper {
    private static final Map<Level, Map<Long, Float>> FLUX = new WeakHashMap<>();

    private AuraHelper() {}

    private static long chunk(BlockPos pos) {
        return ((long) (pos.getX() >> 4) << 32) | ((pos.getZ() >> 4) & 0xFFFFFFFFL);
    }

    /** Flux in the aura of the chunk holding pos. */
    public static synchronized float getFlux(Level level, BlockPos pos) {
        Map<Long, Float> chunks = FLUX.get(level);
        return chunks == null ? 0F : chunks.getOrDefault(chunk(pos), 0F);
    }

    /** Adds flux to the chunk's aura; non-positive amounts do nothing. */
    public static synchronized void addFlux(Level level, BlockPos pos, float amount) {
        if (amount <= 0) return;
        FLUX.computeIfAbsent(level, l -> new HashMap<>()).merge(chunk(pos), amount, Float::sum);
    }

    /**
     * Takes up to max flux from the chunk's aura and returns how much was (or, when simulating,
     * would be) taken.
     */
    public static synchronized float drainFlux(Level level, BlockPos pos, float max, boolean simulate) {
        if (max <= 0) return 0F;
        float held = getFlux(level, pos);
        float taken = Math.min(held, max);
        if (!simulate && taken > 0) {
            float left = held - taken;
            Map<Long, Float> chunks = FLUX.get(level);
            if (left <= 0) chunks.remove(chunk(pos));
            else chunks.put(chunk(pos), left);
        }
        return taken;
    }
}
