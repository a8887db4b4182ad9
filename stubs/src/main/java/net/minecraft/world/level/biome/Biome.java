// Stand-in for Minecraft's Biome: a plain registry entry (data-driven in the game).
package net.minecraft.world.level.biome;

public class Biome {
    public Biome() {
    }
}
