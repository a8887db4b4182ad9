/*
 * Exposes a player's warp state as read by Thaumaturge's WarpHelper and its warp ward effect. Each
 * call reads the live state and caches nothing.
 */
package dev.pelnolio.thaumcraft.api.player;

import com.leclowndu93150.thaumaturge.api.warp.PlayerWarp;
import com.leclowndu93150.thaumaturge.api.warp.WarpHelper;
import com.leclowndu93150.thaumaturge.api.warp.WarpType;
import com.leclowndu93150.thaumaturge.registry.TTMobEffects;

import net.minecraft.world.entity.player.Player;

/** Read-only view of a player's Thaumaturge warp. */
public final class PlayerWarpApi {
    private PlayerWarpApi() {}

    /** Sticky warp is Thaumaturge's NORMAL pool, as ThaumcraftApiHelper maps it. */
    public static PlayerWarpView view(Player player) {
        PlayerWarp warp = WarpHelper.getWarp(player);
        // The arguments line up with the record's component order (permanent, sticky, temporary),
        // so the NORMAL pool lands in sticky.
        return new PlayerWarpView(
                warp.get(WarpType.PERMANENT), warp.get(WarpType.NORMAL), warp.get(WarpType.TEMPORARY));
    }

    /** Warp lent by the warping gear the player wears or holds; it is in no pool. */
    public static int equipped(Player player) {
        return WarpHelper.getWarpFromGear(player);
    }

    /** Warp events pass over a player under Thaumaturge's warp ward. */
    public static boolean eventsAllowed(Player player) {
        // Only the effect's presence counts; its level and remaining time are ignored.
        return !player.hasEffect(TTMobEffects.WARP_WARD);
    }
}
