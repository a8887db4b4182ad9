// Stand-in for Thaumaturge's WandVisHelper: reads, stores and pays the vis (centivis) kept on a wand stack.
package com.leclowndu93150.thaumaturge.content.wands;

import com.leclowndu93150.thaumaturge.api.aspect.IAspect;
import com.leclowndu93150.thaumaturge.api.wands.WandVis;
import com.leclowndu93150.thaumaturge.registry.TTDataComponents;
import com.leclowndu93150.thaumaturge.registry.TTWandParts;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public final class WandVisHelper {
    /** Stored units per vis: wands keep centivis. */
    public static final int CENTIVIS_PER_VIS = 100;

    private WandVisHelper() {}

    /** The stack's parts; a wand without them counts as iron-capped wood. */
    public static WandParts getParts(ItemStack stack) {
        WandParts parts = stack.get(TTDataComponents.WAND_PARTS.get());
        return parts != null ? parts : new WandParts(TTWandParts.CAP_IRON.get(), TTWandParts.ROD_WOOD.get(), false);
    }

    /** Centivis each aspect can hold: rod capacity * 100, half again for a sceptre. */
    public static int getMaxVis(ItemStack stack) {
        WandParts parts = getParts(stack);
        long max = (long) parts.rod().capacity() * CENTIVIS_PER_VIS;
        if (parts.sceptre()) max = max * 3 / 2;
        return (int) Math.min(Integer.MAX_VALUE, max);
    }

    public static WandVis getAllVis(ItemStack stack) {
        return stack.getOrDefault(TTDataComponents.WAND_VIS.get(), WandVis.EMPTY);
    }

    public static int getVis(ItemStack stack, ResourceKey<IAspect> aspect) {
        return getAllVis(stack).amount(aspect);
    }

    /** Sets the stored centivis of the aspect (never below 0). */
    public static void storeVis(ItemStack stack, ResourceKey<IAspect> aspect, int amount) {
        stack.set(TTDataComponents.WAND_VIS.get(), getAllVis(stack).with(aspect, Math.max(0, amount)));
    }

    /** Fills every primal aspect (the vis channels) to the wand's maximum. */
    public static void fill(ItemStack stack) {
        int max = getMaxVis(stack);
        WandVis vis = getAllVis(stack);
        for (String primal : new String[] {"aer", "terra", "ignis", "aqua", "ordo", "perditio"}) {
            vis = vis.with(ResourceKey.create(IAspect.REGISTRY_KEY,
                    net.minecraft.resources.ResourceLocation.fromNamespaceAndPath("thaumaturge", primal)), max);
        }
        stack.set(TTDataComponents.WAND_VIS.get(), vis);
    }

    /** The cost of amount of the aspect with this wand's cap: amount * cap modifier, rounded. */
    public static int modifiedCost(ItemStack stack, ResourceKey<IAspect> aspect, int amount) {
        float modifier = getParts(stack).cap().costModifier(aspect);
        return Math.max(0, Math.round(amount * modifier));
    }

    /**
     * Pays every cost (centivis per aspect, scaled by the cap's modifiers) from the wand.
     * Returns whether the wand holds enough of all of them. Only when doIt is true is the vis
     * taken (all or nothing); with doIt false the wand is left untouched. crafting selects
     * crafting rather than casting pay rules; this stand-in has no player gear discounts, so both
     * use the cap modifiers alone.
     */
    public static boolean payCosts(ItemStack stack, @Nullable Player player, Map<ResourceKey<IAspect>, Integer> costs,
            boolean doIt, boolean crafting) {
        if (stack == null || stack.isEmpty() || !(stack.getItem() instanceof ItemWand)) return false;
        WandVis vis = getAllVis(stack);
        Map<ResourceKey<IAspect>, Integer> pay = new LinkedHashMap<>();
        for (Map.Entry<ResourceKey<IAspect>, Integer> e : costs.entrySet()) {
            int amount = e.getValue() == null ? 0 : e.getValue();
            if (amount <= 0) continue;
            int cost = modifiedCost(stack, e.getKey(), amount);
            pay.merge(e.getKey(), cost, Integer::sum);
        }
        for (Map.Entry<ResourceKey<IAspect>, Integer> e : pay.entrySet()) {
            if (vis.amount(e.getKey()) < e.getValue()) return false;
        }
        if (doIt) {
            for (Map.Entry<ResourceKey<IAspect>, Integer> e : pay.entrySet()) {
                vis = vis.with(e.getKey(), vis.amount(e.getKey()) - e.getValue());
            }
            stack.set(TTDataComponents.WAND_VIS.get(), vis);
        }
        return true;
    }
}
