package dev.pelnolio.thaumcraft.api.event;

/** Loader-neutral cancellation result for gameplay interception sites. */
public record HookDecision(boolean isCanceled) {
}
