// Stand-in for Minecraft's DifficultyInstance: the local difficulty passed to mob spawn finalization.
package net.minecraft.world;

public class DifficultyInstance {
    private final float effectiveDifficulty;

    public DifficultyInstance(float effectiveDifficulty) {
        this.effectiveDifficulty = effectiveDifficulty;
    }

}
