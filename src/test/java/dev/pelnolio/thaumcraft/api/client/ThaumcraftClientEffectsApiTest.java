/*
 * Checks that every spawn method of ThaumcraftClientEffectsApi adds particles to a ClientLevel,
 * and that particle counts follow the client particle option. That option lives on
 * Minecraft.getInstance() and outlives a test, so it is set back to ALL after each one.
 */
package dev.pelnolio.thaumcraft.api.client;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.ParticleStatus;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ThaumcraftClientEffectsApiTest {
    /**
     * JUnit makes a new instance per test method, so each test starts with an empty particle list.
     */
    private final ClientLevel level = new ClientLevel();
    private final Vec3 start = Vec3.ZERO;
    private final Vec3 end = new Vec3(0, 0, 10);

    @AfterEach
    void reset() {
        Minecraft.getInstance().options.particles().set(ParticleStatus.ALL);
    }

    @Test
    void eachSpawnMethodAddsParticlesToTheLevel() {
        var beam = new BeamSettings(BeamTexture.DEFAULT, EffectColor.rgb(0xFF8000), 20, 1F, 1F, false, false, 1, true);
        // Placed at the end point so the entity overload of spawnBeam aims at it.
        var target = new Player(level, "Target");
        target.setPos(end);
        for (Runnable spawn : List.<Runnable>of(
                () -> ThaumcraftClientEffectsApi.spawnEssentiaTrail(level, start, end, 5, 0xFF0000, 1F),
                () -> ThaumcraftClientEffectsApi.spawnDestinationWisp(level, start, end, 1F, 0xFF, false, 1F),
                () -> ThaumcraftClientEffectsApi.spawnWispMote(level, start, 1F, 1F, .5F, 0F, false, 1F),
                () -> ThaumcraftClientEffectsApi.spawnBlockRune(level, start, 0F, 0F, 0F, 0xFF, 1F),
                () -> ThaumcraftClientEffectsApi.spawnBurst(level, start, 1F),
                () -> ThaumcraftClientEffectsApi.spawnFocusLightning(level, start, end),
                () -> ThaumcraftClientEffectsApi.spawnShockLightning(level, start, end),
                () -> ThaumcraftClientEffectsApi.spawnNodeLightning(level, start, end),
                () -> ThaumcraftClientEffectsApi.spawnBeam(level, start, end, beam),
                () -> ThaumcraftClientEffectsApi.spawnBeam(level, start, target, beam))) {
            // Each call is compared with the count just before it, so every method must add at
            // least one particle by itself.
            int before = level.particles.size();
            spawn.run();
            assertTrue(level.particles.size() > before);
        }
        // The beam at an entity ends at the middle of its height.
        assertEquals(0.9, level.particles.get(level.particles.size() - 1).y(), 1e-6);
    }

    @Test
    void particleCountFollowsTheParticleOption() {
        var particles = Minecraft.getInstance().options.particles();
        // ALL leaves counts unchanged, even 0; DECREASED halves 40 to 20 and MINIMAL quarters it
        // to 10, and both reduced settings give at least 1, so 1 stays 1 and 0 becomes 1.
        assertEquals(List.of(40, 0), List.of(ThaumcraftClientEffectsApi.qualityScaledParticleCount(40),
                ThaumcraftClientEffectsApi.qualityScaledParticleCount(0)));
        particles.set(ParticleStatus.DECREASED);
        assertEquals(List.of(20, 1), List.of(ThaumcraftClientEffectsApi.qualityScaledParticleCount(40),
                ThaumcraftClientEffectsApi.qualityScaledParticleCount(1)));
        particles.set(ParticleStatus.MINIMAL);
        assertEquals(List.of(10, 1), List.of(ThaumcraftClientEffectsApi.qualityScaledParticleCount(40),
                ThaumcraftClientEffectsApi.qualityScaledParticleCount(0)));
        // A 10-block line at density 4 takes 10 steps on MINIMAL, with a particle at both ends.
        ThaumcraftClientEffectsApi.spawnFocusLightning(level, start, end);
        assertEquals(11, level.particles.size());
    }
}
