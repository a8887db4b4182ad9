/*
 * Checks that ThaumcraftDamageTypes builds DamageSources from the damage type registry of the
 * given level, with the expected message ids and direct and causing entities. The second test
 * gives a level its own registry to show that the lookup follows each level's data rather than
 * fixed values.
 */
package dev.pelnolio.thaumcraft.api.damage;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.leclowndu93150.thaumaturge.registry.TTEntities;

import net.minecraft.core.MappedRegistry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.Test;

import ru.telmenia.tccompat.TestHost;

class ThaumcraftDamageTypesTest {
    @Test
    void sourcesComeFromTheShippedDamageTypes() {
        // Data is loaded before the player is made, so the level's registry holds the shipped
        // damage types read below.
        TestHost.loadData();
        var player = TestHost.player();
        var level = player.level();
        assertEquals("fluxTaint", ThaumcraftDamageTypes.fluxTaint(level).getMsgId());
        assertNull(ThaumcraftDamageTypes.dissolve(level).getEntity());
        var arrow = TTEntities.WISP.get().create(level);
        // The arrow is the direct entity and the player the causing one; a key that is not an
        // arrow type, such as TENTACLE, throws IllegalArgumentException.
        var fire = ThaumcraftDamageTypes.primalArrow(level, ThaumcraftDamageTypes.FIRE_ARROW, arrow, player);
        assertEquals("fireArrow", fire.getMsgId());
        assertSame(arrow, fire.getDirectEntity());
        assertSame(player, fire.getEntity());
        // For tentacle the player given is the direct entity.
        assertSame(player, ThaumcraftDamageTypes.tentacle(level, player).getDirectEntity());
        assertThrows(IllegalArgumentException.class,
                () -> ThaumcraftDamageTypes.primalArrow(level, ThaumcraftDamageTypes.TENTACLE, arrow, player));
    }

    @Test
    void aLevelWithOtherDamageDataGivesItsOwnTypes() {
        TestHost.start();
        // Holds only DISSOLVE, under a different message id, so dissolve reads that entry while
        // fluxTaint, which is absent, throws IllegalStateException.
        var types = new MappedRegistry<DamageType>(Registries.DAMAGE_TYPE);
        types.register(ThaumcraftDamageTypes.DISSOLVE.location(), new DamageType("packDissolve", 0.1F));
        var level = new ServerLevel(new MinecraftServer(new RegistryAccess().add(types)), Level.OVERWORLD);
        assertEquals("packDissolve", ThaumcraftDamageTypes.dissolve(level).getMsgId());
        assertThrows(IllegalStateException.class, () -> ThaumcraftDamageTypes.fluxTaint(level));
    }
}
