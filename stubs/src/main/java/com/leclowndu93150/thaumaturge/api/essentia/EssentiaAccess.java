// Stand-in for Thaumaturge's EssentiaAccess: the aspect filter a label or jar stack carries.
package com.leclowndu93150.thaumaturge.api.essentia;

import com.leclowndu93150.thaumaturge.api.aspect.IAspect;
import com.leclowndu93150.thaumaturge.registry.TTDataComponents;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.ItemStack;

public final class EssentiaAccess {
    private EssentiaAccess() {}

    /** The stack's aspect filter, or null when it has none. */
    @Nullable
    public static ResourceKey<IAspect> aspectFilter(ItemStack stack) {
        if (stack == null || stack.isEmpty()) return null;
        return stack.get(TTDataComponents.ASPECT_FILTER.get());
    }

    /** Sets (or, for null, removes) the filter on this stack and returns the same stack. */
    public static ItemStack withAspectFilter(ItemStack stack, @Nullable ResourceKey<IAspect> aspect) {
        if (aspect == null) stack.remove(TTDataComponents.ASPECT_FILTER.get());
        else stack.set(TTDataComponents.ASPECT_FILTER.get(), aspect);
        return stack;
    }
}
