/*
 * Wraps a ResourceLocation as a focus ID that must have a non-empty path and a full string form of
 * at most 256 characters. Strings without a colon are put in the "thaumcraft" namespace, and
 * serialized() drops that namespace again. As a result, CODEC writes "thaumcraft:wand" and "wand"
 * the same way. Invalid input raises IllegalArgumentException, which CODEC turns into a DataResult
 * error and tryParse turns into an empty Optional.
 */
package dev.pelnolio.thaumcraft.api.focus;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

import java.util.Objects;
import java.util.Optional;

import net.minecraft.resources.ResourceLocation;

/** Stable registry name for focus behavior and profile. */
public record FocusId(ResourceLocation value)
{
	public static final int MAX_LENGTH = 256;

	public static final Codec<FocusId> CODEC = Codec.STRING.comapFlatMap(
			value ->
			{
				try
				{
					return DataResult.success(FocusId.parse(value));
				}
				catch (IllegalArgumentException exception)
				{
					return DataResult.error(exception::getMessage);
				}
			},
			FocusId::serialized);

	public FocusId
	{
		Objects.requireNonNull(value, "value");
		// The length limit counts the whole "namespace:path" string, not just the path.
		if (value.getPath().isEmpty() || value.toString().length() > MAX_LENGTH)
		{
			throw new IllegalArgumentException(
					"Focus ID must have a non-empty path and at most "
							+ MAX_LENGTH + " characters");
		}
	}

	public static FocusId of(ResourceLocation value)
	{
		return new FocusId(value);
	}

	public static FocusId parse(String value)
	{
		if (value == null || value.isBlank())
		{
			throw new IllegalArgumentException("Focus ID must not be blank");
		}
		// A colon decides the form. "fire" becomes thaumcraft:fire, and "mod:fire" is parsed as
		// written. Both helpers return null on illegal characters.
		ResourceLocation parsed = value.indexOf(':') >= 0
				? ResourceLocation.tryParse(value)
				: ResourceLocation.tryBuild("thaumcraft", value);
		if (parsed == null)
		{
			throw new IllegalArgumentException("Invalid focus ID " + value);
		}
		return new FocusId(parsed);
	}

	public static Optional<FocusId> tryParse(String value)
	{
		try
		{
			return Optional.of(parse(value));
		}
		catch (IllegalArgumentException exception)
		{
			return Optional.empty();
		}
	}

	/** Uses the canonical short spelling for Thaumcraft's default namespace. */
	public String serialized()
	{
		// For example, thaumcraft:fire is written as "fire", while mod:fire keeps its namespace.
		return value.getNamespace().equals("thaumcraft")
				? value.getPath() : value.toString();
	}

	@Override
	public String toString()
	{
		return value.toString();
	}
}
