// Stand-in for Thaumaturge's aspect: colour, components, texture and blend of one entry of the aspect registry.
package com.leclowndu93150.thaumaturge.api.aspect;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public interface IAspect {
    ResourceKey<Registry<IAspect>> REGISTRY_KEY =
            ResourceKey.createRegistryKey(ResourceLocation.fromNamespaceAndPath("thaumaturge", "aspect"));

    /**
     * The aspect registry, filled with the primal and compound aspects and added to
     * RegistryAccess.global() when this interface is first used (e.g. by reading REGISTRY_KEY).
     */
    Registry<IAspect> REGISTRY = AspectRegistryBootstrap.create();

    /** RGB colour (the project masks off any alpha). */
    int color();

    /** Empty for a primal, the two aspects it is made of for a compound. */
    List<Holder<IAspect>> components();

    ResourceLocation texture();

    /** Render blend: 1 is additive, anything else normal. */
    int blend();
}
