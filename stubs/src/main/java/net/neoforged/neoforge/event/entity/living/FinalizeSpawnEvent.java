// Stand-in for NeoForge's FinalizeSpawnEvent: a mob's spawn is being finalized; listeners may change the group data or cancel.
package net.neoforged.neoforge.event.entity.living;

import javax.annotation.Nullable;

import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.level.ServerLevelAccessor;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

public class FinalizeSpawnEvent extends Event implements ICancellableEvent {
    private @Nullable SpawnGroupData spawnData;

    /**
     * Mob, level, difficulty and spawn type are dropped here; NeoForge keeps them.
     */
    public FinalizeSpawnEvent(Mob mob, ServerLevelAccessor level, DifficultyInstance difficulty,
            MobSpawnType spawnType, @Nullable SpawnGroupData spawnData) {
        this.spawnData = spawnData;
    }

    public @Nullable SpawnGroupData getSpawnData() {
        return spawnData;
    }

}
