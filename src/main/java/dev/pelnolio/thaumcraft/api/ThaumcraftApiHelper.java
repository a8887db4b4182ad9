package dev.pelnolio.thaumcraft.api;

import com.leclowndu93150.thaumaturge.api.research.pool.AspectPoolAccess;
import com.leclowndu93150.thaumaturge.api.warp.WarpHelper;
import com.leclowndu93150.thaumaturge.api.warp.WarpType;

import dev.pelnolio.thaumcraft.api.aspect.AspectAmounts;
import dev.pelnolio.thaumcraft.api.aspect.AspectId;
import dev.pelnolio.thaumcraft.api.aspect.VisAction;
import dev.pelnolio.thaumcraft.api.aspect.VisConsumptionContext;
import dev.pelnolio.thaumcraft.api.aspect.VisCost;
import dev.pelnolio.thaumcraft.api.aspect.VisPaymentResult;
import dev.pelnolio.thaumcraft.api.essentia.EssentiaTransport;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;

import ru.telmenia.tccompat.EssentiaBridge;
import ru.telmenia.tccompat.Tt;
import ru.telmenia.tccompat.Wands;

/**
 * Helper API for Thaumcraft 4 style aspect pool, essentia, vis and warp calls.
 */
public final class ThaumcraftApiHelper {
    private ThaumcraftApiHelper() {
    }

    /**
     * Returns a player's own Thaumcraft 4 aspect pool values.
     *
     * @param player player whose research pools should be read
     * @return all non-empty Thaumcraft 4 aspect pool values for the player
     */
    public static AspectAmounts getAspectPools(Player player) {
        // LinkedHashMap keeps the aspect registry's iteration order in the returned amounts.
        var values = new LinkedHashMap<AspectId, Integer>();
        // When the level has no aspect registry, the result is an empty set of amounts rather than
        // an error.
        Tt.aspects(player.level()).ifPresent(registry -> registry.holders().forEach(aspect -> {
            int amount = AspectPoolAccess.amount(player, aspect);
            // Zero and negative pool values are skipped, so only aspects the player actually holds
            // appear.
            if (amount > 0) values.put(Tt.id(aspect), amount);
        }));
        return new AspectAmounts(values);
    }

    /**
     * Returns the concrete Thaumcraft 4 essentia transport at a position when it can connect on the supplied face.
     *
     * @param level level to query
     * @param pos position of the transport block entity
     * @param face face used as the source side
     * @return transport at the position, or {@code null} when none can connect from the supplied face
     */
    public static EssentiaTransport getConnectableTransport(BlockGetter level, BlockPos pos, Direction face) {
        // The bridge lookup needs a full Level; any other BlockGetter always yields null.
        if (!(level instanceof Level fmLevel)) return null;
        var transport = EssentiaBridge.at(fmLevel, pos, face);
        // A missing transport and one that refuses this face both give null, so callers check a
        // single condition.
        return transport != null && transport.isConnectable(face) ? transport : null;
    }

    /**
     * Simulates the wand payment and optionally commits it.
     *
     * @param wand wand stack that should pay for the aspect amounts
     * @param user player paying with the wand
     * @param cost aspect amounts required by the action
     * @param action simulate or consume the requested aspect amounts
     * @param context crafting or casting context used by wand pay limits
     * @return whether the aspects are unavailable, affordable, or consumed from the wand
     */
    public static VisPaymentResult consumeVisFromWand(
            ItemStack wand,
            Player user,
            VisCost cost,
            VisAction action,
            VisConsumptionContext context
    ) {
        // Only CRAFTING selects crafting pay limits; every other context, including null, is paid
        // as casting.
        boolean crafting = context == VisConsumptionContext.CRAFTING;
        // The call with false is the simulation; a wand that fails it is reported UNAVAILABLE and
        // the committing call is never made.
        if (!Wands.pay(wand, user, cost, false, crafting)) return VisPaymentResult.UNAVAILABLE;
        if (action == VisAction.SIMULATE) return VisPaymentResult.AVAILABLE;
        // The commit can still fail after a passing simulation, and that failure is reported as
        // UNAVAILABLE.
        return Wands.pay(wand, user, cost, true, crafting)
                ? VisPaymentResult.CONSUMED
                : VisPaymentResult.UNAVAILABLE;
    }

    /**
     * Tries the wands in a player's hands and inventory until one can afford the cost.
     *
     * @param user player whose inventory should be searched
     * @param cost aspect amounts required by the action
     * @param action simulate or consume the requested aspect amounts
     * @return whether the aspects were unavailable, affordable, or consumed from a wand
     */
    public static VisPaymentResult consumeVisFromInventory(Player user, VisCost cost, VisAction action) {
        var inventory = user.getInventory();
        // Hands are tried first so a held wand pays before any other. Held stacks also occupy
        // inventory slots, so they can be checked a second time in the scan.
        var candidates = new ArrayList<ItemStack>();
        candidates.add(user.getMainHandItem());
        candidates.add(user.getOffhandItem());
        for (int i = 0; i < inventory.getContainerSize(); i++) candidates.add(inventory.getItem(i));
        for (ItemStack wand : candidates) {
            if (!Wands.isWand(wand)) continue;
            // Inventory payment always uses casting limits.
            var result = consumeVisFromWand(wand, user, cost, action, VisConsumptionContext.CASTING);
            // The first wand with an affordable result ends the search; later wands are never
            // tried.
            if (result.affordable()) return result;
        }
        return VisPaymentResult.UNAVAILABLE;
    }

    /**
     * Adds temporary or permanent warp to a player.
     *
     * @param player player to warp; callers must invoke this on the server side
     * @param amount warp amount to add
     * @param temporary whether the warp is temporary instead of permanent
     */
    public static void addWarpToPlayer(ServerPlayer player, int amount, boolean temporary) {
        // Zero skips the call; any other value, negative included, is passed through unchanged,
        // with false mapping to PERMANENT.
        if (amount != 0) WarpHelper.addWarp(player, amount, temporary ? WarpType.TEMPORARY : WarpType.PERMANENT);
    }

    /**
     * Adds sticky warp to a player.
     *
     * @param player player to warp; callers must invoke this on the server side
     * @param amount sticky warp amount to add
     */
    public static void addStickyWarpToPlayer(ServerPlayer player, int amount) {
        // Sticky warp maps to WarpType.NORMAL; zero skips the call.
        if (amount != 0) WarpHelper.addWarp(player, amount, WarpType.NORMAL);
    }
}
