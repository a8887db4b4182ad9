// Stand-in for NeoForge's RegisterEvent: listeners add entries to registries; written into the MappedRegistry of the access.
package net.neoforged.neoforge.registries;

import java.util.function.Consumer;

import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.Event;

/**
 * The stand-in posts one event for all registries (the real host posts one per registry): each
 * register(key, ...) call writes into the registry that key names.
 */
public class RegisterEvent extends Event {
    private final RegistryAccess registries;

    /** Stand-in: registers into RegistryAccess.global() (the built-in registries and those added to it). */
    public RegisterEvent() {
        this(RegistryAccess.global());
    }

    /** Stand-in: registers into the registries of the given access. */
    public RegisterEvent(RegistryAccess registries) {
        this.registries = registries;
    }

    /** The registry the key names, as it stands. */
    public <T> Registry<T> getRegistry(ResourceKey<? extends Registry<T>> registryKey) {
        return registries.registryOrThrow(registryKey);
    }

    /** Hands the consumer a helper that registers into the registry named by the key. */
    public <T> void register(ResourceKey<? extends Registry<T>> registryKey, Consumer<RegisterHelper<T>> consumer) {
        MappedRegistry<T> registry = (MappedRegistry<T>) getRegistry(registryKey);
        // Each call writes straight into the named registry; NeoForge's register ignores keys
        // other than the event's own registry.
        consumer.accept(registry::register);
    }

    @FunctionalInterface
    public interface RegisterHelper<T> {
        void register(ResourceLocation name, T value);
    }
}
