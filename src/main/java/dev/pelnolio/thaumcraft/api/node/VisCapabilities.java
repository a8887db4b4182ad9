/*
 * Creates one sided NeoForge block capability named thaumcraft:vis_source, through which a block
 * can expose a VisSource looked up with a Direction as context.
 */
package dev.pelnolio.thaumcraft.api.node;

import java.util.Objects;

import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.capabilities.BlockCapability;

/**
 * Capability keys for Vis sources.
 */
public final class VisCapabilities {
  /**
   * Private, so the class is never instantiated; callers use only the static SOURCE key.
   */
  private VisCapabilities() {
  }

  /**
   * Sided Vis source capability.
   */
  public static final BlockCapability<VisSource, Direction>
      SOURCE = Objects.requireNonNull(BlockCapability
      .createSided(ResourceLocation.fromNamespaceAndPath("thaumcraft", "vis_source"),
          VisSource.class));
}
