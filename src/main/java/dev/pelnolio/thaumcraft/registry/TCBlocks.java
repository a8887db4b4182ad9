/*
 * Declares lazy block references by registry id, mostly under ids built by Tt.rl from a short
 * path.
 */
package dev.pelnolio.thaumcraft.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

import ru.telmenia.tccompat.Ids;
import ru.telmenia.tccompat.Tt;

public final class TCBlocks {
    private TCBlocks() {}

    /**
     * DeferredHolder.create only records the key; the block is looked up when the holder is read,
     * so reading it before the block is registered fails.
     */
    private static net.neoforged.neoforge.registries.DeferredHolder<Block, Block> tt(String path) {
        return net.neoforged.neoforge.registries.DeferredHolder.create(Registries.BLOCK, Tt.rl(path));
    }

    public static final net.neoforged.neoforge.registries.DeferredHolder<Block, Block> AURA_NODE = tt("node");
    /**
     * Uses the same "node" path as AURA_NODE, so both holders resolve to the same block.
     */
    public static final net.neoforged.neoforge.registries.DeferredHolder<Block, Block> ENERGIZED_AURA_NODE = tt("node");
    public static final net.neoforged.neoforge.registries.DeferredHolder<Block, Block> LIQUID_DEATH = tt("liquid_death");
    /**
     * Builds a fresh holder on every call from a thaumcraft-namespaced path passed through
     * Ids.item. The key is a block key even though the id comes through Ids.item.
     */
    public static net.neoforged.neoforge.registries.DeferredHolder<Block, Block> byId(String path) {
        return net.neoforged.neoforge.registries.DeferredHolder.create(Registries.BLOCK,
                Ids.item(ResourceLocation.fromNamespaceAndPath("thaumcraft", path)));
    }
}
