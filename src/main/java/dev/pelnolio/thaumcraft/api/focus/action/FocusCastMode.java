/*
 * Describes when an action fires: INSTANT once, CHANNEL every intervalTicks, or CHARGE between
 * minimum and maximum charge ticks. The constructor allows only the fields that belong to the
 * chosen type. Every other field must be zero, and tick values are capped at MAX_TICKS.
 */
package dev.pelnolio.thaumcraft.api.focus.action;

import java.util.Objects;

/** Cast cadence and charge limits. */
public record FocusCastMode(
		Type type, int intervalTicks, int minChargeTicks, int maxChargeTicks)
{
	public static final int MAX_TICKS = 72_000;
	public static final FocusCastMode INSTANT =
			new FocusCastMode(Type.INSTANT, 0, 0, 0);

	public static FocusCastMode channel(int intervalTicks)
	{
		return new FocusCastMode(Type.CHANNEL, intervalTicks, 0, 0);
	}

	public static FocusCastMode charge(int minChargeTicks, int maxChargeTicks)
	{
		return new FocusCastMode(
				Type.CHARGE, 0, minChargeTicks, maxChargeTicks);
	}

	public FocusCastMode
	{
		Objects.requireNonNull(type, "type");
		boolean valid = switch (type)
		{
			case INSTANT -> intervalTicks == 0 && minChargeTicks == 0
					&& maxChargeTicks == 0;
			case CHANNEL -> intervalTicks >= 1 && intervalTicks <= MAX_TICKS
					&& minChargeTicks == 0 && maxChargeTicks == 0;
			// A charge needs 0 <= min <= max and max of at least 1. For example, charge(10, 40) is
			// valid, while charge(40, 10) and charge(0, 0) throw.
			case CHARGE -> intervalTicks == 0 && minChargeTicks >= 0
					&& maxChargeTicks >= 1 && maxChargeTicks <= MAX_TICKS
					&& minChargeTicks <= maxChargeTicks;
		};
		if (!valid)
		{
			throw new IllegalArgumentException(
					"Invalid focus cast mode " + type);
		}
	}

	public boolean holds()
	{
		// True for CHANNEL and CHARGE, the two modes that span several ticks.
		return type != Type.INSTANT;
	}

	public enum Type
	{
		INSTANT,
		CHANNEL,
		CHARGE
	}
}
