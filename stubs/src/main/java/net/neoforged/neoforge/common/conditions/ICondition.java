// Stand-in for NeoForge's ICondition: data conditions under "neoforge:conditions" (mod_loaded, not, and, or, true, false).
package net.neoforged.neoforge.common.conditions;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.DynamicOps;

import java.util.ArrayList;
import java.util.List;

import net.neoforged.fml.ModList;

@FunctionalInterface
public interface ICondition {
    String DEFAULT_FIELD = "neoforge:conditions";

    boolean test(IContext context);

    /**
     * True when the element has no "neoforge:conditions" array or every condition in it holds. A malformed
     * condition or an unknown condition type does not match.
     */
    static boolean conditionsMatched(DynamicOps<JsonElement> ops, JsonElement element) {
        if (!element.isJsonObject() || !element.getAsJsonObject().has(DEFAULT_FIELD)) return true;
        IContext context = ops instanceof ConditionalOps<?> conditional ? conditional.getContext() : IContext.EMPTY;
        try {
            for (JsonElement condition : element.getAsJsonObject().getAsJsonArray(DEFAULT_FIELD)) {
                if (!parse(condition).test(context)) return false;
            }
            return true;
        } catch (RuntimeException malformed) {
            return false;
        }
    }

    /** Reads one condition object ({"type": "neoforge:...", ...}); throws on a malformed or unknown one. */
    static ICondition parse(JsonElement json) {
        JsonObject object = json.getAsJsonObject();
        String type = object.get("type").getAsString();
        switch (type) {
            case "neoforge:true":
                return context -> true;
            case "neoforge:false":
                return context -> false;
            case "neoforge:mod_loaded": {
                String modId = object.get("modid").getAsString();
                return context -> ModList.get().isLoaded(modId);
            }
            case "neoforge:not": {
                ICondition value = parse(object.get("value"));
                return context -> !value.test(context);
            }
            case "neoforge:and":
            case "neoforge:or": {
                List<ICondition> values = new ArrayList<>();
                for (JsonElement value : object.getAsJsonArray("values")) values.add(parse(value));
                boolean and = type.equals("neoforge:and");
                return context -> and
                        ? values.stream().allMatch(value -> value.test(context))
                        : values.stream().anyMatch(value -> value.test(context));
            }
            default:
                throw new IllegalArgumentException("Unknown condition type " + type);
        }
    }

    /** What a condition may consult besides the mod list (the stand-in conditions need nothing more). */
    interface IContext {
        IContext EMPTY = new IContext() {
        };
    }
}
