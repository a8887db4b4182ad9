// Stand-in for Minecraft's TranslatableContents: a translation key and its arguments (no language is loaded, so the text is the key).
package net.minecraft.network.chat.contents;

import java.util.Arrays;
import java.util.Objects;

import net.minecraft.network.chat.ComponentContents;

public final class TranslatableContents implements ComponentContents {
    private final String key;
    private final Object[] args;

    /**
     * Takes no fallback text, unlike the real constructor, which takes a key, a fallback and the
     * arguments.
     */
    public TranslatableContents(String key, Object[] args) {
        this.key = Objects.requireNonNull(key, "key");
        this.args = args.clone();
    }

    public Object[] getArgs() {
        return args.clone();
    }

    /** The key: the stand-in has no language table, as a server without one shows the key. */
    @Override
    public String getString() {
        return key;
    }

    @Override
    public boolean equals(Object other) {
        return this == other || other instanceof TranslatableContents o && key.equals(o.key) && Arrays.equals(args, o.args);
    }

    @Override
    public int hashCode() {
        return 31 * key.hashCode() + Arrays.hashCode(args);
    }

    @Override
    public String toString() {
        return "translation{key='" + key + "', args=" + Arrays.toString(args) + "}";
    }
}
