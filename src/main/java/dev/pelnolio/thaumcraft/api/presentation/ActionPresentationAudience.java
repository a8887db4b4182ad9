package dev.pelnolio.thaumcraft.api.presentation;

/** Which clients are shown an action's presentation. */
public enum ActionPresentationAudience {
    /** The default for focus actions (FocusActionSpec.of). */
    PREDICTED
}
