/*
 * Declares two lazy fluid references by registry id, which resolve when read after fluid
 * registration.
 */
package dev.pelnolio.thaumcraft.registry;

import ru.telmenia.tccompat.Tt;

public final class TCFluids {
    private TCFluids() {}

    /**
     * Points at the "flux_goo_source" path rather than a plain "flux_goo", so it resolves to that
     * registered entry.
     */
    public static final net.neoforged.neoforge.registries.DeferredHolder<net.minecraft.world.level.material.Fluid, net.minecraft.world.level.material.Fluid> FLUX_GOO =
            net.neoforged.neoforge.registries.DeferredHolder.create(
                    net.minecraft.core.registries.Registries.FLUID,
                    Tt.rl("flux_goo_source"));

    /**
     * Resolves to vanilla's minecraft:empty fluid, so code reading FLUX_GAS gets the registry's
     * empty fluid rather than a gas.
     */
    public static final net.neoforged.neoforge.registries.DeferredHolder<net.minecraft.world.level.material.Fluid, net.minecraft.world.level.material.Fluid> FLUX_GAS =
            net.neoforged.neoforge.registries.DeferredHolder.create(
                    net.minecraft.core.registries.Registries.FLUID,
                    net.minecraft.resources.ResourceLocation.withDefaultNamespace("empty"));
}
