/*
 * Adds essentia queries to an aspect container view; by default they report visible aspects for
 * any side, zero capacity, unshared capacity and no filter.
 */
package dev.pelnolio.thaumcraft.api.essentia;

import dev.pelnolio.thaumcraft.api.aspect.AspectAmounts;
import dev.pelnolio.thaumcraft.api.aspect.AspectContainerView;
import dev.pelnolio.thaumcraft.api.aspect.AspectId;

import javax.annotation.Nullable;

import net.minecraft.core.Direction;

public interface EssentiaStorageView extends AspectContainerView {
    default AspectAmounts essentiaContents(@Nullable Direction side) {
        return visibleAspects();
    }

    default int essentiaCapacity() {
        return 0;
    }

    default boolean sharedEssentiaCapacity() {
        return false;
    }

    @Nullable
    default AspectId essentiaFilter() {
        return null;
    }
}
