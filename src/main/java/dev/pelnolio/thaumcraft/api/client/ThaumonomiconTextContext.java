/*
 * Groups a player, a research key, a translation key and a locale into one value.
 */
package dev.pelnolio.thaumcraft.api.client;

import dev.pelnolio.thaumcraft.api.research.ResearchKey;

import java.util.Objects;

import net.minecraft.world.entity.player.Player;

public record ThaumonomiconTextContext(Player player, ResearchKey research, String translationKey, String locale) {
    /**
     * All four components are required; a null one fails construction with a NullPointerException
     * naming the first null component, in declaration order.
     */
    public ThaumonomiconTextContext {
        Objects.requireNonNull(player, "player");
        Objects.requireNonNull(research, "research");
        Objects.requireNonNull(translationKey, "translationKey");
        Objects.requireNonNull(locale, "locale");
    }
}
