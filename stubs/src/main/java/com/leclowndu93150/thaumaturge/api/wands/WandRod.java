// Stand-in for Thaumaturge's WandRod: a registered wand rod and the vis capacity it gives.
package com.leclowndu93150.thaumaturge.api.wands;

import com.leclowndu93150.thaumaturge.api.aspect.IAspect;
import com.leclowndu93150.thaumaturge.registry.TTWandParts;

import java.util.Objects;

import javax.annotation.Nullable;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public final class WandRod {
    public static final ResourceKey<Registry<WandRod>> REGISTRY_KEY = TTWandParts.ROD_REGISTRY_KEY;

    private final int capacity;
    private final ResourceLocation texture;

    /**
     * @param capacity vis per aspect the rod holds (stored as centivis, 100 per vis)
     * @param staffTexture texture when made into a staff, null for the plain texture
     * @param rechargeAspect the primal this rod recharges by itself, null for none
     */
    public WandRod(int capacity, int craftCost, ResourceLocation texture, @Nullable ResourceLocation staffTexture,
            boolean glowing, boolean staff, boolean runes, @Nullable ResourceKey<IAspect> rechargeAspect) {
        this.capacity = capacity;
        this.texture = Objects.requireNonNull(texture, "texture");
    }

    public int capacity() {
        return capacity;
    }

    @Override
    public String toString() {
        return "WandRod[" + texture + ", capacity " + capacity + "]";
    }
}
