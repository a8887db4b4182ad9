/*
 * Turns a JSON action group into one GameplayAction that checks requirement predicates and named
 * value ranges, then runs a single branch picked at random in proportion to its weight. compile
 * validates the whole object up front and throws IllegalArgumentException on bad input, so
 * mistakes surface at load time. The resulting Group holds immutable lists and makes its draw only
 * at execute time, using the level's random source. A group with "enabled": false compiles to an
 * action whose canExecute is always false.
 */
package dev.pelnolio.thaumcraft.common;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import dev.pelnolio.thaumcraft.api.gameplay.GameplayAction;
import dev.pelnolio.thaumcraft.api.gameplay.GameplayContext;
import dev.pelnolio.thaumcraft.api.gameplay.GameplayTarget;

/** Compiles action groups that run one branch picked by positive weight. */
public final class GameplayActionGroups {
    private GameplayActionGroups() {}

    public static GameplayAction compile(JsonObject object) {
        // Checked before any other key is read, so a disabled object need not be otherwise valid.
        if (object.has("enabled") && !object.get("enabled").getAsBoolean()) {
            return GameplayAction.requiring(java.util.Set.of(), context -> false, context -> {});
        }
        // Equal when both keys or neither key is present; exactly one of the two is required.
        if (object.has("actions") == object.has("branches")) {
            throw new IllegalArgumentException("Action group needs either actions or branches");
        }
        var requirements = new java.util.ArrayList<java.util.function.Predicate<GameplayContext>>();
        if (object.has("requires")) {
            for (JsonElement value : object.getAsJsonArray("requires")) {
                // An unknown requirement name fails compile rather than being ignored.
                requirements.add(switch (value.getAsString()) {
                    case "living_target" -> GameplayTarget.LIVING;
                    case "player_target" -> GameplayTarget.PLAYER;
                    case "actor" -> context -> context.actor().isPresent();
                    default -> throw new IllegalArgumentException("Unknown action group requirement: " + value);
                });
            }
        }
        var ranges = new java.util.ArrayList<Range>();
        if (object.has("ranges")) {
            object.getAsJsonObject("ranges").entrySet().forEach(entry -> {
                JsonObject range = entry.getValue().getAsJsonObject();
                // A missing bound becomes the extreme finite double, so a range with only "min" is
                // open above; NaN, infinite bounds and min above max are rejected.
                double min = range.has("min") ? range.get("min").getAsDouble() : -Double.MAX_VALUE;
                double max = range.has("max") ? range.get("max").getAsDouble() : Double.MAX_VALUE;
                if (!Double.isFinite(min) || !Double.isFinite(max) || min > max) {
                    throw new IllegalArgumentException("Invalid action group range: " + entry.getKey());
                }
                ranges.add(new Range(entry.getKey(), min, max));
            });
        }
        var branches = new java.util.ArrayList<Branch>();
        if (object.has("branches")) {
            for (JsonElement value : object.getAsJsonArray("branches")) {
                JsonObject branch = value.getAsJsonObject();
                double weight = branch.get("weight").getAsDouble();
                // Zero is accepted: such a branch is kept but never drawn, and if every branch is
                // zero the group's canExecute is false.
                if (!Double.isFinite(weight) || weight < 0 || weight > 1_000_000) {
                    throw new IllegalArgumentException("Invalid action branch weight");
                }
                branches.add(new Branch(weight, GameplayActionRegistry.sequence(branch.get("actions"))));
            }
        } else {
            // A plain "actions" list becomes a single weight-1 branch, so execute runs it without
            // a random draw.
            branches.add(new Branch(1, GameplayActionRegistry.sequence(object.get("actions"))));
        }
        if (branches.size() > 256) {
            throw new IllegalArgumentException("Too many action branches");
        }
        return new Group(java.util.List.copyOf(requirements), java.util.List.copyOf(ranges), java.util.List.copyOf(branches));
    }

    private record Branch(double weight, GameplayAction action) {}

    private record Range(String name, double min, double max) {
        boolean matches(GameplayContext context) {
            // A value missing from the context fails the range instead of passing it.
            Double value = context.values().get(name);
            return value != null && value >= min && value <= max;
        }
    }

    private record Group(
            java.util.List<java.util.function.Predicate<GameplayContext>> requirements,
            java.util.List<Range> ranges,
            java.util.List<Branch> branches) implements GameplayAction {
        @Override public boolean canExecute(GameplayContext context) {
            return requirements.stream().allMatch(requirement -> requirement.test(context))
                    && ranges.stream().allMatch(range -> range.matches(context))
                    && branches.stream().anyMatch(branch -> branch.weight() > 0);
        }
        @Override public void execute(GameplayContext context) {
            // Rechecked here so a caller that skips canExecute still cannot bypass requirements or
            // ranges.
            if (!canExecute(context)) {
                return;
            }
            var active = branches.stream().filter(branch -> branch.weight() > 0).toList();
            double length = active.stream().mapToDouble(Branch::weight).sum();
            // Example: weights 1 and 3 give length 4; a draw of 2.5 drops to 1.5 after the first
            // branch and to -1.5 after the second, so the second runs; draws below 1 pick the
            // first.
            double draw = active.size() == 1 ? 0 : context.level().random.nextDouble() * length;
            for (Branch branch : active) {
                if ((draw -= branch.weight()) < 0) {
                    branch.action().execute(context);
                    return;
                }
            }
        }
    }
}
