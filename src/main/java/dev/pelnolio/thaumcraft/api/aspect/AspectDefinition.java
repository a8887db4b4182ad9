/*
 * Validates and normalizes one aspect's data at construction: non-null fields, a 24-bit colour,
 * either no components (a primal) or exactly two distinct ones, a weight in 0..1000, and a vis
 * channel only on primals. Its helper methods derive a display name and a translation key from the
 * ID.
 */
package dev.pelnolio.thaumcraft.api.aspect;

import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Optional;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

/** Complete aspect data needed by core gameplay and client rendering. */
public record AspectDefinition(
        AspectId id,
        int color,
        List<AspectId> components,
        ResourceLocation texture,
        AspectBlendMode blendMode,
        int naturalGenerationWeight,
        Optional<VisChannel> visChannel)
{
    public AspectDefinition
    {
        id = Objects.requireNonNull(id, "id");
        if (color < 0 || color > 0x00FFFFFF)
            throw new IllegalArgumentException("Aspect color must be a 24-bit RGB value: " + color);
        // Copying means later changes to the caller's list cannot reach the record; List.copyOf
        // also throws on null elements.
        components = List.copyOf(Objects.requireNonNull(components, "components"));
        if (!components.isEmpty() && components.size() != 2)
            throw new IllegalArgumentException("An aspect must have zero or two components: " + id);
        if (components.size() == 2 && components.get(0).equals(components.get(1)))
            throw new IllegalArgumentException("Aspect components must be distinct: " + id);
        texture = Objects.requireNonNull(texture, "texture");
        blendMode = Objects.requireNonNull(blendMode, "blendMode");
        if (naturalGenerationWeight < 0 || naturalGenerationWeight > 1000)
            throw new IllegalArgumentException("Aspect natural generation weight must be 0..1000: " + id);
        visChannel = Objects.requireNonNull(visChannel, "visChannel");
        if (visChannel.isPresent() && !components.isEmpty())
            throw new IllegalArgumentException("A vis channel must be a primal aspect: " + id);
    }

    public boolean primal()
    {
        return components.isEmpty();
    }

    public boolean isVisChannel()
    {
        return visChannel.isPresent();
    }

    /** The ID path with its first letter capitalized and the rest lower-cased. */
    public String name()
    {
        // Only the path is used, so thaumcraft:ignis gives "Ignis" and the namespace never
        // appears.
        var path = id.value().getPath();
        if (path.isEmpty())
            return path;
        return path.substring(0, 1).toUpperCase(Locale.ROOT) + path.substring(1).toLowerCase(Locale.ROOT);
    }

    public String descriptionKey()
    {
        var location = id.value();
        // Example: thaumcraft:ignis gives tc.aspect.ignis, while othermod:ignis gives
        // aspect.othermod.ignis.
        return location.getNamespace().equals("thaumcraft")
                ? "tc.aspect." + location.getPath()
                : "aspect." + location.getNamespace() + "." + location.getPath();
    }

    public Component description()
    {
        return Component.translatable(descriptionKey());
    }
}
