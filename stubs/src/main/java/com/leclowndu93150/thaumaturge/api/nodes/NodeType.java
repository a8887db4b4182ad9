// Stand-in for Thaumaturge's aura node types.
package com.leclowndu93150.thaumaturge.api.nodes;

import java.util.Locale;

public enum NodeType {
    NORMAL, UNSTABLE, DARK, TAINTED, HUNGRY, PURE;

    /** Lower-case name, e.g. "dark". */
    public String getSerializedName() {
        return name().toLowerCase(Locale.ROOT);
    }
}
