/*
 * Bundles a world-render stage with the pose stack, model-view and projection matrices, partial
 * tick, camera and frustum. Because the components are named get..., the generated accessors are
 * getStage(), getPoseStack() and so on.
 */
package dev.pelnolio.thaumcraft.api.client;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Camera;
import net.minecraft.client.renderer.culling.Frustum;

import org.joml.Matrix4f;

public record WorldRenderContext(
        Stage getStage,
        PoseStack getPoseStack,
        Matrix4f getModelViewMatrix,
        Matrix4f getProjectionMatrix,
        float getPartialTick,
        Camera getCamera,
        Frustum getFrustum
) {
    public enum Stage {
        AFTER_SKY,
        AFTER_BLOCK_ENTITIES,
        AFTER_TRANSLUCENT_BLOCKS,
        AFTER_PARTICLES,
        AFTER_WEATHER,
        AFTER_LEVEL,
        OTHER
    }
}
