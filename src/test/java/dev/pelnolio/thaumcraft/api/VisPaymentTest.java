/*
 * Tests wand vis payment through ThaumcraftApiHelper on fully charged wood and iron wands. Each
 * step reads the wand's aer centivis back through WandApi.view. Simulate must report without
 * taking any vis, and execute must take the full cost or nothing. Inventory payment must pick the
 * first wand that can afford the cost, in slot order.
 */
package dev.pelnolio.thaumcraft.api;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.leclowndu93150.thaumaturge.content.wands.ItemWand;
import com.leclowndu93150.thaumaturge.registry.TTItems;
import com.leclowndu93150.thaumaturge.registry.TTWandParts;

import dev.pelnolio.thaumcraft.api.aspect.VisAction;
import dev.pelnolio.thaumcraft.api.aspect.VisChannel;
import dev.pelnolio.thaumcraft.api.aspect.VisConsumptionContext;
import dev.pelnolio.thaumcraft.api.aspect.VisCost;
import dev.pelnolio.thaumcraft.api.aspect.VisPaymentResult;
import dev.pelnolio.thaumcraft.api.wand.WandApi;
import dev.pelnolio.thaumcraft.api.wand.WandMaterialId;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

import ru.telmenia.tccompat.TestHost;

class VisPaymentTest {
    // 1000 centivis of aer costs 1100 with the iron cap; a charged wooden wand holds 2500.
    private static final VisCost AER = VisCost.ofCentivis(VisChannel.AER, 1000);

    /**
     * A new stack on every call, so wands in one test never share vis.
     */
    private static ItemStack charged() {
        return WandApi.createFullyCharged(WandMaterialId.WOOD, WandMaterialId.IRON);
    }

    private static int aer(ItemStack wand) {
        // orElseThrow fails the test when the stack is not a wand.
        return WandApi.view(wand).orElseThrow().visCentivis().get(VisChannel.AER);
    }

    @Test
    void simulationTakesNothingAndExecuteTakesOnce() {
        ServerPlayer player = TestHost.player();
        ItemStack wand = charged();
        assertEquals(VisPaymentResult.AVAILABLE, ThaumcraftApiHelper.consumeVisFromWand(
                wand, player, AER, VisAction.SIMULATE, VisConsumptionContext.CASTING));
        // Still 2500, so the simulation took nothing.
        assertEquals(2500, aer(wand));
        assertEquals(VisPaymentResult.CONSUMED, ThaumcraftApiHelper.consumeVisFromWand(
                wand, player, AER, VisAction.EXECUTE, VisConsumptionContext.CASTING));
        // 2500 - 1100 = 1400.
        assertEquals(1400, aer(wand));
        // 1400 - 1100 = 300.
        assertEquals(VisPaymentResult.CONSUMED, ThaumcraftApiHelper.consumeVisFromWand(
                wand, player, AER, VisAction.EXECUTE, VisConsumptionContext.CASTING));
        // 300 is below 1100, so this one fails.
        assertEquals(VisPaymentResult.UNAVAILABLE, ThaumcraftApiHelper.consumeVisFromWand(
                wand, player, AER, VisAction.EXECUTE, VisConsumptionContext.CASTING));
        // Still 300, so a failed payment takes nothing, not even part of the cost.
        assertEquals(300, aer(wand));
        // A non-wand item is UNAVAILABLE even for a simulation.
        assertEquals(VisPaymentResult.UNAVAILABLE, ThaumcraftApiHelper.consumeVisFromWand(
                new ItemStack(TTItems.PHIAL.get()), player, AER, VisAction.SIMULATE, VisConsumptionContext.CASTING));
    }

    @Test
    void inventoryPaymentTriesHandsFirstAndStopsAtTheFirstAffordableWand() {
        ServerPlayer player = TestHost.player();
        // This wand is built without vis, as the last assertion's 0 confirms.
        ItemStack empty = ItemWand.create(TTItems.WAND.get(), TTWandParts.CAP_IRON.get(), TTWandParts.ROD_WOOD.get(), false);
        ItemStack offhand = charged(), stored = charged(), later = charged();
        // Slot 0 is the main hand while the default selected slot is used.
        player.getInventory().setItem(0, empty);
        // Slot 40 is the offhand slot.
        player.getInventory().setItem(40, offhand);
        player.getInventory().setItem(5, stored);
        // Slots 5 and 9 are both stocked, so the test can show that payment stops at the earlier
        // one.
        player.getInventory().setItem(9, later);

        assertEquals(VisPaymentResult.AVAILABLE, ThaumcraftApiHelper.consumeVisFromInventory(player, AER, VisAction.SIMULATE));
        // The empty main-hand wand cannot pay, so the offhand wand pays.
        assertEquals(VisPaymentResult.CONSUMED, ThaumcraftApiHelper.consumeVisFromInventory(player, AER, VisAction.EXECUTE));
        assertEquals(1400, aer(offhand));
        assertEquals(2500, aer(stored));
        // Offhand 1400 → 300.
        assertEquals(VisPaymentResult.CONSUMED, ThaumcraftApiHelper.consumeVisFromInventory(player, AER, VisAction.EXECUTE));
        // The offhand's 300 is too little, so the stored wand goes 2500 → 1400 and the wand in
        // slot 9 is never reached.
        assertEquals(VisPaymentResult.CONSUMED, ThaumcraftApiHelper.consumeVisFromInventory(player, AER, VisAction.EXECUTE));
        assertEquals(300, aer(offhand));
        assertEquals(1400, aer(stored));
        assertEquals(2500, aer(later));
        // 3000 centivis is more than the 2500 a full wand holds even before the cap's surcharge,
        // so no wand can pay.
        assertEquals(VisPaymentResult.UNAVAILABLE, ThaumcraftApiHelper.consumeVisFromInventory(
                player, VisCost.ofCentivis(VisChannel.AER, 3000), VisAction.EXECUTE));
        // The empty wand was never charged anything across all the attempts.
        assertEquals(0, aer(empty));
    }
}
