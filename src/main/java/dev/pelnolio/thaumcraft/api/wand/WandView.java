/*
 * Read-only view of a wand: rod and cap material ids, per-channel stored vis and capacity in
 * centivis, an optional focus, a staff flag and a generation number.
 */
package dev.pelnolio.thaumcraft.api.wand;

import dev.pelnolio.thaumcraft.api.aspect.VisChannel;
import dev.pelnolio.thaumcraft.api.focus.FocusStateView;

import java.util.Map;
import java.util.Optional;

public interface WandView {
    WandMaterialId rod();
    WandMaterialId cap();

    Map<VisChannel, Integer> visCentivis();
    Map<VisChannel, Integer> capacityCentivis();
    Optional<FocusStateView> installedFocus();
    boolean staff();
    long definitionGeneration();
}
