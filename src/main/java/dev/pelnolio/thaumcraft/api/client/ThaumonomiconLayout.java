package dev.pelnolio.thaumcraft.api.client;

/**
 * @param left left edge of the current viewport
 * @param top top edge of the current viewport
 * @param width viewport width
 * @param height viewport height
 * @param reading {@code true} for the reading view, {@code false} for the tree
 */
public record ThaumonomiconLayout(int left, int top, int width, int height, boolean reading) {}
