// Stand-in for DataFixerUpper's RecordBuilder: collects encoded map fields (and their errors) before building the map.
package com.mojang.serialization;

import com.mojang.datafixers.util.Pair;

import java.util.ArrayList;
import java.util.List;

public interface RecordBuilder<T> {
    DynamicOps<T> ops();

    RecordBuilder<T> add(T key, DataResult<T> value);

    RecordBuilder<T> add(DataResult<T> key, DataResult<T> value);

    default RecordBuilder<T> add(String key, DataResult<T> value) {
        return add(ops().createString(key), value);
    }

    /** Merges the collected fields into {@code prefix} (an empty value or a map). */
    DataResult<T> build(T prefix);

    /** Plain builder: keeps fields in insertion order and merges them with {@link DynamicOps#mergeToMap}. */
    final class MapBuilder<T> implements RecordBuilder<T> {
        private final DynamicOps<T> ops;
        private final List<Pair<T, T>> entries = new ArrayList<>();
        private final List<String> errors = new ArrayList<>();

        public MapBuilder(DynamicOps<T> ops) {
            this.ops = ops;
        }

        @Override
        public DynamicOps<T> ops() {
            return ops;
        }

        @Override
        public RecordBuilder<T> add(T key, DataResult<T> value) {
            value.error().ifPresent(error -> errors.add(error.message()));
            value.result().ifPresent(result -> entries.add(Pair.of(key, result)));
            return this;
        }

        @Override
        public RecordBuilder<T> add(DataResult<T> key, DataResult<T> value) {
            key.error().ifPresent(error -> errors.add(error.message()));
            value.error().ifPresent(error -> errors.add(error.message()));
            if (key.result().isPresent() && value.result().isPresent()) {
                entries.add(Pair.of(key.result().get(), value.result().get()));
            }
            return this;
        }

        /**
         * Entries and errors are kept after building, so a second build repeats them, unlike
         * DataFixerUpper's builders, which start empty again after build.
         */
        @Override
        public DataResult<T> build(T prefix) {
            DataResult<T> result = DataResult.success(prefix == null ? ops.empty() : prefix);
            if (entries.isEmpty()) {
                // No fields: an empty prefix still becomes an empty map.
                result = result.flatMap(value -> value.equals(ops.empty())
                        ? DataResult.success(ops.emptyMap())
                        : ops.getMap(value).map(map -> value));
            }
            for (Pair<T, T> entry : entries) {
                result = result.flatMap(map -> ops.mergeToMap(map, entry.getFirst(), entry.getSecond()));
            }
            if (!errors.isEmpty()) {
                String message = String.join("; ", errors);
                DataResult<T> failed = result;
                return failed.result().<DataResult<T>>map(partial -> DataResult.error(() -> message, partial))
                        .orElseGet(() -> DataResult.error(() -> message));
            }
            return result;
        }
    }
}
