/*
 * Controls how a custom wand part may be used: whether it can be assembled into a wand and whether
 * recipe viewers show it. Each mode carries a lowercase string form that CODEC reads and writes.
 */
package dev.pelnolio.thaumcraft.api.wand;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

public enum WandPartAssemblyMode {
    /**
     * NORMAL allows both, HIDDEN allows assembly but hides the part from viewers, and RUNTIME_ONLY
     * allows neither.
     */
    NORMAL(true, true, "normal"),
    HIDDEN(true, false, "hidden"),
    RUNTIME_ONLY(false, false, "runtime_only");

    public static final Codec<WandPartAssemblyMode> CODEC = Codec.STRING.comapFlatMap(
            WandPartAssemblyMode::decode,
            WandPartAssemblyMode::serialized);

    private final boolean assemblyAllowed;
    private final boolean recipeViewerVisible;
    private final String serialized;

    WandPartAssemblyMode(boolean assemblyAllowed, boolean recipeViewerVisible,
                         String serialized) {
        this.assemblyAllowed = assemblyAllowed;
        this.recipeViewerVisible = recipeViewerVisible;
        this.serialized = serialized;
    }

    public boolean assemblyAllowed() { return assemblyAllowed; }
    public boolean recipeViewerVisible() { return recipeViewerVisible; }
    public String serialized() { return serialized; }

    /**
     * Matching is exact and case-sensitive; e.g. "Hidden" gives an error result rather than
     * HIDDEN.
     */
    private static DataResult<WandPartAssemblyMode> decode(String value) {
        for (WandPartAssemblyMode mode : values()) {
            if (mode.serialized.equals(value)) return DataResult.success(mode);
        }
        return DataResult.error(() -> "Unknown wand-part assembly mode: " + value);
    }
}
