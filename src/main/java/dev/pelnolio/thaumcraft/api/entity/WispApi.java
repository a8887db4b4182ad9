/*
 * Creates a wisp, places it, sets its aspect and adds it to a server level, reporting the result
 * as an Optional.
 */
package dev.pelnolio.thaumcraft.api.entity;

import com.leclowndu93150.thaumaturge.content.entity.WispEntity;
import com.leclowndu93150.thaumaturge.registry.TTEntities;

import dev.pelnolio.thaumcraft.api.aspect.AspectId;

import java.util.Optional;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

public final class WispApi {
    private WispApi() {
    }

    public static Optional<LivingEntity> spawn(ServerLevel level, Vec3 position, AspectId aspect) {
        WispEntity wisp = TTEntities.WISP.get().create(level);
        if (wisp == null) return Optional.empty();
        // Yaw and pitch are zero, and the aspect is set before the entity joins the level.
        wisp.moveTo(position.x, position.y, position.z, 0.0F, 0.0F);
        wisp.setAspect(aspect.value());
        // Empty when the level does not accept the entity.
        return level.addFreshEntity(wisp) ? Optional.of(wisp) : Optional.empty();
    }
}
