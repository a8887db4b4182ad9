package dev.pelnolio.thaumcraft.api.event;

/** Loader-neutral result of critical-hit event dispatch. */
public record CriticalDecision(boolean isCriticalHit, float getDamageMultiplier) {
}
