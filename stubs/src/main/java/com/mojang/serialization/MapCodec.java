// Stand-in for DataFixerUpper's MapCodec: decodes and encodes a value as some fields of a map (object).
package com.mojang.serialization;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.function.Function;
import java.util.stream.Stream;

public abstract class MapCodec<A> {
    /** Reads the value from the fields of {@code input}. */
    public abstract <T> DataResult<A> decode(DynamicOps<T> ops, MapLike<T> input);

    /** Adds the value's fields to {@code prefix} and returns the builder. */
    public abstract <T> RecordBuilder<T> encode(A input, DynamicOps<T> ops, RecordBuilder<T> prefix);

    /** The field names this codec reads and writes. */
    public abstract <T> Stream<T> keys(DynamicOps<T> ops);

    /** Turns this field group into a codec of a whole map (object). */
    public Codec<A> codec() {
        MapCodec<A> self = this;
        return new Codec<>() {
            @Override
            public <T> DataResult<Pair<A, T>> decode(DynamicOps<T> ops, T input) {
                return ops.getMap(input).flatMap(map -> self.decode(ops, map)).map(value -> Pair.of(value, input));
            }

            @Override
            public <T> DataResult<T> encode(A input, DynamicOps<T> ops, T prefix) {
                return self.encode(input, ops, ops.mapBuilder()).build(prefix);
            }

            @Override
            public String toString() {
                return self.toString();
            }
        };
    }

    /** Binds this field to a getter of the record type O, for RecordCodecBuilder groups. */
    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return RecordCodecBuilder.of(getter, this);
    }

    public <S> MapCodec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        return flatXmap(value -> DataResult.success(to.apply(value)), value -> DataResult.success(from.apply(value)));
    }

    public <S> MapCodec<S> flatXmap(Function<? super A, ? extends DataResult<? extends S>> to,
                                    Function<? super S, ? extends DataResult<? extends A>> from) {
        MapCodec<A> self = this;
        return new MapCodec<>() {
            @Override
            public <T> DataResult<S> decode(DynamicOps<T> ops, MapLike<T> input) {
                return self.decode(ops, input).flatMap(value -> to.apply(value).<S>map(result -> result));
            }

            @Override
            public <T> RecordBuilder<T> encode(S input, DynamicOps<T> ops, RecordBuilder<T> prefix) {
                DataResult<? extends A> converted = from.apply(input);
                if (converted.result().isPresent()) {
                    return self.encode(converted.result().get(), ops, prefix);
                }
                String message = converted.error().map(DataResult.Error::message).orElse("No value");
                // DataFixerUpper's flatXmap only records the failure on the builder and adds no
                // field; here the message goes in as both a key error and a value error, so this
                // stub's MapBuilder reports it twice.
                return prefix.add(DataResult.<T>error(() -> message), DataResult.<T>error(() -> message));
            }

            @Override
            public <T> Stream<T> keys(DynamicOps<T> ops) {
                return self.keys(ops);
            }

            @Override
            public String toString() {
                return self + "[xmapped]";
            }
        };
    }
}
