// Stand-in for Thaumaturge's IEssentiaItemStorage: essentia held by an item stack; transfers give the changed stack.
package com.leclowndu93150.thaumaturge.api.essentia;

import com.leclowndu93150.thaumaturge.api.aspect.AspectList;
import com.leclowndu93150.thaumaturge.api.aspect.IAspect;

import net.minecraft.core.Holder;

public interface IEssentiaItemStorage {
    /** What the stack holds. */
    AspectList contents();

    /** How much of this aspect the item could hold in total. */
    int capacity(Holder<IAspect> aspect);

    /** Adds up to amount; the stack itself is not changed, the result carries the changed copy. */
    ItemEssentiaTransferResult insert(Holder<IAspect> aspect, int amount);

    /** Takes up to amount; the stack itself is not changed, the result carries the changed copy. */
    ItemEssentiaTransferResult extract(Holder<IAspect> aspect, int amount);
}
