/*
 * Checks that the TC holder classes resolve to the very objects in the TT registries, including
 * lookups by string id and effect holders, and that flux gas resolves to Fluids.EMPTY. The three
 * TCBiomes keys must be present in a running level's biome registry.
 */
package dev.pelnolio.thaumcraft.registry;

import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.leclowndu93150.thaumaturge.registry.TTBlocks;
import com.leclowndu93150.thaumaturge.registry.TTEntities;
import com.leclowndu93150.thaumaturge.registry.TTFluids;
import com.leclowndu93150.thaumaturge.registry.TTItems;
import com.leclowndu93150.thaumaturge.registry.TTMobEffects;
import com.leclowndu93150.thaumaturge.registry.TTSounds;

import dev.pelnolio.thaumcraft.worldgen.TCBiomes;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.material.Fluids;

import org.junit.jupiter.api.Test;

import ru.telmenia.tccompat.TestHost;

class RegistryHoldersTest {
    @Test
    void holdersResolveToTheReplacementsEntries() {
        // A TestHost player's level gives the registry access that the biome checks read.
        var level = TestHost.player().level();
        assertSame(TTBlocks.NODE.get(), TCBlocks.AURA_NODE.get());
        // The energized node id and AURA_NODE both resolve to the single NODE block.
        assertSame(TTBlocks.NODE.get(), TCBlocks.byId("energized_aura_node").get());
        assertSame(TTBlocks.LIQUID_DEATH.get(), TCBlocks.byId("liquid_death").get());
        assertSame(TTItems.INGOT_VOID.get(), TCItems.VOID_INGOT.get());
        assertSame(TTItems.PRIMORDIAL_PEARL.get(), TCItems.PRIMORDIAL_PEARL.get());
        assertSame(TTSounds.WAND_FAIL.get(), TCSounds.WAND_FAIL.get());
        assertSame(TTSounds.EVIL_PORTAL.get(), TCSounds.EVIL_PORTAL.get());
        assertSame(TTFluids.FLUX_GOO_SOURCE.get(), TCFluids.FLUX_GOO.get());
        // FLUX_GAS resolves to the vanilla empty fluid rather than a TT fluid.
        assertSame(Fluids.EMPTY, TCFluids.FLUX_GAS.get());
        // Effects are holders, so they are compared by value().
        assertSame(TTMobEffects.VIS_EXHAUST.value(), TCEffects.VIS_EXHAUST.value());
        assertSame(TTEntities.ELDRITCH_GUARDIAN.get(), TCEntities.ELDRITCH_GUARDIAN.get());
        var biomes = level.registryAccess().registryOrThrow(Registries.BIOME);
        assertTrue(biomes.containsKey(TCBiomes.TAINTED_LAND));
        assertTrue(biomes.containsKey(TCBiomes.MAGICAL_FOREST));
        assertTrue(biomes.containsKey(TCBiomes.EERIE));
    }
}
