package dev.pelnolio.thaumcraft.client;

import dev.pelnolio.thaumcraft.nativeimpl.PackedAtlasLayout;

/** Client-side layout of the node atlas tiles. */
public final class EffectAtlases {
    private EffectAtlases() {}

    /**
     * One grid instance for the node tiles, created once when the class loads.
     */
    public static final PackedAtlasLayout.Grid NODES = new PackedAtlasLayout.Grid();
}
