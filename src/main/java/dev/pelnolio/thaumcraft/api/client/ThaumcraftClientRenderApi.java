/*
 * Final, non-instantiable entry point exposing the inherited static render helpers.
 */
package dev.pelnolio.thaumcraft.api.client;

public final class ThaumcraftClientRenderApi extends ThaumcraftClientRenderApiCommon {
	private ThaumcraftClientRenderApi() {}
}
