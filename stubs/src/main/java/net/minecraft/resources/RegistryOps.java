// Stand-in for Minecraft's RegistryOps: a DynamicOps that also carries the registries data is read against.
package net.minecraft.resources;

import com.mojang.serialization.DelegatingOps;
import com.mojang.serialization.DynamicOps;

import net.minecraft.core.RegistryAccess;

public class RegistryOps<T> extends DelegatingOps<T> {
    private final RegistryAccess registryAccess;

    private RegistryOps(DynamicOps<T> delegate, RegistryAccess registryAccess) {
        super(delegate);
        this.registryAccess = registryAccess;
    }

    /** For subclasses that wrap another RegistryOps (keeps its delegate and registries). */
    protected RegistryOps(RegistryOps<T> other) {
        this(other.delegate, other.registryAccess);
    }

    public static <T> RegistryOps<T> create(DynamicOps<T> delegate, RegistryAccess registryAccess) {
        return new RegistryOps<>(delegate, registryAccess);
    }
}
