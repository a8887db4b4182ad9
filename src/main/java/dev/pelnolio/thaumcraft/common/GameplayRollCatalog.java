/*
 * Loads weighted warp events from JSON on each data reload and picks one for a roll. A reload
 * compiles each file into an Entry holding its roll range, weight, condition ids and compiled
 * action, then swaps in the whole ordered map. select narrows the entries by roll range, positive
 * weight, the caller's predicate, named conditions and canExecute, then walks the survivors by
 * weight. roll and execute then post WarpEvent.Trigger, which listeners may cancel, run the
 * action, and post WarpEvent.Triggered. The instance state is only the entries map, replaced whole
 * per reload.
 */
package dev.pelnolio.thaumcraft.common;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import dev.pelnolio.thaumcraft.api.event.WarpEvent;
import dev.pelnolio.thaumcraft.api.gameplay.GameplayAction;
import dev.pelnolio.thaumcraft.api.gameplay.GameplayActionApi;
import dev.pelnolio.thaumcraft.api.gameplay.GameplayContext;
import dev.pelnolio.thaumcraft.api.gameplay.WarpEventDefinition;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Predicate;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.util.profiling.ProfilerFiller;
import net.neoforged.neoforge.common.NeoForge;

import ru.telmenia.tccompat.FmTcCompat;

/**
 * Weighted events picked by a roll. Each file holds min_roll, max_roll, weight and optional
 * conditions beside the action group fields.
 */
public final class GameplayRollCatalog extends ConditionalJsonResourceReloadListener {
    /** Warp events, under {@code data/<namespace>/thaumcraft/warp_events/<path>.json}. */
    public static final GameplayRollCatalog WARP = new GameplayRollCatalog("thaumcraft/warp_events");

    /**
     * Everything in an Entry is fixed at load, so a reload is the only way to change an event.
     */
    private record Entry(WarpEventDefinition definition, List<ResourceLocation> conditions, GameplayAction action) {}

    /**
     * Replaced whole on each reload and never mutated. It keeps the load order, so a weighted pick
     * is the same for the same draw.
     */
    private volatile Map<ResourceLocation, Entry> entries = Map.of();
    /**
     * Kept only to label the log lines.
     */
    private final String directory;

    /**
     * Private so WARP stays the only catalog; each instance holds its own entries.
     */
    private GameplayRollCatalog(String directory) {
        super(new Gson(), directory);
        this.directory = directory;
    }

    /** Subscribes the catalogs to data reloads; NeoForge conditions are honoured. */
    public static void register() {
        // Without this call, WARP keeps its empty map and select always finds nothing.
        WARP.subscribeReloadListener();
    }

    /**
     * A fresh read-only copy in load order, built on every call, so later reloads do not show
     * through it.
     */
    public Map<ResourceLocation, WarpEventDefinition> definitions() {
        var definitions = new LinkedHashMap<ResourceLocation, WarpEventDefinition>();
        entries.forEach((id, entry) -> definitions.put(id, entry.definition()));
        return Collections.unmodifiableMap(definitions);
    }

    /**
     * Picks by weight among the events whose roll range holds the roll (both ends included), with
     * positive weight, eligible, whose conditions all pass and whose action can run.
     */
    public Optional<ResourceLocation> select(int roll, GameplayContext context, Predicate<ResourceLocation> eligible) {
        // context is checked up front because every filter after the roll test may use it.
        Objects.requireNonNull(context);
        // The cheap range and weight tests run first, then the caller's predicate, then conditions
        // and canExecute. Conditions are evaluated at selection time, not at load.
        var candidates = entries.values().stream()
                .filter(entry -> entry.definition().minimumRoll() <= roll && roll <= entry.definition().maximumRoll())
                .filter(entry -> entry.definition().weight() > 0)
                .filter(entry -> eligible.test(entry.definition().id()))
                .filter(entry -> entry.conditions().stream().allMatch(id -> WarpEventConditions.test(id, context)))
                .filter(entry -> entry.action().canExecute(context))
                .toList();
        // Empty when no event covers the roll or every covering one fails a filter.
        if (candidates.isEmpty()) {
            return Optional.empty();
        }
        // Same walk as action group branches: with one candidate no random number is drawn, and a
        // draw landing exactly on a boundary goes to the next event.
        double draw = candidates.size() == 1 ? 0
                : context.level().random.nextDouble()
                        * candidates.stream().mapToDouble(entry -> entry.definition().weight()).sum();
        // Candidates keep load order, so the draw maps to the same event for the same files.
        for (Entry entry : candidates) {
            // Example: weights 1 and 3 give draws in [0, 4). A draw of 2.5 becomes 1.5, then -1.5,
            // picking the second. A draw of 0.5 becomes -0.5, picking the first. A draw of exactly
            // 1.0 becomes 0, so it goes on to the second.
            if ((draw -= entry.definition().weight()) < 0) {
                return Optional.of(entry.definition().id());
            }
        }
        // Only reached through rounding on the last subtraction.
        return Optional.of(candidates.get(candidates.size() - 1).definition().id());
    }

