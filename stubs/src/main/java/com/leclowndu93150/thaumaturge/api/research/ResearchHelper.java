// Stand-in for Thaumaturge's research knowledge helper: the research ids each player has completed.
package com.leclowndu93150.thaumaturge.api.research;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;

public final class ResearchHelper {
    private static final Map<Player, Set<ResourceLocation>> COMPLETED =
            Collections.synchronizedMap(new WeakHashMap<>());

    private ResearchHelper() {}

    /** Whether the player has completed the research with this id; false for a null player or id. */
    public static boolean isResearchComplete(Player player, ResourceLocation research) {
        if (player == null || research == null) return false;
        synchronized (COMPLETED) {
            Set<ResourceLocation> done = COMPLETED.get(player);
            return done != null && done.contains(research);
        }
    }

    /** Marks the research complete for the player; returns true when it was not complete before. */
    public static boolean completeResearch(Player player, ResourceLocation research) {
        synchronized (COMPLETED) {
            return COMPLETED.computeIfAbsent(player, p -> new LinkedHashSet<>()).add(research);
        }
    }

}
