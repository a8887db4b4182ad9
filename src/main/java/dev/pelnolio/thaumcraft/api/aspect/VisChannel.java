/*
 * Maps six channel indices 0..5 to primal aspect IDs parsed in the thaumcraft namespace. Lookups
 * by index or ID scan the constants and return empty when nothing matches. The codec writes an
 * ID's serialized form and reads any text that AspectId.parse accepts.
 */
package dev.pelnolio.thaumcraft.api.aspect;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

import java.util.Arrays;
import java.util.Optional;

/** Vis channel metadata backed by the aspect ID. */
public enum VisChannel
{
    AER(0, "aer"),
    TERRA(1, "terra"),
    IGNIS(2, "ignis"),
    AQUA(3, "aqua"),
    ORDO(4, "ordo"),
    PERDITIO(5, "perditio");

    /**
     * Encoding keeps full thaumcraft IDs such as thaumcraft:aer, and decoding accepts both "aer"
     * and "thaumcraft:aer" because parse supplies the namespace.
     */
    public static final Codec<VisChannel> CODEC = Codec.STRING.comapFlatMap(
            VisChannel::decode, channel -> channel.aspectId().serialized());

    private final int index;
    private final AspectId aspectId;

    VisChannel(int index, String aspect)
    {
        this.index = index;
        // Parsing runs during enum initialization, so an ID rejected here would make the class
        // fail to load.
        this.aspectId = AspectId.parse(aspect);
    }

    public int index()
    {
        return index;
    }

    public AspectId aspectId()
    {
        return aspectId;
    }

    public static Optional<VisChannel> fromIndex(int index)
    {
        return Arrays.stream(values()).filter(channel -> channel.index == index).findFirst();
    }

    public static Optional<VisChannel> fromAspectId(AspectId id)
    {
        return Arrays.stream(values()).filter(channel -> channel.aspectId().equals(id)).findFirst();
    }

    private static DataResult<VisChannel> decode(String name)
    {
        try
        {
            // A parseable name that matches none of the six channels gives an "Unknown" error; an
            // unparseable one gives an "Invalid" error.
            return fromAspectId(AspectId.parse(name))
                    .map(DataResult::success)
                    .orElseGet(() -> DataResult.error(() -> "Unknown vis channel: " + name));
        }
        catch (RuntimeException exception)
        {
            return DataResult.error(() -> "Invalid vis channel '" + name + "': " + exception.getMessage());
        }
    }
}
