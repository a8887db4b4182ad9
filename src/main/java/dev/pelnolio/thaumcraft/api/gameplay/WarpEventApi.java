/*
 * Starts warp events for a player on the server thread and exposes the warp roll catalog's
 * definitions, selection and execution. Each player entry point builds a GameplayContext through
 * context or execute, which put the event strength and a warp value into the context values, and
 * then hands it to GameplayRollCatalog.WARP. Strength is normally derived from warp, equipped warp
 * and the player's warp counter, but triggerWithStrength and a strength parameter set it directly.
 */
package dev.pelnolio.thaumcraft.api.gameplay;

import com.leclowndu93150.thaumaturge.api.warp.WarpHelper;

import dev.pelnolio.thaumcraft.api.Registration;
import dev.pelnolio.thaumcraft.api.player.PlayerWarpApi;
import dev.pelnolio.thaumcraft.common.GameplayContexts;
import dev.pelnolio.thaumcraft.common.GameplayRollCatalog;
import dev.pelnolio.thaumcraft.common.WarpEventConditions;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Predicate;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NumericTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;

/**
 * Facade for the warp domain of the gameplay roll catalog.
 */
public final class WarpEventApi {
    private WarpEventApi() {
    }

    public static Map<ResourceLocation, WarpEventDefinition> events() {
        return GameplayRollCatalog.WARP.definitions();
    }

    public static Optional<ResourceLocation> select(int roll, GameplayContext context, Predicate<ResourceLocation> eligible) {
        return GameplayRollCatalog.WARP.select(roll, context, Objects.requireNonNull(eligible));
    }

    public static Registration registerCondition(ResourceLocation id, Predicate<GameplayContext> condition) {
        return WarpEventConditions.register(id, condition);
    }

    /**
     * Rejects a null id or context before reaching the catalog.
     */
    public static boolean trigger(ResourceLocation eventId, GameplayContext context) {
        return GameplayRollCatalog.WARP.execute(Objects.requireNonNull(eventId),
                Objects.requireNonNull(context));
    }

    /** Triggers the event with the player's current total warp. */
    public static boolean trigger(ServerPlayer player, ResourceLocation eventId) {
        requireServerThread(player);
        // The player's total is capped at Integer.MAX_VALUE before narrowing to int.
        return triggerWithWarp(player, eventId,
                (int) Math.min(Integer.MAX_VALUE, PlayerWarpApi.view(player).total()));
    }

    /** Fires with explicit or derived event strength plus numeric extension parameters. */
    public static boolean trigger(ServerPlayer player, ResourceLocation eventId, CompoundTag parameters) {
        requireServerThread(player);
        Objects.requireNonNull(parameters);
        // The two keys are alternative ways to set strength: warp feeds the derived strength,
        // while strength replaces it.
        if (parameters.contains("warp") && parameters.contains("strength")) {
            throw new IllegalArgumentException("Use either warp or strength, not both");
        }
        GameplayContext context = context(player, parameters.contains("warp")
                ? integerParameter(parameters, "warp")
                : (int) Math.min(Integer.MAX_VALUE, PlayerWarpApi.view(player).total()));
        Map<String, Double> values = new LinkedHashMap<>(context.values());
        // An explicit strength overwrites the strength derived from warp.
        if (parameters.contains("strength")) {
            values.put("strength", (double) integerParameter(parameters, "strength"));
        }
        for (String key : parameters.getAllKeys()) {
            if (key.equals("warp") || key.equals("strength")) continue;
            // Any key already in the context values is rejected. The check runs before the type
            // test, so even a non-numeric tag with such a name throws; other non-numeric tags are
            // not added as values but stay in the parameters tag.
            if (values.containsKey(key)) {
                throw new IllegalArgumentException("Reserved context value: " + key);
            }
            if (parameters.get(key) instanceof NumericTag number) {
                double value = number.getAsDouble();
                if (!Double.isFinite(value)) throw new IllegalArgumentException("Non-finite parameter: " + key);
                values.put(key, value);
            }
        }
        // The full tag, warp and strength included, travels on as the context's parameters.
        return trigger(eventId, new GameplayContext(context.level(), context.position(), context.actor(),
                context.target(), context.usedItem(), values, parameters));
    }

