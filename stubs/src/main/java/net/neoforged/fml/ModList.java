// Stand-in for FML's ModList: the set of loaded mod ids (the host itself is always loaded).
package net.neoforged.fml;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public final class ModList {
    private static final ModList INSTANCE = new ModList();
    private final Set<String> loaded = Collections.synchronizedSet(new LinkedHashSet<>(Set.of("minecraft", "neoforge")));

    private ModList() {
    }

    public static ModList get() {
        return INSTANCE;
    }

    public boolean isLoaded(String modId) {
        return loaded.contains(modId);
    }

    /** Stand-in: marks a mod id as loaded (the launcher does this for the mod and its dependencies). */
    public void setLoaded(String modId, boolean isLoaded) {
        if (isLoaded) loaded.add(modId);
        else loaded.remove(modId);
    }
}
