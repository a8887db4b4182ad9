/*
 * Enumerates three marker visual kinds: MARK, HOME and EMPTY.
 */
package dev.pelnolio.thaumcraft.api.client;

public enum MarkerVisual { MARK, HOME, EMPTY }
