/*
 * Names the research being read, with two unchecked ints: firstPage and pageCount.
 */
package dev.pelnolio.thaumcraft.api.client;

import dev.pelnolio.thaumcraft.api.research.ResearchKey;

public record ThaumonomiconReading(ResearchKey research, int firstPage, int pageCount) {}
