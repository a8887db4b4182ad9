// Stand-in for NeoForge's DeferredHolder: a holder by registry key and id, resolved in RegistryAccess.global() when read.
package net.neoforged.neoforge.registries;

import java.util.Objects;
import java.util.Optional;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class DeferredHolder<R, T extends R> implements Holder<R>, Supplier<T> {
    private final ResourceKey<R> key;

    protected DeferredHolder(ResourceKey<R> key) {
        this.key = Objects.requireNonNull(key);
    }

    public static <R, T extends R> DeferredHolder<R, T> create(ResourceKey<? extends Registry<R>> registryKey,
            ResourceLocation valueName) {
        return create(ResourceKey.create(registryKey, valueName));
    }

    public static <R, T extends R> DeferredHolder<R, T> create(ResourceKey<R> key) {
        return new DeferredHolder<>(key);
    }

    private @Nullable Holder.Reference<R> reference() {
        ResourceKey<? extends Registry<R>> registryKey = ResourceKey.createRegistryKey(key.registry());
        // Looks the value up again on every read; NeoForge binds the holder to its registry once
        // and keeps the reference.
        return RegistryAccess.global().<R>registry(registryKey)
                .flatMap(registry -> registry.getHolder(key.location()))
                .orElse(null);
    }

    /** The registered value; throws if nothing is registered under this id. */
    @Override
    @SuppressWarnings("unchecked")
    public T get() {
        Holder.Reference<R> reference = reference();
        if (reference == null) throw new NullPointerException("Trying to access unbound value: " + key);
        return (T) reference.value();
    }

    @Override
    public R value() {
        return get();
    }

    public ResourceLocation getId() {
        return key.location();
    }

    @Override
    public Optional<ResourceKey<R>> unwrapKey() {
        return Optional.of(key);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DeferredHolder<?, ?> other && key.equals(other.key);
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    @Override
    public String toString() {
        return "DeferredHolder{" + key + "}";
    }
}
