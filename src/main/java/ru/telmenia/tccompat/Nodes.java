/*
 * Converts between the Thaumcraft API's node view (type id, modifier id, base and current vis) and
 * Thaumaturge's node block entities, NodeData records and node jar stacks. Types are matched by
 * the upper-cased id path against enum constant names, falling back to NORMAL; modifiers by
 * serialized name, with NONE standing for no modifier. The state methods read a node or its data
 * into an AuraNodeState, data and apply go the other way keeping only positive vis amounts, and
 * jar and jarState carry the same NodeData on an item stack.
 */
package ru.telmenia.tccompat;

import com.leclowndu93150.thaumaturge.api.nodes.NodeModifier;
import com.leclowndu93150.thaumaturge.api.nodes.NodeType;
import com.leclowndu93150.thaumaturge.content.aura.node.BlockEntityNode;
import com.leclowndu93150.thaumaturge.content.aura.node.NodeData;
import com.leclowndu93150.thaumaturge.registry.TTDataComponents;
import com.leclowndu93150.thaumaturge.registry.TTItems;

import dev.pelnolio.thaumcraft.api.aspect.AspectId;
import dev.pelnolio.thaumcraft.api.node.AuraNodeState;
import dev.pelnolio.thaumcraft.api.node.NodeModifierId;
import dev.pelnolio.thaumcraft.api.node.NodeTypeId;
import dev.pelnolio.thaumcraft.api.node.NodeVis;

import java.util.Locale;
import java.util.Map;
import java.util.Optional;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public final class Nodes {
    private Nodes() {}

    public static NodeType type(NodeTypeId id) {
        // The id path is upper-cased and looked up as a constant name; a path matching no constant
        // yields NORMAL rather than an error.
        try { return NodeType.valueOf(id.value().getPath().toUpperCase(Locale.ROOT)); }
        catch (IllegalArgumentException ignored) { return NodeType.NORMAL; }
    }

    /**
     * Goes by the serialized name, not the constant name that type() reads.
     */
    public static NodeTypeId typeId(NodeType type) { return NodeTypeId.parse(type.getSerializedName()); }

    public static Optional<NodeModifier> modifier(NodeModifierId id) {
        var name = id.value().getPath();
        // Linear search with exact case; no match, as for the NONE id, gives empty.
        for (var modifier : NodeModifier.values()) if (modifier.getSerializedName().equals(name)) return Optional.of(modifier);
        return Optional.empty();
    }

    /**
     * A node with no modifier maps to NONE, which modifier() turns back into empty.
     */
    public static NodeModifierId modifierId(@Nullable NodeModifier value) {
        return value == null ? NodeModifierId.NONE : NodeModifierId.parse(value.getSerializedName());
    }

    @Nullable
    public static BlockEntityNode node(Level level, BlockPos pos) {
        // Null when the position holds no block entity or one of another kind.
        return level.getBlockEntity(pos) instanceof BlockEntityNode node ? node : null;
    }

    public static AuraNodeState state(BlockEntityNode node) {
        // Base aspects fill the first vis slot and current aspects the second; baseVis() reads the
        // first.
        return new AuraNodeState(Optional.empty(), typeId(node.getNodeType()), modifierId(node.getNodeModifier()),
            new NodeVis(Tt.toAmounts(node.getAspectsBase()).amounts()), new NodeVis(Tt.toAmounts(node.getAspects()).amounts()));
    }

    public static Map<AspectId, Integer> energizedBase(BlockEntityNode node) {
        // Non-energized nodes yield an empty map, not their base vis.
        return node.isEnergized() ? state(node).baseVis().amounts() : Map.of();
    }

    public static void apply(BlockEntityNode node, AuraNodeState state) {
        var level = node.getLevel();
        // Zero and negative vis amounts are dropped, and an unmatched modifier id clears the
        // node's modifier.
        node.applyNodeData(new NodeData(type(state.type()), modifier(state.modifier()),
            Tt.toList(level, state.currentVis().positiveAmounts()), Tt.toList(level, state.baseVis().positiveAmounts())));
        // Marks the block entity dirty so the new data is saved.
        node.setChanged();
    }

    public static AuraNodeState state(NodeData data) {
        return new AuraNodeState(Optional.empty(), typeId(data.type()), modifierId(data.modifier().orElse(null)),
            new NodeVis(Tt.toAmounts(data.aspectsBase()).amounts()), new NodeVis(Tt.toAmounts(data.aspects()).amounts()));
    }

    /**
     * Level may be null, as when building a jar stack outside a world.
     */
    public static NodeData data(@Nullable Level level, AuraNodeState state) {
        return new NodeData(type(state.type()), modifier(state.modifier()),
            Tt.toList(level, state.currentVis().positiveAmounts()), Tt.toList(level, state.baseVis().positiveAmounts()));
    }

    public static ItemStack jar(@Nullable Level level, AuraNodeState state) {
        // A fresh one-item jar carrying the node's data in its NODE_DATA component.
        var stack = new ItemStack(TTItems.JAR_NODE.get());
        stack.set(TTDataComponents.NODE_DATA.get(), data(level, state));
        return stack;
    }

    public static Optional<AuraNodeState> jarState(ItemStack stack) {
        // Empty when the stack carries no NODE_DATA component.
        return Optional.ofNullable(stack.get(TTDataComponents.NODE_DATA.get())).map(Nodes::state);
    }
}
