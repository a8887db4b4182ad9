// Stand-in for Thaumaturge's aura node modifiers.
package com.leclowndu93150.thaumaturge.api.nodes;

import java.util.Locale;

public enum NodeModifier {
    BRIGHT, PALE, FADING;

    /** Lower-case name, e.g. "bright". */
    public String getSerializedName() {
        return name().toLowerCase(Locale.ROOT);
    }
}
