// Stand-in for the Thaumaturge mod's start: registers all its content, registries and capabilities.
package com.leclowndu93150.thaumaturge;

import com.leclowndu93150.thaumaturge.api.aspect.IAspect;
import com.leclowndu93150.thaumaturge.api.aura.VisRelayCapabilities;
import com.leclowndu93150.thaumaturge.api.essentia.EssentiaCapabilities;
import com.leclowndu93150.thaumaturge.api.wands.WandCap;
import com.leclowndu93150.thaumaturge.api.wands.WandRod;
import com.leclowndu93150.thaumaturge.data.worldgen.biome.TTBiomes;
import com.leclowndu93150.thaumaturge.registry.TTBlockEntities;
import com.leclowndu93150.thaumaturge.registry.TTBlocks;
import com.leclowndu93150.thaumaturge.registry.TTDataComponents;
import com.leclowndu93150.thaumaturge.registry.TTEntities;
import com.leclowndu93150.thaumaturge.registry.TTFluids;
import com.leclowndu93150.thaumaturge.registry.TTItems;
import com.leclowndu93150.thaumaturge.registry.TTMobEffects;
import com.leclowndu93150.thaumaturge.registry.TTSounds;
import com.leclowndu93150.thaumaturge.registry.TTWandParts;

import java.util.Objects;

/**
 * Each TT* holder registers its entries when its class is first used; bootstrap() loads them all
 * at once (idempotent), so lookups by id (BuiltInRegistries, DeferredHolder, RegistryAccess) find them.
 */
public final class Thaumaturge {
    private static volatile boolean done;

    private Thaumaturge() {}

    public static synchronized void bootstrap() {
        if (done) return;
        Objects.requireNonNull(IAspect.REGISTRY);
        Objects.requireNonNull(TTDataComponents.NODE_DATA);
        Objects.requireNonNull(TTFluids.FLUX_GOO_SOURCE);
        Objects.requireNonNull(TTBlocks.NODE);
        Objects.requireNonNull(TTBlockEntities.NODE);
        Objects.requireNonNull(TTItems.WAND);
        Objects.requireNonNull(TTEntities.WISP);
        Objects.requireNonNull(TTMobEffects.FLUX_TAINT);
        Objects.requireNonNull(TTSounds.WAND);
        Objects.requireNonNull(TTWandParts.ROD_WOOD);
        Objects.requireNonNull(WandRod.REGISTRY_KEY);
        Objects.requireNonNull(WandCap.REGISTRY_KEY);
        Objects.requireNonNull(TTBiomes.MAGICAL_FOREST);
        Objects.requireNonNull(EssentiaCapabilities.STORAGE);
        Objects.requireNonNull(VisRelayCapabilities.SOURCE);
        done = true;
    }
}
