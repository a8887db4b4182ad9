// Stand-in for Thaumaturge's AspectInstance: an aspect holder with an amount.
package com.leclowndu93150.thaumaturge.api.aspect;

import java.util.Objects;

import net.minecraft.core.Holder;

public record AspectInstance(Holder<IAspect> aspect, int amount) {
    public AspectInstance {
        Objects.requireNonNull(aspect, "aspect");
    }
}
