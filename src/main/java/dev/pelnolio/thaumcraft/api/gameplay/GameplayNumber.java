/*
 * Describes a number from data: either a plain constant, or base plus coefficients times named
 * context values, clamped to its own [min, max]. CODEC reads both forms and always writes the
 * object form, and boundedCodec limits the allowed bounds after parsing. value evaluates the
 * number against a GameplayContext, and requiredValues lists the keys that evaluation reads.
 */
package dev.pelnolio.thaumcraft.api.gameplay;

import com.mojang.datafixers.util.Either;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.MapLike;
import com.mojang.serialization.RecordBuilder;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.math.BigDecimal;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Stream;

/** A bounded data-driven finite number or linear context expression. */
public record GameplayNumber(double base, Map<String, Double> per, double min, double max) {
    /**
     * Only base is required. An absent per, min or max defaults to no terms, -1e9 or 1e9, and
     * these defaults are left out when encoding.
     */
    private static final Codec<GameplayNumber> EXPRESSION = RecordCodecBuilder.create(instance -> instance.group(
            Codec.DOUBLE.fieldOf("base").forGetter(GameplayNumber::base),
            optionalField(Codec.unboundedMap(Codec.STRING, Codec.DOUBLE), "per", Map.<String, Double>of()).forGetter(GameplayNumber::per),
            optionalField(Codec.DOUBLE, "min", -1e9D).forGetter(GameplayNumber::min),
            optionalField(Codec.DOUBLE, "max", 1e9D).forGetter(GameplayNumber::max)
    ).apply(instance, GameplayNumber::new));
    /**
     * A bare number becomes constant(value). Encoding always goes through the object codec, so
     * constant 5 is written as base 5 with min 5 and max 5.
     */
    public static final Codec<GameplayNumber> CODEC = Codec.either(Codec.DOUBLE, EXPRESSION)
            .xmap(either -> either.map(GameplayNumber::constant, value -> value), Either::right);

    public GameplayNumber {
        per = Map.copyOf(per);
        // Base, bounds and coefficients must be finite, min no greater than max, each bound within
        // ±1e9, and there may be at most 32 terms; base itself may lie outside the bounds.
        if (!Double.isFinite(base) || !Double.isFinite(min) || !Double.isFinite(max) || min > max || Math.abs(min) > 1e9D || Math.abs(max) > 1e9D || per.size() > 32 || per.values().stream().anyMatch(term -> !Double.isFinite(term))) {
            throw new IllegalArgumentException("Invalid gameplay number");
        }
    }

    /** Applies range limits after Codec parsing. */
    public static Codec<GameplayNumber> boundedCodec(double minimum, double maximum) {
        // Checks the declared bounds, not the values: {"base": 1} keeps the default bounds of
        // ±1e9, so boundedCodec(0, 100) rejects it unless min and max are given.
        return CODEC.flatXmap(number -> number.min() < minimum || number.max() > maximum
                ? DataResult.error(() -> "Number bounds must fit [" + minimum + ", " + maximum + "]")
                : DataResult.success(number), DataResult::success);
    }

    public static GameplayNumber constant(double value) {
        // With min and max equal to the value, every evaluation returns it; a value beyond ±1e9
        // throws.
        return new GameplayNumber(value, Map.of(), value, value);
    }

    public double value(GameplayContext context) {
        double total = base;
        // Missing keys throw from context.value. Example: base 2, per {warp: 0.5} and warp 10 give
        // 7, which is clamped to 5 when max is 5.
        for (var term : per.entrySet()) total += term.getValue() * context.value(term.getKey());
        // Huge finite terms can overflow to infinity or NaN. The sum is then redone exactly in
        // BigDecimal, clamped and converted back, so the result stays finite and within [min,
        // max].
        if (!Double.isFinite(total)) {
            BigDecimal exact = BigDecimal.valueOf(base);
            for (var term : per.entrySet()) {
                exact = exact.add(BigDecimal.valueOf(term.getValue())
                        .multiply(BigDecimal.valueOf(context.value(term.getKey()))));
            }
            return exact.max(BigDecimal.valueOf(min)).min(BigDecimal.valueOf(max)).doubleValue();
        }
        return Math.max(min, Math.min(max, total));
    }

    /** Returns every context value needed to evaluate all supplied expressions. */
    public static Set<String> requiredValues(GameplayNumber... numbers) {
        Set<String> required = new HashSet<>();
        for (GameplayNumber number : numbers) required.addAll(number.per().keySet());
        return Set.copyOf(required);
    }

    public int integer(GameplayContext context) {
        // Truncates toward zero, so 2.7 gives 2 and -2.7 gives -2. Bounds within ±1e9 keep the
        // result inside int range.
        return (int) value(context);
    }

    /** Optional field that falls back to the default when absent and omits it when encoding the default. */
    private static <A> MapCodec<A> optionalField(Codec<A> codec, String name, A defaultValue) {
        return optionalField(codec, name).xmap(value -> value.orElse(defaultValue),
                value -> Objects.equals(value, defaultValue) ? Optional.<A>empty() : Optional.of(value));
    }

    /** Optional field that reports parse errors of a present value instead of ignoring them. */
    private static <A> MapCodec<Optional<A>> optionalField(Codec<A> codec, String name) {
        return new MapCodec<Optional<A>>() {
            @Override
            public <T> DataResult<Optional<A>> decode(DynamicOps<T> ops, MapLike<T> input) {
                T value = input.get(name);
                // A present value that fails to parse returns the error instead of being treated
                // as absent.
                return value == null ? DataResult.success(Optional.empty()) : codec.parse(ops, value).map(Optional::of);
            }

            @Override
            public <T> RecordBuilder<T> encode(Optional<A> input, DynamicOps<T> ops, RecordBuilder<T> prefix) {
                return input.map(value -> prefix.add(name, codec.encodeStart(ops, value))).orElse(prefix);
            }

            @Override
            public <T> Stream<T> keys(DynamicOps<T> ops) {
                return Stream.of(ops.createString(name));
            }
        };
    }
}
