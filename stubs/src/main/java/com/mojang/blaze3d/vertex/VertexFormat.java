// Stand-in for Mojang's VertexFormat: a vertex layout with its primitive modes.
package com.mojang.blaze3d.vertex;

public class VertexFormat {
    public enum Mode {
        LINES,
        DEBUG_LINES,
        TRIANGLES,
        TRIANGLE_STRIP,
        QUADS
    }
}
