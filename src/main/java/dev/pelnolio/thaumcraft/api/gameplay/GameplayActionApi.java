package dev.pelnolio.thaumcraft.api.gameplay;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;

import dev.pelnolio.thaumcraft.api.Registration;
import dev.pelnolio.thaumcraft.common.GameplayActionGroups;
import dev.pelnolio.thaumcraft.common.GameplayActionRegistry;

import java.util.Set;
import java.util.function.BiConsumer;
import java.util.function.BiPredicate;
import java.util.function.Function;
import java.util.function.Predicate;

import net.minecraft.resources.ResourceLocation;

/**
 * Static facade only; every method delegates to the common registries or groups.
 */
public final class GameplayActionApi {
    private GameplayActionApi() {}

    /**
     * Registers an action type built from a JSON definition.
     */
    public static Registration registerType(ResourceLocation id, Function<JsonObject, GameplayAction> factory) {
        return GameplayActionRegistry.registerType(id, factory);
    }

    /**
     * Overload without a required-values function or condition.
     */
    public static <P> Registration register(ResourceLocation id, Codec<P> parameterCodec,
            BiConsumer<GameplayContext, P> action) {
        return GameplayActionRegistry.register(id, parameterCodec, action);
    }

    /** Registers a parameterized action and the context values it uses. */
    public static <P> Registration register(ResourceLocation id, Codec<P> parameterCodec,
            Function<P, Set<String>> requiredValues, BiConsumer<GameplayContext, P> action) {
        return GameplayActionRegistry.register(id, parameterCodec, requiredValues, action);
    }

    /** Registers a parameterized action that runs only when the condition accepts the context. */
    public static <P> Registration register(ResourceLocation id, Codec<P> parameterCodec,
            Function<P, Set<String>> requiredValues, Predicate<GameplayContext> condition,
            BiConsumer<GameplayContext, P> action) {
        return GameplayActionRegistry.register(id, parameterCodec, requiredValues, condition, action);
    }

    /** Registers a parameterized action that requires a target of the given kind. */
    public static <P> Registration register(ResourceLocation id, Codec<P> parameterCodec, GameplayTarget target,
            BiConsumer<GameplayContext, P> action) {
        // The target kind needs no context values, so the required set is empty for any
        // parameters. GameplayTarget is a Predicate<GameplayContext>, so this resolves to the
        // Predicate overload.
        return register(id, parameterCodec, parameters -> Set.of(), target, action);
    }

    /** Registers a parameterized action whose condition also sees the parsed parameters. */
    public static <P> Registration register(ResourceLocation id, Codec<P> parameterCodec,
            Function<P, Set<String>> requiredValues, BiPredicate<GameplayContext, P> condition,
            BiConsumer<GameplayContext, P> action) {
        // A two-argument condition lambda selects this overload; a one-argument lambda selects the
        // Predicate variant.
        return GameplayActionRegistry.register(
                id, parameterCodec, requiredValues, condition, action);
    }

    /** Compiles a built-in action group from a JSON object. */
    public static GameplayAction compileGroup(JsonElement definition) {
        // getAsJsonObject throws IllegalStateException when the definition is not a JSON object,
        // so arrays or primitives fail before compiling.
        return GameplayActionGroups.compile(definition.getAsJsonObject());
    }
}
