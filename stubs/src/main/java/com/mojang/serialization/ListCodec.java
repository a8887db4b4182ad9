// Stand-in helper for DataFixerUpper's list codec (Codec.listOf): a list value read element by element.
package com.mojang.serialization;

import com.mojang.datafixers.util.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class ListCodec<A> implements Codec<List<A>> {
    private final Codec<A> elementCodec;

    ListCodec(Codec<A> elementCodec) {
        this.elementCodec = elementCodec;
    }

    @Override
    public <T> DataResult<Pair<List<A>, T>> decode(DynamicOps<T> ops, T input) {
        return ops.getStream(input).flatMap(stream -> {
            List<T> elements = stream.toList();
            List<A> values = new ArrayList<>(elements.size());
            List<String> errors = new ArrayList<>();
            for (int index = 0; index < elements.size(); index++) {
                DataResult<A> element = elementCodec.parse(ops, elements.get(index));
                element.result().ifPresent(values::add);
                element.error().ifPresent(error -> errors.add(error.message()));
            }
            List<A> result = Collections.unmodifiableList(values);
            if (!errors.isEmpty()) {
                String message = String.join("; ", errors);
                // The remainder is always ops.empty() in this stub, while DataFixerUpper's
                // ListCodec returns a list of the elements that failed to decode.
                return DataResult.error(() -> message, Pair.of(result, ops.empty()));
            }
            return DataResult.success(Pair.of(result, ops.empty()));
        });
    }

    @Override
    public <T> DataResult<T> encode(List<A> input, DynamicOps<T> ops, T prefix) {
        List<T> encoded = new ArrayList<>(input.size());
        List<String> errors = new ArrayList<>();
        for (A value : input) {
            DataResult<T> element = elementCodec.encodeStart(ops, value);
            element.result().ifPresent(encoded::add);
            element.error().ifPresent(error -> errors.add(error.message()));
        }
        if (!errors.isEmpty()) {
            String message = String.join("; ", errors);
            return DataResult.error(() -> message);
        }
        T start = prefix == null || prefix.equals(ops.empty()) ? ops.emptyList() : prefix;
        return ops.mergeToList(start, encoded);
    }

    @Override
    public String toString() {
        return "ListCodec[" + elementCodec + "]";
    }
}
