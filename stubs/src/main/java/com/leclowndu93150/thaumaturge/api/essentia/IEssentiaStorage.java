// Stand-in for Thaumaturge's IEssentiaStorage: a block that holds essentia amounts.
package com.leclowndu93150.thaumaturge.api.essentia;

import com.leclowndu93150.thaumaturge.api.aspect.IAspect;

import net.minecraft.core.Holder;

public interface IEssentiaStorage {
    /** Takes up to amount; returns what was (or, simulating, would be) taken. */
    int extract(Holder<IAspect> aspect, int amount, boolean simulate);
}
