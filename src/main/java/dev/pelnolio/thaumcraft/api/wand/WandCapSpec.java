/*
 * Describes a custom wand cap for registration: item and material ids, a base cost modifier, a
 * second modifier paired with a set of vis channels, texture, craft cost, research gate, assembly
 * mode and sort order. The compact constructor rejects null references, textures over 256
 * characters, non-positive or non-finite modifiers and out-of-range craft costs, and stores an
 * immutable copy of the channel set.
 */
package dev.pelnolio.thaumcraft.api.wand;

import dev.pelnolio.thaumcraft.api.aspect.VisChannel;
import dev.pelnolio.thaumcraft.api.research.ResearchRequirement;

import java.util.Objects;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;

public record WandCapSpec(
        ResourceLocation itemId,
        WandMaterialId materialId,
        float baseCostModifier,
        Set<VisChannel> specialCostModifierAspects,
        float specialCostModifier,
        ResourceLocation texture,
        int craftCost,
        ResearchRequirement research,
        WandPartAssemblyMode assemblyMode,
        int order) {
    public WandCapSpec {
        Objects.requireNonNull(itemId, "itemId");
        Objects.requireNonNull(materialId, "materialId");
        // Set.copyOf throws on a null set or null elements and detaches the record from the
        // caller's set.
        specialCostModifierAspects = Set.copyOf(specialCostModifierAspects);
        Objects.requireNonNull(texture, "texture");
        Objects.requireNonNull(research, "research");
        Objects.requireNonNull(assemblyMode, "assemblyMode");
        if (texture.toString().length() > 256) throw new IllegalArgumentException("Wand cap texture ID must not exceed 256 characters");
        // Modifiers must be finite and above zero, so NaN, infinities, 0 and negatives fail; craft
        // cost runs from 0 to MAX_CRAFT_COST inclusive.
        if (!Float.isFinite(baseCostModifier) || baseCostModifier <= 0 ||
            !Float.isFinite(specialCostModifier) || specialCostModifier <= 0 ||
            craftCost < 0 || craftCost > WandPartApi.MAX_CRAFT_COST) {
            throw new IllegalArgumentException("Wand caps require positive modifiers and craft cost from 0 to 99");
        }
    }

    /**
     * Shorthand that sets the assembly mode to NORMAL.
     */
    public WandCapSpec(
            ResourceLocation itemId,
            WandMaterialId materialId,
            float baseCostModifier,
            Set<VisChannel> specialCostModifierAspects,
            float specialCostModifier,
            ResourceLocation texture,
            int craftCost,
            ResearchRequirement research,
            int order) {
        this(itemId, materialId, baseCostModifier, specialCostModifierAspects, specialCostModifier,
            texture, craftCost, research, WandPartAssemblyMode.NORMAL, order);
    }
}
