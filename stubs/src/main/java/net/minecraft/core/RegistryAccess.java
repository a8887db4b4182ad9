// Stand-in for Minecraft's RegistryAccess: registries by registry key (every built-in one plus those added).
package net.minecraft.core;

import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/**
 * Minecraft's RegistryAccess is an interface, whereas this is a class, and any registry added for
 * a key shadows the built-in one with that key.
 */
public class RegistryAccess {
    private static final RegistryAccess GLOBAL = new RegistryAccess();

    private final Map<ResourceLocation, Registry<?>> registries = new ConcurrentHashMap<>();

    /** Stand-in: an access answering the built-in registries and whatever is added to it. */
    public RegistryAccess() {
    }

    /** Stand-in: the shared access that servers and levels use unless given another. */
    public static RegistryAccess global() {
        return GLOBAL;
    }

    /** Stand-in: makes the registry answer for its key here, replacing an earlier one with that key. */
    public RegistryAccess add(MappedRegistry<?> registry) {
        registries.put(registry.key().location(), registry);
        return this;
    }

    @SuppressWarnings("unchecked")
    public <E> Optional<Registry<E>> registry(ResourceKey<? extends Registry<? extends E>> key) {
        Registry<?> registry = registries.get(key.location());
        if (registry != null) return Optional.of((Registry<E>) registry);
        return BuiltInRegistries.find(key);
    }

    public <E> Registry<E> registryOrThrow(ResourceKey<? extends Registry<? extends E>> key) {
        return this.<E>registry(key).orElseThrow(() -> new IllegalStateException("Missing registry: " + key));
    }
}
