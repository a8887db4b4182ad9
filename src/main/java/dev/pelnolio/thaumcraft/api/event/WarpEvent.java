package dev.pelnolio.thaumcraft.api.event;

import dev.pelnolio.thaumcraft.api.gameplay.GameplayContext;

import java.util.Objects;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

/**
 * Event-bus lifecycle for warp consequences.
 *
 * <p>{@link Trigger} is cancellable. {@link Triggered} is not cancellable.</p>
 */
public abstract class WarpEvent extends Event {

    private final ResourceLocation eventId;
    private final GameplayContext context;

    /**
     * Both fields are required for every warp event, so listeners can rely on them being non-null.
     */
    protected WarpEvent(ResourceLocation eventId, GameplayContext context) {
        this.eventId = Objects.requireNonNull(eventId, "eventId");
        this.context = Objects.requireNonNull(context, "context");
    }

    /** @return the identity of the consequence being processed */
    public ResourceLocation getEventId() {
        return eventId;
    }

    /** @return the gameplay context for this dispatch */
    public GameplayContext getContext() {
        return context;
    }

    /** Cancellable event for a consequence. */
    public static final class Trigger extends WarpEvent implements ICancellableEvent {

        public Trigger(ResourceLocation eventId, GameplayContext context) {
            super(eventId, context);
        }
    }

    /** Non-cancellable event for a consequence. */
    public static final class Triggered extends WarpEvent {

        public Triggered(ResourceLocation eventId, GameplayContext context) {
            super(eventId, context);
        }
    }
}
