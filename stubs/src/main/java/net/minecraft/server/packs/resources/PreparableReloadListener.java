// Stand-in for Minecraft's PreparableReloadListener: something that reloads from data packs (prepare and apply run at once).
package net.minecraft.server.packs.resources;

public interface PreparableReloadListener {
    /** Stand-in: runs the whole reload on the calling thread. */
    void reload(ResourceManager manager);
}
