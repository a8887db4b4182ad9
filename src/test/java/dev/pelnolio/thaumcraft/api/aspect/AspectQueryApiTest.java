/*
 * Checks that AspectQueryApi reads item, placed-block and entity aspects from the data registered
 * with AspectIndexAccess and ScanningManager, and that AspectPoolApi changes a player's pool only
 * on EXECUTE. The first test writes into those shared registries and writes empty lists back in
 * finally, so no later test sees its entries.
 */
package dev.pelnolio.thaumcraft.api.aspect;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.leclowndu93150.thaumaturge.api.aspect.AspectIndexAccess;
import com.leclowndu93150.thaumaturge.api.aspect.AspectInstance;
import com.leclowndu93150.thaumaturge.api.aspect.AspectList;
import com.leclowndu93150.thaumaturge.api.research.scan.ScanningManager;
import com.leclowndu93150.thaumaturge.registry.TTBlocks;
import com.leclowndu93150.thaumaturge.registry.TTEntities;
import com.leclowndu93150.thaumaturge.registry.TTItems;

import dev.pelnolio.thaumcraft.api.ThaumcraftApiHelper;

import java.util.List;
import java.util.Map;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

import ru.telmenia.tccompat.TestHost;
import ru.telmenia.tccompat.Tt;

class AspectQueryApiTest {
    private static AspectId id(String text) {
        return AspectId.parse(text);
    }

    @Test
    void itemBlockAndEntityAspectsComeFromThaumaturgeData() {
        ServerPlayer player = TestHost.player();
        var ignis = Tt.require(player.level(), id("ignis"));
        var aer = Tt.require(player.level(), id("aer"));
        // Ignis appears twice, 2 and 3, next to aer 1; the query sums duplicates into ignis 5 and
        // aer 1.
        AspectIndexAccess.register(TTItems.JAR.get(), AspectList.ofEntries(List.of(
                new AspectInstance(ignis, 2), new AspectInstance(aer, 1), new AspectInstance(ignis, 3))));
        ScanningManager.registerEntityAspects(TTEntities.FIRE_BAT.get(), AspectList.of(ignis, 4));
        try {
            var jar = Map.of(id("ignis"), 5, id("aer"), 1);
            assertEquals(jar, AspectQueryApi.item(new ItemStack(TTItems.JAR.get())).amounts());
            // With an empty stack the jar block state alone yields the jar's aspects, while a
            // label stack with the same block gives EMPTY, so a given stack decides the result; a
            // null stack on a block without data is also EMPTY.
            assertEquals(jar, AspectQueryApi.placedBlock(ItemStack.EMPTY, TTBlocks.JAR.get().defaultBlockState()).amounts());
            assertEquals(AspectAmounts.EMPTY,
                    AspectQueryApi.placedBlock(new ItemStack(TTItems.LABEL.get()), TTBlocks.JAR.get().defaultBlockState()));
            assertEquals(AspectAmounts.EMPTY, AspectQueryApi.placedBlock(null, TTBlocks.NODE.get().defaultBlockState()));
            assertEquals(Map.of(id("ignis"), 4),
                    AspectQueryApi.entity(TTEntities.FIRE_BAT.get().create(player.level())).amounts());
            // No aspects are registered for the player's type, so the result is the shared EMPTY
            // value.
            assertEquals(AspectAmounts.EMPTY, AspectQueryApi.entity(player));
        } finally {
            // Registering EMPTY clears both entries even when an assert above failed.
            AspectIndexAccess.register(TTItems.JAR.get(), AspectList.EMPTY);
            ScanningManager.registerEntityAspects(TTEntities.FIRE_BAT.get(), AspectList.EMPTY);
        }
    }

    @Test
    void poolGrantsOnlyOnExecuteAndReadsBack() {
        ServerPlayer player = TestHost.player();
        // SIMULATE reports the 5 it would add but leaves the pool empty, as the next line reads
        // back.
        assertEquals(5, AspectPoolApi.add(player, id("ignis"), 5, VisAction.SIMULATE));
        assertEquals(AspectAmounts.EMPTY, ThaumcraftApiHelper.getAspectPools(player));
        assertEquals(5, AspectPoolApi.add(player, id("ignis"), 5, VisAction.EXECUTE));
        // Tempus is stored as vacuos; an unknown aspect and a zero amount both add 0 and leave no
        // entry.
        assertEquals(3, AspectPoolApi.add(player, id("tempus"), 3, VisAction.EXECUTE));
        assertEquals(0, AspectPoolApi.add(player, id("modded:unknown"), 3, VisAction.EXECUTE));
        assertEquals(0, AspectPoolApi.add(player, id("aer"), 0, VisAction.EXECUTE));
        assertEquals(Map.of(id("ignis"), 5, id("vacuos"), 3), ThaumcraftApiHelper.getAspectPools(player).amounts());
    }
}
