/*
 * Places a research category's tab at x and y with a right flag, and rejects a null category.
 */
package dev.pelnolio.thaumcraft.api.client;

import dev.pelnolio.thaumcraft.api.research.ResearchCategoryKey;

import java.util.Objects;

public record ThaumonomiconTab(ResearchCategoryKey category, int x, int y, boolean right) {
    public ThaumonomiconTab {
        Objects.requireNonNull(category, "category");
    }
}
