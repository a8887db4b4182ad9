package dev.pelnolio.thaumcraft.api.node;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

import java.util.Objects;

import net.minecraft.resources.ResourceLocation;

/**
 * Validated identifier for an aura-node type.
 *
 * @param value canonical identifier
 */
public record NodeTypeId(ResourceLocation value) implements Comparable<NodeTypeId> {
  /**
   * Canonical default node type: {@code thaumcraft:normal}.
   */
  public static final NodeTypeId NORMAL = parse("normal");
  /**
   * Canonical unstable node type: {@code thaumcraft:unstable}.
   */
  public static final NodeTypeId UNSTABLE = parse("unstable");
  /**
   * Canonical dark node type: {@code thaumcraft:dark}.
   */
  public static final NodeTypeId DARK = parse("dark");
  /**
   * Canonical tainted node type: {@code thaumcraft:tainted}.
   */
  public static final NodeTypeId TAINTED = parse("tainted");
  /**
   * Canonical hungry node type: {@code thaumcraft:hungry}.
   */
  public static final NodeTypeId HUNGRY = parse("hungry");
  /**
   * Canonical pure node type: {@code thaumcraft:pure}.
   */
  public static final NodeTypeId PURE = parse("pure");

  /**
   * String codec using canonical full resource-location syntax.
   */
  public static final Codec<NodeTypeId> CODEC =
      Codec.STRING.comapFlatMap(NodeTypeId::decode, NodeTypeId::toString);

  /**
   * Validates the type identifier.
   *
   * @param value nonnull identifier no longer than 256 characters
   */
  public NodeTypeId {
    // Null is rejected before the length check reads the value.
    value = Objects.requireNonNull(value, "value");
    // The limit applies to the full namespace:path text, so "thaumcraft:" counts toward the 256.
    if (value.toString().length() > 256)
      throw new IllegalArgumentException("Node type ID is longer than 256 characters: " + value);
  }

  /**
   * Validates an existing resource-location value.
   *
   * @param value canonical identifier
   * @return immutable type identifier
   */
  public static NodeTypeId of(ResourceLocation value) {
    return new NodeTypeId(value);
  }

  /**
   * Parses a full or bare {@code thaumcraft} identifier.
   *
   * @param value canonical or bare text
   * @return immutable type identifier
   * @throws IllegalArgumentException if the text is malformed
   */
  public static NodeTypeId parse(String value) {
    Objects.requireNonNull(value, "value");
    // Text without a colon gets the thaumcraft namespace: "dark" becomes thaumcraft:dark. Text
    // with a colon is parsed as written.
    ResourceLocation parsed = value.indexOf(':') < 0
        ? ResourceLocation.tryBuild("thaumcraft", value)
        : ResourceLocation.tryParse(value);
    // tryBuild and tryParse return null for invalid characters, which is reported here as
    // IllegalArgumentException.
    if (parsed == null) throw new IllegalArgumentException("Invalid node type ID: " + value);
    return new NodeTypeId(parsed);
  }

  /**
   * Turns parse failures into DataResult errors so codec decoding reports them instead of
   * throwing.
   */
  private static DataResult<NodeTypeId> decode(String value) {
    try {
      return DataResult.success(parse(value));
    } catch (RuntimeException ex) {
      return DataResult.error(() -> "Invalid node type ID '" + value + "': " + ex.getMessage());
    }
  }

  /**
   * Returns canonical text, omitting only the exact {@code thaumcraft} namespace.
   *
   * @return serialized identifier
   */
  public String serialized() {
    // Serialised text differs from toString. thaumcraft:dark gives "dark", while other:dark stays
    // "other:dark".
    return value.getNamespace().equals("thaumcraft") ? value.getPath() : value.toString();
  }

  @Override
  public int compareTo(NodeTypeId other) {
    // Ordering follows ResourceLocation's natural order.
    return value.compareTo(other.value);
  }

  @Override
  public String toString() {
    // The codec encodes with toString, so encoded text always includes the namespace.
    return value.toString();
  }
}
