/*
 * Wraps a research entry's namespaced id; ResearchApi and ResearchRequirement take it rather than
 * a bare ResourceLocation.
 */
package dev.pelnolio.thaumcraft.api.research;

import java.util.Objects;

import net.minecraft.resources.ResourceLocation;

/**
 * Id of a research entry, in the Thaumcraft vocabulary. ResearchApi remaps it to Thaumaturge's
 * research id when asking about a player.
 */
public record ResearchKey(ResourceLocation value) {
    public ResearchKey {
        // A null id fails at construction, so later calls can use value() freely.
        Objects.requireNonNull(value, "value");
    }

    @Override
    public String toString() {
        // Prints as plain namespace:path.
        return value.toString();
    }
}
