package dev.pelnolio.thaumcraft.api.flux;

import java.util.Objects;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;

/**
 * Caller facts required to attribute a flux-drain operation.
 */
public record FluxConsumeContext(ResourceLocation source, BlockPos origin, Optional<ServerPlayer> actor) {

    public FluxConsumeContext {
        source = Objects.requireNonNull(source, "source");
        // The position is stored as an immutable copy, so a mutable position the caller reuses
        // cannot change this context.
        origin = Objects.requireNonNull(origin, "origin").immutable();
        actor = Objects.requireNonNull(actor, "actor");
    }

    /** Creates a context without a player actor. */
    public static FluxConsumeContext machine(ResourceLocation source, BlockPos origin) {
        return new FluxConsumeContext(source, origin, Optional.empty());
    }

    /** Creates an actor-attributed context anchored at that player's current block position. */
    public static FluxConsumeContext player(ResourceLocation source, ServerPlayer actor) {
        // The position is captured at creation and does not follow the player afterwards.
        return new FluxConsumeContext(source, actor.blockPosition(), Optional.of(actor));
    }
}
