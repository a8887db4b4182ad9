/*
 * Wraps a compiled action so it runs once per selected actor and, unless bypassed, once per
 * selected target, with a separate chance roll for each run. Selectors are parsed at compile time:
 * "actor" and "target" reuse the context's participants, and any other string is parsed as a
 * vanilla entity selector and evaluated at run time against a command source from
 * GameplayNativeCommands.source. Entities that are removed or sit in a different level from the
 * event are skipped. Each run first requires every value the chance depends on and then
 * canExecute.
 */
package dev.pelnolio.thaumcraft.common;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.serialization.Codec;
import com.mojang.serialization.JsonOps;

import dev.pelnolio.thaumcraft.api.gameplay.GameplayAction;
import dev.pelnolio.thaumcraft.api.gameplay.GameplayContext;
import dev.pelnolio.thaumcraft.api.gameplay.GameplayNumber;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.arguments.selector.EntitySelector;
import net.minecraft.commands.arguments.selector.EntitySelectorParser;
import net.minecraft.world.entity.Entity;

/** Applies any event action to selected same-level participants. */
final class GameplayActionTargets {
    private GameplayActionTargets() {}

    private static java.util.function.BiFunction<GameplayContext, CommandSourceStack, java.util.List<Entity>> parse(
            JsonElement element) {
        String selector = require(Codec.STRING.parse(JsonOps.INSTANCE, element));
        return switch (selector) {
            case "actor" -> (context, source) -> context.actor().stream().toList();
            case "target" -> (context, source) -> context.target().stream().toList();
            default -> {
                var reader = new StringReader(selector);
                try {
                    EntitySelector parsed = new EntitySelectorParser(reader, true).parse();
                    // The whole string must be consumed, so "@p extra" fails instead of silently
                    // using "@p".
                    if (reader.canRead()) {
                        throw new IllegalArgumentException("Trailing input in action selector: " + selector);
                    }
                    yield (context, source) -> {
                        try {
                            return java.util.List.copyOf(parsed.findEntities(source));
                        } catch (CommandSyntaxException unavailable) {
                            return java.util.List.of();
                        }
                    };
                } catch (CommandSyntaxException exception) {
                    throw new IllegalArgumentException("Invalid action selector: " + selector, exception);
                }
            }
        };
    }

    static GameplayAction compile(
            JsonObject object,
            GameplayAction action,
            GameplayNumber chance,
            boolean bypassTarget) {
        // Parsed once up front so an invalid selector fails at load time, not on every event.
        var actorSelector = object.has("actor") ? parse(object.get("actor")) : null;
        var targetSelector = object.has("target") ? parse(object.get("target")) : null;
        return context -> {
            // Without an actor selector the event's own actor, possibly empty, is the only entry;
            // with one, each selected entity becomes an actor.
            java.util.List<java.util.Optional<Entity>> actors = actorSelector == null
                    ? java.util.List.of(context.actor())
                    : actorSelector.apply(context, GameplayNativeCommands.source(context)).stream()
                    .map(java.util.Optional::of)
                    .toList();
            sequence(actors.stream().map(actor -> (GameplayAction) targetContext -> {
                // An empty actor passes; a present one must still be valid.
                if (actor.isPresent() && !valid(actor.orElseThrow(), context)) {
                    return;
                }
                GameplayContext actorContext = new GameplayContext(
                        context.level(), context.position(), actor, context.target(),
                        context.usedItem(), context.values(), context.parameters());
                // Commands run once per actor and keep the event's original target.
                if (bypassTarget) {
                    run(action, chance, actorContext);
                    return;
                }
                // With no target selector the target is cleared, so the action sees only the
                // actor.
                if (targetSelector == null) {
                    run(action, chance, new GameplayContext(
                            actorContext.level(), actorContext.position(), actor,
                            java.util.Optional.empty(), actorContext.usedItem(),
                            actorContext.values(), actorContext.parameters()));
                    return;
                }
                // Targets are selected with a source built from the actor context, not the event
                // context.
                sequence(
                        targetSelector.apply(context, GameplayNativeCommands.source(actorContext)).stream()
                        .map(target -> (GameplayAction) inner -> {
                            // The actor is rechecked for each target because actions on earlier
                            // targets may have removed it or moved it to another level.
                            if (valid(target, context)
                                    && actor.map(actorEntity -> valid(actorEntity, context)).orElse(true)) {
                                // targeting swaps participant facts such as health and warp for
                                // the target's own.
                                run(action, chance, GameplayContexts.targeting(actorContext, target));
                            }
                        }).toList(),
                        actorContext);
            }).toList(), context);
        };
    }

    private static void sequence(java.util.List<GameplayAction> actions, GameplayContext context) {
        // a single action runs directly, several go through the shared sequence runner
        if (actions.size() == 1) {
            actions.get(0).execute(context);
        } else {
            GameplayEventCatalog.sequence(actions, context);
        }
    }

    private static boolean valid(Entity entity, GameplayContext context) {
        // Levels are compared by identity.
        return !entity.isRemoved() && entity.level() == context.level();
    }

    private static void run(GameplayAction action, GameplayNumber chance, GameplayContext context) {
        // A chance depending on a value absent from the context skips the run, as does a failing
        // canExecute; both are checked before any roll.
        if (!chance.per().keySet().stream().allMatch(context.values()::containsKey)
                || !action.canExecute(context)) {
            return;
        }
        double value = chance.value(context);
        // A value of exactly 1 runs without using the random source; values at or below 0 never
        // run; otherwise the action runs when the draw falls below the value, e.g. 0.25 runs about
        // one time in four.
        if (value == 1 || value > 0 && context.level().random.nextDouble() < value) {
            action.execute(context);
        }
    }

    private static <T> T require(com.mojang.serialization.DataResult<T> result) {
        return result.result().orElseThrow(() -> new IllegalArgumentException(
                result.error().orElseThrow().message()));
    }
}
