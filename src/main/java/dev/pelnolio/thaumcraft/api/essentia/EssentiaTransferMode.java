/*
 * Chooses between simulating a transfer and performing it.
 */
package dev.pelnolio.thaumcraft.api.essentia;

public enum EssentiaTransferMode {
    SIMULATE,
    EXECUTE;

    public boolean executes() {
        return this == EXECUTE;
    }
}
