// Stand-in for Minecraft's RenderSystem: keeps the current shader tint and model-view matrix in static state.
package com.mojang.blaze3d.systems;

import org.joml.Matrix4f;

public final class RenderSystem {
    private static final float[] SHADER_COLOR = {1F, 1F, 1F, 1F};
    private static final Matrix4f MODEL_VIEW_MATRIX = new Matrix4f();

    private RenderSystem() {}

    /** Sets the tint that later draws use; read it back with {@link #getShaderColor()}. */
    public static synchronized void setShaderColor(float red, float green, float blue, float alpha) {
        SHADER_COLOR[0] = red;
        SHADER_COLOR[1] = green;
        SHADER_COLOR[2] = blue;
        SHADER_COLOR[3] = alpha;
    }

    /** A copy of the current tint as {red, green, blue, alpha}. */
    public static synchronized float[] getShaderColor() {
        // Returns a copy, unlike Minecraft's RenderSystem, whose getShaderColor hands back its
        // live array.
        return SHADER_COLOR.clone();
    }

    /** The live model-view matrix (the same object on every call, as in the game). */
    public static Matrix4f getModelViewMatrix() {
        return MODEL_VIEW_MATRIX;
    }

    /** Stand-in only: copies the given matrix into the current model-view matrix. */
    public static void setModelViewMatrix(Matrix4f matrix) {
        MODEL_VIEW_MATRIX.set(matrix);
    }
}
