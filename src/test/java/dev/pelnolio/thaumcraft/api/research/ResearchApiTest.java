/*
 * Checks that ResearchApi.isComplete answers a thaumcraft-namespaced key from research recorded
 * under a remapped id, and only for the player who completed it.
 */
package dev.pelnolio.thaumcraft.api.research;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.leclowndu93150.thaumaturge.api.research.ResearchHelper;

import net.minecraft.resources.ResourceLocation;

import org.junit.jupiter.api.Test;

import ru.telmenia.tccompat.TestHost;

class ResearchApiTest {
    private static ResearchKey key(String id) {
        return new ResearchKey(ResourceLocation.parse(id));
    }

    @Test
    void completeOnlyForResearchThePlayerCompletedUnderTheRemappedId() {
        var player = TestHost.player();
        var other = TestHost.player();
        assertFalse(ResearchApi.isComplete(player, key("thaumcraft:focusfire")));

        ResearchHelper.completeResearch(player, ResourceLocation.parse("thaumcraft:focusfire"));
        // Completion under the thaumcraft id itself does not count; only thaumaturge:focusfire,
        // completed next, satisfies the key.
        assertFalse(ResearchApi.isComplete(player, key("thaumcraft:focusfire")));
        ResearchHelper.completeResearch(player, ResourceLocation.parse("thaumaturge:focusfire"));
        assertTrue(ResearchApi.isComplete(player, key("thaumcraft:focusfire")));
        assertFalse(ResearchApi.isComplete(other, key("thaumcraft:focusfire")));

        ResearchHelper.completeResearch(player, ResourceLocation.parse("forbidden:dark_ring"));
        // The forbidden_magic namespace is read as forbidden, so dark_ring completed as
        // forbidden:dark_ring counts.
        assertTrue(ResearchApi.isComplete(player, key("forbidden_magic:dark_ring")));
    }
}
