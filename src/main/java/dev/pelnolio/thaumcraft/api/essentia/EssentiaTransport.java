/*
 * Contract for a block's essentia faces: connection, input and output per side, suction, the
 * stored type and amount per side, and taking or adding essentia.
 */
package dev.pelnolio.thaumcraft.api.essentia;

import dev.pelnolio.thaumcraft.api.aspect.AspectId;

import javax.annotation.Nullable;

import net.minecraft.core.Direction;

public interface EssentiaTransport {
    /**
     * EssentiaApi.take runs its checks and the take on this view.
     */
    default EssentiaTransport transferView() {
        return this;
    }

    boolean isConnectable(Direction side);

    boolean canInputFrom(Direction side);

    boolean canOutputTo(Direction side);

    @Nullable
    AspectId suctionType(Direction side);

    int suctionAmount(Direction side);

    int takeEssentia(AspectId aspect, int amount, Direction side, EssentiaTransferMode mode);

    int addEssentia(AspectId aspect, int amount, Direction side, EssentiaTransferMode mode);

    @Nullable
    AspectId essentiaType(Direction side);

    int essentiaAmount(Direction side);

    @Nullable
    default AspectId extractableAspect(Direction side) {
        return null;
    }

    default int availableEssentia(AspectId aspect, Direction side) {
        // Example: a face holding 8 of an aspect gives 8 for that aspect and 0 for any other;
        // aspect must not be null.
        return aspect.equals(essentiaType(side)) ? essentiaAmount(side) : 0;
    }

    int minimumSuction();

    boolean renderExtendedTube();
}
