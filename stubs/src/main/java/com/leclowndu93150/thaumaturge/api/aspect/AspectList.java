// Stand-in for Thaumaturge's AspectList: an immutable, ordered list of aspect instances.
package com.leclowndu93150.thaumaturge.api.aspect;

import java.util.Collection;
import java.util.List;
import java.util.Objects;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;

public final class AspectList {
    public static final AspectList EMPTY = new AspectList(List.of());

    private final List<AspectInstance> entries;

    private AspectList(List<AspectInstance> entries) {
        this.entries = entries;
    }

    public static AspectList ofEntries(Collection<AspectInstance> entries) {
        return entries.isEmpty() ? EMPTY : new AspectList(List.copyOf(entries));
    }

    public static AspectList of(Holder<IAspect> aspect, int amount) {
        return new AspectList(List.of(new AspectInstance(aspect, amount)));
    }

    public List<AspectInstance> entries() {
        return entries;
    }

    public boolean isEmpty() {
        return entries.isEmpty();
    }

    /** Summed amount of entries whose holder has this key. */
    public int amount(ResourceKey<IAspect> key) {
        int sum = 0;
        for (AspectInstance e : entries) {
            if (e.aspect().unwrapKey().map(k -> k.location().equals(key.location())).orElse(false)) sum += e.amount();
        }
        return sum;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof AspectList other && entries.equals(other.entries);
    }

    @Override
    public int hashCode() {
        return Objects.hash(entries);
    }

    @Override
    public String toString() {
        return "AspectList" + entries;
    }
}
