// Stand-in for Minecraft's Fluids: only EMPTY (minecraft:empty in the game).
package net.minecraft.world.level.material;

public final class Fluids {
    public static final Fluid EMPTY = new Fluid();

    private Fluids() {
    }
}
