/*
 * Records a flux drain's requested, consumed and affected-block counts, checked on construction.
 */
package dev.pelnolio.thaumcraft.api.flux;

/**
 * Accounting returned by a flux-drain operation.
 */
public record FluxConsumeResult(int requestedQuanta, int consumedQuanta, int affectedBlocks) {

    public FluxConsumeResult {
        // Requires 0 ≤ affected ≤ consumed ≤ requested. For example, (5, 3, 1) passes and (5, 6,
        // 1) throws.
        if (requestedQuanta < 0 || consumedQuanta < 0 || consumedQuanta > requestedQuanta
            || affectedBlocks < 0 || affectedBlocks > consumedQuanta) {
            throw new IllegalArgumentException("Invalid flux consume result");
        }
    }
}
