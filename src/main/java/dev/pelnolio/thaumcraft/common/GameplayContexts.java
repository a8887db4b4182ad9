/*
 * Builds GameplayContext instances carrying a map of numeric facts about a participant. of gathers
 * an entity's facts (player flag, health, height, warp) and then lays the caller's values over
 * them. targeting and affected reuse of to refocus an existing context or a lone entity,
 * dispatchAt fires a thaumcraft event at a block, and warpValues packs a roll and strength with
 * two fixed limits.
 */
package dev.pelnolio.thaumcraft.common;

import dev.pelnolio.thaumcraft.api.gameplay.GameplayContext;
import dev.pelnolio.thaumcraft.api.gameplay.GameplayEventApi;
import dev.pelnolio.thaumcraft.api.player.PlayerWarpApi;
import dev.pelnolio.thaumcraft.api.player.PlayerWarpView;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

public final class GameplayContexts {
    private GameplayContexts() {}
    /**
     * Fires thaumcraft:<path> at the block's center, with no actor, no target and no used item.
     */
    public static boolean dispatchAt(ServerLevel level, BlockPos position, String path, java.util.Map<String, Double> values) {
        return GameplayEventApi.dispatch(ResourceLocation.fromNamespaceAndPath("thaumcraft", path), new GameplayContext(
                level, Vec3.atCenterOf(position), Optional.empty(), Optional.empty(), ItemStack.EMPTY, values));
    }

    /** Re-scopes participant predicates to an affected entity while keeping event facts. */
    public static GameplayContext targeting(GameplayContext context, Entity target) {
        // Compared by identity; the same target returns the context unchanged.
        if (context.target().orElse(null) == target) {
            return context;
        }
        // The target's own facts are copied first, then the event's values except the participant
        // keys, so "health" and "warp" describe the new target rather than whoever the context
        // held before.
        var values = new java.util.LinkedHashMap<>(of(target, context.usedItem(), java.util.Map.of()).values());
        context.values().forEach((key, value) -> {
            if (!java.util.Set.of(
                    "is_player", "health", "missing_health", "y",
                    "permanent_warp", "sticky_warp", "temporary_warp", "warp").contains(key)) {
                values.put(key, value);
            }
        });
        return new GameplayContext(
                context.level(), context.position(), context.actor(), Optional.of(target),
                context.usedItem(), values, context.parameters());
    }

    /** Builds a context for an affected entity with no actor. */
    public static GameplayContext affected(Entity target, java.util.Map<String, Double> values) {
        // of sets both actor and target to the entity; the actor is then dropped and only the
        // target kept.
        GameplayContext participant = of(target, ItemStack.EMPTY, values);
        return new GameplayContext(
                participant.level(), participant.position(), Optional.empty(), participant.target(),
                participant.usedItem(), participant.values());
    }

    public static java.util.Map<String, Double> warpValues(int roll, int strength) {
        // guardian_limit and spider_limit are fixed numbers, whatever roll and strength are
        // passed.
        return java.util.Map.of(
                "roll", (double) roll,
                "strength", (double) strength,
                "guardian_limit", 8.0,
                "spider_limit", 50.0);
    }

    public static GameplayContext of(Entity entity, ItemStack used, java.util.Map<String, Double> values) {
        java.util.Map<String, Double> facts = new java.util.LinkedHashMap<>();
        // Non-players get 0, so "is_player" is present for every entity.
        facts.put("is_player", entity instanceof Player ? 1.0 : 0);
        if (entity instanceof LivingEntity living) {
            facts.put("health", (double) living.getHealth());
            // Only living entities get health facts; a maximum of 20 and current 14.5 gives
            // missing_health 5.5.
            facts.put("missing_health", (double) (living.getMaxHealth() - living.getHealth()));
        }
        facts.put("y", entity.getY());
        if (entity instanceof Player player) {
            PlayerWarpView warp = PlayerWarpApi.view(player);
            facts.put("permanent_warp", (double) warp.permanent());
            facts.put("sticky_warp", (double) warp.sticky());
            facts.put("temporary_warp", (double) warp.temporary());
            facts.put("warp", (double) warp.total());
        }
        // Caller values are added last and override any computed fact with the same key.
        facts.putAll(values);
        return new GameplayContext(
                (ServerLevel) entity.level(), entity.position(), Optional.of(entity),
                Optional.of(entity), used, facts);
    }
}
