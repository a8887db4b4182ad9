// Stand-in for Minecraft's RenderType: a named render state made for one texture, keeping its shards.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexFormat;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;

public abstract class RenderType extends RenderStateShard {
    private static final Map<ResourceLocation, RenderType> EYES = new ConcurrentHashMap<>();
    private static final Map<ResourceLocation, RenderType> ENTITY_TRANSLUCENT_EMISSIVE = new ConcurrentHashMap<>();

    public RenderType(String name, VertexFormat format, VertexFormat.Mode mode, int bufferSize,
                      boolean affectsCrumbling, boolean sortOnUpload, Runnable setupState, Runnable clearState) {
        // Stand-in: the vertex layout and buffer settings are accepted but not used (nothing is drawn).
        super(name, setupState, clearState);
    }

    /** Additive, full-bright type for glowing parts; one instance per texture. */
    public static RenderType eyes(ResourceLocation texture) {
        return EYES.computeIfAbsent(texture, t -> new Composite("eyes", t, List.of(
                RENDERTYPE_EYES_SHADER, new TextureStateShard(t, false, false), ADDITIVE_TRANSPARENCY, COLOR_WRITE)));
    }

    /** Translucent, emissive entity type; one instance per texture. */
    public static RenderType entityTranslucentEmissive(ResourceLocation texture) {
        return ENTITY_TRANSLUCENT_EMISSIVE.computeIfAbsent(texture, t -> new Composite("entity_translucent_emissive", t, List.of(
                RENDERTYPE_ENTITY_TRANSLUCENT_EMISSIVE_SHADER, new TextureStateShard(t, false, false),
                TRANSLUCENT_TRANSPARENCY, NO_CULL, COLOR_WRITE, OVERLAY)));
    }

    /** Stand-in only: the texture this type was made for, or null when it has none. */
    @Nullable
    public ResourceLocation texture() {
        return null;
    }

    /** Stand-in only: the state shards this type sets up, in order. */
    public List<RenderStateShard> shards() {
        return List.of();
    }

    /** The render types made by the static factories: a name, a texture and their shards. */
    private static final class Composite extends RenderType {
        private final ResourceLocation texture;
        private final List<RenderStateShard> shards;

        Composite(String name, ResourceLocation texture, List<RenderStateShard> shards) {
            super(name, null, VertexFormat.Mode.QUADS, 1536, true, false,
                    () -> shards.forEach(RenderStateShard::setupRenderState),
                    () -> shards.forEach(RenderStateShard::clearRenderState));
            this.texture = texture;
            this.shards = shards;
        }

        @Override
        public ResourceLocation texture() {
            return texture;
        }

        @Override
        public List<RenderStateShard> shards() {
            return shards;
        }

        @Override
        public String toString() {
            return "RenderType[" + name + ":" + texture + ":" + shards + "]";
        }
    }
}
