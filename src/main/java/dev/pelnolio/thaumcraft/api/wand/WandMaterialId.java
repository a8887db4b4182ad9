/*
 * Wraps a resource location as a validated wand material id with a short string form. Ids in the
 * thaumcraft namespace serialize as the bare path and parse back from it, while other namespaces
 * keep the full namespace:path form, so CODEC round-trips both. parse throws on bad input, and
 * decode turns that failure into a codec error.
 */
package dev.pelnolio.thaumcraft.api.wand;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

import java.util.Objects;

import net.minecraft.resources.ResourceLocation;

public record WandMaterialId(ResourceLocation value) implements Comparable<WandMaterialId> {
    private static final String THAUMCRAFT = "thaumcraft";
    public static final WandMaterialId WOOD = thaumcraft("wood");
    public static final WandMaterialId IRON = thaumcraft("iron");
    public static final Codec<WandMaterialId> CODEC = Codec.STRING.comapFlatMap(
            WandMaterialId::decode,
            WandMaterialId::serialized);

    public WandMaterialId {
        Objects.requireNonNull(value, "value");
        if (value.getPath().isEmpty()) {
            throw new IllegalArgumentException("Wand material id path must not be empty");
        }
        // Length is measured on the full namespace:path string.
        if (value.toString().length() > 256) {
            throw new IllegalArgumentException("Wand material id is longer than 256 characters");
        }
    }

    public static WandMaterialId of(ResourceLocation id) {
        return new WandMaterialId(id);
    }

    private static WandMaterialId thaumcraft(String path) {
        // tryBuild returns null for an invalid path, which the constructor then rejects.
        return new WandMaterialId(ResourceLocation.tryBuild(THAUMCRAFT, path));
    }

    public static WandMaterialId parse(String raw) {
        if (raw == null || raw.isBlank()) {
            throw new IllegalArgumentException("Wand material id must not be blank");
        }
        // Input containing a colon is parsed as a full id; otherwise the thaumcraft namespace is
        // assumed, so "iron" and "thaumcraft:iron" give the same id.
        ResourceLocation parsed = raw.indexOf(':') >= 0
            ? ResourceLocation.tryParse(raw)
            : ResourceLocation.tryBuild(THAUMCRAFT, raw);
        if (parsed == null) {
            throw new IllegalArgumentException("Invalid wand material id: " + raw);
        }
        return new WandMaterialId(parsed);
    }

    public String serialized() {
        // Inverse of parse: thaumcraft:iron serializes as "iron", while ids in any other namespace
        // keep the namespace.
        return THAUMCRAFT.equals(value.getNamespace()) ? value.getPath() : value.toString();
    }

    private static DataResult<WandMaterialId> decode(String raw) {
        try {
            return DataResult.success(parse(raw));
        } catch (RuntimeException exception) {
            return DataResult.error(() -> "Invalid wand material id '" + raw + "': " + exception.getMessage());
        }
    }

    @Override
    public int compareTo(WandMaterialId other) {
        // Order follows ResourceLocation ordering.
        return value.compareTo(other.value);
    }

    @Override
    public String toString() {
        return value.toString();
    }
}
