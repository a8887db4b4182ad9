// Stand-in for Minecraft's Blocks: only AIR, the state of every unset position in a Level.
package net.minecraft.world.level.block;

public final class Blocks {
    public static final Block AIR = new Block(Block.Properties.of().air());

    private Blocks() {
    }
}
