/*
 * Wraps a ResourceLocation as a focus upgrade ID that must have a non-empty path and a full string
 * form of at most 256 characters. Parsing and serialization follow the same namespace rule as
 * focus IDs: a bare path goes into "thaumcraft", and that namespace is left out when written. This
 * lets CODEC accept either spelling and always emit the short one for default upgrades. Invalid
 * strings throw IllegalArgumentException, and CODEC reports that as a DataResult error.
 */
package dev.pelnolio.thaumcraft.api.focus;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

import java.util.Objects;

import net.minecraft.resources.ResourceLocation;

/** Stable registry name for a focus upgrade. */
public record FocusUpgradeId(ResourceLocation value)
{
	public static final int MAX_LENGTH = 256;

	public static final Codec<FocusUpgradeId> CODEC = Codec.STRING.comapFlatMap(
			value ->
			{
				try
				{
					return DataResult.success(FocusUpgradeId.parse(value));
				}
				catch (IllegalArgumentException exception)
				{
					return DataResult.error(exception::getMessage);
				}
			},
			FocusUpgradeId::serialized);

	public FocusUpgradeId
	{
		Objects.requireNonNull(value, "value");
		// The limit applies to the combined "namespace:path" text.
		if (value.getPath().isEmpty() || value.toString().length() > MAX_LENGTH)
		{
			throw new IllegalArgumentException(
					"Focus upgrade ID must have a non-empty path and at most "
					+ MAX_LENGTH + " characters");
		}
	}

	public static FocusUpgradeId of(ResourceLocation value)
	{
		return new FocusUpgradeId(value);
	}

	public static FocusUpgradeId parse(String value)
	{
		if (value == null || value.isBlank())
		{
			throw new IllegalArgumentException(
					"Focus upgrade ID must not be blank");
		}
		// Without a colon the value is taken as a path in "thaumcraft". Null from either helper
		// means the characters are not legal.
		ResourceLocation parsed = value.indexOf(':') >= 0
				? ResourceLocation.tryParse(value)
				: ResourceLocation.tryBuild("thaumcraft", value);
		if (parsed == null)
		{
			throw new IllegalArgumentException(
					"Invalid focus upgrade ID " + value);
		}
		return new FocusUpgradeId(parsed);
	}

	public String serialized()
	{
		// For example, thaumcraft:potency serializes as "potency", and mod:potency stays in full.
		return value.getNamespace().equals("thaumcraft")
				? value.getPath() : value.toString();
	}

	@Override
	public String toString()
	{
		return value.toString();
	}
}
