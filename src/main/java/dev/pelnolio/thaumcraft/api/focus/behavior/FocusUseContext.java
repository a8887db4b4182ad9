/*
 * Describes one activation of a focus: the player, hand and item stack, the gesture and target
 * kind, what was hit and how long use has been held. Snapshot is a plain record whose components
 * supply every accessor.
 */
package dev.pelnolio.thaumcraft.api.focus.behavior;

import dev.pelnolio.thaumcraft.api.focus.action.FocusGesture;
import dev.pelnolio.thaumcraft.api.focus.action.FocusTargetKind;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.HitResult;

/**
 * Snapshot of what the player activated with a focus.
 */
public interface FocusUseContext {
    Player player();

    InteractionHand hand();

    ItemStack carrier();

    FocusGesture gesture();

    FocusTargetKind target();

    HitResult hit();

    /** Ticks the player has held use so far. */
    int useTicks();

    /**
     * Reads the side from the player's level, so it needs a player.
     */
    default boolean isClientSide() {
        return player().level().isClientSide;
    }

    record Snapshot(Player player, InteractionHand hand, ItemStack carrier,
                    FocusGesture gesture, FocusTargetKind target, HitResult hit,
                    int useTicks) implements FocusUseContext {
    }
}
