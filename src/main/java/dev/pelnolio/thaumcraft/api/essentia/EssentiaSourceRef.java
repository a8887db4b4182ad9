/*
 * Names a block by dimension and position for essentia extraction.
 */
package dev.pelnolio.thaumcraft.api.essentia;

import java.util.Objects;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

public record EssentiaSourceRef(ResourceKey<Level> dimension, BlockPos position) {
    public EssentiaSourceRef {
        dimension = Objects.requireNonNull(dimension, "dimension");
        // immutable() keeps a later change to a mutable position from altering this record.
        position = Objects.requireNonNull(position, "position").immutable();
    }
}
