// Stand-in for Thaumaturge's fire bat mob.
package com.leclowndu93150.thaumaturge.content.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class EntityFireBat extends Mob {
    public EntityFireBat(EntityType<? extends EntityFireBat> type, Level level) {
        super(type, level);
    }
}
