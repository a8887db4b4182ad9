// Stand-in for Minecraft's EntityRenderer: a renderer for one entity kind, made from a provider context.
package net.minecraft.client.renderer.entity;

import net.minecraft.world.entity.Entity;

public abstract class EntityRenderer<T extends Entity> {
    /**
     * The context is ignored here; Minecraft keeps its render dispatcher and font.
     */
    protected EntityRenderer(EntityRendererProvider.Context context) {
    }
}
