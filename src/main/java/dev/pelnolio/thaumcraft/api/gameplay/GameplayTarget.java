/*
 * Checks a context against a required target kind. NONE always passes; the other kinds need a
 * present target that is not removed and belongs to the context's own level.
 */
package dev.pelnolio.thaumcraft.api.gameplay;

import java.util.function.Predicate;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

/** Target precondition: a present, not removed target in the context's level of the required kind. */
public enum GameplayTarget implements Predicate<GameplayContext> {
    NONE, ENTITY, LIVING, PLAYER;

    @Override
    public boolean test(GameplayContext context) {
        if (this == NONE) return true;
        Entity target = context.target().orElse(null);
        if (target == null || target.isRemoved() || target.level() != context.level()) return false;
        return switch (this) {
            // NONE is listed only so the switch expression covers every constant.
            case NONE, ENTITY -> true;
            case LIVING -> target instanceof LivingEntity;
            case PLAYER -> target instanceof ServerPlayer;
        };
    }
}
