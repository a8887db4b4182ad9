/*
 * Holds a UV rectangle record and a Grid helper that builds one from four texture coordinates.
 */
package dev.pelnolio.thaumcraft.nativeimpl;

public final class PackedAtlasLayout {
    private PackedAtlasLayout() {}
    public record Uv(float u0, float u1, float v0, float v1) {}
    public static final class Grid { public Uv uv(float u0,float u1,float v0,float v1){ return new Uv(u0,u1,v0,v1); } }
}
