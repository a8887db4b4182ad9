// Stand-in for Thaumaturge's NodeData: type, modifier, current and base aspects of an aura node.
package com.leclowndu93150.thaumaturge.content.aura.node;

import com.leclowndu93150.thaumaturge.api.aspect.AspectList;
import com.leclowndu93150.thaumaturge.api.nodes.NodeModifier;
import com.leclowndu93150.thaumaturge.api.nodes.NodeType;

import java.util.Objects;
import java.util.Optional;

/** Current aspects come before base aspects. */
public record NodeData(NodeType type, Optional<NodeModifier> modifier, AspectList aspects, AspectList aspectsBase) {
    public NodeData {
        Objects.requireNonNull(type, "type");
        modifier = modifier == null ? Optional.empty() : modifier;
        aspects = aspects == null ? AspectList.EMPTY : aspects;
        aspectsBase = aspectsBase == null ? AspectList.EMPTY : aspectsBase;
    }
}
