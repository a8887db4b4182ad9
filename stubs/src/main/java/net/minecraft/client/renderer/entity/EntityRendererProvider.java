// Stand-in for Minecraft's EntityRendererProvider: only its Context, what an entity renderer is made from.
package net.minecraft.client.renderer.entity;

import net.minecraft.world.entity.Entity;

public interface EntityRendererProvider<T extends Entity> {
    /** The renderer-construction context; the stand-in carries nothing but its identity. */
    class Context {
    }
}
