package dev.pelnolio.thaumcraft.api.node;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import dev.pelnolio.thaumcraft.api.aspect.AspectAmounts;
import dev.pelnolio.thaumcraft.api.aspect.AspectId;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Immutable aspect-to-amount map for an aura node's base or current Vis.
 *
 * <p>Node Vis is serialized as an ordered aspect-entry list. The record preserves that order,
 * rejects duplicate aspects and negative amounts on construction, and caps the collection at
 * {@value #MAX_ASPECTS} aspects.
 *
 * @param amounts nonnull ordered immutable aspect amount map
 */
public record NodeVis(Map<AspectId, Integer> amounts) {
  /**
   * Maximum represented aspects.
   */
  public static final int MAX_ASPECTS = 256;

  /**
   * Canonical empty node Vis map.
   */
  public static final NodeVis EMPTY = new NodeVis(Map.of());

  /**
   * Each entry is an object with "id" and "amount". Both are required fields.
   */
  private static final Codec<Entry> ENTRY_CODEC = RecordCodecBuilder.create(
      instance -> instance.group(AspectId.CODEC.fieldOf("id")
              .forGetter(Entry::id), Codec.INT.fieldOf("amount")
              .forGetter(Entry::amount))
          .apply(instance, Entry::new));

  private static final Codec<List<Entry>> ORDERED_CODEC = ENTRY_CODEC.listOf();

  /**
   * Ordered entry-list codec.
   *
   * <p>Duplicate aspect identifiers are rejected during decode rather than silently overwritten.
   */
  public static final Codec<NodeVis> CODEC = ORDERED_CODEC.comapFlatMap(NodeVis::decodeOrdered, NodeVis::encode);

  /**
   * Validates and copies node Vis aspect data.
   *
   * @param amounts nonnull map; empty and zero entries are valid
   */
  public NodeVis {
    Objects.requireNonNull(amounts, "amounts");
    // The size cap is checked before copying, so an oversized map fails before any entry is read.
    if (amounts.size() > MAX_ASPECTS)
      throw new IllegalArgumentException("Node Vis has more than " + MAX_ASPECTS + " aspects");
    // The insertion-ordered copy keeps the caller's order and detaches the record from later
    // changes to the caller's map.
    LinkedHashMap<AspectId, Integer> copy = new LinkedHashMap<>();
    // Running sum only guards against overflow of the total.
    int total = 0;
    for (var entry : amounts.entrySet()) {
      AspectId key = Objects.requireNonNull(entry.getKey(), "aspect id");
      // A null amount is rejected before unboxing.
      int value = Objects.requireNonNull(entry.getValue(), "aspect amount");
      if (value < 0) throw new IllegalArgumentException("Node Vis must be non-negative: " + key);
      if (copy.putIfAbsent(key, value) != null)
        throw new IllegalArgumentException("Duplicate node aspect " + key);
      // For example, Integer.MAX_VALUE plus 1 throws ArithmeticException and the map is rejected.
      total = Math.addExact(total, value);
    }
    // Read-only view of the private copy, so the record cannot be mutated through amounts().
    amounts = Collections.unmodifiableMap(copy);
  }

  /**
   * Returns one represented aspect quantity, defaulting absent aspects to zero.
   *
   * @param id nonnull aspect identifier
   * @return quantity
   */
  public int amount(AspectId id) {
    // Absent aspects read as zero, the same as an entry stored with zero.
    return amounts.getOrDefault(Objects.requireNonNull(id, "id"), 0);
  }

  /**
   * Converts the node Vis values to an aspect-amount collection.
   *
   * @return source projection
   */
  public AspectAmounts positiveAmounts() {
    // Every entry is passed on, zero amounts included.
    return new AspectAmounts(amounts);
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    // Comparison is order-sensitive. The same entries in a different order are unequal, which
    // affects expected-state checks on nodes.
    return other instanceof NodeVis vis && amounts.size() == vis.amounts.size() &&
           List.copyOf(amounts.entrySet())
               .equals(List.copyOf(vis.amounts.entrySet()));
  }

  @Override
  public int hashCode() {
    int result = 1;
    // An order-dependent hash consistent with the order-sensitive equals.
    for (var entry : amounts.entrySet()) result = 31 * result + entry.hashCode();
    return result;
  }

  private static DataResult<NodeVis> decodeOrdered(List<Entry> entries) {
    try {
      // The size cap is checked before building the map, so an oversized list is rejected early.
      if (entries.size() > MAX_ASPECTS)
        return DataResult.error(() -> "Node Vis has more than " + MAX_ASPECTS + " aspects");
      LinkedHashMap<AspectId, Integer> copy = new LinkedHashMap<>();
      // Duplicate ids in the list become a decode error rather than the later one overwriting the
      // first.
      for (Entry entry : entries)
        if (copy.putIfAbsent(entry.id(), entry.amount()) != null)
          return DataResult.error(() -> "Duplicate node aspect " + entry.id());
      return DataResult.success(new NodeVis(copy));
    } catch (RuntimeException ex) {
      return DataResult.error(() -> "Invalid node Vis: " + ex.getMessage());
    }
  }

  private static List<Entry> encode(NodeVis vis) {
    ArrayList<Entry> entries = new ArrayList<>(vis.amounts.size());
    vis.amounts.forEach((id, amount) -> entries.add(new Entry(id, amount)));
    return List.copyOf(entries);
  }

  private record Entry(AspectId id, int amount) {}
}
