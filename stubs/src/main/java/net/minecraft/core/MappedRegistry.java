// Stand-in for Minecraft's MappedRegistry: an insertion-ordered map of ResourceLocation to value.
package net.minecraft.core;

import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Stream;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class MappedRegistry<T> implements Registry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<ResourceLocation, Holder.Reference<T>> byId = new LinkedHashMap<>();
    private final Map<T, Holder.Reference<T>> byValue = new IdentityHashMap<>();

    public MappedRegistry(ResourceKey<? extends Registry<T>> key) {
        this.key = key;
    }

    /** Stand-in: adds a value under an id; an id or value registered twice throws. */
    public synchronized Holder.Reference<T> register(ResourceLocation id, T value) {
        // Unlike Minecraft's registry, which can be frozen and then rejects further registration,
        // this stub keeps no frozen state or lifecycle, so any new id with a new value is accepted
        // at any time.
        if (byId.containsKey(id)) throw new IllegalStateException("Adding duplicate key '" + id + "' to registry " + key.location());
        if (byValue.containsKey(value)) throw new IllegalStateException("Adding duplicate value '" + value + "' to registry " + key.location());
        Holder.Reference<T> reference = new Holder.Reference<>(ResourceKey.create(key, id), value);
        byId.put(id, reference);
        byValue.put(value, reference);
        return reference;
    }

    @Override
    public ResourceKey<? extends Registry<T>> key() {
        return key;
    }

    @Override
    @Nullable
    public synchronized ResourceLocation getKey(T value) {
        Holder.Reference<T> reference = byValue.get(value);
        return reference == null ? null : reference.key().location();
    }

    @Override
    @Nullable
    public synchronized T get(@Nullable ResourceLocation id) {
        Holder.Reference<T> reference = id == null ? null : byId.get(id);
        return reference == null ? null : reference.value();
    }

    @Override
    public Optional<Holder.Reference<T>> getHolder(ResourceKey<T> resourceKey) {
        return resourceKey.registry().equals(key.location()) ? getHolder(resourceKey.location()) : Optional.empty();
    }

    @Override
    public synchronized Optional<Holder.Reference<T>> getHolder(ResourceLocation id) {
        return Optional.ofNullable(byId.get(id));
    }

    @Override
    public synchronized Stream<Holder.Reference<T>> holders() {
        return List.copyOf(byId.values()).stream();
    }

    public synchronized boolean containsKey(ResourceLocation id) {
        return byId.containsKey(id);
    }

    @Override
    public boolean containsKey(ResourceKey<T> resourceKey) {
        return resourceKey.registry().equals(key.location()) && containsKey(resourceKey.location());
    }

    public synchronized int size() {
        return byId.size();
    }

    @Override
    public Iterator<T> iterator() {
        return holders().map(Holder.Reference::value).iterator();
    }

    @Override
    public String toString() {
        return "Registry[" + key.location() + "]";
    }
}
