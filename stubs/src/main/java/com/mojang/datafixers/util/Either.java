// Stand-in for DataFixerUpper's Either: holds exactly one of a left or a right value.
package com.mojang.datafixers.util;

import java.util.Objects;
import java.util.function.Function;

/**
 * Unlike DataFixerUpper's Either, this stub offers only map; it has no left() or right() accessors
 * and no mapLeft, mapRight, ifLeft, ifRight, swap or orThrow.
 */
public abstract class Either<L, R> {
    private Either() {
    }

    public static <L, R> Either<L, R> left(L value) {
        return new Left<>(value);
    }

    public static <L, R> Either<L, R> right(R value) {
        return new Right<>(value);
    }

    public abstract <C> C map(Function<? super L, ? extends C> left, Function<? super R, ? extends C> right);

    private static final class Left<L, R> extends Either<L, R> {
        private final L value;

        Left(L value) {
            this.value = value;
        }

        @Override
        public <C> C map(Function<? super L, ? extends C> left, Function<? super R, ? extends C> right) {
            return left.apply(value);
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof Left<?, ?> left && Objects.equals(value, left.value);
        }

        @Override
        public int hashCode() {
            return Objects.hashCode(value);
        }

        @Override
        public String toString() {
            return "Left[" + value + "]";
        }
    }

    private static final class Right<L, R> extends Either<L, R> {
        private final R value;

        Right(R value) {
            this.value = value;
        }

        @Override
        public <C> C map(Function<? super L, ? extends C> left, Function<? super R, ? extends C> right) {
            return right.apply(value);
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof Right<?, ?> right && Objects.equals(value, right.value);
        }

        @Override
        public int hashCode() {
            return 31 + Objects.hashCode(value);
        }

        @Override
        public String toString() {
            return "Right[" + value + "]";
        }
    }
}
