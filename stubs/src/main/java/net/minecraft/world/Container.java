// Stand-in for Minecraft's Container: only the type here (Inventory implements it).
package net.minecraft.world;

public interface Container {
}