    /** Selects among all events for the roll and executes the pick. */
    public boolean roll(int roll, GameplayContext context) {
        // The pick goes through execute, so canExecute is asked again and a Trigger listener can
        // still cancel it. The result is false when nothing was selected.
        return select(roll, context, id -> true).map(id -> execute(id, context)).orElse(false);
    }

    /**
     * Runs the event without checking its roll range or conditions. False when it is unknown,
     * cannot run in this context, or a listener cancels {@link WarpEvent.Trigger}.
     */
    public boolean execute(ResourceLocation id, GameplayContext context) {
        // A null id throws. context is only checked once the id is known.
        Entry entry = entries.get(Objects.requireNonNull(id));
        if (entry == null || !entry.action().canExecute(Objects.requireNonNull(context))) {
            return false;
        }
        // The Trigger event goes out before the action runs, so a cancel stops both the action and
        // the Triggered event.
        if (NeoForge.EVENT_BUS.post(new WarpEvent.Trigger(id, context)).isCanceled()) {
            return false;
        }
        entry.action().execute(context);
        // Triggered is posted only after execute returns without throwing.
        NeoForge.EVENT_BUS.post(new WarpEvent.Triggered(id, context));
        return true;
    }

    @Override
    protected void applyMatched(
            Map<ResourceLocation, JsonElement> resources,
            ResourceManager resourceManager,
            ProfilerFiller profiler) {
        // Built apart, so selects running during a reload keep using the old map.
        var nextEntries = new LinkedHashMap<ResourceLocation, Entry>();
        resources.forEach((id, element) -> {
            // A bad file is logged and left out; the others still load.
            try {
                // A root that is not a JSON object throws from getAsJsonObject and is caught below
                // with the rest.
                nextEntries.put(id, compile(id, element.getAsJsonObject()));
            } catch (RuntimeException exception) {
                // Only RuntimeExceptions are caught, so a bad file never stops the reload.
                FmTcCompat.LOG.error("{} {} skipped", directory, id, exception);
            }
        });
        // Wrapping the LinkedHashMap keeps file order, which Map.copyOf would not. Nothing else
        // keeps a reference to nextEntries.
        entries = Collections.unmodifiableMap(nextEntries);
        FmTcCompat.LOG.info("{}: {} loaded", directory, nextEntries.size());
    }

    private static Entry compile(ResourceLocation id, JsonObject object) {
        // Gson throws on a non-numeric value; the catch in applyMatched turns that into a skipped
        // file.
        int minimum = required(object, "min_roll").getAsInt();
        int maximum = required(object, "max_roll").getAsInt();
        double weight = required(object, "weight").getAsDouble();
        // A zero weight loads but is never selected.
        if (minimum > maximum || !Double.isFinite(weight) || weight < 0) {
            // Example: min_roll 5 with max_roll 3 fails, as do weights NaN, infinity or -1.
            // min_roll equal to max_roll covers exactly one roll.
            throw new IllegalArgumentException("Invalid roll range or weight");
        }
        var conditions = new ArrayList<ResourceLocation>();
        // conditions is optional; when present it must be an array of id strings.
        if (object.has("conditions")) {
            // Ids are parsed here; whether they are registered is only known when selecting.
            for (JsonElement condition : object.getAsJsonArray("conditions")) {
                // ResourceLocation.parse throws on a malformed id, which skips the whole file.
                conditions.add(ResourceLocation.parse(condition.getAsString()));
            }
        }
        // The group compiler reads only its own fields, so the whole object is passed.
        GameplayAction action = GameplayActionApi.compileGroup(object);
        // The raw JSON object goes into the definition with the parsed values, and the condition
        // list is copied to an immutable one.
        return new Entry(new WarpEventDefinition(id, minimum, maximum, weight, object),
                List.copyOf(conditions), action);
    }

    /**
     * Turns a missing field into an IllegalArgumentException naming it.
     */
    private static JsonElement required(JsonObject object, String field) {
        if (!object.has(field)) {
            throw new IllegalArgumentException("Missing " + field);
        }
        return object.get(field);
    }
}
