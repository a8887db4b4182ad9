// Stand-in for Minecraft's GuiGraphics: records every blit, with the tint in force, in a public list.
package net.minecraft.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.resources.ResourceLocation;

public class GuiGraphics {
    /** One recorded blit; red/green/blue/alpha is the shader tint at the time of the call. */
    public record Blit(ResourceLocation texture, int x, int y, float u, float v, int width, int height,
                       int textureWidth, int textureHeight, float red, float green, float blue, float alpha) {}

    /** Every blit drawn through this object, in call order. */
    public final List<Blit> blits = new CopyOnWriteArrayList<>();

    public GuiGraphics() {}

    /** Sets the tint of later draws (through {@link RenderSystem#setShaderColor}). */
    public void setColor(float red, float green, float blue, float alpha) {
        RenderSystem.setShaderColor(red, green, blue, alpha);
    }

    public void blit(ResourceLocation texture, int x, int y, float u, float v, int width, int height,
                     int textureWidth, int textureHeight) {
        float[] tint = RenderSystem.getShaderColor();
        // Recorded instead of drawn, unlike Minecraft; the tint kept is whatever setColor last
        // left as the shader color.
        blits.add(new Blit(texture, x, y, u, v, width, height, textureWidth, textureHeight,
                tint[0], tint[1], tint[2], tint[3]));
    }
}
