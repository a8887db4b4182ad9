// Stand-in for Thaumaturge's single-aspect essentia container logic, shared by jars and phials.
package com.leclowndu93150.thaumaturge.content.essentia;

import com.leclowndu93150.thaumaturge.api.aspect.AspectInstance;
import com.leclowndu93150.thaumaturge.api.aspect.AspectList;
import com.leclowndu93150.thaumaturge.api.aspect.IAspect;

import java.util.Optional;

import javax.annotation.Nullable;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/** Pure helpers over "one aspect, up to a capacity" contents held as an AspectList. */
public final class EssentiaContents {
    private EssentiaContents() {}

    @Nullable
    static ResourceLocation id(@Nullable Holder<IAspect> aspect) {
        return aspect == null ? null : aspect.unwrapKey().map(ResourceKey::location).orElse(null);
    }

    static boolean same(@Nullable Holder<IAspect> a, @Nullable Holder<IAspect> b) {
        ResourceLocation ia = id(a);
        return ia != null && ia.equals(id(b));
    }

    /** The single entry of the contents, if any. */
    static Optional<AspectInstance> single(AspectList contents) {
        for (AspectInstance e : contents.entries()) if (e.amount() > 0) return Optional.of(e);
        return Optional.empty();
    }

    /** How much of aspect fits: 0 when other essentia is held or a filter forbids it. */
    static int room(AspectList contents, Holder<IAspect> aspect, int capacity, @Nullable ResourceKey<IAspect> filter) {
        if (filter != null && !filter.location().equals(id(aspect))) return 0;
        Optional<AspectInstance> held = single(contents);
        if (held.isPresent() && !same(held.get().aspect(), aspect)) return 0;
        return Math.max(0, capacity - held.map(AspectInstance::amount).orElse(0));
    }

    static int amount(AspectList contents, Holder<IAspect> aspect) {
        return single(contents).filter(e -> same(e.aspect(), aspect)).map(AspectInstance::amount).orElse(0);
    }

    /** Contents holding amount of aspect (empty for 0). */
    static AspectList of(Holder<IAspect> aspect, int amount) {
        return amount <= 0 ? AspectList.EMPTY : AspectList.of(aspect, amount);
    }
}
