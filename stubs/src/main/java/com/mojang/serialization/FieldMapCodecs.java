// Stand-in helper for DataFixerUpper's field codecs (Codec.fieldOf / optionalFieldOf): one named field of a map.
package com.mojang.serialization;

import java.util.stream.Stream;

final class FieldMapCodecs {
    private FieldMapCodecs() {
    }

    /** A required field: absent is an error. */
    static final class Required<A> extends MapCodec<A> {
        private final String name;
        private final Codec<A> codec;

        Required(String name, Codec<A> codec) {
            this.name = name;
            this.codec = codec;
        }

        @Override
        public <T> DataResult<A> decode(DynamicOps<T> ops, MapLike<T> input) {
            T value = input.get(name);
            if (value == null) {
                return DataResult.error(() -> "No key " + name + " in " + input);
            }
            return codec.parse(ops, value);
        }

        @Override
        public <T> RecordBuilder<T> encode(A input, DynamicOps<T> ops, RecordBuilder<T> prefix) {
            return prefix.add(name, codec.encodeStart(ops, input));
        }

        @Override
        public <T> Stream<T> keys(DynamicOps<T> ops) {
            return Stream.of(ops.createString(name));
        }

        @Override
        public String toString() {
            return "Field[" + name + ": " + codec + "]";
        }
    }

    /** An optional field: absent is Optional.empty(), a present invalid value is an error, empty is not written. */
    static final class OptionalField<A> extends MapCodec<java.util.Optional<A>> {
        private final String name;
        private final Codec<A> codec;

        OptionalField(String name, Codec<A> codec) {
            this.name = name;
            this.codec = codec;
        }

        @Override
        public <T> DataResult<java.util.Optional<A>> decode(DynamicOps<T> ops, MapLike<T> input) {
            T value = input.get(name);
            if (value == null) {
                return DataResult.success(java.util.Optional.empty());
            }
            return codec.parse(ops, value).map(java.util.Optional::of);
        }

        @Override
        public <T> RecordBuilder<T> encode(java.util.Optional<A> input, DynamicOps<T> ops, RecordBuilder<T> prefix) {
            return input.isPresent() ? prefix.add(name, codec.encodeStart(ops, input.get())) : prefix;
        }

        @Override
        public <T> Stream<T> keys(DynamicOps<T> ops) {
            return Stream.of(ops.createString(name));
        }

        @Override
        public String toString() {
            return "OptionalField[" + name + ": " + codec + "]";
        }
    }
}
