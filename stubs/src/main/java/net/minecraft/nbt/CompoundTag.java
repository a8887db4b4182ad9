// Stand-in for Minecraft's CompoundTag: a string-keyed map of NBT values with the typed getters and putters.
package net.minecraft.nbt;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nullable;

public final class CompoundTag implements Tag {
    /** Reads and writes the tag as a map: strings, numbers (whole numbers as int/long, others as double), booleans as bytes, nested maps. */
    public static final Codec<CompoundTag> CODEC = new Codec<>() {
        @Override
        public <T> DataResult<Pair<CompoundTag, T>> decode(DynamicOps<T> ops, T input) {
            return readCompound(ops, input).map(tag -> Pair.of(tag, ops.empty()));
        }

        @Override
        public <T> DataResult<T> encode(CompoundTag input, DynamicOps<T> ops, T prefix) {
            return ops.mergeToMap(prefix, writeEntries(input, ops));
        }
    };

    private final Map<String, Tag> tags;

    /**
     * Keys keep their insertion order here, while Minecraft's tag uses a hash map, so its order is
     * not insertion order.
     */
    public CompoundTag() {
        this(new LinkedHashMap<>());
    }

    private CompoundTag(Map<String, Tag> tags) {
        this.tags = tags;
    }

    public Set<String> getAllKeys() {
        // Read-only here, while Minecraft returns the live key set, through which keys can be
        // removed.
        return Collections.unmodifiableSet(tags.keySet());
    }

    public boolean contains(String key) {
        return tags.containsKey(key);
    }

    @Nullable
    public Tag get(String key) {
        return tags.get(key);
    }

    @Nullable
    public Tag put(String key, Tag tag) {
        if (tag == null) throw new IllegalArgumentException("Invalid null NBT value with key " + key);
        return tags.put(key, tag);
    }

    public void putInt(String key, int value) { tags.put(key, IntTag.valueOf(value)); }
    public void putDouble(String key, double value) { tags.put(key, DoubleTag.valueOf(value)); }
    public void putString(String key, String value) { tags.put(key, StringTag.valueOf(value)); }

    /** The string under the key, or "" when it is missing or not a string. */
    public String getString(String key) {
        return tags.get(key) instanceof StringTag string ? string.getAsString() : "";
    }

    private static <T> DataResult<CompoundTag> readCompound(DynamicOps<T> ops, T input) {
        return ops.getMapValues(input).flatMap(entries -> {
            CompoundTag tag = new CompoundTag();
            for (Pair<T, T> entry : (Iterable<Pair<T, T>>) entries::iterator) {
                DataResult<String> key = ops.getStringValue(entry.getFirst());
                if (key.result().isEmpty()) return DataResult.error(() -> "Not a string key: " + entry.getFirst());
                DataResult<Tag> value = readTag(ops, entry.getSecond());
                if (value.result().isEmpty()) return DataResult.error(() -> value.error().orElseThrow().message());
                tag.put(key.result().get(), value.result().get());
            }
            return DataResult.success(tag);
        });
    }

    private static <T> DataResult<Tag> readTag(DynamicOps<T> ops, T input) {
        if (ops.getMapValues(input).result().isPresent()) return readCompound(ops, input).map(tag -> (Tag) tag);
        var string = ops.getStringValue(input).result();
        if (string.isPresent()) return DataResult.success(StringTag.valueOf(string.get()));
        var bool = ops.getBooleanValue(input).result();
        if (bool.isPresent()) return DataResult.success(ByteTag.valueOf((byte) (bool.get() ? 1 : 0)));
        var number = ops.getNumberValue(input).result();
        if (number.isPresent()) return DataResult.success(numberTag(number.get()));
        // Lists are rejected here, unlike Minecraft's codec, which keeps them as list tags.
        return DataResult.error(() -> "Not a tag value (string, number, boolean or map): " + input);
    }

    private static NumericTag numberTag(Number number) {
        if (number instanceof Byte b) return ByteTag.valueOf(b);
        if (number instanceof Integer i) return IntTag.valueOf(i);
        if (number instanceof Long l) return LongTag.valueOf(l);
        if (number instanceof Float f) return FloatTag.valueOf(f);
        if (number instanceof Double d) return DoubleTag.valueOf(d);
        String text = number.toString();
        if (!text.contains(".") && !text.contains("e") && !text.contains("E")) {
            try {
                long value = Long.parseLong(text);
                return value == (int) value ? IntTag.valueOf((int) value) : LongTag.valueOf(value);
            } catch (NumberFormatException ignored) {
                // too large for a long: kept as a double
            }
        }
        return DoubleTag.valueOf(number.doubleValue());
    }

    private static <T> Map<T, T> writeEntries(CompoundTag tag, DynamicOps<T> ops) {
        Map<T, T> entries = new LinkedHashMap<>();
        tag.tags.forEach((key, value) -> entries.put(ops.createString(key), writeTag(value, ops)));
        return entries;
    }

    private static <T> T writeTag(Tag tag, DynamicOps<T> ops) {
        if (tag instanceof CompoundTag compound) return ops.createMap(writeEntries(compound, ops));
        if (tag instanceof StringTag string) return ops.createString(string.getAsString());
        if (tag instanceof ByteTag b) return ops.createByte(b.getAsByte());
        if (tag instanceof IntTag i) return ops.createInt(i.getAsInt());
        if (tag instanceof LongTag l) return ops.createLong(l.getAsLong());
        if (tag instanceof FloatTag f) return ops.createFloat(f.getAsFloat());
        if (tag instanceof NumericTag number) return ops.createDouble(number.getAsDouble());
        throw new IllegalArgumentException("Unknown tag " + tag);
    }

    @Override
    public CompoundTag copy() {
        Map<String, Tag> copy = new LinkedHashMap<>();
        tags.forEach((key, tag) -> copy.put(key, tag.copy()));
        return new CompoundTag(copy);
    }

    @Override
    public boolean equals(Object other) {
        return this == other || other instanceof CompoundTag tag && tags.equals(tag.tags);
    }

    @Override
    public int hashCode() {
        return tags.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("{");
        boolean first = true;
        for (Map.Entry<String, Tag> entry : tags.entrySet()) {
            builder.append(first ? "" : ",").append(entry.getKey()).append(':').append(entry.getValue());
            first = false;
        }
        return builder.append('}').toString();
    }
}
