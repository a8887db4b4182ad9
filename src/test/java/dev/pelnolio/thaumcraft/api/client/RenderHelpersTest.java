/*
 * Checks that WorldRenderTransforms hands out copies of the global model-view matrix and builds
 * camera-relative poses from it, and that EffectSequence frames map to textures and UV
 * coordinates. The model-view matrix is global RenderSystem state, so it is reset after each test.
 */
package dev.pelnolio.thaumcraft.api.client;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.resources.ResourceLocation;

import org.joml.Matrix4f;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class RenderHelpersTest {
    @AfterEach
    void reset() {
        RenderSystem.setModelViewMatrix(new Matrix4f());
    }

    @Test
    void worldRenderTransformsCopyAndResetPoses() {
        Matrix4f moved = new Matrix4f().translation(1, 2, 3);
        RenderSystem.setModelViewMatrix(moved);
        // modelViewMatrix returns a copy: setting that copy to identity leaves RenderSystem's
        // matrix at the translation.
        WorldRenderTransforms.modelViewMatrix().identity();
        assertEquals(moved, RenderSystem.getModelViewMatrix());
        var stack = new PoseStack();
        stack.translate(1F, 2F, 3F);
        stack.scale(2F, 1F, 1F);
        // The result is the model-view matrix times the stack's scale, with the stack's own 1, 2,
        // 3 translation dropped; the second overload writes the same result into an existing pose.
        var copy = WorldRenderTransforms.cameraRelativePose(stack.last());
        var into = new PoseStack().last();
        WorldRenderTransforms.cameraRelativePose(stack.last(), into);
        // Copy and into were filled before the reset, so they keep their values while the stack
        // returns to identity.
        WorldRenderTransforms.resetWorldPose(stack);
        assertEquals(new Matrix4f(), stack.last().pose());
        // JOML's scale mutates moved in place, so the next assert compares into against the same
        // scaled matrix; the normal's m00 of 0.5 is the inverse of the x scale 2.
        assertEquals(moved.scale(2, 1, 1), copy.pose());
        assertEquals(moved, into.pose());
        assertEquals(.5F, into.normal().m00());
    }

    @Test
    void effectFramesGiveTheirTextureAndUv() {
        // Frames of one sequence can use different textures; u for frame 1 runs from 22/260 at 0
        // to 38/260 at 1, and v divides by 36.
        assertEquals(ResourceLocation.parse("thaumcraft:textures/misc/particles.png"), EffectSequence.GENERIC.texture(0));
        assertEquals(ResourceLocation.parse("thaumcraft:textures/effect/taint_swarm.png"), EffectSequence.GENERIC.texture(6));
        assertEquals(22 / 260F, EffectSequence.ELDRITCH_WISP.u(1, 0F), 1e-6);
        assertEquals(38 / 260F, EffectSequence.ELDRITCH_WISP.u(1, 1F), 1e-6);
        assertEquals(34 / 36F, EffectSequence.ORB_RED.v(0, 1F), 1e-6);
    }
}
