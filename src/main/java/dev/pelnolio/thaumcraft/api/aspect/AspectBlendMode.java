package dev.pelnolio.thaumcraft.api.aspect;

/** Client rendering blend mode. */
public enum AspectBlendMode
{
    /**
     * Selected when the registry's blend value is 1. All other values map to NORMAL.
     */
    ADDITIVE,
    NORMAL
}
