package ru.telmenia.tccompat;

import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

/** Registry bridge. Item and research ids are remapped by bundled name maps, with a same-path fallback. */
public final class Ids {
    /**
     * Loaded once at class initialisation. A missing resource gives an empty map, and a read error
     * keeps whatever entries were read before it.
     */
    private static final Map<String, String> ITEMS = load("items"), RESEARCH = load("research");

    private static Map<String, String> load(String name) {
        var map = new HashMap<String, String>();
        try (var in = Ids.class.getResourceAsStream("/assets/fm_tccompat/maps/" + name + ".json")) {
            if (in == null) return map;
            var json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            // Non-primitive values are skipped.
            for (var e : json.entrySet()) if (e.getValue().isJsonPrimitive()) map.put(e.getKey(), e.getValue().getAsString());
        } catch (Exception e) { FmTcCompat.LOG.error("fm_tccompat: map {} not read", name, e); }
        return map;
    }

    private Ids() {}

    /** TC item id to its Thaumaturge counterpart: by map, else the same path in the thaumaturge namespace. */
    public static ResourceLocation item(ResourceLocation tc) {
        // Ids outside the thaumcraft namespace pass through unchanged.
        if (!tc.getNamespace().equals("thaumcraft")) return tc;
        var mapped = ITEMS.get(tc.getPath());
        return mapped != null ? ResourceLocation.parse(mapped) : ResourceLocation.fromNamespaceAndPath("thaumaturge", tc.getPath());
    }

    /** TC research id rewritten into Thaumaturge namespace: by map, else the lower-cased path; other namespaces keep theirs. */
    public static ResourceLocation research(String namespace, String path) {
        if (namespace.equals("thaumcraft")) {
            var mapped = RESEARCH.get(path);
            // The exact key is tried first, then the upper-cased key.
            if (mapped == null) mapped = RESEARCH.get(path.toUpperCase(Locale.ROOT));
            if (mapped != null) return ResourceLocation.parse(mapped);
            return ResourceLocation.fromNamespaceAndPath("thaumaturge", path.toLowerCase(Locale.ROOT));
        }
        // forbidden_magic is renamed to forbidden. Paths are lower-cased in every namespace that
        // is not mapped.
        if (namespace.equals("forbidden_magic")) namespace = "forbidden";
        return ResourceLocation.fromNamespaceAndPath(namespace, path.toLowerCase(Locale.ROOT));
    }
}
