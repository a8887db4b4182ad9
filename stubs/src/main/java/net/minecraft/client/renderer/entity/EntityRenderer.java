// Stand-in for Minecraft's EntityRenderer: a renderer for one entity kind, made from a provider context.
package net.minecraft.client.renderer.entity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public abstract class EntityRenderer<T extends Entity> {
    private final EntityRendererProvider.Context context;

    protected EntityRenderer(EntityRendererProvider.Context context) {
        this.context = context;
    }

    public abstract ResourceLocation getTextureLocation(T entity);

    /** Stand-in only: the context this renderer was made with. */
    public EntityRendererProvider.Context context() {
        return context;
    }
}
