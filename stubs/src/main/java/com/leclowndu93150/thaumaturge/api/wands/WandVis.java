// Stand-in for Thaumaturge's WandVis: the vis (centivis) per aspect stored on a wand stack, kept as a data component.
package com.leclowndu93150.thaumaturge.api.wands;

import com.leclowndu93150.thaumaturge.api.aspect.IAspect;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public record WandVis(Map<ResourceLocation, Integer> amounts) {
    public static final WandVis EMPTY = new WandVis(Map.of());

    public WandVis {
        Map<ResourceLocation, Integer> copy = new LinkedHashMap<>();
        amounts.forEach((id, amount) -> {
            if (amount != null && amount > 0) copy.put(id, amount);
        });
        amounts = Collections.unmodifiableMap(copy);
    }

    /** Stored centivis of the aspect, 0 when none. */
    public int amount(ResourceKey<IAspect> aspect) {
        return amounts.getOrDefault(aspect.location(), 0);
    }

    /** A copy with the aspect set to amount. */
    public WandVis with(ResourceKey<IAspect> aspect, int amount) {
        Map<ResourceLocation, Integer> copy = new LinkedHashMap<>(amounts);
        copy.put(aspect.location(), amount);
        return new WandVis(copy);
    }
}
