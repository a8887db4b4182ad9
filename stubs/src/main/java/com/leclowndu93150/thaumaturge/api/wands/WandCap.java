// Stand-in for Thaumaturge's WandCap: a registered wand cap and the vis cost modifiers it gives.
package com.leclowndu93150.thaumaturge.api.wands;

import com.leclowndu93150.thaumaturge.api.aspect.IAspect;
import com.leclowndu93150.thaumaturge.registry.TTWandParts;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public final class WandCap {
    public static final ResourceKey<Registry<WandCap>> REGISTRY_KEY = TTWandParts.CAP_REGISTRY_KEY;

    private final float baseCostModifier;
    private final List<ResourceKey<IAspect>> specialCostModifierAspects;
    private final float specialCostModifier;
    private final ResourceLocation texture;

    /**
     * @param baseCostModifier multiplier on vis costs of most aspects (0.8 = 20% cheaper)
     * @param specialCostModifierAspects aspects that use specialCostModifier instead
     */
    public WandCap(float baseCostModifier, List<ResourceKey<IAspect>> specialCostModifierAspects,
            float specialCostModifier, int craftCost, ResourceLocation texture) {
        this.baseCostModifier = baseCostModifier;
        this.specialCostModifierAspects = List.copyOf(new ArrayList<>(specialCostModifierAspects));
        this.specialCostModifier = specialCostModifier;
        this.texture = Objects.requireNonNull(texture, "texture");
    }

    /** The cost multiplier for one aspect. */
    public float costModifier(ResourceKey<IAspect> aspect) {
        for (ResourceKey<IAspect> special : specialCostModifierAspects) {
            if (special.location().equals(aspect.location())) return specialCostModifier;
        }
        return baseCostModifier;
    }

    @Override
    public String toString() {
        return "WandCap[" + texture + "]";
    }
}