    private static int integerParameter(CompoundTag parameters, String key) {
        // Accepts any numeric tag holding a whole number from 0 to Integer.MAX_VALUE: 3.0 gives 3,
        // while 2.5 or -1 throws.
        if (!(parameters.get(key) instanceof NumericTag number)) {
            throw new IllegalArgumentException(key + " must be a nonnegative integer");
        }
        double value = number.getAsDouble();
        if (!Double.isFinite(value) || value < 0 || value > Integer.MAX_VALUE || value != Math.rint(value)) {
            throw new IllegalArgumentException(key + " must be a nonnegative integer within the integer range");
        }
        return (int) value;
    }

    /** Rolls a random event below the player's event strength. */
    public static boolean triggerRandom(ServerPlayer player) {
        requireServerThread(player);
        // Nothing happens for a dead player, when events are not allowed, or when total warp plus
        // equipped warp is not positive; the long sum avoids int overflow.
        if (!player.isAlive() || !PlayerWarpApi.eventsAllowed(player)) return false;
        int warp = (int) Math.min(Integer.MAX_VALUE, PlayerWarpApi.view(player).total());
        if ((long) warp + PlayerWarpApi.equipped(player) <= 0) return false;
        GameplayContext context = context(player, warp);
        int max = (int) context.value("strength");
        if (max <= 0) return false;
        // The roll is uniform in [0, strength), so strength 25 gives 0 to 24. It is added to the
        // context as roll before the catalog picks an event.
        int roll = max > 0 ? player.getRandom().nextInt(max) : 0;
        Map<String, Double> values = new LinkedHashMap<>(context.values());
        values.put("roll", (double) roll);
        GameplayContext rolled = new GameplayContext(context.level(), context.position(),
                context.actor(), context.target(), context.usedItem(), values);
        return GameplayRollCatalog.WARP.roll(roll, rolled);
    }

    /** Fires with explicit warp. */
    public static boolean triggerWithWarp(ServerPlayer player, ResourceLocation eventId, int currentWarp) {
        return trigger(eventId, context(player, currentWarp));
    }

    /** Creates the event context from the given warp, equipped warp and the player's warp counter. */
    public static GameplayContext context(ServerPlayer player, int currentWarp) {
        requireServerThread(player);
        if (currentWarp < 0) throw new IllegalArgumentException("Event Warp cannot be negative");
        // The sum is taken in long and capped, so a large equipped warp cannot wrap negative. The
        // stored warp value is currentWarp alone, not this total.
        int total = (int) Math.min(Integer.MAX_VALUE, (long) currentWarp + PlayerWarpApi.equipped(player));
        int strength = eventStrength(total, WarpHelper.getWarp(player).getCounter());
        Map<String, Double> values = new LinkedHashMap<>(GameplayContexts.warpValues(0, strength));
        values.put("warp", (double) currentWarp);
        return GameplayContexts.affected(player, values);
    }

    /** Fires with an explicit event strength. */
    public static boolean triggerWithStrength(ServerPlayer player, ResourceLocation id, int requestedStrength) {
        requireServerThread(player);
        if (requestedStrength < 0) throw new IllegalArgumentException("Event strength cannot be negative");
        // The requested strength bypasses eventStrength, so it is not capped at 100; the warp
        // value is the player's current total.
        return execute(player, id, (int) Math.min(Integer.MAX_VALUE, PlayerWarpApi.view(player).total()),
                requestedStrength);
    }

    private static boolean execute(ServerPlayer player, ResourceLocation id, int value, int strength) {
        Objects.requireNonNull(id, "eventId");
        Map<String, Double> values = new LinkedHashMap<>(GameplayContexts.warpValues(0, strength));
        values.put("warp", (double) value);
        return GameplayRollCatalog.WARP.execute(id, GameplayContexts.affected(player, values));
    }

    private static int eventStrength(int value, int counter) {
        // Counts total warp twice against the counter and clamps to 0..100. Total 30 and counter
        // 15 give (60 + 15) / 3 = 25; total 200 and counter 0 give 133, which is capped at 100.
        return (int) Math.max(0, Math.min(100, (value * 2L + counter) / 3L));
    }

    private static void requireServerThread(ServerPlayer player) {
        Objects.requireNonNull(player, "player");
        // The player entry points call this first, either directly or through context.
        if (!player.serverLevel().getServer().isSameThread()) {
            throw new IllegalStateException("Warp events require the server thread");
        }
    }
}
