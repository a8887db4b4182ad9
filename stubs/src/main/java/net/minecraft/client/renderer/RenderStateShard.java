// Stand-in for Minecraft's RenderStateShard: a named piece of render state with its setup and clear actions.
package net.minecraft.client.renderer;

public abstract class RenderStateShard {
    protected final String name;
    private final Runnable setupState;
    private final Runnable clearState;

    public RenderStateShard(String name, Runnable setupState, Runnable clearState) {
        this.name = name;
        this.setupState = setupState;
        this.clearState = clearState;
    }

    public void setupRenderState() {
        if (setupState != null) setupState.run();
    }

    public void clearRenderState() {
        if (clearState != null) clearState.run();
    }

    /** Stand-in only: the shard's name, e.g. "eyes" or "translucent_transparency". */
    public String name() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }

    private static final Runnable NOTHING = () -> {};

    /**
     * These set up and clear nothing here; Minecraft's enable blending with their blend function,
     * then disable it.
     */
    protected static final TransparencyStateShard LIGHTNING_TRANSPARENCY = new TransparencyStateShard("lightning_transparency", NOTHING, NOTHING);
    protected static final TransparencyStateShard TRANSLUCENT_TRANSPARENCY = new TransparencyStateShard("translucent_transparency", NOTHING, NOTHING);
    protected static final TransparencyStateShard ADDITIVE_TRANSPARENCY = new TransparencyStateShard("additive_transparency", NOTHING, NOTHING);
    protected static final ShaderStateShard RENDERTYPE_ENTITY_TRANSLUCENT_SHADER = new ShaderStateShard("rendertype_entity_translucent");
    protected static final ShaderStateShard RENDERTYPE_ENTITY_TRANSLUCENT_EMISSIVE_SHADER = new ShaderStateShard("rendertype_entity_translucent_emissive");
    protected static final ShaderStateShard RENDERTYPE_EYES_SHADER = new ShaderStateShard("rendertype_eyes");
    protected static final WriteMaskStateShard COLOR_DEPTH_WRITE = new WriteMaskStateShard(true, true);
    protected static final WriteMaskStateShard COLOR_WRITE = new WriteMaskStateShard(true, false);
    protected static final CullStateShard CULL = new CullStateShard(true);
    protected static final CullStateShard NO_CULL = new CullStateShard(false);
    protected static final DepthTestStateShard LEQUAL_DEPTH_TEST = new DepthTestStateShard("<=", 515);
    protected static final LightmapStateShard LIGHTMAP = new LightmapStateShard(true);
    protected static final LightmapStateShard NO_LIGHTMAP = new LightmapStateShard(false);
    protected static final OverlayStateShard OVERLAY = new OverlayStateShard(true);
    protected static final OverlayStateShard NO_OVERLAY = new OverlayStateShard(false);

    /** A shard that is on or off. */
    static class BooleanStateShard extends RenderStateShard {
        private final boolean enabled;

        BooleanStateShard(String name, boolean enabled) {
            // Cull, lightmap and overlay shards change no state here; Minecraft's toggle face
            // culling, the lightmap and the overlay texture.
            super(name, NOTHING, NOTHING);
            this.enabled = enabled;
        }

        @Override
        public String toString() {
            return name + "[" + enabled + "]";
        }
    }

    public static class TransparencyStateShard extends RenderStateShard {
        public TransparencyStateShard(String name, Runnable setupState, Runnable clearState) {
            super(name, setupState, clearState);
        }
    }

    public static class ShaderStateShard extends RenderStateShard {
        /** Stand-in: names the shader program instead of supplying it. */
        public ShaderStateShard(String shaderName) {
            // No shader is set on setup here, unlike Minecraft.
            super("shader[" + shaderName + "]", NOTHING, NOTHING);
        }
    }

    public static class TextureStateShard extends RenderStateShard {
        public TextureStateShard(net.minecraft.resources.ResourceLocation texture, boolean blur, boolean mipmap) {
            // Blur and mipmap are ignored and no texture is bound here, unlike Minecraft's texture
            // shard.
            super("texture[" + texture + "]", NOTHING, NOTHING);
        }
    }

    public static class WriteMaskStateShard extends RenderStateShard {
        public WriteMaskStateShard(boolean writeColor, boolean writeDepth) {
            // No mask changes here; Minecraft's shard sets color and depth writes on setup.
            super("write_mask_state[color=" + writeColor + ",depth=" + writeDepth + "]", NOTHING, NOTHING);
        }
    }

    public static class CullStateShard extends BooleanStateShard {
        public CullStateShard(boolean cull) {
            super("cull", cull);
        }
    }

    public static class DepthTestStateShard extends RenderStateShard {
        public DepthTestStateShard(String functionName, int function) {
            super("depth_test[" + functionName + "]", NOTHING, NOTHING);
        }
    }

    public static class LightmapStateShard extends BooleanStateShard {
        public LightmapStateShard(boolean lightmap) {
            super("lightmap", lightmap);
        }
    }

    public static class OverlayStateShard extends BooleanStateShard {
        public OverlayStateShard(boolean overlay) {
            super("overlay", overlay);
        }
    }
}
