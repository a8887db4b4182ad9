/*
 * Static helpers for copying the render system's model-view matrix, copying a pose's matrices into
 * a new or existing pose, and resetting a stack's top entry to identity.
 */
package dev.pelnolio.thaumcraft.api.client;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import org.joml.Matrix4f;

public final class WorldRenderTransforms {
    private WorldRenderTransforms() {
    }

    /**
     * Returns a new Matrix4f, so changing it leaves the render system's matrix as it was.
     */
    public static Matrix4f modelViewMatrix() {
        return new Matrix4f(RenderSystem.getModelViewMatrix());
    }

    /**
     * Pose and normal are copied unchanged into a fresh PoseStack's top entry, so later edits do
     * not reach worldPose.
     */
    public static PoseStack.Pose cameraRelativePose(PoseStack.Pose worldPose) {
        return copyPose(worldPose);
    }

    /**
     * Overwrites both matrices of result in place.
     */
    public static void cameraRelativePose(PoseStack.Pose worldPose, PoseStack.Pose result) {
        result.pose().set(worldPose.pose());
        result.normal().set(worldPose.normal());
    }

    public static void resetWorldPose(PoseStack poseStack) {
        poseStack.setIdentity();
    }

    private static PoseStack.Pose copyPose(PoseStack.Pose worldPose) {
        PoseStack copy = new PoseStack();
        copy.last().pose().set(worldPose.pose());
        copy.last().normal().set(worldPose.normal());
        return copy.last();
    }
}
