// Stand-in for Minecraft's SheepRenderer: the vanilla sheep renderer.
package net.minecraft.client.renderer.entity;

import net.minecraft.world.entity.animal.Sheep;

public class SheepRenderer extends EntityRenderer<Sheep> {
    public SheepRenderer(EntityRendererProvider.Context context) {
        // No sheep model or wool layer here, unlike Minecraft.
        super(context);
    }
}
