/*
 * Collects cap and rod specs in concurrent maps keyed by material id and turns them into registry
 * entries when the registration event fires. Specs must be registered before onRegister runs for
 * the matching registry; changes made afterwards do not affect that pass. cap and rod return
 * suppliers that look the part up at each get, so they can be created before registration has
 * happened.
 */
package dev.pelnolio.thaumcraft.api.wand;

import com.leclowndu93150.thaumaturge.api.wands.WandCap;
import com.leclowndu93150.thaumaturge.api.wands.WandRod;
import com.leclowndu93150.thaumaturge.registry.TTWandParts;

import dev.pelnolio.thaumcraft.api.Registration;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.registries.RegisterEvent;

import ru.telmenia.tccompat.Wands;

/** Public registration surface for custom wand caps and rods. */
public final class WandPartApi {
    public static final int MAX_CRAFT_COST = 99;
    /**
     * Keyed by the material id's location, so a second spec for the same id replaces the first.
     */
    private static final Map<ResourceLocation, WandCapSpec> CAPS = new ConcurrentHashMap<>();
    private static final Map<ResourceLocation, WandRodSpec> RODS = new ConcurrentHashMap<>();
    private WandPartApi() {}

    public static Registration registerRod(WandRodSpec rod) {
        RODS.put(rod.materialId().value(), rod);
        // Removal drops this spec only, so a later spec registered under the same id stays.
        return Registration.of(() -> RODS.remove(rod.materialId().value(), rod));
    }

    public static Registration registerCap(WandCapSpec cap) {
        CAPS.put(cap.materialId().value(), cap);
        // Same two-argument remove as for rods.
        return Registration.of(() -> CAPS.remove(cap.materialId().value(), cap));
    }

    public static Supplier<WandCap> cap(WandMaterialId id) {
        // The lookup runs at each get, and the null checks in WandApi treat an id absent from the
        // registry as null.
        return () -> TTWandParts.caps().get(id.value());
    }

    public static Supplier<WandRod> rod(WandMaterialId id) {
        return () -> TTWandParts.rods().get(id.value());
    }

    public static void onRegister(RegisterEvent event) {
        // Each spec is registered under its material id, with its channel set converted to wand
        // keys through Wands.key.
        event.register(WandCap.REGISTRY_KEY, helper -> CAPS.forEach((id, cap) -> {
            ArrayList channelKeys = new ArrayList<>();
            cap.specialCostModifierAspects().forEach(channel -> channelKeys.add(Wands.key(channel)));
            helper.register(id, new WandCap(
                    cap.baseCostModifier(), channelKeys, cap.specialCostModifier(),
                    cap.craftCost(), cap.texture()));
        }));
        // Recharge, research, item id, assembly mode and order of a rod spec are not passed to
        // WandRod; two constructor arguments are given as null.
        event.register(WandRod.REGISTRY_KEY, helper -> RODS.forEach((id, rod) ->
                helper.register(id, new WandRod(
                        rod.capacity(), rod.craftCost(), rod.texture(), null,
                        rod.glowing(), rod.staff(), rod.runes(), null))));
    }
}
