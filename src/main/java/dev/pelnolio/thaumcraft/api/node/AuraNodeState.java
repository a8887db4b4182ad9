package dev.pelnolio.thaumcraft.api.node;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.MapLike;
import com.mojang.serialization.RecordBuilder;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Objects;
import java.util.Optional;
import java.util.UUID;
import java.util.stream.Stream;

import net.minecraft.core.UUIDUtil;

/**
 * Persistent aura-node state.
 *
 * <p>The optional {@code id} never replaces physical position identity. Its canonical empty
 * constructor argument is {@link Optional#empty()}; the codec omits the optional field when empty.
 */
public record AuraNodeState(Optional<UUID> instanceId, NodeTypeId type, NodeModifierId modifier,
                            NodeVis baseVis, NodeVis currentVis) {
  /**
   * Canonical default unclaimed state.
   */
  public static final AuraNodeState EMPTY = new AuraNodeState(
      Optional.empty(), NodeTypeId.NORMAL, NodeModifierId.NONE,
      NodeVis.EMPTY, NodeVis.EMPTY);

  /**
   * Object codec that reads missing fields with their canonical defaults.
   */
  public static final Codec<AuraNodeState> CODEC = RecordCodecBuilder.create(
      instance -> instance.group(
              strictOptionalField(UUIDUtil.STRING_CODEC, "id").forGetter(AuraNodeState::instanceId),
              strictOptionalField(NodeTypeId.CODEC, "type", NodeTypeId.NORMAL)
                  .forGetter(AuraNodeState::type),
              strictOptionalField(NodeModifierId.CODEC, "modifier", NodeModifierId.NONE)
                  .forGetter(AuraNodeState::modifier),
              strictOptionalField(NodeVis.CODEC, "base_aspects", NodeVis.EMPTY)
                  .forGetter(AuraNodeState::baseVis),
              strictOptionalField(NodeVis.CODEC, "current_aspects", NodeVis.EMPTY)
                  .forGetter(AuraNodeState::currentVis))
          .apply(instance, AuraNodeState::new));

  /**
   * Validates node state fields.
   *
   * @param instanceId optional per-instance identity; {@code null} is treated as empty
   * @param type node type
   * @param modifier node modifier
   * @param baseVis base Vis map
   * @param currentVis current Vis map
   */
  public AuraNodeState(
      Optional<UUID> instanceId, NodeTypeId type, NodeModifierId modifier, NodeVis baseVis,
      NodeVis currentVis) {
    // Null is normalised to empty, so the field never holds null. equals, the codec and the
    // with-methods all rely on that.
    instanceId = instanceId == null ? Optional.empty() : instanceId;
    // Every non-identity field is required. A null here throws NullPointerException naming the
    // field.
    type = Objects.requireNonNull(type, "type");
    modifier = Objects.requireNonNull(modifier, "modifier");
    baseVis = Objects.requireNonNull(baseVis, "baseVis");
    currentVis = Objects.requireNonNull(currentVis, "currentVis");
    this.instanceId = instanceId;
    this.type = type;
    this.modifier = modifier;
    this.baseVis = baseVis;
    this.currentVis = currentVis;
  }

  /**
   * Returns a changed identity field while retaining every other field.
   *
   * @param instanceId replacement optional identity
   * @return replacement state
   */
  public AuraNodeState withInstanceId(Optional<UUID> instanceId) {
    // All with-methods go through the validating constructor, so replacement states get the same
    // null checks.
    return new AuraNodeState(instanceId, type, modifier, baseVis, currentVis);
  }

  /**
   * Returns a changed node type while retaining every other field.
   *
   * @param type replacement type
   * @return replacement state
   */
  public AuraNodeState withType(NodeTypeId type) {
    return new AuraNodeState(instanceId, type, modifier, baseVis, currentVis);
  }

  /**
   * Returns changed current Vis while retaining every other field.
   *
   * @param currentVis replacement current Vis aspect map
   * @return replacement state
   */
  public AuraNodeState withCurrentVis(NodeVis currentVis) {
    return new AuraNodeState(instanceId, type, modifier, baseVis, currentVis);
  }

  /**
   * Returns changed base and current aspect maps while retaining identity, type, and modifier.
   *
   * @param baseVis replacement base map
   * @param currentVis replacement current map
   * @return replacement state
   */
  public AuraNodeState withVis(NodeVis baseVis, NodeVis currentVis) {
    return new AuraNodeState(instanceId, type, modifier, baseVis, currentVis);
  }

  /**
   * Returns a changed type, modifier and aspect maps while retaining identity.
   *
   * @param type replacement type identifier
   * @param modifier replacement modifier identifier
   * @param baseVis replacement base map
   * @param currentVis replacement current map
   * @return replacement state
   */
  public AuraNodeState withState(
      NodeTypeId type, NodeModifierId modifier, NodeVis baseVis, NodeVis currentVis) {
    return new AuraNodeState(instanceId, type, modifier, baseVis, currentVis);
  }

  // Optional field whose malformed value is reported as an error rather than read as absent.
  private static <A> MapCodec<Optional<A>> strictOptionalField(Codec<A> codec,
      final String name) {
    // Null codec or name fails during class initialisation rather than at the first decode.
    Objects.requireNonNull(codec, "codec");
    Objects.requireNonNull(name, "name");
    return new MapCodec<>() {
      @Override
      public <T> DataResult<Optional<A>> decode(final DynamicOps<T> ops,
          final MapLike<T> input) {
        // An absent key decodes as empty. A present but malformed value is returned as an error,
        // so bad data is never silently read as missing.
        final T value = input.get(name);
        return value == null
            ? DataResult.success(Optional.empty())
            : codec.parse(ops, value).map(Optional::of);
      }

      @Override
      public <T> RecordBuilder<T> encode(final Optional<A> input, final DynamicOps<T> ops,
          final RecordBuilder<T> prefix) {
        // An empty value writes no key, which keeps the "id" field out of saved data for states
        // without identity.
        return input.isPresent()
            ? prefix.add(name, codec.encodeStart(ops, input.get()))
            : prefix;
      }

      @Override
      public <T> Stream<T> keys(final DynamicOps<T> ops) {
        // Reports the one field name so map-codec key listing includes it.
        return Stream.of(ops.createString(name));
      }

      @Override
      public String toString() {
        return "StrictOptionalField[" + name + ": " + codec + "]";
      }
    };
  }

  // Strict optional field that falls back to the default and omits it when encoding.
  private static <A> MapCodec<A> strictOptionalField(Codec<A> codec, final String name,
      final A defaultValue) {
    // Missing keys decode to the default, and values equal to the default are left out when
    // encoding. For example, EMPTY encodes to an empty object, while a DARK type writes
    // "thaumcraft:dark". Either round-trips to the same state.
    return strictOptionalField(codec, name)
        .xmap(value -> value.orElse(defaultValue),
            value -> Objects.equals(value, defaultValue) ? Optional.empty() : Optional.of(value));
  }
}
