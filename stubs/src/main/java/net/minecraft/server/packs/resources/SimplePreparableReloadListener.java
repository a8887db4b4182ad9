// Stand-in for Minecraft's SimplePreparableReloadListener: reload = apply(prepare(manager)).
package net.minecraft.server.packs.resources;

import net.minecraft.util.profiling.ProfilerFiller;

public abstract class SimplePreparableReloadListener<T> implements PreparableReloadListener {
    protected SimplePreparableReloadListener() {
    }

    @Override
    public final void reload(ResourceManager manager) {
        // Both steps run here synchronously; the game prepares them asynchronously first.
        T prepared = prepare(manager, ProfilerFiller.EMPTY);
        apply(prepared, manager, ProfilerFiller.EMPTY);
    }

    protected abstract T prepare(ResourceManager manager, ProfilerFiller profiler);

    protected abstract void apply(T prepared, ResourceManager manager, ProfilerFiller profiler);
}
