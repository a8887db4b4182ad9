/*
 * Checks the right-click handler on the NeoForge event bus when the held item is a wand from
 * WandApi and the block implements WandInteractionTarget. A SUCCESS result cancels the event with
 * CONSUME and FAIL gives FAIL. A non-wand item, a plain block, PASS or a null result leave the
 * event uncanceled with PASS.
 */
package ru.telmenia.tccompat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.pelnolio.thaumcraft.api.focus.behavior.FocusUseContext;
import dev.pelnolio.thaumcraft.api.focus.behavior.FocusUseResult;
import dev.pelnolio.thaumcraft.api.wand.WandApi;
import dev.pelnolio.thaumcraft.api.wand.WandMaterialId;
import dev.pelnolio.thaumcraft.common.WandInteractionTarget;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

import org.junit.jupiter.api.Test;

class FociTest {
    /**
     * Every click reuses this position, replacing the block placed before.
     */
    private static final BlockPos POS = new BlockPos(1, 64, 1);

    /** An addon block that answers wand clicks with a set result. */
    static final class Altar extends Block implements WandInteractionTarget {
        /**
         * Returned as is for every wand use; it may be null.
         */
        final FocusUseResult result;
        Altar(FocusUseResult result) { super(Properties.of()); this.result = result; }
        @Override public FocusUseResult useWand(FocusUseContext context) { return result; }
    }

    /**
     * Places the block, puts the item in the main hand, aims at the top face at the block's
     * centre, then posts the event and returns it so its outcome can be read.
     */
    private static PlayerInteractEvent.RightClickBlock click(ServerPlayer player, Block block, ItemStack held) {
        player.level().setBlockAndUpdate(POS, block.defaultBlockState());
        player.setItemInHand(InteractionHand.MAIN_HAND, held);
        var hit = new BlockHitResult(Vec3.atCenterOf(POS), Direction.UP, POS, false);
        return NeoForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player, InteractionHand.MAIN_HAND, POS, hit));
    }

    @Test
    void wandOnATargetBlockClaimsTheClickAndOtherClicksAreLeftAlone() {
        var player = TestHost.player();
        var wand = WandApi.createFullyCharged(WandMaterialId.WOOD, WandMaterialId.IRON);
        var altar = new Altar(FocusUseResult.SUCCESS);
        var event = click(player, altar, wand);
        assertTrue(event.isCanceled());
        assertEquals(InteractionResult.CONSUME, event.getCancellationResult());
        // A FAIL result sets the cancellation result to FAIL.
        assertEquals(InteractionResult.FAIL, click(player, new Altar(FocusUseResult.FAIL), wand).getCancellationResult());

        // Each case below leaves the event untouched: a non-wand item, a block that is not a
        // target, PASS, and a null result, which is treated like PASS.
        for (var other : new PlayerInteractEvent.RightClickBlock[] {
                click(player, new Altar(FocusUseResult.SUCCESS), new ItemStack(new Item(new Item.Properties()))),
                click(player, new Block(Block.Properties.of()), wand),
                click(player, new Altar(FocusUseResult.PASS), wand),
                click(player, new Altar(null), wand)}) {
            assertFalse(other.isCanceled());
            assertEquals(InteractionResult.PASS, other.getCancellationResult());
        }
    }
}
