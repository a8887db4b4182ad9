// Stand-in for Thaumaturge's IEssentiaTransport: a block side that pipes essentia, with suction and side rules.
package com.leclowndu93150.thaumaturge.api.essentia;

import com.leclowndu93150.thaumaturge.api.aspect.IAspect;

import javax.annotation.Nullable;

import net.minecraft.core.Direction;
import net.minecraft.core.Holder;

public interface IEssentiaTransport {
    boolean isConnectable(Direction face);

    boolean canInputFrom(Direction face);

    boolean canOutputTo(Direction face);

    /** The aspect this side pulls, or null for any. */
    @Nullable
    Holder<IAspect> getSuctionType(@Nullable Direction face);

    int getSuctionAmount(@Nullable Direction face);

    /** Suction a neighbour needs before this transport gives essentia to it. */
    int getMinimumSuction();

    @Nullable
    Holder<IAspect> getEssentiaType(@Nullable Direction face);

    int getEssentiaAmount(@Nullable Direction face);

    /** Takes up to amount; returns what was (or, simulating, would be) taken. */
    int takeEssentia(Holder<IAspect> aspect, int amount, Direction face, boolean simulate);

    /** Adds up to amount; returns what was (or, simulating, would be) accepted. */
    int addEssentia(Holder<IAspect> aspect, int amount, Direction face, boolean simulate);

    default int addEssentia(Holder<IAspect> aspect, int amount, Direction face) {
        return addEssentia(aspect, amount, face, false);
    }
}
