// Stand-in for NeoForge's PacketDistributor: sends payloads to the clients of players.
package net.neoforged.neoforge.network;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class PacketDistributor {
    private PacketDistributor() {
    }

    /** Stand-in: every server player in the entity's level tracks it; each one's client is the in-process client. */
    public static void sendToPlayersTrackingEntityAndSelf(Entity entity, CustomPacketPayload payload) {
        // Every server player in the level gets a copy; NeoForge sends only to trackers and self.
        for (var player : entity.level().players()) if (player instanceof ServerPlayer) PayloadRegistrar.deliverToClient(payload);
    }
}
