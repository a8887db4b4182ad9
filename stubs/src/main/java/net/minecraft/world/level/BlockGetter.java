// Stand-in for Minecraft's BlockGetter: only the type here (Level implements it).
package net.minecraft.world.level;

public interface BlockGetter {
}
