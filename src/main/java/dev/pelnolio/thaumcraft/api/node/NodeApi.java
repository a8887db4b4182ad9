package dev.pelnolio.thaumcraft.api.node;

import com.leclowndu93150.thaumaturge.api.nodes.NodeModifier;
import com.leclowndu93150.thaumaturge.api.nodes.NodeType;
import com.leclowndu93150.thaumaturge.content.aura.node.BlockEntityNode;

import dev.pelnolio.thaumcraft.api.aspect.VisAction;

import java.util.Objects;
import java.util.Optional;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import ru.telmenia.tccompat.Nodes;

/**
 * Narrow wrapper around the aura-node service.
 */
public final class NodeApi {
  /**
   * Static helpers only; never instantiated.
   */
  private NodeApi() {
  }

  /**
   * Matching uses the identifier path only, so the namespace is ignored. Any namespace with path
   * "dark" counts as a known type.
   */
  private static final NodeRegistryView REGISTRY = new NodeRegistryView() {
    @Override
    public Optional<NodeTypeId> get(NodeTypeId id) {
      String needle = id.value().getPath();
      for (NodeType value : NodeType.values())
        if (value.getSerializedName()
                   .equals(needle)) return Optional.of(id);
      return Optional.empty();
    }

    @Override
    public Optional<NodeModifierId> get(NodeModifierId id) {
      // NONE is accepted directly even when no NodeModifier serialises as "none".
      if (id.equals(NodeModifierId.NONE)) return Optional.of(id);
      for (NodeModifier value : NodeModifier.values())
        if (value.getSerializedName()
                 .equals(id.value()
                           .getPath())) return Optional.of(id);
      return Optional.empty();
    }
  };

  /**
   * Returns the node-type and modifier registry.
   *
   * <p>Identifiers are matched by path against the built-in types and modifiers; unknown ones
   * resolve to empty.
   *
   * @return stable registry view
   */
  public static NodeRegistryView registry() {
    return REGISTRY;
  }

  /**
   * Creates a node jar carrying a node state.
   *
   * @param state nonnull state to serialize
   * @return matching node jar stack
   */
  public static ItemStack createJar(AuraNodeState state) {
    return Nodes.jar(null, state);
  }

  /**
   * Resolves a node at a position as a state view.
   *
   * @param level nonnull world
   * @param position nonnull position
   * @return state view, or {@code null} when no node exists
   */
  @Nullable
  public static AuraNodeView view(Level level, BlockPos position) {
    // Returns null rather than an empty view when no node block entity is found.
    BlockEntityNode resolved = Nodes.node(level, position);
    // The view reads state on every call, so it follows later changes to the same block entity
    // instead of holding a snapshot.
    return resolved == null ? null : () -> Nodes.state(resolved);
  }

  /**
   * Replaces one loaded node's state after an exact expected-state precondition.
   *
   * <p>Off-thread requests, unloaded chunks, missing nodes and stale state are reported without
   * mutation. Only full equality with {@code expected} permits replacement.
   *
   * @param level server-side world
   * @param position node position
   * @param expected complete state observed immediately before the caller's transaction
   * @param replacement replacement state
   * @param mode {@link VisAction#SIMULATE} tests all gates without mutation
   * @return typed result
   */
  public static NodeStateChangeResult replaceLoadedState(
      ServerLevel level, BlockPos position, AuraNodeState expected,
      AuraNodeState replacement, VisAction mode) {
    // Only replacement is null-checked. A null expected can never equal the current state, so it
    // returns STALE_EXPECTED_STATE.
    Objects.requireNonNull(replacement, "replacement");
    // The thread gate comes first, so off-thread callers never reach chunk or node access.
    if (!level.getServer().isSameThread()) return NodeStateChangeResult.OFF_SERVER_THREAD;
    // The loaded check runs before the node lookup, so an unloaded position is reported as
    // CHUNK_UNLOADED rather than as a missing node.
    if (!level.hasChunkAt(position)) return NodeStateChangeResult.CHUNK_UNLOADED;
    BlockEntityNode current = Nodes.node(level, position);
    if (current == null) return NodeStateChangeResult.NOT_A_MUTABLE_NODE;
    AuraNodeState before = Nodes.state(current);
    // Equality covers every field, including instance id and NodeVis entry order. A reordered but
    // otherwise equal Vis map therefore counts as stale.
    if (!before.equals(expected)) return NodeStateChangeResult.STALE_EXPECTED_STATE;
    // The stale check comes first, so a stale caller gets STALE_EXPECTED_STATE even when the
    // replacement equals the current state.
    if (before.equals(replacement)) return NodeStateChangeResult.UNCHANGED;
    // Simulation returns only after every gate has passed, so WOULD_REPLACE means execution would
    // replace.
    if (mode == VisAction.SIMULATE) return NodeStateChangeResult.WOULD_REPLACE;
    Nodes.apply(current, replacement);
    return NodeStateChangeResult.REPLACED;
  }

  /**
   * Replaces two loaded node states after both exact preconditions pass.
   *
   * <p>Both targets are validated by simulation before either is mutated.
   *
   * @param level server-side world
   * @param leftPosition first node position
   * @param leftExpected complete first expected state
   * @param leftReplacement replacement for the first target
   * @param rightPosition second node position
   * @param rightExpected complete second expected state
   * @param rightReplacement replacement for the second target
   * @param mode {@link VisAction#SIMULATE} tests all gates without mutation
   * @return typed result
   */
  public static NodeStateChangeResult replaceLoadedStates(
      ServerLevel level, BlockPos leftPosition, AuraNodeState leftExpected,
      AuraNodeState leftReplacement, BlockPos rightPosition, AuraNodeState rightExpected,
      AuraNodeState rightReplacement, VisAction mode) {
    // One position named twice would be simulated against the same earlier state for both sides.
    if (leftPosition.equals(rightPosition)) return NodeStateChangeResult.DUPLICATE_POSITION;
    // Both sides are simulated before either is executed. The first failure is returned, with left
    // checked before right.
    NodeStateChangeResult left = replaceLoadedState(level, leftPosition, leftExpected,
        leftReplacement, VisAction.SIMULATE);
    // UNCHANGED counts as passing, so a side that needs no change does not block the other.
    if (left != NodeStateChangeResult.WOULD_REPLACE && left != NodeStateChangeResult.UNCHANGED)
      return left;
    NodeStateChangeResult right = replaceLoadedState(level, rightPosition, rightExpected,
        rightReplacement, VisAction.SIMULATE);
    if (right != NodeStateChangeResult.WOULD_REPLACE && right != NodeStateChangeResult.UNCHANGED)
      return right;
    // Simulation reports WOULD_REPLACE even when both sides are UNCHANGED.
    if (mode == VisAction.SIMULATE) return NodeStateChangeResult.WOULD_REPLACE;
    // Execution results are not examined here. Both sides, at different positions, passed
    // simulation just above on the same server thread.
    replaceLoadedState(level, leftPosition, leftExpected, leftReplacement, VisAction.EXECUTE);
    replaceLoadedState(level, rightPosition, rightExpected, rightReplacement,
        VisAction.EXECUTE);
    // Reported whenever both gates passed, including when one or both sides were unchanged.
    return NodeStateChangeResult.REPLACED;
  }
}
