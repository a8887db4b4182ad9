package dev.pelnolio.thaumcraft.api.node;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

import java.util.Objects;

import net.minecraft.resources.ResourceLocation;

/**
 * Validated identifier for an aura-node modifier.
 *
 * @param value canonical identifier
 */
public record NodeModifierId(ResourceLocation value) implements Comparable<NodeModifierId> {
  /**
   * Canonical unmodified node modifier: {@code thaumcraft:none}.
   */
  public static final NodeModifierId NONE = parse("none");
  /**
   * Canonical bright node modifier: {@code thaumcraft:bright}.
   */
  public static final NodeModifierId BRIGHT = parse("bright");
  /**
   * Canonical pale node modifier: {@code thaumcraft:pale}.
   */
  public static final NodeModifierId PALE = parse("pale");
  /**
   * Canonical fading node modifier: {@code thaumcraft:fading}.
   */
  public static final NodeModifierId FADING = parse("fading");

  /**
   * String codec using canonical full resource-location syntax.
   */
  public static final Codec<NodeModifierId> CODEC =
      Codec.STRING.comapFlatMap(NodeModifierId::decode, NodeModifierId::toString);

  /**
   * Validates the modifier identifier.
   *
   * @param value nonnull identifier no longer than 256 characters
   */
  public NodeModifierId {
    value = Objects.requireNonNull(value, "value");
    // The limit applies to the full namespace:path text, not just the path.
    if (value.toString().length() > 256)
      throw new IllegalArgumentException("Node modifier ID is longer than 256 characters: " + value);
  }

  /**
   * Validates an existing resource-location value.
   *
   * @param value canonical identifier
   * @return immutable modifier identifier
   */
  public static NodeModifierId of(ResourceLocation value) {
    return new NodeModifierId(value);
  }

  /**
   * Parses a full or bare {@code thaumcraft} identifier.
   *
   * @param value canonical or bare text
   * @return immutable modifier identifier
   * @throws IllegalArgumentException if the text is malformed
   */
  public static NodeModifierId parse(String value) {
    Objects.requireNonNull(value, "value");
    // Text without a colon gets the thaumcraft namespace: "bright" becomes thaumcraft:bright. Text
    // with a colon is parsed as written.
    ResourceLocation parsed = value.indexOf(':') < 0
        ? ResourceLocation.tryBuild("thaumcraft", value)
        : ResourceLocation.tryParse(value);
    // tryBuild and tryParse return null for invalid characters, which is reported here as
    // IllegalArgumentException.
    if (parsed == null) throw new IllegalArgumentException("Invalid node modifier ID: " + value);
    return new NodeModifierId(parsed);
  }

  /**
   * Turns parse failures into DataResult errors so codec decoding reports them instead of
   * throwing.
   */
  private static DataResult<NodeModifierId> decode(String value) {
    try {
      return DataResult.success(parse(value));
    } catch (RuntimeException ex) {
      return DataResult.error(() -> "Invalid node modifier ID '" + value + "': " + ex.getMessage());
    }
  }

  /**
   * Returns canonical text, omitting only the exact {@code thaumcraft} namespace.
   *
   * @return serialized identifier
   */
  public String serialized() {
    // Serialised text differs from toString. thaumcraft:bright gives "bright", while other:bright
    // stays "other:bright".
    return value.getNamespace().equals("thaumcraft") ? value.getPath() : value.toString();
  }

  @Override
  public int compareTo(NodeModifierId other) {
    // Ordering follows ResourceLocation's natural order.
    return value.compareTo(other.value);
  }

  @Override
  public String toString() {
    // The codec encodes with toString, so encoded text always includes the namespace, even
    // thaumcraft.
    return value.toString();
  }
}
