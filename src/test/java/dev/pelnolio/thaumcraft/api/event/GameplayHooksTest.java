/*
 * Tests that GameplayHooks posts NeoForge events and returns the values that listeners wrote onto
 * them. It also tests that block harvesting starts only when the block is accepted and its
 * left-click event is not cancelled. Each test adds listeners through listen, which records them
 * so that the AfterEach method can take them off the shared bus. Without that step, one test's
 * listeners would keep changing events in later tests. The attacked list shows which harvest calls
 * reached the custom block's attack method.
 */
package dev.pelnolio.thaumcraft.api.event;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.leclowndu93150.thaumaturge.registry.TTBlocks;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.Event;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityTeleportEvent;
import net.neoforged.neoforge.event.entity.player.BonemealEvent;
import net.neoforged.neoforge.event.entity.player.CriticalHitEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.level.BlockEvent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import ru.telmenia.tccompat.TestHost;

class GameplayHooksTest {
    /**
     * Holds every listener added through listen. The AfterEach step unregisters exactly these
     * objects, since the bus is static and outlives each test.
     */
    private final List<Consumer<?>> listeners = new ArrayList<>();
    /**
     * Collects the positions passed to the anonymous block's attack override. JUnit's default
     * lifecycle gives each test method a new instance, so the list starts empty.
     */
    private final List<BlockPos> attacked = new ArrayList<>();

    /**
     * Both steps are needed: a listener added to the bus without being recorded would never be
     * unregistered.
     */
    private <T extends Event> void listen(Class<T> type, Consumer<T> listener) {
        NeoForge.EVENT_BUS.addListener(type, listener);
        listeners.add(listener);
    }

    @AfterEach
    void unregister() {
        listeners.forEach(NeoForge.EVENT_BUS::unregister);
    }

    /**
     * Uses flag 3, which in vanilla both notifies neighbours and sends the change to clients. All
     * positions share y 64 and z 0, so x alone tells them apart.
     */
    private BlockPos place(Level level, int x, Block block) {
        var pos = new BlockPos(x, 64, 0);
        level.setBlock(pos, block.defaultBlockState(), 3);
        return pos;
    }

    @Test
    void hooksReadBackWhatListenersChanged() {
        var player = TestHost.player();
        var level = player.serverLevel();
        // Every listener overwrites what the hook passed in, so each assert below shows that the
        // hook reads the event back. For example, a crit fired as false with multiplier 1.5 comes
        // back as true with 2.5.
        listen(CriticalHitEvent.class, e -> { e.setCriticalHit(true); e.setDamageMultiplier(2.5F); });
        listen(EntityTeleportEvent.class, e -> e.setTargetY(100));
        listen(BonemealEvent.class, e -> e.setSuccessful(true));
        listen(BlockEvent.BreakEvent.class, e -> e.setCanceled(true));
        assertEquals(new CriticalDecision(true, 2.5F), GameplayHooks.fireCriticalHit(player, player, false, 1.5F));
        // The listener changes only Y, so (1, 2, 3) becomes (1, 100, 3). It is registered on
        // EntityTeleportEvent, and the test expects the same change on the onEnderTeleport call.
        assertEquals(new Vec3(1, 100, 3), GameplayHooks.teleport(player, 1, 2, 3).getTarget());
        assertEquals(new Vec3(4, 100, 6), GameplayHooks.onEnderTeleport(player, 4, 5, 6).getTarget());
        // The expected decision is (false, true) once the listener has marked the bonemeal event
        // successful.
        assertEquals(new GameplayHooks.GrowthDecision(false, true),
                GameplayHooks.bonemeal(player, level, BlockPos.ZERO, level.getBlockState(BlockPos.ZERO), ItemStack.EMPTY));
        // The BreakEvent listener cancels every break, so the returned event reports cancelled.
        assertTrue(GameplayHooks.fireBlockBreak(level, GameType.SURVIVAL, player, BlockPos.ZERO, level.getBlockState(BlockPos.ZERO)).isCanceled());
    }

    @Test
    void blockHarvestStartsOnlyOnBreakableUncancelledBlocks() {
        var player = TestHost.player();
        var level = player.serverLevel();
        // Hardness 1.5 makes this block breakable. Its attack only records the position, which
        // shows whether startBlockHarvest went as far as Block.attack.
        var stone = new Block(Block.Properties.of().strength(1.5F)) {
            @Override
            public void attack(BlockState state, Level l, BlockPos pos, Player p) {
                attacked.add(pos);
            }
        };
        var clicks = new ArrayList<BlockPos>();
        // Every LeftClickBlock position is recorded, but only the one at x = 2 is cancelled.
        listen(PlayerInteractEvent.LeftClickBlock.class, e -> {
            clicks.add(e.getPos());
            e.setCanceled(e.getPos().getX() == 2);
        });
        var open = place(level, 1, stone);
        // At x = 1 the event passes, so the call returns true and attack runs once.
        assertTrue(GameplayHooks.startBlockHarvest(player, open, Direction.UP));
        // At x = 2 the event is posted and then cancelled, so the call returns false and attack is
        // never called.
        assertFalse(GameplayHooks.startBlockHarvest(player, place(level, 2, stone), Direction.UP));
        // The NODE block is turned down before any event is posted, so it appears in neither
        // clicks nor attacked.
        assertFalse(GameplayHooks.startBlockHarvest(player, place(level, 3, TTBlocks.NODE.get()), Direction.UP));
        assertEquals(List.of(open), attacked);
        assertEquals(List.of(open, new BlockPos(2, 64, 0)), clicks);
    }
}
