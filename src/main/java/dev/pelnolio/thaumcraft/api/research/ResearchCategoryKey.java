/*
 * Wraps a category's namespaced id so it cannot be mixed up with other ids.
 */
package dev.pelnolio.thaumcraft.api.research;

import java.util.Objects;

import net.minecraft.resources.ResourceLocation;

/** Id of a Thaumonomicon research category. */
public record ResearchCategoryKey(ResourceLocation value) {
    public ResearchCategoryKey {
        // Rejecting null here means value() and toString() never see a null id.
        Objects.requireNonNull(value, "value");
    }

    @Override
    public String toString() {
        // Prints as plain namespace:path with no record wrapper.
        return value.toString();
    }
}
