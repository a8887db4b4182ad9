package dev.pelnolio.thaumcraft.api.client;

import dev.pelnolio.thaumcraft.api.Registration;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.resources.ResourceLocation;

/** Registers client-only handlers for action presentations. */
public final class ThaumcraftClientPresentationApi {
	/**
	 * The concurrent map lets handlers be registered and removed from any thread.
	 */
	private static final Map<ResourceLocation, ActionPresentationHandler> HANDLERS = new ConcurrentHashMap<>();
	private ThaumcraftClientPresentationApi() {}
	/**
	 * Keyed by presentation id; registering the same id again replaces the stored handler,
	 * and closing the earlier registration then leaves the replacement.
	 */
	public static Registration register(ResourceLocation id, ActionPresentationHandler handler) { HANDLERS.put(id, handler); return Registration.of(() -> HANDLERS.remove(id, handler)); }
	/** Runs the handler registered under the context's presentation id; nothing when none is. */
	public static void present(ActionPresentationContext context) { var handler = HANDLERS.get(context.presentationId()); if (handler != null) handler.present(context); }
}
