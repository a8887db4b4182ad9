// Stand-in for Thaumaturge's research aspect pools: aspect amounts kept per player.
package com.leclowndu93150.thaumaturge.api.research.pool;

import com.leclowndu93150.thaumaturge.api.aspect.IAspect;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;

public final class AspectPoolAccess {
    private static final Map<Player, Map<ResourceLocation, Integer>> POOLS =
            Collections.synchronizedMap(new WeakHashMap<>());

    private AspectPoolAccess() {}

    private static ResourceLocation id(Holder<IAspect> aspect) {
        return aspect.unwrapKey().orElseThrow(() -> new IllegalArgumentException("Unregistered aspect " + aspect))
                .location();
    }

    /** How much of the aspect the player's pool holds. */
    public static int amount(Player player, Holder<IAspect> aspect) {
        synchronized (POOLS) {
            Map<ResourceLocation, Integer> pool = POOLS.get(player);
            return pool == null ? 0 : pool.getOrDefault(id(aspect), 0);
        }
    }

    /** Adds amount of the aspect to the player's pool; returns the amount granted (0 for non-positive). */
    public static int grant(Player player, Holder<IAspect> aspect, int amount) {
        if (amount <= 0) return 0;
        synchronized (POOLS) {
            POOLS.computeIfAbsent(player, p -> new LinkedHashMap<>()).merge(id(aspect), amount, Integer::sum);
        }
        return amount;
    }

}
