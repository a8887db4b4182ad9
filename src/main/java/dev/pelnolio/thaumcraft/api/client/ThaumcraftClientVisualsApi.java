/*
 * Static client visuals entry point holding the infusion halo render hook, which takes a pose,
 * buffers and packed light.
 */
package dev.pelnolio.thaumcraft.api.client;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;

public final class ThaumcraftClientVisualsApi {
	private ThaumcraftClientVisualsApi() {}
	public static void renderInfusionHalo(PoseStack pose, MultiBufferSource buffers, int packedLight) {}
}
