// Stand-in for Minecraft's StringTag: a string NBT value.
package net.minecraft.nbt;

import java.util.Objects;

public final class StringTag implements Tag {
    private final String data;

    private StringTag(String data) {
        this.data = Objects.requireNonNull(data, "Null string not allowed");
    }

    public static StringTag valueOf(String data) {
        return new StringTag(data);
    }

    @Override
    public StringTag copy() {
        return this;
    }

    public String getAsString() {
        return data;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof StringTag tag && data.equals(tag.data);
    }

    @Override
    public int hashCode() {
        return data.hashCode();
    }

    @Override
    public String toString() {
        // The real StringTag wraps text that holds a double quote but no single quote in single
        // quotes, leaving the double quote unescaped; this stub always uses double quotes and
        // escapes every double quote.
        return '"' + data.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
    }
}
