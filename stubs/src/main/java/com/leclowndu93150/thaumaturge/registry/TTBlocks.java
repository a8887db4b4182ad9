// Stand-in for Thaumaturge's blocks: flux goo and gas, aura node, liquid death, essentia jar.
package com.leclowndu93150.thaumaturge.registry;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.registries.DeferredHolder;

public final class TTBlocks {
    private TTBlocks() {}

    private static DeferredHolder<Block, Block> block(String path, Block.Properties properties) {
        return TTRegistration.register(BuiltInRegistries.BLOCK, path, new Block(properties));
    }

    public static final DeferredHolder<Block, Block> FLUX_GOO = block("flux_goo", Block.Properties.of().liquid());
    public static final DeferredHolder<Block, Block> FLUX_GAS = block("flux_gas", Block.Properties.of().replaceable());
    public static final DeferredHolder<Block, Block> LIQUID_DEATH = block("liquid_death", Block.Properties.of().liquid());
    /** The aura node; its BlockEntityNode holds the node data. */
    public static final DeferredHolder<Block, Block> NODE = block("node", Block.Properties.of().strength(-1F));
    /** The essentia jar; its BlockEntityJar holds the essentia. */
    public static final DeferredHolder<Block, Block> JAR = block("jar", Block.Properties.of().strength(0.3F));
}
