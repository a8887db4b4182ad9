// Stand-in for Mojang's VertexConsumer: the sink a MultiBufferSource hands out for one render type.
package com.mojang.blaze3d.vertex;

public interface VertexConsumer {
    VertexConsumer addVertex(float x, float y, float z);

    VertexConsumer setColor(int red, int green, int blue, int alpha);
}
