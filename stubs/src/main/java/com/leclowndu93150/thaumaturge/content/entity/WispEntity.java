// Stand-in for Thaumaturge's wisp: a flying mob of one aspect.
package com.leclowndu93150.thaumaturge.content.entity;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class WispEntity extends Mob {
    @Nullable private ResourceLocation aspect;

    public WispEntity(EntityType<? extends WispEntity> type, Level level) {
        super(type, level);
    }

    /** The id of the wisp's aspect, null until set. */
    @Nullable
    public ResourceLocation getAspect() {
        return aspect;
    }

    public void setAspect(@Nullable ResourceLocation aspect) {
        this.aspect = aspect;
    }
}
