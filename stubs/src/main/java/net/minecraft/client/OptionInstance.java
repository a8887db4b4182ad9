// Stand-in for Minecraft's OptionInstance: one client option holding a settable value.
package net.minecraft.client;

import java.util.Objects;

public final class OptionInstance<T> {
    private volatile T value;

    public OptionInstance(T initialValue) {
        this.value = Objects.requireNonNull(initialValue, "initialValue");
    }

    public T get() {
        return value;
    }

    public void set(T value) {
        // Unlike Minecraft, the value is not validated and no update callback runs here.
        this.value = Objects.requireNonNull(value, "value");
    }
}
