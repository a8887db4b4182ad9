package dev.pelnolio.thaumcraft.api.entity;

import com.leclowndu93150.thaumaturge.content.entity.EntityFireBat;
import com.leclowndu93150.thaumaturge.registry.TTEntities;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public final class FireBatApi {
    private FireBatApi() {
    }

    /**
     * Returns null when the entity type yields no entity. The mob is neither positioned nor added
     * to the level; it carries the group and swarm behaviour asked for.
     */
    public static Mob create(Level level, boolean groupAi, boolean swarmAi) {
        EntityFireBat bat = TTEntities.FIRE_BAT.get().create(level);
        if (bat != null) {
            bat.setGroupAi(groupAi);
            bat.setSwarmAi(swarmAi);
        }
        return bat;
    }
}
