/*
 * Moves essentia through transports and sources, checking arguments before any call reaches them.
 * take and add work on one transport face. extract finds a source by dimension and position and
 * tries three kinds of block capability in turn. Results from this module's transports and sources
 * are clamped to between zero and the amount asked.
 */
package dev.pelnolio.thaumcraft.api.essentia;

import com.leclowndu93150.thaumaturge.api.essentia.IEssentiaStorage;

import dev.pelnolio.thaumcraft.api.aspect.AspectId;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.world.level.Level;

import ru.telmenia.tccompat.EssentiaBridge;
import ru.telmenia.tccompat.Tt;

public final class EssentiaApi {
    private EssentiaApi() {}

    /**
     * Needs non-null arguments and a positive amount; on the client only SIMULATE passes.
     */
    private static boolean valid(Level level, AspectId aspect, int amount, EssentiaTransferMode mode) {
        return level != null && aspect != null && amount > 0 && mode != null
                && (!level.isClientSide || !mode.executes());
    }

    public static int take(Level level, EssentiaTransport transport, AspectId aspect, int amount,
                           Direction side, EssentiaTransferMode mode) {
        if (transport == null || side == null || !valid(level, aspect, amount, mode)) return 0;
        // Later checks and the take run on the view from transferView, not on the transport passed
        // in.
        transport = transport.transferView();
        if (transport == null || !transport.canOutputTo(side)
                || transport.availableEssentia(aspect, side) <= 0) return 0;
        // Example: asking for 10 when takeEssentia reports 15 returns 10; a report of -3 returns
        // 0.
        return Math.max(0, Math.min(amount, transport.takeEssentia(aspect, amount, side, mode)));
    }

    public static int add(Level level, EssentiaTransport transport, AspectId aspect, int amount,
                          Direction side, EssentiaTransferMode mode) {
        if (transport == null || side == null || !valid(level, aspect, amount, mode)
                || !transport.canInputFrom(side)) return 0;
        return Math.max(0, Math.min(amount, transport.addEssentia(aspect, amount, side, mode)));
    }

    public static int extract(Level level, EssentiaSourceRef source, AspectId aspect, int amount,
                              EssentiaTransferMode mode) {
        // Runs on the server only, even for SIMULATE, and the source must be in this level's
        // dimension.
        if (source == null || !valid(level, aspect, amount, mode) || level.isClientSide
                || !source.dimension().equals(level.dimension())) return 0;
        BlockPos position = source.position();

        // Try the dedicated source capability first, then Thaumaturge storage, then any transport.
        EssentiaSource sourceCapability = level.getCapability(
                EssentiaCapabilities.SOURCE, position, null);
        if (sourceCapability != null)
            return Math.max(0, Math.min(amount, sourceCapability.extractEssentia(aspect, amount, mode)));

        // An aspect with no holder returns 0 here, which also skips the transport fallback below.
        Holder aspectHolder = Tt.holder(level, aspect).orElse(null);
        if (aspectHolder == null) return 0;
        // The first side in Direction.values() order that has storage decides the result, even if
        // it extracts nothing; its value is returned as given.
        for (Direction side : Direction.values()) {
            IEssentiaStorage storage = level.getCapability(
                    com.leclowndu93150.thaumaturge.api.essentia.EssentiaCapabilities.STORAGE, position, side);
            if (storage != null)
                return storage.extract(aspectHolder, amount, mode == EssentiaTransferMode.SIMULATE);
        }
        for (Direction side : Direction.values()) {
            EssentiaTransport transport = EssentiaBridge.at(level, position, side);
            if (transport != null && transport.canOutputTo(side)
                    && transport.availableEssentia(aspect, side) > 0)
                return Math.max(0, Math.min(amount, transport.takeEssentia(aspect, amount, side, mode)));
        }
        return 0;
    }
}
