// Stand-in for Minecraft's MobSpawnType: the reason a mob is being spawned.
package net.minecraft.world.entity;

public enum MobSpawnType {
    NATURAL,
    CHUNK_GENERATION,
    SPAWNER,
    STRUCTURE,
    BREEDING,
    MOB_SUMMONED,
    EVENT,
    CONVERSION,
    REINFORCEMENT,
    TRIGGERED,
    SPAWN_EGG,
    COMMAND
}
