/*
 * Checks that WispApi.spawn adds a wisp to the level at the given position with the given aspect,
 * and that FireBatApi.create makes a fire bat tied to the level but not added to it, with its AI
 * flags set from the arguments.
 */
package dev.pelnolio.thaumcraft.api.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.leclowndu93150.thaumaturge.content.entity.EntityFireBat;
import com.leclowndu93150.thaumaturge.content.entity.WispEntity;

import dev.pelnolio.thaumcraft.api.aspect.AspectId;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

import ru.telmenia.tccompat.TestHost;

class EntityApiTest {
    @Test
    void wispJoinsTheLevelWithItsAspectAndFireBatIsMadeUnplaced() {
        var level = TestHost.player().serverLevel();
        // The name iter comes back from the wisp as thaumaturge:motus.
        var wisp = assertInstanceOf(WispEntity.class, WispApi.spawn(level, new Vec3(1, 70, 2), AspectId.parse("iter")).orElseThrow());
        assertTrue(level.getAllEntities().contains(wisp));
        assertEquals(ResourceLocation.parse("thaumaturge:motus"), wisp.getAspect());
        assertEquals(new Vec3(1, 70, 2), wisp.position());

        // The flags true and false turn group AI on and swarm AI off, and the bat stays out of the
        // level's entity list.
        var bat = assertInstanceOf(EntityFireBat.class, FireBatApi.create(level, true, false));
        assertEquals(level, bat.level());
        assertFalse(level.getAllEntities().contains(bat));
        assertTrue(bat.isGroupAi());
        assertFalse(bat.isSwarmAi());
    }
}
