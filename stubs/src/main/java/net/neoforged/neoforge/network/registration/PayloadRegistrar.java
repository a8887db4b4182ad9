// Stand-in for NeoForge's PayloadRegistrar: keeps each play-to-client payload's codec and client handler.
package net.neoforged.neoforge.network.registration;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

import net.minecraft.core.RegistryAccess;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

public class PayloadRegistrar {
    private static final Map<ResourceLocation, Consumer<CustomPacketPayload>> TO_CLIENT = new ConcurrentHashMap<>();

    @SuppressWarnings("unchecked")
    public <T extends CustomPacketPayload> PayloadRegistrar playToClient(CustomPacketPayload.Type<T> type,
            StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
        TO_CLIENT.put(type.id(), payload -> {
            RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf(RegistryAccess.global());
            codec.encode(buffer, (T) payload);
            // The handler runs at once on the sending thread with an empty context; NeoForge
            // handles it on the receiving client.
            handler.handle(codec.decode(buffer), new IPayloadContext() {});
        });
        return this;
    }

    /** Stand-in only: the in-process client receives the payload (written, read back, handled). */
    public static void deliverToClient(CustomPacketPayload payload) {
        Consumer<CustomPacketPayload> receiver = TO_CLIENT.get(payload.type().id());
        if (receiver == null) throw new IllegalStateException("Unregistered payload " + payload.type().id());
        receiver.accept(payload);
    }
}
