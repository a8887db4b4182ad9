/*
 * Answers research completion for a server player by translating the Thaumcraft-side key before
 * asking Thaumaturge.
 */
package dev.pelnolio.thaumcraft.api.research;

import com.leclowndu93150.thaumaturge.api.research.ResearchHelper;

import java.util.Objects;

import net.minecraft.server.level.ServerPlayer;

import ru.telmenia.tccompat.Ids;

/** Research queries answered by Thaumaturge's research knowledge. */
public final class ResearchApi {
    private ResearchApi() {
    }

    /**
     * Whether the player has completed the research. The key is remapped with Ids.research, so
     * thaumcraft:focusfire asks Thaumaturge about its mapped id (or thaumaturge:focusfire).
     */
    public static boolean isComplete(ServerPlayer player, ResearchKey key) {
        // Both checks throw a NullPointerException whose message names the parameter, before any
        // remapping is tried.
        Objects.requireNonNull(player, "player");
        Objects.requireNonNull(key, "key");
        var research = Ids.research(key.value().getNamespace(), key.value().getPath());
        return ResearchHelper.isResearchComplete(player, research);
    }
}
