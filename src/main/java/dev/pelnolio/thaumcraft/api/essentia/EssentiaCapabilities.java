/*
 * Declares three sided block capabilities in the thaumcraft namespace, through which blocks expose
 * essentia storage, transport and extraction, each queried with a Direction context.
 */
package dev.pelnolio.thaumcraft.api.essentia;

import java.util.Objects;

import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.capabilities.BlockCapability;

public final class EssentiaCapabilities {
    public static final BlockCapability<EssentiaStorageView, Direction> STORAGE =
            Objects.requireNonNull(BlockCapability.createSided(
                    ResourceLocation.fromNamespaceAndPath("thaumcraft", "essentia_storage"),
                    EssentiaStorageView.class));

    public static final BlockCapability<EssentiaTransport, Direction> TRANSPORT =
            Objects.requireNonNull(BlockCapability.createSided(
                    ResourceLocation.fromNamespaceAndPath("thaumcraft", "essentia_transport"),
                    EssentiaTransport.class));

    /**
     * EssentiaApi.extract queries this one with a null side.
     */
    public static final BlockCapability<EssentiaSource, Direction> SOURCE =
            Objects.requireNonNull(BlockCapability.createSided(
                    ResourceLocation.fromNamespaceAndPath("thaumcraft", "essentia_source"),
                    EssentiaSource.class));
}
