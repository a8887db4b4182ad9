// Stand-in for Thaumaturge's IVisRelaySource: a block that supplies vis (centivis) to the relay network.
package com.leclowndu93150.thaumaturge.api.aura;

import com.leclowndu93150.thaumaturge.api.aspect.IAspect;
import com.leclowndu93150.thaumaturge.api.transaction.TransactionContext;

import net.minecraft.resources.ResourceKey;

public interface IVisRelaySource {
    boolean canSupply();

    /** Centivis of the aspect this source could give right now. */
    int availableCentivis(ResourceKey<IAspect> aspect);

    /** Takes up to amount centivis of the aspect; returns what was taken. */
    int drainCentivis(ResourceKey<IAspect> aspect, int amount, TransactionContext tx);
}
