/*
 * Loads one gameplay action group per JSON file on every data reload and runs those actions by
 * file id. A reload compiles each file through GameplayActionApi.compileGroup, then swaps the
 * whole static events map in one write. Lookups and runs go through static methods on that map,
 * and every run asks the action's canExecute first. register must be called once so reloads reach
 * the single instance. Until the first reload the map is empty, so contains and execute both
 * return false.
 */
package dev.pelnolio.thaumcraft.common;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import dev.pelnolio.thaumcraft.api.gameplay.GameplayAction;
import dev.pelnolio.thaumcraft.api.gameplay.GameplayActionApi;
import dev.pelnolio.thaumcraft.api.gameplay.GameplayContext;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.util.profiling.ProfilerFiller;

import ru.telmenia.tccompat.FmTcCompat;

/**
 * Data-driven gameplay events, one action group per file under
 * {@code data/<namespace>/thaumcraft/gameplay_events/<path>.json}.
 */
public final class GameplayEventCatalog extends ConditionalJsonResourceReloadListener {
    /**
     * The only instance; the private constructor keeps the reload target unique.
     */
    private static final GameplayEventCatalog INSTANCE = new GameplayEventCatalog();
    /**
     * Replaced whole on each reload and never mutated, so readers see either the old catalog or
     * the new one.
     */
    private static volatile Map<ResourceLocation, GameplayAction> events = Map.of();

    private GameplayEventCatalog() {
        // The directory is relative to each namespace's data folder, giving
        // data/<namespace>/thaumcraft/gameplay_events.
        super(new Gson(), "thaumcraft/gameplay_events");
    }

    /** Subscribes the catalog to data reloads; NeoForge conditions are honoured. */
    public static void register() {
        INSTANCE.subscribeReloadListener();
    }

    public static boolean contains(ResourceLocation id) {
        // A null id throws rather than returning false.
        return events.containsKey(Objects.requireNonNull(id));
    }

    /** Runs the cataloged event; false when it is unknown or cannot run in this context. */
    public static boolean execute(ResourceLocation id, GameplayContext context) {
        GameplayAction action = events.get(Objects.requireNonNull(id));
        // For an unknown id this returns false before context is looked at, so a null context goes
        // unnoticed there.
        return action != null && execute(id, action, context);
    }

    /** Runs a supplied action under the given event id, with the same checks as cataloged ones. */
    public static boolean execute(ResourceLocation id, GameplayAction action, GameplayContext context) {
        // The id is only checked for null here; the action itself decides what runs.
        Objects.requireNonNull(id);
        // When canExecute says no, the action is skipped entirely and the caller gets false.
        if (!action.canExecute(Objects.requireNonNull(context))) {
            return false;
        }
        action.execute(context);
        return true;
    }

    /** Runs each action that can execute, in order; the check is made just before each one runs. */
    public static void sequence(List<GameplayAction> actions, GameplayContext context) {
        // No result is returned, so callers cannot tell which actions ran. An earlier action's
        // effects are visible to the next canExecute.
        for (GameplayAction action : actions) {
            if (action.canExecute(context)) {
                action.execute(context);
            }
        }
    }

    @Override
    protected void applyMatched(
            Map<ResourceLocation, JsonElement> resources,
            ResourceManager resourceManager,
            ProfilerFiller profiler) {
        // Built apart and published at the end. A file that fails to compile is left out alone.
        var next = new LinkedHashMap<ResourceLocation, GameplayAction>();
        // Each key is the file's id, and each value is its parsed JSON.
        resources.forEach((id, element) -> {
            try {
                // Only RuntimeExceptions are caught, so one malformed file costs just its own
                // entry.
                next.put(id, GameplayActionApi.compileGroup(element));
            } catch (RuntimeException exception) {
                FmTcCompat.LOG.error("gameplay event {} skipped", id, exception);
            }
        });
        // The immutable copy keeps no defined order, which only lookups need, and it is published
        // with one volatile write.
        events = Map.copyOf(next);
        // The count covers compiled files only; skipped ones were logged above.
        FmTcCompat.LOG.info("gameplay events: {} loaded", next.size());
    }
}
