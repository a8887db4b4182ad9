// Stand-in for Minecraft's Camera: the render camera.
package net.minecraft.client;

public class Camera {
}
