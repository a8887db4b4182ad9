package dev.pelnolio.thaumcraft.api.aspect;

/** Whether a finite vis/aspect operation should mutate state. */
public enum VisAction
{
    /**
     * AspectPoolApi grants only when the action is not SIMULATE.
     */
    SIMULATE,
    EXECUTE
}
