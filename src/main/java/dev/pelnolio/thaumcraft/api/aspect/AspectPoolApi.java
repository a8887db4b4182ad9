/*
 * Grants aspects to a player's pool and returns the amount granted, or the amount that would be
 * granted when simulating.
 */
package dev.pelnolio.thaumcraft.api.aspect;

import com.leclowndu93150.thaumaturge.api.research.pool.AspectPoolAccess;

import net.minecraft.server.level.ServerPlayer;

import ru.telmenia.tccompat.Tt;

/** Server helpers for granting aspects to a player's pool. */
public final class AspectPoolApi
{
    private AspectPoolApi() {}

    public static int add(ServerPlayer player, AspectId id, int amount, VisAction action)
    {
        // Non-positive amounts and IDs with no holder in the player's level return 0; a simulation
        // then reports the full amount without consulting what grant would accept.
        if (amount <= 0)
            return 0;
        var aspect = Tt.holder(player.level(), id).orElse(null);
        if (aspect == null)
            return 0;
        if (action == VisAction.SIMULATE)
            return amount;
        return AspectPoolAccess.grant(player, aspect, amount);
    }
}
