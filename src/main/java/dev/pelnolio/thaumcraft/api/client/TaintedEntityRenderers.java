/*
 * Static holder of entity renderer factories; its single method builds a vanilla SheepRenderer
 * from the supplied context, so sheep render as usual.
 */
package dev.pelnolio.thaumcraft.api.client;

import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.SheepRenderer;
import net.minecraft.world.entity.animal.Sheep;

public final class TaintedEntityRenderers {
    /**
     * Private constructor, so the class is used only statically.
     */
    private TaintedEntityRenderers() {}

    /** Uses the vanilla sheep renderer. */
    public static EntityRenderer<Sheep> sheep(EntityRendererProvider.Context context) {
        return new SheepRenderer(context);
    }
}
