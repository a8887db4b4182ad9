// Stand-in for Minecraft's MobEffect: a status effect kind.
package net.minecraft.world.effect;

public class MobEffect {
    /**
     * The color is discarded, unlike the game, which keeps it.
     */
    public MobEffect(int color) {
    }
}
