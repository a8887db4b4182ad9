package dev.pelnolio.thaumcraft.api.node;

/**
 * Read-only view of an aura node.
 */
public interface AuraNodeView {
  /**
   * Returns the node state.
   *
   * @return current state view
   */
  AuraNodeState nodeState();
}
