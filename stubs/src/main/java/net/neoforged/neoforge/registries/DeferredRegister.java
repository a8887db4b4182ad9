// Stand-in for NeoForge's DeferredRegister: collects entries of one namespace and registers them on RegisterEvent.
package net.neoforged.neoforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.IEventBus;

public class DeferredRegister<T> {
    private final ResourceKey<? extends Registry<T>> registryKey;
    private final String namespace;
    private final Map<DeferredHolder<T, ? extends T>, Supplier<? extends T>> entries = new LinkedHashMap<>();
    private boolean registeredOnBus;

    protected DeferredRegister(ResourceKey<? extends Registry<T>> registryKey, String namespace) {
        this.registryKey = registryKey;
        this.namespace = namespace;
    }

    public static <T> DeferredRegister<T> create(ResourceKey<? extends Registry<T>> registryKey, String namespace) {
        return new DeferredRegister<>(registryKey, namespace);
    }

    /** Adds an entry registered later, on RegisterEvent; the returned holder resolves once it is. */
    public <I extends T> DeferredHolder<T, I> register(String name, Supplier<? extends I> supplier) {
        // Here adding is refused once register(IEventBus) has run; NeoForge refuses only after
        // RegisterEvent has fired.
        if (registeredOnBus) throw new IllegalStateException("Cannot add entries after register(IEventBus)");
        DeferredHolder<T, I> holder = DeferredHolder.create(registryKey,
                ResourceLocation.fromNamespaceAndPath(namespace, name));
        if (entries.putIfAbsent(holder, supplier) != null) {
            throw new IllegalArgumentException("Duplicate registration " + name);
        }
        return holder;
    }

    /** Subscribes to RegisterEvent on the (mod) bus, which fills the registry. */
    public void register(IEventBus bus) {
        if (registeredOnBus) throw new IllegalStateException("Already registered on a bus");
        registeredOnBus = true;
        bus.addListener(this::addEntries);
    }

    private void addEntries(RegisterEvent event) {
        // Every RegisterEvent writes these entries here; NeoForge's listener acts only on the
        // event for its own registry.
        event.register(registryKey, helper -> entries.forEach((holder, supplier) ->
                helper.register(holder.getId(), supplier.get())));
    }
}
