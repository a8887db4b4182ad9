/*
 * Tests which registries Tt.access returns. On the client with no server it uses the client
 * level's registries, and a dedicated server with no server running has none. Before each test the
 * current server is cleared, since earlier tests may have set one through TestHost.player. After
 * each test the client level is cleared and the dist is set back to DEDICATED_SERVER.
 */
package ru.telmenia.tccompat.client;

import static org.junit.jupiter.api.Assertions.*;

import dev.pelnolio.thaumcraft.api.aspect.AspectId;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.RegistryAccess;
import net.minecraft.world.level.Level;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import ru.telmenia.tccompat.TestHost;
import ru.telmenia.tccompat.Tt;

class ClientAccessTest {
    @BeforeEach
    void noServer() {
        TestHost.start();
        // Clears any server set by TestHost.player in an earlier test, so Tt cannot fall back to
        // it.
        ServerLifecycleHooks.setCurrentServer(null);
    }

    @AfterEach
    void reset() {
        Minecraft.getInstance().level = null;
        // The second test does not set the dist, so it relies on this reset to run as a dedicated
        // server.
        FMLEnvironment.dist = Dist.DEDICATED_SERVER;
    }

    @Test
    void clientWithoutServerUsesItsLevelsRegistries() {
        FMLEnvironment.dist = Dist.CLIENT;
        // On the client with neither a server nor a level there is no registry access.
        assertNull(Tt.access());
        Minecraft.getInstance().level = new ClientLevel();
        // A ClientLevel built with no arguments uses the global registries, which hold the aspect
        // registry, so thaumaturge:ignis resolves.
        assertSame(RegistryAccess.global(), Tt.access());
        assertTrue(Tt.holder(null, AspectId.parse("thaumaturge:ignis")).isPresent());
        RegistryAccess own = new RegistryAccess();
        // A level with its own empty RegistryAccess has no aspect registry, so aspects comes back
        // empty.
        Minecraft.getInstance().level = new ClientLevel(Level.OVERWORLD, own);
        assertSame(own, Tt.access());
        assertTrue(Tt.aspects(null).isEmpty());
    }

    @Test
    void dedicatedServerWithNoneRunningHasNoRegistries() {
        Minecraft.getInstance().level = new ClientLevel();
        // On a dedicated server the client level is ignored.
        assertNull(Tt.access());
        assertTrue(Tt.aspects(null).isEmpty());
        // With no registries, Tt.access(null) throws instead of returning null.
        assertThrows(IllegalStateException.class, () -> Tt.access(null));
    }
}
