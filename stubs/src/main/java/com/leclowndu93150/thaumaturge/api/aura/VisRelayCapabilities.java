// Stand-in for Thaumaturge's vis relay capability: block entities that supply vis to relays.
package com.leclowndu93150.thaumaturge.api.aura;

import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.capabilities.BlockCapability;

public final class VisRelayCapabilities {
    private VisRelayCapabilities() {}

    /** Asked by VisRelayHelper for every block entity around a drain. */
    public static final BlockCapability<IVisRelaySource, Direction> SOURCE =
            BlockCapability.createSided(ResourceLocation.fromNamespaceAndPath("thaumaturge", "vis_relay_source"),
                    IVisRelaySource.class);
}
