// Stand-in for Thaumaturge's block entity types: aura node and essentia jar.
package com.leclowndu93150.thaumaturge.registry;

import com.leclowndu93150.thaumaturge.content.aura.node.BlockEntityNode;
import com.leclowndu93150.thaumaturge.content.essentia.BlockEntityJar;

import java.util.Set;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.neoforge.registries.DeferredHolder;

public final class TTBlockEntities {
    private TTBlockEntities() {}

    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<BlockEntityNode>> NODE =
            TTRegistration.register(BuiltInRegistries.BLOCK_ENTITY_TYPE, "node",
                    new BlockEntityType<BlockEntityNode>(BlockEntityNode::new, Set.of(TTBlocks.NODE.get())));
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<BlockEntityJar>> JAR =
            TTRegistration.register(BuiltInRegistries.BLOCK_ENTITY_TYPE, "jar",
                    new BlockEntityType<BlockEntityJar>(BlockEntityJar::new, Set.of(TTBlocks.JAR.get())));
}
