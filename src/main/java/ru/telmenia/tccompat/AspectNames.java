/*
 * Rewrites aspect ids from older namespaces to the ids the thaumaturge registry uses. Ids in the
 * thaumcraft namespace move to thaumaturge, and any path in the rename table is swapped for its
 * new name. Ids in the forbidden_magic namespace move to forbidden with the same path, and every
 * other id comes back unchanged.
 */
package ru.telmenia.tccompat;

import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public final class AspectNames {
    private AspectNames() {}

    /**
     * Several old names collapse onto one new name (sano and limus both become victus, and fames,
     * lucrum and gula all become desiderium), so the mapping cannot be reversed.
     */
    private static final Map<String, String> TC4 = Map.ofEntries(
            Map.entry("tempestas", "aer"),
            Map.entry("venenum", "alkimia"),
            Map.entry("iter", "motus"),
            Map.entry("sano", "victus"),
            Map.entry("limus", "victus"),
            Map.entry("arbor", "herba"),
            Map.entry("corpus", "bestia"),
            Map.entry("messis", "herba"),
            Map.entry("perfodio", "terra"),
            Map.entry("meto", "instrumentum"),
            Map.entry("telum", "aversio"),
            Map.entry("tutamen", "praemunio"),
            Map.entry("fames", "desiderium"),
            Map.entry("lucrum", "desiderium"),
            Map.entry("pannus", "fabrico"),
            Map.entry("electrum", "potentia"),
            Map.entry("radio", "potentia"),
            Map.entry("magneto", "metallum"),
            Map.entry("nebrisum", "alienis"),
            Map.entry("strontio", "cognitio"),
            Map.entry("tempus", "vacuos"),
            Map.entry("gula", "desiderium"));

    /**
     * For example, thaumcraft:tempestas becomes thaumaturge:aer, and thaumcraft:ignis, which is
     * not in the table, becomes thaumaturge:ignis. A new ResourceLocation is returned whenever the
     * namespace is rewritten.
     */
    public static ResourceLocation normalize(ResourceLocation id) {
        String ns = id.getNamespace();
        if (ns.equals("thaumcraft")) return ResourceLocation.fromNamespaceAndPath("thaumaturge",
                TC4.getOrDefault(id.getPath(), id.getPath()));
        if (ns.equals("forbidden_magic")) return ResourceLocation.fromNamespaceAndPath("forbidden", id.getPath());
        return id;
    }
}
