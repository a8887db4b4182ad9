/*
 * Loads JSON resources from one directory and passes on only those whose NeoForge conditions
 * match, each with its root conditions member removed. registerReloadListener builds registry ops
 * and condition ops from the reload event, stores them as one context, then adds this listener.
 * When the reload later calls apply, that context filters the prepared map, and the result reaches
 * applyMatched through applyPrepared. A context must be bound before apply or any accessor runs,
 * otherwise they throw IllegalStateException. After clearReloadContext they throw again until the
 * next bind.
 */
package dev.pelnolio.thaumcraft.common;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.JsonOps;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Predicate;

import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.RegistryOps;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.SimpleJsonResourceReloadListener;
import net.minecraft.util.profiling.ProfilerFiller;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.common.conditions.ConditionalOps;
import net.neoforged.neoforge.common.conditions.ICondition;
import net.neoforged.neoforge.event.AddReloadListenerEvent;

public abstract class ConditionalJsonResourceReloadListener extends SimpleJsonResourceReloadListener {
    /**
     * Held as one record behind a volatile field so a reader gets all five parts from the same
     * bind; null until bindReloadContext runs, and null again after clearReloadContext.
     */
    private volatile ReloadContext reloadContext;

    protected ConditionalJsonResourceReloadListener(Gson gson, String directory) {
        super(gson, directory);
    }

    /**
     * Replaces any earlier context as a whole; the accessors and the next apply see only the new
     * values.
     */
    protected final void bindReloadContext(
            RegistryOps<JsonElement> registryOps,
            DynamicOps<JsonElement> conditionOps,
            RegistryAccess registryAccess,
            Predicate<JsonElement> conditionsMatched,
            String conditionsMember) {
        reloadContext = new ReloadContext(
                registryOps,
                conditionOps,
                registryAccess,
                conditionsMatched,
                conditionsMember);
    }

    protected final RegistryOps<JsonElement> registryOps() {
        return reloadContext().registryOps();
    }

    protected final DynamicOps<JsonElement> conditionOps() {
        return reloadContext().conditionOps();
    }

    protected final RegistryAccess registryAccess() {
        return reloadContext().registryAccess();
    }

    /**
     * Lets a subclass check first, since the accessors throw when no context is bound.
     */
    protected final boolean hasReloadContext() {
        return reloadContext != null;
    }

    protected final void clearReloadContext() {
        reloadContext = null;
    }

    /**
     * Final so every reload goes through the condition filter; subclasses hook in at applyPrepared
     * or applyMatched instead.
     */
    @Override
    protected final void apply(
            Map<ResourceLocation, JsonElement> resources,
            ResourceManager resourceManager,
            ProfilerFiller profiler) {
        applyPrepared(resources, matchedResources(resources), resourceManager, profiler);
    }

    /**
     * Gets both the raw map and the filtered map; the default ignores the raw one, so an override
     * can inspect unfiltered data and still delegate.
     */
    protected void applyPrepared(
            Map<ResourceLocation, JsonElement> resources,
            Map<ResourceLocation, JsonElement> matchedResources,
            ResourceManager resourceManager,
            ProfilerFiller profiler) {
        applyMatched(matchedResources, resourceManager, profiler);
    }

    /**
     * Returns the resources whose NeoForge conditions match the current reload context, with the
     * root condition member removed from each object.
     * The returned map is unmodifiable; input objects are never mutated.
     */
    protected final Map<ResourceLocation, JsonElement> matchedResources(
            Map<ResourceLocation, JsonElement> resources) {
        // Read once into a local so the whole pass uses one context even if another thread rebinds
        // during the loop.
        ReloadContext context = reloadContext();
        // LinkedHashMap keeps the iteration order of the input map.
        LinkedHashMap<ResourceLocation, JsonElement> matched = new LinkedHashMap<>();
        resources.forEach((resourceId, element) -> {
            // An element that fails the predicate is dropped entirely; it is not passed on with
            // its conditions stripped.
            if (context.conditionsMatched().test(element)) {
                matched.put(resourceId, withoutRootConditions(element, context.conditionsMember()));
            }
        });
        return Collections.unmodifiableMap(matched);
    }

    protected abstract void applyMatched(
            Map<ResourceLocation, JsonElement> resources,
            ResourceManager resourceManager,
            ProfilerFiller profiler);

    /**
     * Copies the volatile field once so the null check and the returned value are the same object.
     */
    private ReloadContext reloadContext() {
        ReloadContext context = reloadContext;
        if (context == null) {
            throw new IllegalStateException("Conditional data loaded without a reload context");
        }
        return context;
    }

    private static JsonElement withoutRootConditions(JsonElement element, String conditionsMember) {
        // Arrays and primitives have no members, so they pass through unchanged.
        if (!element.isJsonObject()) {
            return element;
        }

        JsonObject root = element.getAsJsonObject();
        if (!root.has(conditionsMember)) {
            return element;
        }

        // Deep copy so the caller's map is untouched: {"neoforge:conditions":[...],"x":1} yields a
        // new {"x":1} while the input still holds both members.
        JsonObject copy = root.deepCopy();
        copy.remove(conditionsMember);
        return copy;
    }

    private record ReloadContext(
            RegistryOps<JsonElement> registryOps,
            DynamicOps<JsonElement> conditionOps,
            RegistryAccess registryAccess,
            Predicate<JsonElement> conditionsMatched,
            String conditionsMember) {
    }

    /**
     * Subscribes this loader to the NeoForge event bus and returns a handle that unsubscribes it.
     */
    public final Runnable subscribeReloadListener() {
        // Kept in a local because unregister needs this same instance; a second method reference
        // would be a different object.
        Consumer<AddReloadListenerEvent> listener = this::registerReloadListener;
        NeoForge.EVENT_BUS.addListener(listener);
        return () -> NeoForge.EVENT_BUS.unregister(listener);
    }

    /**
     * Adds this loader using the same JSON/registry context for both parsing and condition matching.
     */
    public final void registerReloadListener(AddReloadListenerEvent event) {
        // The condition ops wrap these registry ops, so conditions are decoded with the same
        // registry access as the data.
        RegistryOps<JsonElement> registryOps = RegistryOps.create(JsonOps.INSTANCE, event.getRegistryAccess());
        ConditionalOps<JsonElement> conditionOps = new ConditionalOps<>(registryOps, event.getConditionContext());
        bindReloadContext(
                registryOps,
                conditionOps,
                event.getRegistryAccess(),
                element -> ICondition.conditionsMatched(conditionOps, element),
                "neoforge:conditions");
        // The context is bound before the listener is added, so it is already in place when the
        // reload calls apply.
        event.addListener(this);
    }
}
