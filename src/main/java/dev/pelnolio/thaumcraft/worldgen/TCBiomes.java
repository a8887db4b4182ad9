/*
 * Aliases three thaumaturge biome keys as constants for worldgen code here. These are plain
 * resource keys, so they need no registry lookup to compare or store.
 */
package dev.pelnolio.thaumcraft.worldgen;

import com.leclowndu93150.thaumaturge.data.worldgen.biome.TTBiomes;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.Biome;

public final class TCBiomes {
    private TCBiomes() {}

    public static final ResourceKey<Biome> MAGICAL_FOREST = TTBiomes.MAGICAL_FOREST;
    public static final ResourceKey<Biome> EERIE = TTBiomes.EERIE;
    /**
     * The field name is singular but the source key is TAINTED_LANDS.
     */
    public static final ResourceKey<Biome> TAINTED_LAND = TTBiomes.TAINTED_LANDS;
}
