/*
 * Wraps a ResourceLocation as an aspect identifier, normalizing it through AspectNames on every
 * construction and capping its string form at 256 characters. Parsing text adds the thaumcraft
 * namespace when no colon is present, and the codec turns parse failures into error results
 * instead of exceptions. Ordering and toString follow the wrapped location.
 */
package dev.pelnolio.thaumcraft.api.aspect;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

import java.util.Objects;

import net.minecraft.resources.ResourceLocation;

import ru.telmenia.tccompat.AspectNames;

/**
 * An aspect identifier. Unprefixed IDs use the {@code thaumcraft} namespace; other
 * namespaces are accepted as written.
 */
public record AspectId(ResourceLocation value) implements Comparable<AspectId>
{
    public static final Codec<AspectId> CODEC = Codec.STRING.comapFlatMap(
            AspectId::decode, AspectId::toString);

    public AspectId
    {
        // Normalization runs before the length check, so the 256-character limit applies to the
        // normalized form.
        value = AspectNames.normalize(Objects.requireNonNull(value, "value"));
        if (value.toString().length() > 256)
            throw new IllegalArgumentException("Aspect ID is longer than 256 characters: " + value);
    }

    public static AspectId of(ResourceLocation value)
    {
        return new AspectId(value);
    }

    public static AspectId parse(String text)
    {
        Objects.requireNonNull(text, "value");
        // "ignis" is built as thaumcraft:ignis, while "mod:ignis" is parsed as written; either
        // builder returns null for invalid characters, which becomes an IllegalArgumentException.
        var parsed = text.indexOf(':') < 0
                ? ResourceLocation.tryBuild("thaumcraft", text)
                : ResourceLocation.tryParse(text);
        if (parsed == null)
            throw new IllegalArgumentException("Invalid aspect ID: " + text);
        return new AspectId(parsed);
    }

    private static DataResult<AspectId> decode(String text)
    {
        // Catches any RuntimeException, including ones from normalization or the length check, so
        // the codec reports an error result instead of throwing.
        try
        {
            return DataResult.success(parse(text));
        }
        catch (RuntimeException exception)
        {
            return DataResult.error(() -> "Invalid aspect ID '" + text + "': " + exception.getMessage());
        }
    }

    /** The bare path for the {@code thaumaturge} namespace, the full ID otherwise. */
    public String serialized()
    {
        // thaumaturge:ignis serializes as "ignis", while IDs in every other namespace keep their
        // full "namespace:path" form.
        return value.getNamespace().equals("thaumaturge")
                ? value.getPath()
                : value.toString();
    }

    @Override
    public int compareTo(AspectId other)
    {
        return value.compareTo(other.value);
    }

    @Override
    public String toString()
    {
        return value.toString();
    }
}
