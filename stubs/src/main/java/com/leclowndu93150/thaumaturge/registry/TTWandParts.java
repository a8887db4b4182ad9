// Stand-in for Thaumaturge's wand part registries: rods and caps, with the built-in ones registered.
package com.leclowndu93150.thaumaturge.registry;

import com.leclowndu93150.thaumaturge.api.aspect.IAspect;
import com.leclowndu93150.thaumaturge.api.wands.WandCap;
import com.leclowndu93150.thaumaturge.api.wands.WandRod;

import java.util.List;

import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.registries.DeferredHolder;

/**
 * The rod and cap registries (added to RegistryAccess.global(), so RegisterEvent can fill them)
 * and the built-in parts under thaumaturge:&lt;material&gt;.
 */
public final class TTWandParts {
    private TTWandParts() {}

    public static final ResourceKey<Registry<WandRod>> ROD_REGISTRY_KEY =
            ResourceKey.createRegistryKey(TTRegistration.id("wand_rod"));
    public static final ResourceKey<Registry<WandCap>> CAP_REGISTRY_KEY =
            ResourceKey.createRegistryKey(TTRegistration.id("wand_cap"));

    private static final MappedRegistry<WandRod> RODS = new MappedRegistry<>(ROD_REGISTRY_KEY);
    private static final MappedRegistry<WandCap> CAPS = new MappedRegistry<>(CAP_REGISTRY_KEY);

    static {
        RegistryAccess.global().add(RODS);
        RegistryAccess.global().add(CAPS);
    }

    public static Registry<WandRod> rods() {
        return RODS;
    }

    public static Registry<WandCap> caps() {
        return CAPS;
    }

    private static DeferredHolder<WandRod, WandRod> rod(String material, int capacity, int craftCost, boolean glowing) {
        return TTRegistration.register(RODS, material, new WandRod(capacity, craftCost,
                texture("rod_" + material), null, glowing, false, false, null));
    }

    private static DeferredHolder<WandCap, WandCap> cap(String material, float baseCostModifier,
            List<ResourceKey<IAspect>> special, float specialCostModifier, int craftCost) {
        return TTRegistration.register(CAPS, material, new WandCap(baseCostModifier, special, specialCostModifier,
                craftCost, texture("cap_" + material)));
    }

    private static ResourceLocation texture(String name) {
        return TTRegistration.id("item/wand/" + name);
    }

    /** Rods: capacity in vis per aspect (the wand stores capacity * 100 centivis, half again for a sceptre). */
    public static final DeferredHolder<WandRod, WandRod> ROD_WOOD = rod("wood", 25, 1, false);
    public static final DeferredHolder<WandRod, WandRod> ROD_GREATWOOD = rod("greatwood", 50, 3, false);
    public static final DeferredHolder<WandRod, WandRod> ROD_SILVERWOOD = rod("silverwood", 100, 9, true);

    /** Caps: cost multipliers (iron 1.1 = 10% dearer, gold 1.0 = as listed, thaumium 0.9, void 0.8). */
    public static final DeferredHolder<WandCap, WandCap> CAP_IRON = cap("iron", 1.1F, List.of(), 1.1F, 1);
    public static final DeferredHolder<WandCap, WandCap> CAP_GOLD = cap("gold", 1.0F, List.of(), 1.0F, 3);
    public static final DeferredHolder<WandCap, WandCap> CAP_THAUMIUM = cap("thaumium", 0.9F, List.of(), 0.9F, 6);
    public static final DeferredHolder<WandCap, WandCap> CAP_VOID = cap("void", 0.8F, List.of(), 0.8F, 9);
}
