// Stand-in for DataFixerUpper's JsonOps: DynamicOps over gson JsonElements (JsonNull is the empty value).
package com.mojang.serialization;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.mojang.datafixers.util.Pair;

import java.util.Map;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;
import javax.annotation.Nullable;

public class JsonOps implements DynamicOps<JsonElement> {
    /**
     * DataFixerUpper's JsonOps also offers a COMPRESSED instance with a compressed mode; this stub
     * has only this plain instance and no such mode.
     */
    public static final JsonOps INSTANCE = new JsonOps();

    protected JsonOps() {
    }

    @Override
    public JsonElement empty() {
        return JsonNull.INSTANCE;
    }

    private static boolean isEmpty(@Nullable JsonElement element) {
        return element == null || element.isJsonNull();
    }

    @Override
    public DataResult<Number> getNumberValue(JsonElement input) {
        // A boolean primitive gives an error here, unlike DataFixerUpper's JsonOps, which reads
        // true as 1 and false as 0.
        if (input != null && input.isJsonPrimitive() && input.getAsJsonPrimitive().isNumber()) {
            return DataResult.success(input.getAsNumber());
        }
        return DataResult.error(() -> "Not a number: " + input);
    }

    @Override
    public JsonElement createNumeric(Number value) {
        return new JsonPrimitive(value);
    }

    @Override
    public DataResult<Boolean> getBooleanValue(JsonElement input) {
        // A number primitive gives an error here, unlike DataFixerUpper's JsonOps, which reads it
        // as true when its byte value is not zero.
        if (input != null && input.isJsonPrimitive() && input.getAsJsonPrimitive().isBoolean()) {
            return DataResult.success(input.getAsBoolean());
        }
        return DataResult.error(() -> "Not a boolean: " + input);
    }

    @Override
    public JsonElement createBoolean(boolean value) {
        return new JsonPrimitive(value);
    }

    @Override
    public DataResult<String> getStringValue(JsonElement input) {
        if (input != null && input.isJsonPrimitive() && input.getAsJsonPrimitive().isString()) {
            return DataResult.success(input.getAsString());
        }
        return DataResult.error(() -> "Not a string: " + input);
    }

    @Override
    public JsonElement createString(String value) {
        return new JsonPrimitive(value);
    }

    @Override
    public DataResult<JsonElement> mergeToList(JsonElement list, JsonElement value) {
        if (!isEmpty(list) && !list.isJsonArray()) {
            return DataResult.error(() -> "mergeToList called with not a list: " + list, list);
        }
        JsonArray result = new JsonArray();
        if (!isEmpty(list)) {
            result.addAll(list.getAsJsonArray());
        }
        result.add(value == null ? JsonNull.INSTANCE : value);
        return DataResult.success(result);
    }

    @Override
    public DataResult<JsonElement> mergeToMap(JsonElement map, JsonElement key, JsonElement value) {
        if (!isEmpty(map) && !map.isJsonObject()) {
            return DataResult.error(() -> "mergeToMap called with not a map: " + map, map);
        }
        if (key == null || !key.isJsonPrimitive() || !key.getAsJsonPrimitive().isString()) {
            return DataResult.error(() -> "key is not a string: " + key, map);
        }
        JsonObject result = new JsonObject();
        if (!isEmpty(map)) {
            for (Map.Entry<String, JsonElement> entry : map.getAsJsonObject().entrySet()) {
                result.add(entry.getKey(), entry.getValue());
            }
        }
        result.add(key.getAsString(), value == null ? JsonNull.INSTANCE : value);
        return DataResult.success(result);
    }

    @Override
    public DataResult<Stream<Pair<JsonElement, JsonElement>>> getMapValues(JsonElement input) {
        if (input == null || !input.isJsonObject()) {
            return DataResult.error(() -> "Not a JSON object: " + input);
        }
        // JsonNull values are passed through as they are here, while DataFixerUpper's JsonOps
        // turns them into null.
        return DataResult.success(input.getAsJsonObject().entrySet().stream()
                .map(entry -> Pair.of((JsonElement) new JsonPrimitive(entry.getKey()), entry.getValue())));
    }

    /** Map view straight over the JSON object; a JsonNull value reads as absent. */
    @Override
    public DataResult<MapLike<JsonElement>> getMap(JsonElement input) {
        if (input == null || !input.isJsonObject()) {
            return DataResult.error(() -> "Not a JSON object: " + input);
        }
        JsonObject object = input.getAsJsonObject();
        return DataResult.success(new MapLike<>() {
            @Nullable
            @Override
            public JsonElement get(JsonElement key) {
                if (key == null || !key.isJsonPrimitive() || !key.getAsJsonPrimitive().isString()) {
                    return null;
                }
                return get(key.getAsString());
            }

            @Nullable
            @Override
            public JsonElement get(String key) {
                JsonElement value = object.get(key);
                return isEmpty(value) ? null : value;
            }

            @Override
            public Stream<Pair<JsonElement, JsonElement>> entries() {
                return object.entrySet().stream()
                        .map(entry -> Pair.of((JsonElement) new JsonPrimitive(entry.getKey()), entry.getValue()));
            }

            @Override
            public String toString() {
                return "MapLike[" + object + "]";
            }
        });
    }

    @Override
    public JsonElement createMap(Stream<Pair<JsonElement, JsonElement>> map) {
        JsonObject result = new JsonObject();
        map.forEach(entry -> {
            JsonElement key = entry.getFirst();
            if (key == null || !key.isJsonPrimitive() || !key.getAsJsonPrimitive().isString()) {
                throw new IllegalArgumentException("key is not a string: " + key);
            }
            JsonElement value = entry.getSecond();
            result.add(key.getAsString(), value == null ? JsonNull.INSTANCE : value);
        });
        return result;
    }

    @Override
    public DataResult<Stream<JsonElement>> getStream(JsonElement input) {
        if (input == null || !input.isJsonArray()) {
            return DataResult.error(() -> "Not a json array: " + input);
        }
        // Elements come out as stored, JsonNull included, while DataFixerUpper's JsonOps maps
        // JsonNull elements to null.
        return DataResult.success(StreamSupport.stream(input.getAsJsonArray().spliterator(), false));
    }

    @Override
    public JsonElement createList(Stream<JsonElement> input) {
        JsonArray result = new JsonArray();
        input.forEach(element -> result.add(element == null ? JsonNull.INSTANCE : element));
        return result;
    }

    @Override
    public String toString() {
        return "JSON";
    }
}
