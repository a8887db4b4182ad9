/*
 * Functional interface for extracting an amount of one aspect under a transfer mode.
 */
package dev.pelnolio.thaumcraft.api.essentia;

import dev.pelnolio.thaumcraft.api.aspect.AspectId;

@FunctionalInterface
public interface EssentiaSource {
    int extractEssentia(AspectId aspect, int amount, EssentiaTransferMode mode);
}
