// Stand-in for Thaumaturge's aura node block entity: holds the node's type, modifier and aspects.
package com.leclowndu93150.thaumaturge.content.aura.node;

import com.leclowndu93150.thaumaturge.api.aspect.AspectList;
import com.leclowndu93150.thaumaturge.api.nodes.NodeModifier;
import com.leclowndu93150.thaumaturge.api.nodes.NodeType;
import com.leclowndu93150.thaumaturge.registry.TTBlockEntities;
import com.leclowndu93150.thaumaturge.registry.TTBlocks;

import java.util.Objects;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class BlockEntityNode extends BlockEntity {
    private NodeType type = NodeType.NORMAL;
    @Nullable private NodeModifier modifier;
    private AspectList aspects = AspectList.EMPTY;
    private AspectList aspectsBase = AspectList.EMPTY;

    public BlockEntityNode(BlockPos pos, BlockState state) {
        super(TTBlockEntities.NODE.get(), pos, state);
    }

    /** Stand-in: puts a node block with this data at pos in the level and returns its block entity. */
    public static BlockEntityNode place(Level level, BlockPos pos, NodeData data) {
        BlockState state = TTBlocks.NODE.get().defaultBlockState();
        level.setBlock(pos, state, 3);
        BlockEntityNode node = new BlockEntityNode(pos, state);
        node.applyNodeData(data);
        level.setBlockEntity(node);
        return node;
    }

    public NodeType getNodeType() {
        return type;
    }

    /** Null for a node without modifier. */
    @Nullable
    public NodeModifier getNodeModifier() {
        return modifier;
    }

    /** Current aspects. */
    public AspectList getAspects() {
        return aspects;
    }

    /** Base (maximum) aspects. */
    public AspectList getAspectsBase() {
        return aspectsBase;
    }

    public boolean isEnergized() {
        return false;
    }

    /** Replaces type, modifier, current and base aspects. */
    public void applyNodeData(NodeData data) {
        Objects.requireNonNull(data, "data");
        this.type = data.type();
        this.modifier = data.modifier().orElse(null);
        this.aspects = data.aspects();
        this.aspectsBase = data.aspectsBase();
    }
}
