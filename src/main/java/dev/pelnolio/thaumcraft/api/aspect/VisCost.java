package dev.pelnolio.thaumcraft.api.aspect;

import java.util.Collections;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

/**
 * An immutable multi-channel finite vis cost. Values are centivis amounts, with
 * one whole vis represented by {@code 100}.
 */
public final class VisCost
{
    private final Map<VisChannel, Integer> amounts;

    /**
     * The multiplier converts to centivis, e.g. ofWholeVis(AER, 3) stores 300. multiplyExact
     * throws from 21474837 whole vis upward.
     */
    private VisCost(Map<VisChannel, Integer> values, int multiplier)
    {
        Objects.requireNonNull(values, "values");
        // Zero and negative amounts are rejected, so every channel a cost names has a positive
        // amount. An empty map gives the empty (free) cost.
        // Keeps the caller's map order. wholeVis() instead returns enum declaration order.
        var copy = new LinkedHashMap<VisChannel, Integer>();
        values.forEach((channel, amount) -> {
            Objects.requireNonNull(channel, "channel");
            Objects.requireNonNull(amount, "amount");
            if (amount <= 0) throw new IllegalArgumentException("A vis cost must be positive: " + channel);
            copy.put(channel, Math.multiplyExact(amount, multiplier));
        });
        amounts = Collections.unmodifiableMap(copy);
    }

    public static VisCost ofCentivis(Map<VisChannel, Integer> values)
    {
        return new VisCost(values, 1);
    }

    public static VisCost ofWholeVis(Map<VisChannel, Integer> values)
    {
        return new VisCost(values, 100);
    }

    public static VisCost ofCentivis(VisChannel channel, int centivis)
    {
        return ofCentivis(Map.of(channel, centivis));
    }

    public static VisCost ofWholeVis(VisChannel channel, int vis)
    {
        return ofWholeVis(Map.of(channel, vis));
    }

    /** The exact required centivis in deterministic channel order. */
    public Map<VisChannel, Integer> amounts()
    {
        return amounts;
    }

    /** Exact integer vis amounts; throws if any amount is not a multiple of 100 centivis. */
    public Map<VisChannel, Integer> wholeVis()
    {
        var values = new EnumMap<VisChannel, Integer>(VisChannel.class);
        amounts.forEach((channel, amount) -> {
            // E.g. 250 centivis throws, while 300 gives 3.
            if (amount % 100 != 0) throw new IllegalStateException("Recipe vis cost is not a whole-vis value: " + channel);
            values.put(channel, amount / 100);
        });
        return Collections.unmodifiableMap(values);
    }

    @Override
    public boolean equals(Object object)
    {
        // LinkedHashMap equality ignores order, so costs with the same amounts in a different
        // order are equal.
        return object instanceof VisCost cost && amounts.equals(cost.amounts);
    }

    @Override
    public int hashCode()
    {
        return amounts.hashCode();
    }

    @Override
    public String toString()
    {
        return "VisCost" + amounts;
    }
}
