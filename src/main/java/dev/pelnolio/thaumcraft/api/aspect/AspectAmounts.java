/*
 * Holds a validated aspect-to-amount map. Construction copies the input, rejects null keys and
 * null or negative amounts, drops zero entries and freezes the result, so lookups of any absent
 * aspect return 0.
 */
package dev.pelnolio.thaumcraft.api.aspect;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

/** Immutable aspect-to-amount map with deterministic iteration order. */
public record AspectAmounts(Map<AspectId, Integer> amounts)
{
    public static final AspectAmounts EMPTY = new AspectAmounts(Map.of());

    public AspectAmounts
    {
        Objects.requireNonNull(amounts, "amounts");
        var copy = new LinkedHashMap<AspectId, Integer>();
        amounts.forEach((id, amount) -> {
            Objects.requireNonNull(id, "aspect id");
            Objects.requireNonNull(amount, "aspect amount");
            if (amount < 0)
                throw new IllegalArgumentException("Aspect amounts must be non-negative: " + id);
            // Zero amounts are dropped, so every stored amount is positive and of(id, 0) yields an
            // empty map.
            if (amount > 0)
                copy.merge(id, amount, Math::addExact);
        });
        amounts = Collections.unmodifiableMap(copy);
    }

    public static AspectAmounts of(AspectId id, int amount)
    {
        return new AspectAmounts(Map.of(id, amount));
    }

    public int amount(AspectId id)
    {
        return amounts.getOrDefault(Objects.requireNonNull(id, "id"), 0);
    }
}
