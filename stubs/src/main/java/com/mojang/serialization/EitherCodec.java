// Stand-in helper for DataFixerUpper's Codec.either: tries the left codec, then the right one.
package com.mojang.serialization;

import com.mojang.datafixers.util.Either;
import com.mojang.datafixers.util.Pair;

final class EitherCodec<F, S> implements Codec<Either<F, S>> {
    private final Codec<F> first;
    private final Codec<S> second;

    EitherCodec(Codec<F> first, Codec<S> second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public <T> DataResult<Pair<Either<F, S>, T>> decode(DynamicOps<T> ops, T input) {
        DataResult<Pair<F, T>> left = first.decode(ops, input);
        if (left.isSuccess()) {
            return left.map(pair -> Pair.of(Either.<F, S>left(pair.getFirst()), pair.getSecond()));
        }
        DataResult<Pair<S, T>> right = second.decode(ops, input);
        if (right.isSuccess()) {
            return right.map(pair -> Pair.of(Either.<F, S>right(pair.getFirst()), pair.getSecond()));
        }
        // When both fail, this stub drops partial results; DataFixerUpper first returns whichever
        // error, left then right, still carries a partial value.
        String leftMessage = left.error().map(DataResult.Error::message).orElse("");
        String rightMessage = right.error().map(DataResult.Error::message).orElse("");
        return DataResult.error(() -> "Failed to parse either. First: " + leftMessage + "; Second: " + rightMessage);
    }

    @Override
    public <T> DataResult<T> encode(Either<F, S> input, DynamicOps<T> ops, T prefix) {
        return input.map(value -> first.encode(value, ops, prefix), value -> second.encode(value, ops, prefix));
    }

    @Override
    public String toString() {
        return "Either[" + first + ", " + second + "]";
    }
}
