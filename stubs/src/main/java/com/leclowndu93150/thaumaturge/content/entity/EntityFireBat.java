// Stand-in for Thaumaturge's fire bat mob.
package com.leclowndu93150.thaumaturge.content.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class EntityFireBat extends Mob {
    private boolean groupAi;
    private boolean swarmAi;

    public EntityFireBat(EntityType<? extends EntityFireBat> type, Level level) {
        super(type, level);
    }

    /** Whether the bat keeps to a group. */
    public boolean isGroupAi() {
        return groupAi;
    }

    public void setGroupAi(boolean groupAi) {
        this.groupAi = groupAi;
    }

    /** Whether the bat swarms. */
    public boolean isSwarmAi() {
        return swarmAi;
    }

    public void setSwarmAi(boolean swarmAi) {
        this.swarmAi = swarmAi;
    }
}
