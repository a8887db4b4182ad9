// Stand-in for Thaumaturge's IEssentiaStorage: a block that holds essentia amounts.
package com.leclowndu93150.thaumaturge.api.essentia;

import com.leclowndu93150.thaumaturge.api.aspect.AspectList;
import com.leclowndu93150.thaumaturge.api.aspect.IAspect;

import net.minecraft.core.Holder;

public interface IEssentiaStorage {
    /** Everything held. */
    AspectList contents();

    int amount(Holder<IAspect> aspect);

    int capacity();

    /** Adds up to amount; returns what was (or, simulating, would be) accepted. */
    int insert(Holder<IAspect> aspect, int amount, boolean simulate);

    /** Takes up to amount; returns what was (or, simulating, would be) taken. */
    int extract(Holder<IAspect> aspect, int amount, boolean simulate);
}
