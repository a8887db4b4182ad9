// Stand-in for Thaumaturge's registration plumbing: puts entries straight into the stand-in registries.
package com.leclowndu93150.thaumaturge.registry;

import java.util.Optional;

import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.registries.DeferredHolder;

/** Shared helpers of the TT* holders: register a value now and hand back a holder of it. */
public final class TTRegistration {
    public static final String NS = "thaumaturge";

    private TTRegistration() {}

    public static ResourceLocation id(String path) {
        return ResourceLocation.fromNamespaceAndPath(NS, path);
    }

    /** Registers value under thaumaturge:path and returns a holder that resolves it. */
    public static <R, T extends R> DeferredHolder<R, T> register(MappedRegistry<R> registry, String path, T value) {
        return register(registry, id(path), value);
    }

    public static <R, T extends R> DeferredHolder<R, T> register(MappedRegistry<R> registry, ResourceLocation id,
            T value) {
        registry.register(id, value);
        return DeferredHolder.create(registry.key(), id);
    }

    /**
     * The MappedRegistry for the key in RegistryAccess.global(); made and added there when there is
     * none yet (used for data-driven registries such as biomes and damage types).
     */
    public static <T> MappedRegistry<T> globalRegistry(ResourceKey<? extends Registry<T>> key) {
        synchronized (RegistryAccess.class) {
            Optional<Registry<T>> existing = RegistryAccess.global().<T>registry(key);
            if (existing.isPresent() && existing.get() instanceof MappedRegistry<T> mapped) return mapped;
            MappedRegistry<T> created = new MappedRegistry<>(key);
            RegistryAccess.global().add(created);
            return created;
        }
    }
}
