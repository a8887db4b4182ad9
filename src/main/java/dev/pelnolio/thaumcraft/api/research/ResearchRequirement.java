/*
 * States which research key, if any, gates a use.
 */
package dev.pelnolio.thaumcraft.api.research;

import java.util.Objects;
import java.util.Optional;

/**
 * The research a player needs before using something. An empty key means no research is
 * needed.
 */
public record ResearchRequirement(Optional<ResearchKey> key) {
    /**
     * Shared instance; equality is structural, so new ResearchRequirement(Optional.empty()) equals
     * none().
     */
    private static final ResearchRequirement NONE = new ResearchRequirement(Optional.empty());

    public ResearchRequirement {
        // key() is therefore always an Optional, never null.
        Objects.requireNonNull(key, "key");
    }

    /** No research needed. */
    public static ResearchRequirement none() {
        return NONE;
    }
}
