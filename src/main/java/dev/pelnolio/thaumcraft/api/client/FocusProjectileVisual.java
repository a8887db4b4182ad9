package dev.pelnolio.thaumcraft.api.client;

/** Visual styles for thrown focus projectiles. */
public enum FocusProjectileVisual { EMBER, FIREBALL, FROST, SHOCK_ORB, PRIMAL }
