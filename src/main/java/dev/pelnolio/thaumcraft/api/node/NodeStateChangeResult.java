package dev.pelnolio.thaumcraft.api.node;

/**
 * Typed result from an exact-expected aura-node mutation.
 */
public enum NodeStateChangeResult {
  /**
   * The method was invoked off the server thread; mutation was not attempted.
   */
  OFF_SERVER_THREAD,
  /**
   * Two requested changes named the same logical position.
   */
  DUPLICATE_POSITION,
  /**
   * Two requested changes named the same live block-entity owner.
   */
  DUPLICATE_OWNER,
  /**
   * The position was not loaded.
   */
  CHUNK_UNLOADED,
  /**
   * No mutable node block entity exists at the position.
   */
  NOT_A_MUTABLE_NODE,
  /**
   * The target is not an ordinary node.
   */
  NOT_AN_ORDINARY_NODE,
  /**
   * The node no longer exactly matches the complete expected state.
   */
  STALE_EXPECTED_STATE,
  /**
   * The update would change a node's per-instance identity.
   */
  IDENTITY_CHANGE_DENIED,
  /**
   * The supplied replacement state was rejected.
   */
  STATE_REJECTED,
  /**
   * The current state already matches the replacement, so no update was sent.
   */
  UNCHANGED,
  /**
   * Simulation validated every requested state replacement and did not mutate the node.
   */
  WOULD_REPLACE,
  /**
   * Every requested node state was replaced.
   */
  REPLACED;

  /**
   * Queries whether the caller's precondition was satisfied, whether or not a simulated or exact
   * value change was necessary.
   *
   * @return {@code true} for unchanged, would-replace, or replaced
   */
  public boolean successful() {
    // UNCHANGED and WOULD_REPLACE also count as success. Callers that need an actual mutation must
    // check changed().
    return this == UNCHANGED || this == WOULD_REPLACE || this == REPLACED;
  }

  /**
   * Queries whether a mutation actually occurred.
   *
   * @return {@code true} only for {@link #REPLACED}
   */
  public boolean changed() {
    // Only REPLACED reports a mutation; a simulation never does.
    return this == REPLACED;
  }
}
