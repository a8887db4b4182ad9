/*
 * Loads every JSON file under the "thaumcraft/focus_catalog" data directory on each data reload
 * and turns each entry of a file's "focus_profiles" array into a Profile keyed by focus id, which
 * profile() serves to the focus item code. A Profile holds a colour, a base vis cost, named
 * per-action costs and named parameters whose values grow linearly with installed upgrade levels
 * and are then clamped. apply fills a fresh map first and swaps it into the volatile field in one
 * write, so readers see either the old set or the new one. A file that throws while parsing is
 * logged, but entries it already added stay.
 */
package ru.telmenia.tccompat;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import dev.pelnolio.thaumcraft.api.aspect.AspectId;
import dev.pelnolio.thaumcraft.api.aspect.VisChannel;
import dev.pelnolio.thaumcraft.api.aspect.VisCost;
import dev.pelnolio.thaumcraft.api.focus.FocusId;
import dev.pelnolio.thaumcraft.api.focus.FocusUpgradeId;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.SimpleJsonResourceReloadListener;
import net.minecraft.util.profiling.ProfilerFiller;
import net.neoforged.neoforge.event.AddReloadListenerEvent;

/** A data-driven focus profile layer (colour, costs, parameters) that augments the focus action registry. */
public final class FocusCatalog extends SimpleJsonResourceReloadListener {
    /**
     * value() adds each per-level increment times the installed level of that upgrade, counting
     * upgrades absent from the map as level 0, then clamps. Example: base 2, per_level {u: 0.5}, u
     * at level 3 gives 3.5; with max 3 the result is 3.
     */
    public record Parameter(double base, Map<FocusUpgradeId, Double> perLevel, double min, double max) {
        double value(Map<FocusUpgradeId, Integer> upgrades) {
            double value = base;
            for (var entry : perLevel.entrySet()) value += entry.getValue() * upgrades.getOrDefault(entry.getKey(), 0);
            // If min exceeds max, the outer Math.max makes min the result.
            return Math.max(min, Math.min(max, value));
        }
    }
    public record Profile(FocusId focus, int color, VisCost baseCost, Map<String, VisCost> actionCosts, Map<String, Parameter> parameters) {}

    /**
     * Replaced whole on each reload, never mutated; it starts empty, so profile() finds nothing
     * before the first reload.
     */
    private static volatile Map<FocusId, Profile> profiles = Map.of();
    static final FocusCatalog INSTANCE = new FocusCatalog();
    private FocusCatalog() { super(new Gson(), "thaumcraft/focus_catalog"); }

    public static void onAddReloadListeners(AddReloadListenerEvent event) { event.addListener(INSTANCE); }
    /**
     * Returns null for a focus with no profile; callers must allow for that.
     */
    public static Profile profile(FocusId id) { return profiles.get(id); }
    /**
     * Each key is parsed as an aspect id; aspects with no vis channel are dropped, and aspects
     * sharing a channel are summed, so 50 and 25 for one channel become 75 centivis.
     */
    private static VisCost cost(JsonObject o) {
        var amounts = new EnumMap<VisChannel, Integer>(VisChannel.class);
        for (var e : o.entrySet()) VisChannel.fromAspectId(AspectId.parse(e.getKey()))
            .ifPresent(channel -> amounts.merge(channel, e.getValue().getAsInt(), Integer::sum));
        return VisCost.ofCentivis(amounts);
    }

    @Override
    protected void apply(Map<ResourceLocation, JsonElement> resources, ResourceManager resourceManager, ProfilerFiller profiler) {
        var next = new HashMap<FocusId, Profile>();
        resources.forEach((location, element) -> {
            try {
                var root = element.getAsJsonObject();
                // A file without this key adds nothing and is not an error.
                if (!root.has("focus_profiles")) return;
                for (var value : root.getAsJsonArray("focus_profiles")) {
                    var item = value.getAsJsonObject();
                    // A missing "focus" makes get() return null, and the resulting exception skips
                    // the rest of this file.
                    var focus = FocusId.parse(item.get("focus").getAsString());
                    var actionCosts = new HashMap<String, VisCost>();
                    if (item.has("action_costs")) item.getAsJsonObject("action_costs").entrySet().forEach(e ->
                        actionCosts.put(e.getKey(), cost(e.getValue().getAsJsonObject())));
                    var parameters = new HashMap<String, Parameter>();
                    if (item.has("parameters")) item.getAsJsonObject("parameters").entrySet().forEach(e -> {
                        var p = e.getValue().getAsJsonObject();
                        var per = new HashMap<FocusUpgradeId, Double>();
                        if (p.has("per_level")) p.getAsJsonObject("per_level").entrySet().forEach(x ->
                            per.put(FocusUpgradeId.parse(x.getKey()), x.getValue().getAsDouble()));
                        // With no keys given, a parameter is base 0 and effectively unclamped.
                        parameters.put(e.getKey(), new Parameter(p.has("base") ? p.get("base").getAsDouble() : 0,
                            per, p.has("min") ? p.get("min").getAsDouble() : -Double.MAX_VALUE,
                            p.has("max") ? p.get("max").getAsDouble() : Double.MAX_VALUE));
                    });
                    // Colour defaults to white and the base cost to empty; a focus listed twice
                    // keeps whichever entry is put last.
                    next.put(focus, new Profile(focus, item.has("color") ? item.get("color").getAsInt() : 0xffffff,
                        item.has("base_cost") ? cost(item.getAsJsonObject("base_cost")) : VisCost.ofCentivis(Map.of()),
                        actionCosts, parameters));
                }
            } catch (RuntimeException ex) { FmTcCompat.LOG.error("focus catalog {} skipped", location, ex); }
        });
        // The immutable copy is published, so later changes to next cannot reach readers.
        profiles = Map.copyOf(next);
        FmTcCompat.LOG.info("focus catalog: {} focus profiles", next.size());
    }
}
