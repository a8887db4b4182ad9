/*
 * Carries a focus action's presentation from server to client as one play-to-client packet. The
 * codec writes the fields in a fixed order and reads them back in that order into a new record. On
 * arrival, the registered handler passes the record to ClientAccess.present, so the network code
 * never names client classes.
 */
package ru.telmenia.tccompat;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;

import ru.telmenia.tccompat.client.ClientAccess;

/** A focus action's presentation, sent to the clients that see the caster. Entity ids are -1 for none. */
public record PresentationPayload(ResourceLocation action, ResourceLocation focus, int source, InteractionHand hand,
        Vec3 sourcePosition, Vec3 origin, Vec3 target, int subject, double detail, int color, long seed)
        implements CustomPacketPayload {
    /**
     * The packet id lives under this mod's namespace with the path "presentation".
     */
    public static final Type<PresentationPayload> TYPE =
            new Type<>(ResourceLocation.fromNamespaceAndPath(FmTcCompat.ID, "presentation"));
    /**
     * The writer and reader must list fields in the same order and with the same widths. Any
     * change to one must be mirrored in the other.
     */
    static final StreamCodec<RegistryFriendlyByteBuf, PresentationPayload> STREAM_CODEC = StreamCodec.of((b, p) -> {
        // Ids travel as strings and are parsed on receipt, where a malformed string throws.
        b.writeUtf(p.action.toString()); b.writeUtf(p.focus.toString()); b.writeVarInt(p.source);
        // The hand fits in one boolean: true for OFF_HAND, false for MAIN_HAND.
        b.writeBoolean(p.hand == InteractionHand.OFF_HAND); write(b, p.sourcePosition); write(b, p.origin); write(b, p.target);
        // Entity ids are varints, which also carry -1. color is a fixed four-byte int, and seed is
        // eight bytes.
        b.writeVarInt(p.subject); b.writeDouble(p.detail); b.writeInt(p.color); b.writeLong(p.seed);
    }, b -> new PresentationPayload(ResourceLocation.parse(b.readUtf()), ResourceLocation.parse(b.readUtf()), b.readVarInt(),
            b.readBoolean() ? InteractionHand.OFF_HAND : InteractionHand.MAIN_HAND, read(b), read(b), read(b),
            b.readVarInt(), b.readDouble(), b.readInt(), b.readLong()));

    /**
     * Links the record to the packet id registered below.
     */
    @Override public Type<PresentationPayload> type() { return TYPE; }

    /** The client handler sits in ClientAccess, so dedicated servers never load client classes. */
    static void register(RegisterPayloadHandlersEvent event) {
        // Registered for the client direction only, under registrar version "1".
        event.registrar("1").playToClient(TYPE, STREAM_CODEC, (payload, context) -> ClientAccess.present(payload));
    }

    /**
     * Writes x, y, z as three doubles, the order read() expects.
     */
    private static void write(RegistryFriendlyByteBuf b, Vec3 v) { b.writeDouble(v.x); b.writeDouble(v.y); b.writeDouble(v.z); }
    /**
     * Reads three doubles back as x, y, z.
     */
    private static Vec3 read(RegistryFriendlyByteBuf b) { return new Vec3(b.readDouble(), b.readDouble(), b.readDouble()); }
}
