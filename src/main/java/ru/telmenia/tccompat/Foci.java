/*
 * Lets a right-click with a thaumaturge wand on a block reach blocks that implement
 * WandInteractionTarget. A block press snapshot is passed to the block's useWand. When the block
 * claims the use, the event is cancelled with a result chosen from the outcome.
 */
package ru.telmenia.tccompat;

import com.leclowndu93150.thaumaturge.content.wands.ItemWand;

import dev.pelnolio.thaumcraft.api.focus.action.FocusGesture;
import dev.pelnolio.thaumcraft.api.focus.action.FocusTargetKind;
import dev.pelnolio.thaumcraft.api.focus.behavior.FocusUseContext;
import dev.pelnolio.thaumcraft.api.focus.behavior.FocusUseResult;
import dev.pelnolio.thaumcraft.common.WandInteractionTarget;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

public final class Foci {
    private Foci() {}

    public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        // Returns without touching the event when the held item is not a wand or the block is not
        // a WandInteractionTarget, so vanilla and other handlers proceed.
        if (!(event.getItemStack().getItem() instanceof ItemWand)) return;
        BlockState state = event.getLevel().getBlockState(event.getPos());
        if (!(state.getBlock() instanceof WandInteractionTarget target)) return;
        // The snapshot records a PRESS on a BLOCK with the event's hit vector and a trailing 0.
        FocusUseResult r = target.useWand(new FocusUseContext.Snapshot(
                event.getEntity(), event.getHand(), event.getItemStack(),
                FocusGesture.PRESS, FocusTargetKind.BLOCK, event.getHitVec(), 0));
        // A null or unclaimed result also leaves the event uncancelled.
        if (r == null || !r.claims()) return;
        event.setCanceled(true);
        // FAIL maps to InteractionResult.FAIL. Any other claimed outcome uses sidedSuccess, which
        // gives SUCCESS on the client and CONSUME on the server.
        event.setCancellationResult(r.outcome() == FocusUseResult.Outcome.FAIL
                ? InteractionResult.FAIL : InteractionResult.sidedSuccess(event.getLevel().isClientSide));
    }
}
