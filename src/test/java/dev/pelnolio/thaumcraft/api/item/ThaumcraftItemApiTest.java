/*
 * Tests that ThaumcraftItemApi builds a phial, a crystal and a wisp essence holding the requested
 * aspect, and returns plain or empty stacks for unknown or missing aspects. The asserts read the
 * thaumaturge data components directly.
 */
package dev.pelnolio.thaumcraft.api.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.leclowndu93150.thaumaturge.content.item.PhialItem;
import com.leclowndu93150.thaumaturge.registry.TTDataComponents;
import com.leclowndu93150.thaumaturge.registry.TTItems;

import dev.pelnolio.thaumcraft.api.aspect.AspectAmounts;
import dev.pelnolio.thaumcraft.api.aspect.AspectId;
import dev.pelnolio.thaumcraft.registry.CrystalEssences;

import java.util.LinkedHashMap;

import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

import ru.telmenia.tccompat.TestHost;
import ru.telmenia.tccompat.Tt;

class ThaumcraftItemApiTest {
    /**
     * Returns the resource location of the crystal's aspect holder. It throws if the component is
     * missing or the holder has no key.
     */
    private static String aspectOf(ItemStack crystal) {
        return crystal.get(TTDataComponents.CRYSTAL_ASPECT.get()).aspect().unwrapKey().orElseThrow().location().toString();
    }

    @Test
    void phialCrystalAndWispEssenceHoldTheAspect() {
        // Called only for its setup; the returned player is not used.
        TestHost.player();
        var phial = ThaumcraftItemApi.createEssencePhial(AspectId.parse("ignis"), true);
        assertSame(TTItems.PHIAL.get(), phial.getItem());
        // A filled phial holds PhialItem.CAPACITY of ignis, looked up under the key that Tt.key
        // gives.
        assertEquals(PhialItem.CAPACITY, phial.get(TTDataComponents.ESSENTIA.get()).amount(Tt.key(AspectId.parse("ignis"))));

        var crystal = ThaumcraftItemApi.createCrystalEssence(AspectId.parse("tempus"));
        assertSame(CrystalEssences.item(), crystal.getItem());
        // A request for tempus gives a crystal carrying thaumaturge:vacuos, with an amount of 1.
        assertEquals("thaumaturge:vacuos", aspectOf(crystal));
        assertEquals(1, crystal.get(TTDataComponents.CRYSTAL_ASPECT.get()).amount());

        var amounts = new LinkedHashMap<AspectId, Integer>();
        amounts.put(AspectId.parse("aqua"), 2);
        amounts.put(AspectId.parse("ordo"), 5);
        amounts.put(AspectId.parse("ignis"), 5);
        // Ordo and ignis tie at 5. The LinkedHashMap puts ordo before ignis, and the tie goes to
        // ordo, which is not the alphabetical first.
        assertEquals("thaumaturge:ordo", aspectOf(ThaumcraftItemApi.createWispEssence(new AspectAmounts(amounts))));
    }

    @Test
    void unknownOrMissingAspectsGiveBareItems() {
        TestHost.player();
        var unknown = AspectId.parse("nonesuch");
        // A null or unknown aspect gives a phial with no ESSENTIA, and an unknown aspect gives a
        // crystal with no aspect. EMPTY amounts give an empty stack.
        assertFalse(ThaumcraftItemApi.createEssencePhial(null, true).has(TTDataComponents.ESSENTIA.get()));
        assertFalse(ThaumcraftItemApi.createEssencePhial(unknown, true).has(TTDataComponents.ESSENTIA.get()));
        assertFalse(ThaumcraftItemApi.createCrystalEssence(unknown).has(TTDataComponents.CRYSTAL_ASPECT.get()));
        assertTrue(ThaumcraftItemApi.createWispEssence(AspectAmounts.EMPTY).isEmpty());
    }
}
