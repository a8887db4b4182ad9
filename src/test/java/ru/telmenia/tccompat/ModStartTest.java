/*
 * Checks that starting the mod adds FocusCatalog and the WARP roll catalog as reload listeners. It
 * also checks that a custom change_warp action compiles under both the thaumcraft and fm_tccompat
 * namespaces.
 */
package ru.telmenia.tccompat;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonParser;

import dev.pelnolio.thaumcraft.api.gameplay.GameplayActionApi;
import dev.pelnolio.thaumcraft.common.GameplayRollCatalog;

import net.minecraft.core.RegistryAccess;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.AddReloadListenerEvent;

import org.junit.jupiter.api.Test;

class ModStartTest {
    @Test
    void startRegistersListenersAndWarpActions() {
        TestHost.start();
        // Posting the event collects the reload listeners that handlers add, which the asserts
        // then inspect.
        var reload = NeoForge.EVENT_BUS.post(new AddReloadListenerEvent(RegistryAccess.global()));
        assertTrue(reload.getListeners().contains(FocusCatalog.INSTANCE));
        assertTrue(reload.getListeners().contains(GameplayRollCatalog.WARP));
        for (String ns : new String[] {"thaumcraft", "fm_tccompat"})
            assertDoesNotThrow(() -> GameplayActionApi.compileGroup(JsonParser.parseString(
                    "{\"actions\":[{\"type\":\"custom\",\"action\":\"" + ns + ":change_warp\",\"parameters\":{\"pool\":\"temporary\",\"amount\":1}}]}")));
    }
}
