/*
 * Keeps two concurrent maps: TYPES maps a type string to a parser of the whole action object, and
 * ACTIONS maps a custom action id to a parser of its parameters. The types "command" and "custom"
 * are installed when the class loads. compile looks up the type, parses the optional chance, and
 * hands the result to GameplayActionTargets.compile for actor and target fan-out; sequence
 * compiles a JSON array of such actions. Each registration returns a handle whose release clears
 * an active flag, so actions already compiled from it stop passing canExecute, and then removes
 * the map entry.
 */
package dev.pelnolio.thaumcraft.common;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.JsonOps;

import dev.pelnolio.thaumcraft.api.Registration;
import dev.pelnolio.thaumcraft.api.gameplay.GameplayAction;
import dev.pelnolio.thaumcraft.api.gameplay.GameplayContext;
import dev.pelnolio.thaumcraft.api.gameplay.GameplayNumber;

import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BiConsumer;
import java.util.function.BiPredicate;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.StreamSupport;

import net.minecraft.resources.ResourceLocation;

/** Parses gameplay actions from JSON by type and holds the registered custom actions. */
public final class GameplayActionRegistry {
    private static final ConcurrentHashMap<ResourceLocation, Function<JsonElement, GameplayAction>> ACTIONS =
            new ConcurrentHashMap<>();
    private static final ConcurrentHashMap<String, Function<JsonObject, GameplayAction>> TYPES =
            new ConcurrentHashMap<>();

    static {
        TYPES.put("command", GameplayNativeCommands::compile);
        // The id is looked up at compile time, so a custom action must already be registered when
        // data naming it compiles; missing parameters become an empty object.
        TYPES.put("custom", object -> {
            ResourceLocation id = ResourceLocation.parse(object.get("action").getAsString());
            Function<JsonElement, GameplayAction> factory = ACTIONS.get(id);
            if (factory == null) {
                throw new IllegalArgumentException("Unknown gameplay action: " + id);
            }
            return factory.apply(object.has("parameters") ? object.get("parameters") : new JsonObject());
        });
    }

    private GameplayActionRegistry() {}

    /** Keeps an action type registered until the returned registration is released. */
    public static Registration registerType(
            ResourceLocation type,
            Function<JsonObject, GameplayAction> factory) {
        Objects.requireNonNull(type);
        Objects.requireNonNull(factory);
        // Shared by the factory and the release handle; every action this factory builds checks
        // it.
        AtomicBoolean active = new AtomicBoolean(true);
        Function<JsonObject, GameplayAction> guardedFactory = object -> {
            GameplayAction compiled = Objects.requireNonNull(factory.apply(object),
                    "Action parser returned null: " + type);
            // Rewrapped so that releasing the registration also disables instances compiled
            // earlier; required values and execution are taken from the parsed action.
            return GameplayAction.requiring(
                    compiled.requiredValues(),
                    context -> active.get() && compiled.canExecute(context),
                    compiled);
        };
        // putIfAbsent makes the duplicate check and the insert one atomic step; types are keyed by
        // the id's string form.
        if (TYPES.putIfAbsent(type.toString(), guardedFactory) != null) {
            throw new IllegalArgumentException("Duplicate gameplay action type: " + type);
        }
        return Registration.of(() -> {
            active.set(false);
            // The two-argument remove deletes only if the entry is still this factory, so a stale
            // handle cannot drop a later registration under the same key.
            TYPES.remove(type.toString(), guardedFactory);
        });
    }

    public static <P> Registration register(
            ResourceLocation id,
            Codec<P> codec,
            BiConsumer<GameplayContext, P> action) {
        // The overloads chain downward: no required values, then an always-true condition, then a
        // condition that ignores the parameters.
        return register(id, codec, parameters -> Set.of(), action);
    }

    public static <P> Registration register(
            ResourceLocation id,
            Codec<P> codec,
            Function<P, Set<String>> values,
            BiConsumer<GameplayContext, P> action) {
        return register(id, codec, values, context -> true, action);
    }

    public static <P> Registration register(
            ResourceLocation id,
            Codec<P> codec,
            Function<P, Set<String>> values,
            Predicate<GameplayContext> condition,
            BiConsumer<GameplayContext, P> action) {
        return register(id, codec, values, (context, parameters) -> condition.test(context), action);
    }

    public static <P> Registration register(
            ResourceLocation id,
            Codec<P> codec,
            Function<P, Set<String>> values,
            BiPredicate<GameplayContext, P> condition,
            BiConsumer<GameplayContext, P> action) {
        Objects.requireNonNull(condition);
        Objects.requireNonNull(id);
        Objects.requireNonNull(codec);
        Objects.requireNonNull(action);
        Objects.requireNonNull(values);
        AtomicBoolean active = new AtomicBoolean(true);
        Function<JsonElement, GameplayAction> factory = object -> {
            // Parameters are decoded once per compiled action, not per execution; a decode failure
            // throws with the codec's message.
            P parameters = require(codec.parse(JsonOps.INSTANCE, object));
            return GameplayAction.requiring(
                    values.apply(parameters),
                    context -> active.get() && condition.test(context, parameters),
                    context -> action.accept(context, parameters));
        };
        if (ACTIONS.putIfAbsent(id, factory) != null) {
            throw new IllegalArgumentException("Duplicate gameplay action: " + id);
        }
        return Registration.of(() -> {
            active.set(false);
            ACTIONS.remove(id, factory);
        });
    }

    public static GameplayAction compile(JsonElement data) {
        JsonObject object = data.getAsJsonObject();
        String type = object.get("type").getAsString();
        // Only the two built-in types get a field whitelist; registered types receive their object
        // unchecked, and "command" does not accept "target".
        if (type.equals("command") || type.equals("custom")) {
            var allowed = type.equals("command")
                    ? Set.of("type", "actor", "chance", "command")
                    : Set.of("type", "actor", "target", "chance", "action", "parameters");
            for (String field : object.keySet()) {
                if (!allowed.contains(field)) {
                    throw new IllegalArgumentException("Unknown " + type + " action field: " + field);
                }
            }
        }
        Function<JsonObject, GameplayAction> factory = TYPES.get(type);
        if (factory == null) {
            throw new IllegalArgumentException("Unknown gameplay action type: " + type);
        }
        // Deep copy so a factory cannot change the object that is read afterwards for chance,
        // actor and target.
        GameplayAction action = factory.apply(object.deepCopy());
        // Without "chance" the constant 1 is used, which runs the action without a random draw.
        GameplayNumber chance = object.has("chance")
                ? require(GameplayNumber.boundedCodec(0, 1).parse(JsonOps.INSTANCE, object.get("chance")))
                : GameplayNumber.constant(1);
        // The last argument is true only for commands, which then skip target selection.
        return GameplayActionTargets.compile(object, action, chance, type.equals("command"));
    }

    public static GameplayAction sequence(JsonElement data) {
        // Every element is compiled before the size check, so one bad element fails the whole
        // sequence.
        var actions = StreamSupport.stream(data.getAsJsonArray().spliterator(), false)
                .map(GameplayActionRegistry::compile)
                .toList();
        if (actions.size() > 256) {
            throw new IllegalArgumentException("Too many actions in one sequence");
        }
        return context -> GameplayEventCatalog.sequence(actions, context);
    }

    /**
     * A result with no value is taken to carry an error, whose message becomes the exception text.
     */
    private static <T> T require(DataResult<T> result) {
        return result.result().orElseThrow(() -> new IllegalArgumentException(
                result.error().orElseThrow().message()));
    }
}
