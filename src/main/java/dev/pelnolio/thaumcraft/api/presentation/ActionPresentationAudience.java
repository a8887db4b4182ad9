/*
 * Picks which clients receive a focus action's presentation packet; the only audience is
 * PREDICTED.
 */
package dev.pelnolio.thaumcraft.api.presentation;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.PacketDistributor;

/** Which clients are shown an action's presentation. */
public enum ActionPresentationAudience {
    /** The default for focus actions (FocusActionSpec.of). */
    PREDICTED;

    /** Sends to every client that sees the caster, the caster's own included: no client presents ahead of the server. */
    public void send(ServerPlayer caster, CustomPacketPayload payload) {
        // The caster's client is reached through the "AndSelf" part of this NeoForge call, and
        // only server-side players can be passed.
        PacketDistributor.sendToPlayersTrackingEntityAndSelf(caster, payload);
    }
}
