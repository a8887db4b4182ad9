// Stand-in for DataFixerUpper's MapLike: read access to the entries of a serialized map.
package com.mojang.serialization;

import com.mojang.datafixers.util.Pair;

import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import javax.annotation.Nullable;

public interface MapLike<T> {
    /** The value stored under the key, or null when absent. */
    @Nullable
    T get(T key);

    /** The value stored under the string key, or null when absent. */
    @Nullable
    T get(String key);

    Stream<Pair<T, T>> entries();

    static <T> MapLike<T> forMap(Map<T, T> map, DynamicOps<T> ops) {
        return new MapLike<>() {
            @Nullable
            @Override
            public T get(T key) {
                return map.get(key);
            }

            @Nullable
            @Override
            public T get(String key) {
                return get(ops.createString(key));
            }

            @Override
            public Stream<Pair<T, T>> entries() {
                return map.entrySet().stream().map(entry -> Pair.of(entry.getKey(), entry.getValue()));
            }

            @Override
            public String toString() {
                return "MapLike[" + map + "]";
            }
        };
    }

    /** A MapLike over a list of entries; the first entry with a key wins. */
    static <T> MapLike<T> forEntries(Stream<Pair<T, T>> entries, DynamicOps<T> ops) {
        Map<T, T> map = entries.collect(Collectors.toMap(Pair::getFirst, Pair::getSecond, (a, b) -> a, java.util.LinkedHashMap::new));
        return forMap(map, ops);
    }
}
