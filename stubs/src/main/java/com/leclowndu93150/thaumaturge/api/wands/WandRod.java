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
    private final int craftCost;
    private final ResourceLocation texture;
    @Nullable private final ResourceLocation staffTexture;
    private final boolean glowing;
    private final boolean staff;
    private final boolean runes;
    @Nullable private final ResourceKey<IAspect> rechargeAspect;

    /**
     * @param capacity vis per aspect the rod holds (stored as centivis, 100 per vis)
     * @param staffTexture texture when made into a staff, null for the plain texture
     * @param rechargeAspect the primal this rod recharges by itself, null for none
     */
    public WandRod(int capacity, int craftCost, ResourceLocation texture, @Nullable ResourceLocation staffTexture,
            boolean glowing, boolean staff, boolean runes, @Nullable ResourceKey<IAspect> rechargeAspect) {
        this.capacity = capacity;
        this.craftCost = craftCost;
        this.texture = Objects.requireNonNull(texture, "texture");
        this.staffTexture = staffTexture;
        this.glowing = glowing;
        this.staff = staff;
        this.runes = runes;
        this.rechargeAspect = rechargeAspect;
    }

    public int capacity() {
        return capacity;
    }

    public int craftCost() {
        return craftCost;
    }

    public ResourceLocation texture() {
        return texture;
    }

    @Nullable
    public ResourceLocation staffTexture() {
        return staffTexture;
    }

    public boolean glowing() {
        return glowing;
    }

    public boolean staff() {
        return staff;
    }

    public boolean runes() {
        return runes;
    }

    @Nullable
    public ResourceKey<IAspect> rechargeAspect() {
        return rechargeAspect;
    }

    @Override
    public String toString() {
        return "WandRod[" + texture + ", capacity " + capacity + "]";
    }
}
