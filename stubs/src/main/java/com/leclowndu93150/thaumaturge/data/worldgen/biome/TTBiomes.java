// Stand-in for Thaumaturge's biome keys: magical forest, eerie, tainted lands (registered in the global biome registry).
package com.leclowndu93150.thaumaturge.data.worldgen.biome;

import com.leclowndu93150.thaumaturge.registry.TTRegistration;

import net.minecraft.core.MappedRegistry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.Biome;

public final class TTBiomes {
    private TTBiomes() {}

    private static final MappedRegistry<Biome> REGISTRY = TTRegistration.globalRegistry(Registries.BIOME);

    private static ResourceKey<Biome> biome(String path) {
        REGISTRY.register(TTRegistration.id(path), new Biome());
        return ResourceKey.create(Registries.BIOME, TTRegistration.id(path));
    }

    public static final ResourceKey<Biome> MAGICAL_FOREST = biome("magical_forest");
    public static final ResourceKey<Biome> EERIE = biome("eerie");
    public static final ResourceKey<Biome> TAINTED_LANDS = biome("tainted_lands");
}
