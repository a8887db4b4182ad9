// Stand-in for Minecraft's Frustum: the view volume, built from the model-view and projection matrices.
package net.minecraft.client.renderer.culling;

import org.joml.Matrix4f;

public class Frustum {
    private final Matrix4f modelView;
    private final Matrix4f projection;

    public Frustum(Matrix4f modelView, Matrix4f projection) {
        this.modelView = new Matrix4f(modelView);
        this.projection = new Matrix4f(projection);
    }

    /** Stand-in only: a copy of the model-view matrix this frustum was built from. */
    public Matrix4f modelView() {
        return new Matrix4f(modelView);
    }

    /** Stand-in only: a copy of the projection matrix this frustum was built from. */
    public Matrix4f projection() {
        return new Matrix4f(projection);
    }
}
