// Stand-in for DataFixerUpper's Codec: decodes and encodes a value through any DynamicOps (JSON via JsonOps).
package com.mojang.serialization;

import com.mojang.datafixers.util.Either;
import com.mojang.datafixers.util.Pair;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Function;

public interface Codec<A> {
    PrimitiveCodec<Boolean> BOOL = PrimitiveCodecs.BOOL;
    PrimitiveCodec<Integer> INT = PrimitiveCodecs.INT;
    PrimitiveCodec<Long> LONG = PrimitiveCodecs.LONG;
    PrimitiveCodec<Float> FLOAT = PrimitiveCodecs.FLOAT;
    PrimitiveCodec<Double> DOUBLE = PrimitiveCodecs.DOUBLE;
    PrimitiveCodec<String> STRING = PrimitiveCodecs.STRING;

    /** Reads a value from {@code input}; the pair's second element is the input that was not consumed. */
    <T> DataResult<Pair<A, T>> decode(DynamicOps<T> ops, T input);

    /** Writes {@code input} onto {@code prefix} (usually {@code ops.empty()}). */
    <T> DataResult<T> encode(A input, DynamicOps<T> ops, T prefix);

    default <T> DataResult<A> parse(DynamicOps<T> ops, T input) {
        return decode(ops, input).map(Pair::getFirst);
    }

    default <T> DataResult<T> encodeStart(DynamicOps<T> ops, A input) {
        return encode(input, ops, ops.empty());
    }

    /** A required field of a map: absent is an error. */
    default MapCodec<A> fieldOf(String name) {
        return new FieldMapCodecs.Required<>(name, this);
    }

    /** An optional field: absent (or null) gives Optional.empty(); a present but invalid value is an error. */
    default MapCodec<Optional<A>> optionalFieldOf(String name) {
        return new FieldMapCodecs.OptionalField<>(name, this);
    }

    /** An optional field with a default: absent gives the default, and the default is not written when encoding. */
    default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
        return optionalFieldOf(name).xmap(value -> value.orElse(defaultValue),
                value -> java.util.Objects.equals(value, defaultValue) ? Optional.empty() : Optional.of(value));
    }

    default Codec<List<A>> listOf() {
        return new ListCodec<>(this);
    }

    default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        return flatXmap(value -> DataResult.success(to.apply(value)), value -> DataResult.success(from.apply(value)));
    }

    default <S> Codec<S> comapFlatMap(Function<? super A, ? extends DataResult<? extends S>> to,
                                      Function<? super S, ? extends A> from) {
        return flatXmap(to, value -> DataResult.success(from.apply(value)));
    }

    default <S> Codec<S> flatXmap(Function<? super A, ? extends DataResult<? extends S>> to,
                                  Function<? super S, ? extends DataResult<? extends A>> from) {
        Codec<A> base = this;
        return new Codec<>() {
            @Override
            public <T> DataResult<Pair<S, T>> decode(DynamicOps<T> ops, T input) {
                return base.decode(ops, input).flatMap(pair -> to.apply(pair.getFirst())
                        .<Pair<S, T>>map(value -> Pair.of(value, pair.getSecond())));
            }

            @Override
            public <T> DataResult<T> encode(S input, DynamicOps<T> ops, T prefix) {
                return from.apply(input).<A>map(value -> value).flatMap(value -> base.encode(value, ops, prefix));
            }

            @Override
            public String toString() {
                return base + "[xmapped]";
            }
        };
    }

    /** Decodes a map (object) whose keys are read by {@code keyCodec} and values by {@code elementCodec}. */
    static <K, V> Codec<Map<K, V>> unboundedMap(Codec<K> keyCodec, Codec<V> elementCodec) {
        return new UnboundedMapCodec<>(keyCodec, elementCodec);
    }

    /** Tries {@code first} (left), then {@code second} (right). */
    static <F, S> Codec<Either<F, S>> either(Codec<F> first, Codec<S> second) {
        return new EitherCodec<>(first, second);
    }
}
