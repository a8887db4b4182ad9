package dev.pelnolio.thaumcraft.api.node;

import dev.pelnolio.thaumcraft.api.aspect.VisAction;
import dev.pelnolio.thaumcraft.api.aspect.VisChannel;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;

/**
 * Capability for a Vis source.
 */
public interface VisSource {
  /**
   * Whether the source may currently supply Vis.
   *
   * @return {@code true} when open for drain consumption
   */
  boolean canSupplyVis();

  /**
   * Network endpoint of this source.
   *
   * @return nullable endpoint position
   */
  @Nullable
  BlockPos networkEndpoint();

  /**
   * Logical source identity used to collapse capability views and simulated duplicates.
   *
   * @return source identity; {@code this} by default
   */
  default Object simulationIdentity() {
    // By default each object is its own identity, so two capability views of one source stay
    // distinct unless this is overridden.
    return this;
  }

  /**
   * Deducts up to the requested amount from this source.
   *
   * @param channel target channel
   * @param maximum requested amount
   * @param mode simulation or execution
   * @param importance relay importance
   * @return amount actually deducted
   */
  int takeVis(VisChannel channel, int maximum, VisAction mode, int importance);
}
