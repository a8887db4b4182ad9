/*
 * Records the outcome of moving vis between a wand and a caller: the requested cost, the centivis
 * actually moved per channel, and whether the stack was changed. The compact constructor checks
 * each moved amount against the request and keeps only positive amounts in an unmodifiable map, so
 * transferred and complete read a normalized view.
 */
package dev.pelnolio.thaumcraft.api.wand;

import dev.pelnolio.thaumcraft.api.aspect.VisChannel;
import dev.pelnolio.thaumcraft.api.aspect.VisCost;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;
import java.util.Objects;

public record VisTransferResult(
        VisCost requested,
        Map<VisChannel, Integer> transferredCentivis,
        boolean mutated) {
    public VisTransferResult {
        Objects.requireNonNull(requested, "requested");
        Objects.requireNonNull(transferredCentivis, "transferredCentivis");
        var copy = new EnumMap<VisChannel, Integer>(VisChannel.class);
        transferredCentivis.forEach((channel, amount) -> {
            Objects.requireNonNull(channel, "channel");
            Objects.requireNonNull(amount, "amount");
            // A channel missing from the request has a ceiling of zero, so any positive amount for
            // it throws; e.g. requested {X=5} with moved {X=5, Y=1} is rejected.
            int max = requested.amounts().getOrDefault(channel, 0);
            if (amount < 0 || amount > max) {
                throw new IllegalArgumentException("Transferred vis must be within the request: " + channel);
            }
            // Zero entries are dropped, so an empty map and a map of zeros build equal records.
            if (amount > 0) {
                copy.put(channel, amount);
            }
        });
        var immutableCopy = Collections.unmodifiableMap(copy);
        if (mutated && copy.values().stream().noneMatch(value -> value > 0)) {
            throw new IllegalArgumentException("A mutated transfer must move at least one centivis");
        }
        transferredCentivis = immutableCopy;
    }

    public int transferred(VisChannel channel) {
        return transferredCentivis.getOrDefault(channel, 0);
    }

    public boolean complete() {
        // Every requested entry must be matched exactly; a requested 0 counts as met because a
        // channel with no transfer reads as 0.
        return requested.amounts().entrySet().stream()
                .allMatch(entry -> transferred(entry.getKey()) == entry.getValue());
    }

    public static VisTransferResult none(VisCost requested) {
        return new VisTransferResult(requested, Map.of(), false);
    }
}
