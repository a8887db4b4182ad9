package dev.pelnolio.thaumcraft.api.node;

import java.util.Optional;

/**
 * View of the known node types and modifiers.
 */
public interface NodeRegistryView {
  /**
   * Resolves a node type.
   *
   * @param id nonnull candidate
   * @return the ID, or empty when it is not known
   */
  Optional<NodeTypeId> get(NodeTypeId id);

  /**
   * Resolves a node modifier.
   *
   * @param id nonnull candidate
   * @return the ID, or empty when it is not known
   */
  Optional<NodeModifierId> get(NodeModifierId id);
}
