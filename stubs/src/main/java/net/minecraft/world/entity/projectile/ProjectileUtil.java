// Stand-in for Minecraft's ProjectileUtil: picks the nearest entity a segment passes through.
package net.minecraft.world.entity.projectile;

import java.util.Optional;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

public final class ProjectileUtil {
    private ProjectileUtil() {
    }

    /**
     * The entity (other than the shooter, inside the search box, passing the filter) whose bounding
     * box the segment start..end enters first, closer than maxDistanceSqr (squared) to start; null if none. An
     * entity whose box contains start is hit at start.
     */
    @Nullable
    public static EntityHitResult getEntityHitResult(Entity shooter, Vec3 start, Vec3 end, AABB searchBox,
                                                     Predicate<Entity> filter, double maxDistanceSqr) {
        double best = maxDistanceSqr;
        Entity hit = null;
        Vec3 hitAt = null;
        for (Entity candidate : shooter.level().getEntities(shooter, searchBox, filter)) {
            // The bare bounding box is used here, unlike the game, which first inflates it by the
            // candidate's pick radius.
            AABB box = candidate.getBoundingBox();
            if (box.contains(start)) {
                if (best >= 0.0) {
                    hit = candidate;
                    hitAt = start;
                    best = 0.0;
                }
                continue;
            }
            Optional<Vec3> clip = box.clip(start, end);
            if (clip.isPresent()) {
                double distance = start.distanceToSqr(clip.get());
                if (distance < best) {
                    hit = candidate;
                    hitAt = clip.get();
                    best = distance;
                }
            }
        }
        return hit == null ? null : new EntityHitResult(hit, hitAt);
    }
}
