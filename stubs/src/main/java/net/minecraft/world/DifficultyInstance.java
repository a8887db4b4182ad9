// Stand-in for Minecraft's DifficultyInstance: the local difficulty passed to mob spawn finalization.
package net.minecraft.world;

public class DifficultyInstance {
}
