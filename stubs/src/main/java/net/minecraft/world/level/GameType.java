// Stand-in for Minecraft's GameType: the four game modes and the abilities each grants.
package net.minecraft.world.level;

import net.minecraft.world.entity.player.Abilities;

public enum GameType {
    SURVIVAL,
    CREATIVE,
    ADVENTURE,
    SPECTATOR;

    /** Adventure and spectator players may not freely place or break blocks. */
    public boolean isBlockPlacingRestricted() { return this == ADVENTURE || this == SPECTATOR; }

    /** Sets the ability flags this mode grants. */
    public void updatePlayerAbilities(Abilities abilities) {
        abilities.instabuild = this == CREATIVE;
        abilities.mayfly = this == CREATIVE || this == SPECTATOR;
        abilities.invulnerable = this == CREATIVE || this == SPECTATOR;
        abilities.flying = this == SPECTATOR || (abilities.flying && abilities.mayfly);
        abilities.mayBuild = !isBlockPlacingRestricted();
    }
}
