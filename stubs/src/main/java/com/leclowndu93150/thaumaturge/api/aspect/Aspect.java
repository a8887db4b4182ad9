// Stand-in for Thaumaturge's aspect definition: the plain data behind an IAspect registry entry.
package com.leclowndu93150.thaumaturge.api.aspect;

import java.util.List;
import java.util.Objects;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;

public record Aspect(int color, List<Holder<IAspect>> components, ResourceLocation texture, int blend)
        implements IAspect {
    public Aspect {
        components = List.copyOf(Objects.requireNonNull(components, "components"));
        Objects.requireNonNull(texture, "texture");
    }
}
