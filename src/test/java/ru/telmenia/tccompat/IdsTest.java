/*
 * Checks Ids. Item ids in the thaumcraft namespace become Thaumaturge's registered items through
 * bundled maps, and ids with no mapping pass through unchanged. Research names change namespace
 * and letter case depending on the namespace given.
 */
package ru.telmenia.tccompat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.leclowndu93150.thaumaturge.registry.TTItems;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

import org.junit.jupiter.api.Test;

class IdsTest {
    private static ResourceLocation rl(String id) {
        return ResourceLocation.parse(id);
    }

    @Test
    void bundledMapsRemapIdsToThaumaturgesEntries() {
        // Starting the mod registers Thaumaturge's items, so the TTItems holders resolve.
        TestHost.start();
        assertSame(TTItems.ESSENTIA_CRYSTAL.get(), BuiltInRegistries.ITEM.get(Ids.item(rl("thaumcraft:crystal_essence"))));
        assertSame(TTItems.PHIAL.get(), BuiltInRegistries.ITEM.get(Ids.item(rl("thaumcraft:phial"))));
        // An id with no mapping comes back unchanged.
        assertEquals(rl("minecraft:stick"), Ids.item(rl("minecraft:stick")));

        // The name gains an underscore ("focusshock" becomes "focus_shock"), so the mapping is an
        // entry in a table, not a namespace swap alone.
        assertEquals(rl("thaumaturge:focus_shock"), Ids.research("thaumcraft", "focusshock"));
        // Upper-case research names are lower-cased before the lookup.
        assertEquals(rl("thaumaturge:focusfire"), Ids.research("thaumcraft", "FOCUSFIRE"));
        assertEquals(rl("forbidden:darkfocus"), Ids.research("forbidden_magic", "DarkFocus"));
        // An unknown namespace is kept, with the name lower-cased.
        assertEquals(rl("myaddon:gate"), Ids.research("myaddon", "GATE"));
    }
}
