// Stand-in for Thaumaturge's VisRelayHelper: drains vis from the relay sources around a position.
package com.leclowndu93150.thaumaturge.api.aura;

import com.leclowndu93150.thaumaturge.api.aspect.IAspect;
import com.leclowndu93150.thaumaturge.api.transaction.TransactionContext;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;

public final class VisRelayHelper {
    /** Sources are looked for in a cube of this radius around the origin. */
    public static final int RANGE = 8;

    private VisRelayHelper() {}

    /** The relay sources (VisRelayCapabilities.SOURCE of block entities) in range, nearest first. */
    public static List<IVisRelaySource> sourcesAround(Level level, BlockPos origin) {
        record Found(double distance, IVisRelaySource source) {}
        List<Found> found = new ArrayList<>();
        for (int dx = -RANGE; dx <= RANGE; dx++) {
            for (int dy = -RANGE; dy <= RANGE; dy++) {
                for (int dz = -RANGE; dz <= RANGE; dz++) {
                    BlockPos pos = new BlockPos(origin.getX() + dx, origin.getY() + dy, origin.getZ() + dz);
                    BlockEntity be = level.getBlockEntity(pos);
                    if (be == null) continue;
                    IVisRelaySource source = level.getCapability(VisRelayCapabilities.SOURCE, pos, null);
                    if (source != null) found.add(new Found(dx * dx + dy * dy + dz * dz, source));
                }
            }
        }
        found.sort(Comparator.comparingDouble(Found::distance));
        List<IVisRelaySource> sources = new ArrayList<>();
        for (Found f : found) sources.add(f.source());
        return sources;
    }

    /**
     * Takes up to max centivis of the aspect from the sources around origin, nearest first.
     * Simulating only reports what the sources have; executing drains them in one transaction.
     */
    public static int drainCentivis(Level level, BlockPos origin, ResourceKey<IAspect> aspect, int max,
            boolean simulate) {
        if (max <= 0) return 0;
        int total = 0;
        List<IVisRelaySource> sources = sourcesAround(level, origin);
        if (simulate) {
            for (IVisRelaySource source : sources) {
                if (total >= max) break;
                if (!source.canSupply()) continue;
                total += Math.min(max - total, Math.max(0, source.availableCentivis(aspect)));
            }
            return total;
        }
        try (TransactionContext tx = TransactionContext.open()) {
            for (IVisRelaySource source : sources) {
                if (total >= max) break;
                if (!source.canSupply()) continue;
                int want = Math.min(max - total, Math.max(0, source.availableCentivis(aspect)));
                if (want <= 0) continue;
                total += Math.max(0, Math.min(want, source.drainCentivis(aspect, want, tx)));
            }
            tx.commit();
        }
        return total;
    }
}
