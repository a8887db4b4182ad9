// Stand-in for Thaumaturge's WarpHelper: warp kept per player and WarpType.
package com.leclowndu93150.thaumaturge.api.warp;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public final class WarpHelper {
    private static final Map<Player, PlayerWarp> WARP = Collections.synchronizedMap(new WeakHashMap<>());

    private WarpHelper() {}

    /** The player's live warp data (created empty on first use). */
    public static PlayerWarp getWarp(Player player) {
        return WARP.computeIfAbsent(player, p -> new PlayerWarp());
    }

    /** Adds warp of the type; negative amounts take warp away, never below 0. */
    public static void addWarp(Player player, int amount, WarpType type) {
        getWarp(player).add(type, amount);
    }

    /** An item that lends warp while it is worn or held. */
    public interface IWarpingGear {
        int getWarp(ItemStack stack, Player player);
    }

    /** Warp lent by the warping gear in the player's hand and armour slots (never below 0). */
    public static int getWarpFromGear(Player player) {
        long warp = 0;
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            ItemStack stack = player.getItemBySlot(slot);
            if (stack.getItem() instanceof IWarpingGear gear) warp += gear.getWarp(stack, player);
        }
        return (int) Math.max(0, Math.min(Integer.MAX_VALUE, warp));
    }
}
