package dev.pelnolio.thaumcraft.api.client;

/**
 * Client-only presentation callback registered through {@link ThaumcraftClientPresentationApi}.
 */
@FunctionalInterface public interface ActionPresentationHandler { void present(ActionPresentationContext context); }
