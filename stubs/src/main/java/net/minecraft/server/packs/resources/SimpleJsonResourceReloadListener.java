// Stand-in for Minecraft's SimpleJsonResourceReloadListener: hands every data/<ns>/<directory>/**.json to apply, keyed ns:path.
package net.minecraft.server.packs.resources;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.profiling.ProfilerFiller;

public abstract class SimpleJsonResourceReloadListener extends SimplePreparableReloadListener<Map<ResourceLocation, JsonElement>> {
    private final String directory;

    /** The Gson is not used: the ResourceManager parses the files. */
    public SimpleJsonResourceReloadListener(Gson gson, String directory) {
        this.directory = directory;
    }

    @Override
    protected Map<ResourceLocation, JsonElement> prepare(ResourceManager manager, ProfilerFiller profiler) {
        return manager.listJson(directory);
    }

    @Override
    protected abstract void apply(Map<ResourceLocation, JsonElement> resources, ResourceManager manager, ProfilerFiller profiler);
}
