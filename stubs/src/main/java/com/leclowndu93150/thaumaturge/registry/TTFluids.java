// Stand-in for Thaumaturge's fluids: flux goo.
package com.leclowndu93150.thaumaturge.registry;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.material.Fluid;
import net.neoforged.neoforge.registries.DeferredHolder;

public final class TTFluids {
    private TTFluids() {}

    public static final DeferredHolder<Fluid, Fluid> FLUX_GOO_SOURCE =
            TTRegistration.register(BuiltInRegistries.FLUID, "flux_goo_source", new Fluid());
}
