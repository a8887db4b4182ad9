// Stand-in helper for DataFixerUpper's Codec.unboundedMap: a map (object) with codec-read keys and values.
package com.mojang.serialization;

import com.mojang.datafixers.util.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class UnboundedMapCodec<K, V> implements Codec<Map<K, V>> {
    private final Codec<K> keyCodec;
    private final Codec<V> elementCodec;

    UnboundedMapCodec(Codec<K> keyCodec, Codec<V> elementCodec) {
        this.keyCodec = keyCodec;
        this.elementCodec = elementCodec;
    }

    @Override
    public <T> DataResult<Pair<Map<K, V>, T>> decode(DynamicOps<T> ops, T input) {
        return ops.getMap(input).flatMap(map -> {
            Map<K, V> values = new LinkedHashMap<>();
            List<String> errors = new ArrayList<>();
            map.entries().forEach(entry -> {
                DataResult<K> key = keyCodec.parse(ops, entry.getFirst());
                DataResult<V> value = elementCodec.parse(ops, entry.getSecond());
                key.error().ifPresent(error -> errors.add(error.message()));
                value.error().ifPresent(error -> errors.add(error.message()));
                if (key.result().isPresent() && value.result().isPresent()) {
                    K decodedKey = key.result().get();
                    if (values.putIfAbsent(decodedKey, value.result().get()) != null) {
                        errors.add("Duplicate entry for key: '" + decodedKey + "'");
                    }
                }
            });
            Map<K, V> result = Collections.unmodifiableMap(values);
            if (!errors.isEmpty()) {
                String message = String.join("; ", errors);
                return DataResult.error(() -> message, Pair.of(result, input));
            }
            return DataResult.success(Pair.of(result, input));
        });
    }

    @Override
    public <T> DataResult<T> encode(Map<K, V> input, DynamicOps<T> ops, T prefix) {
        RecordBuilder<T> builder = ops.mapBuilder();
        for (Map.Entry<K, V> entry : input.entrySet()) {
            builder.add(keyCodec.encodeStart(ops, entry.getKey()), elementCodec.encodeStart(ops, entry.getValue()));
        }
        return builder.build(prefix);
    }

    @Override
    public String toString() {
        return "UnboundedMapCodec[" + keyCodec + " -> " + elementCodec + "]";
    }
}
