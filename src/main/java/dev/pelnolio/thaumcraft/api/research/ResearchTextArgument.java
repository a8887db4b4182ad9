/*
 * Describes one argument of a Thaumonomicon text. Example: a source result of 5 with scale 2 and
 * offset 1 shows as 11.
 */
package dev.pelnolio.thaumcraft.api.research;

import java.util.Objects;

import net.minecraft.resources.ResourceLocation;

/**
 * One argument of a Thaumonomicon text. The source registered under {@code source} resolves
 * {@code value}; a numeric result is shown as {@code result * scale + offset}. ThaumonomiconApi
 * treats a scale other than 1 or an offset other than 0 on a non-numeric result as a failure.
 */
public record ResearchTextArgument(ResourceLocation source, String value, double scale, double offset) {
    public ResearchTextArgument {
        // Only source and value are checked; scale and offset are accepted as given.
        Objects.requireNonNull(source, "source");
        Objects.requireNonNull(value, "value");
    }
}
