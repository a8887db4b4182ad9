/*
 * Checks that ThaumcraftContent resolves items and blocks by path under the thaumcraft namespace
 * and throws IllegalArgumentException for ids that exist only elsewhere. It also checks the id of
 * a ThaumcraftTags tag key.
 */
package dev.pelnolio.thaumcraft.api;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

import org.junit.jupiter.api.Test;

import ru.telmenia.tccompat.TestHost;

class ThaumcraftContentTest {
    @Test
    void findsRegisteredThaumcraftContentAndRefusesTheRest() {
        // The host starts before anything touches the registries.
        TestHost.start();
        var amber = new Item(new Item.Properties());
        var amberBlock = new Block(Block.Properties.of());
        // Item and block share a path, which is allowed because they sit in separate registries.
        BuiltInRegistries.ITEM.register(ResourceLocation.fromNamespaceAndPath("thaumcraft", "content_test_amber"), amber);
        BuiltInRegistries.BLOCK.register(ResourceLocation.fromNamespaceAndPath("thaumcraft", "content_test_amber"), amberBlock);
        // Only the path is passed; the thaumcraft namespace is supplied by the lookup.
        assertSame(amber, ThaumcraftContent.item("content_test_amber"));
        assertSame(amberBlock, ThaumcraftContent.block("content_test_amber"));
        // Registered only under thaumaturge:, so not Thaumcraft content.
        assertThrows(IllegalArgumentException.class, () -> ThaumcraftContent.sound("wand"));
        assertThrows(IllegalArgumentException.class, () -> ThaumcraftContent.blockEntity("jar"));
        // Only the key's id is compared; no tag contents need to be loaded.
        assertEquals("thaumcraft:nodes/recharge_sources", ThaumcraftTags.NODE_RECHARGE_SOURCES.location().toString());
    }
}
