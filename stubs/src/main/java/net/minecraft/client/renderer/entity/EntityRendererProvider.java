// Stand-in for Minecraft's EntityRendererProvider: a factory making an entity renderer from a context.
package net.minecraft.client.renderer.entity;

import net.minecraft.world.entity.Entity;

@FunctionalInterface
public interface EntityRendererProvider<T extends Entity> {
    EntityRenderer<T> create(Context context);

    /** The renderer-construction context; the stand-in carries nothing but its identity. */
    class Context {
        public Context() {}
    }
}
