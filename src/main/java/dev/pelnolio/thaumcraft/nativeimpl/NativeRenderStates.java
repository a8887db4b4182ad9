/*
 * Re-exports a fixed set of vanilla render state shards as public constants. It subclasses
 * RenderType because the shards are inherited static members of RenderStateShard that only a
 * subclass can reach. Other render code reads the constants here without creating its own render
 * types.
 */
package dev.pelnolio.thaumcraft.nativeimpl;

import net.minecraft.client.renderer.RenderStateShard;
import net.minecraft.client.renderer.RenderType;

public abstract class NativeRenderStates extends RenderType {
    /**
     * Only this constructor exists and the class is abstract, so it can never be instantiated. The
     * nulls and zeros passed to the super constructor are therefore never used.
     */
    private NativeRenderStates() { super(null, null, null, 0, false, false, null, null); }

    /**
     * Each constant is the same shard instance as its inherited counterpart, not a copy, so
     * comparing with == against vanilla shards still holds.
     */
    public static final RenderStateShard.WriteMaskStateShard COLOR_WRITE = RenderStateShard.COLOR_WRITE;
    public static final RenderStateShard.WriteMaskStateShard COLOR_DEPTH_WRITE = RenderStateShard.COLOR_DEPTH_WRITE;
    public static final RenderStateShard.CullStateShard CULL = RenderStateShard.CULL;
    public static final RenderStateShard.CullStateShard NO_CULL = RenderStateShard.NO_CULL;
    public static final RenderStateShard.DepthTestStateShard LEQUAL_DEPTH_TEST = RenderStateShard.LEQUAL_DEPTH_TEST;
    public static final RenderStateShard.LightmapStateShard LIGHTMAP = RenderStateShard.LIGHTMAP;
    public static final RenderStateShard.OverlayStateShard OVERLAY = RenderStateShard.OVERLAY;
    public static final RenderStateShard.TransparencyStateShard LIGHTNING_TRANSPARENCY = RenderStateShard.LIGHTNING_TRANSPARENCY;
    public static final RenderStateShard.TransparencyStateShard TRANSLUCENT_TRANSPARENCY = RenderStateShard.TRANSLUCENT_TRANSPARENCY;
    public static final RenderStateShard.ShaderStateShard RENDERTYPE_ENTITY_TRANSLUCENT_SHADER = RenderStateShard.RENDERTYPE_ENTITY_TRANSLUCENT_SHADER;
    public static final RenderStateShard.ShaderStateShard RENDERTYPE_EYES_SHADER = RenderStateShard.RENDERTYPE_EYES_SHADER;
}
