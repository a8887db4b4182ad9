/*
 * Creates item data component types from codecs and keeps a two-way record between each created
 * type and its id. It then registers chosen types with one deferred register per namespace.
 * register resolves ids through id, so every field passed to it must be declared here or already
 * be in the built-in registry. Both maps are only touched inside synchronized methods, under the
 * class lock.
 */
package dev.pelnolio.thaumcraft.api.data;

import com.mojang.serialization.Codec;

import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class NativeItemStateDeclarations {
    /**
     * Keyed by identity, because a type is looked up as the exact object declare returned.
     */
    private static final Map<DataComponentType<?>, ResourceLocation> NAMES = new IdentityHashMap<>();
    /**
     * Keeps declaration order; here only its keys are read, for the duplicate check.
     */
    private static final Map<ResourceLocation, DataComponentType<?>> DECLARED = new LinkedHashMap<>();

    private NativeItemStateDeclarations() {
    }

    public static synchronized <T> DataComponentType<T> declare(ResourceLocation id, Codec<T> codec) {
        return declare(id, codec, null);
    }

    public static synchronized <T> DataComponentType<T> declare(
            ResourceLocation id, Codec<T> codec, StreamCodec<RegistryFriendlyByteBuf, T> stream) {
        Objects.requireNonNull(id);
        Objects.requireNonNull(codec, "codec");
        // An id may be declared once; a second call throws before anything is built, leaving both
        // maps unchanged.
        if (DECLARED.containsKey(id))
            throw new IllegalArgumentException("Duplicate item field " + id);
        // Every declared type is persistent; it is synchronised over the network only when a
        // stream codec is given.
        DataComponentType.Builder<T> builder = DataComponentType.<T>builder().persistent(codec);
        if (stream != null)
            builder.networkSynchronized(StreamCodec.of(stream::encode, stream::decode));
        DataComponentType<T> type = builder.build();
        DECLARED.put(id, type);
        NAMES.put(type, id);
        return type;
    }

    public static synchronized ResourceLocation id(DataComponentType<?> field) {
        Objects.requireNonNull(field);
        // The local record is checked first, so a declared type resolves before it appears in the
        // built-in registry.
        ResourceLocation id = NAMES.get(field);
        if (id == null)
            id = BuiltInRegistries.DATA_COMPONENT_TYPE.getKey(field);
        if (id == null)
            throw new IllegalArgumentException("Unknown item field " + field);
        return id;
    }

    /** Registers the given fields with one deferred register per namespace on the supplied event bus. */
    public static void register(Object busObject, List<? extends DataComponentType<?>> fields) {
        var registers = new LinkedHashMap<String, DeferredRegister<DataComponentType<?>>>();
        for (var field : fields) {
            var id = id(field);
            // Fields are grouped by namespace in first-seen order: for example, thaumcraft:a,
            // minecraft:b and thaumcraft:c give two registers, the first holding a and c.
            registers.computeIfAbsent(id.getNamespace(), ns -> DeferredRegister.create(
                            Registries.DATA_COMPONENT_TYPE,
                            ns))
                    .register(id.getPath(), () -> field);
        }
        // busObject must be an IEventBus, or a ClassCastException is thrown after all ids are
        // resolved.
        registers.values().forEach(register -> register.register((IEventBus)busObject));
    }
}
