/*
 * Describes a custom wand rod for registration: ids, capacity, craft cost, recharge rule, research
 * gate, texture, assembly mode, staff, glowing and runes flags, and sort order. The compact
 * constructor rejects null references, textures over 256 characters, capacity outside 1 to
 * 14316557 and craft cost outside 0 to MAX_CRAFT_COST.
 */
package dev.pelnolio.thaumcraft.api.wand;

import dev.pelnolio.thaumcraft.api.research.ResearchRequirement;

import java.util.Objects;

import net.minecraft.resources.ResourceLocation;

public record WandRodSpec(
        ResourceLocation itemId,
        WandMaterialId materialId,
        int capacity,
        int craftCost,
        WandRechargeSpec recharge,
        ResearchRequirement research,
        ResourceLocation texture,
        WandPartAssemblyMode assemblyMode,
        boolean staff,
        boolean glowing,
        boolean runes,
        int order) {
    public WandRodSpec {
        Objects.requireNonNull(itemId, "itemId");
        Objects.requireNonNull(materialId, "materialId");
        Objects.requireNonNull(recharge, "recharge");
        Objects.requireNonNull(research, "research");
        Objects.requireNonNull(texture, "texture");
        Objects.requireNonNull(assemblyMode, "assemblyMode");
        // Length counts the full namespace:path string.
        if (texture.toString().length() > 256) throw new IllegalArgumentException("Wand rod texture ID must not exceed 256 characters");
        if (capacity <= 0 || capacity > 14316557 ||
            craftCost < 0 || craftCost > WandPartApi.MAX_CRAFT_COST) {
            throw new IllegalArgumentException("Wand rods require positive capacity and craft cost from 0 to 99");
        }
    }

    /**
     * Shorthand that sets the assembly mode to NORMAL.
     */
    public WandRodSpec(
            ResourceLocation itemId,
            WandMaterialId materialId,
            int capacity,
            int craftCost,
            WandRechargeSpec recharge,
            ResearchRequirement research,
            ResourceLocation texture,
            boolean staff,
            boolean glowing,
            boolean runes,
            int order) {
        this(itemId, materialId, capacity, craftCost, recharge, research, texture,
            WandPartAssemblyMode.NORMAL, staff, glowing, runes, order);
    }
}
