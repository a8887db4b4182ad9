/*
 * Tests WarpEventApi's choice and firing of data-driven warp events, loaded fresh from JSON before
 * each test. It covers roll ranges, weights, required context keys, named conditions, and dropping
 * a malformed file. The record listener captures every Triggered event, so the asserts read the
 * context values the API built for each call. A final test checks that trigger calls made off the
 * server thread throw.
 */
package dev.pelnolio.thaumcraft.api.gameplay;

import static org.junit.jupiter.api.Assertions.*;

import com.leclowndu93150.thaumaturge.registry.TTMobEffects;

import dev.pelnolio.thaumcraft.api.ThaumcraftApiHelper;
import dev.pelnolio.thaumcraft.api.event.WarpEvent;
import dev.pelnolio.thaumcraft.common.GameplayContexts;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Random;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutionException;
import java.util.function.Consumer;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.neoforged.neoforge.common.NeoForge;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import ru.telmenia.tccompat.TestHost;

class WarpEventApiTest {
    private static final ResourceLocation LOW = ResourceLocation.parse("wt:low");
    private static final ResourceLocation HIGH = ResourceLocation.parse("wt:high");
    /**
     * A thread-safe list, because the off-thread test runs calls on a pool thread where any posted
     * event would be added.
     */
    private final List<WarpEvent.Triggered> fired = new CopyOnWriteArrayList<>();
    /**
     * Kept in one field so that the same object can be unregistered after each test.
     */
    private final Consumer<WarpEvent.Triggered> record = fired::add;

    @BeforeEach
    void load() {
        String dir = "data/wt/thaumcraft/warp_events/";
        // Rolls 0–29 go to low and 30–100 to high. Zero covers 0–101 but has weight 0. Needs_actor
        // sits alone at 400 and gated at 200. Pick_a and pick_b share 300 with weights 1 and 3.
        // Bad has min_roll above max_roll.
        TestHost.loadData(
                dir + "low.json", event(0, 29, 1, ""),
                dir + "high.json", event(30, 100, 1, ""),
                dir + "zero.json", event(0, 101, 0, ""),
                dir + "needs_actor.json", event(400, 400, 1, ",\"requires\":[\"actor\"]"),
                dir + "gated.json", event(200, 200, 1, ",\"conditions\":[\"wt:gate\"]"),
                dir + "pick_a.json", event(300, 300, 1, ""),
                dir + "pick_b.json", event(300, 300, 3, ""),
                dir + "bad.json", "{\"min_roll\":5,\"max_roll\":1,\"weight\":1,\"actions\":[]}");
        NeoForge.EVENT_BUS.addListener(WarpEvent.Triggered.class, record);
    }

    @AfterEach
    void unlisten() {
        NeoForge.EVENT_BUS.unregister(record);
    }

    /**
     * The extra text is spliced in before actions, so it must begin with a comma. The weight is a
     * double, so 1 is written as 1.0.
     */
    private static String event(int min, int max, double weight, String extra) {
        return "{\"min_roll\":" + min + ",\"max_roll\":" + max + ",\"weight\":" + weight + extra + ",\"actions\":[]}";
    }

    /**
     * Reads one number from the context of the event fired at that position in the capture order.
     */
    private double value(int index, String key) {
        return fired.get(index).getContext().value(key);
    }

    @Test
    void triggerRandomRollsBelowStrengthAndRunsAFittingEvent() {
        ServerPlayer player = TestHost.player();
        // A player with no warp triggers nothing.
        assertFalse(WarpEventApi.triggerRandom(player));
        ThaumcraftApiHelper.addWarpToPlayer(player, 30, false);
        // With warp 30, each of the 60 calls fires low, with strength 30 and a roll below 30. The
        // roll never reaches high's range, and zero's weight of 0 never wins.
        for (int i = 0; i < 60; i++) assertTrue(WarpEventApi.triggerRandom(player));
        for (WarpEvent.Triggered event : fired) {
            assertEquals(LOW, event.getEventId());
            assertEquals(30, event.getContext().value("strength"));
            assertTrue(event.getContext().value("roll") < 30);
        }
        // While WARP_WARD is active the call returns false and nothing new is fired.
        player.addEffect(new MobEffectInstance(TTMobEffects.WARP_WARD, 100));
        assertFalse(WarpEventApi.triggerRandom(player));
        assertEquals(60, fired.size());
    }

    @Test
    void triggerFormsCarryTheirValuesAndCancellingStops() {
        ServerPlayer player = TestHost.player();
        ThaumcraftApiHelper.addWarpToPlayer(player, 6, true);
        assertTrue(WarpEventApi.trigger(player, LOW));
        assertTrue(WarpEventApi.triggerWithWarp(player, LOW, 12));
        assertTrue(WarpEventApi.triggerWithStrength(player, LOW, 7));
        CompoundTag tag = new CompoundTag();
        tag.putInt("strength", 5);
        tag.putDouble("extra", 2.5);
        assertTrue(WarpEventApi.trigger(player, LOW, tag));
        CompoundTag warp = new CompoundTag();
        warp.putInt("warp", 3);
        assertTrue(WarpEventApi.trigger(player, LOW, warp));
        GameplayContext given = GameplayContexts.affected(player, Map.of("strength", 1.0));
        assertTrue(WarpEventApi.trigger(HIGH, given));
        // Shows the warp and strength read back from each of the five calls above, in order. For
        // example, triggerWithWarp 12 gives strength 10, and a tag holding only warp 3 gives
        // strength 4.
        double[][] warpAndStrength = {{6, 6}, {12, 10}, {6, 7}, {6, 5}, {3, 4}};
        for (int i = 0; i < warpAndStrength.length; i++) {
            assertEquals(warpAndStrength[i][0], value(i, "warp"), "call " + i);
            assertEquals(warpAndStrength[i][1], value(i, "strength"), "call " + i);
        }
        assertEquals(2.5, value(3, "extra"));
        // The caller's context is passed through as the same object.
        assertSame(given, fired.get(5).getContext());
        // A tag holding both warp and strength is refused.
        warp.putInt("strength", 1);
        assertThrows(IllegalArgumentException.class, () -> WarpEventApi.trigger(player, LOW, warp));
        // Bad was never loaded, so triggering it returns false.
        assertFalse(WarpEventApi.trigger(ResourceLocation.parse("wt:bad"), given));

        // Cancelling the Trigger event makes trigger return false and stops Triggered from firing,
        // so the count stays at 6.
        Consumer<WarpEvent.Trigger> cancel = event -> event.setCanceled(true);
        NeoForge.EVENT_BUS.addListener(WarpEvent.Trigger.class, cancel);
        try {
            assertFalse(WarpEventApi.trigger(player, LOW));
        } finally {
            NeoForge.EVENT_BUS.unregister(cancel);
        }
        assertEquals(6, fired.size());
    }

    @Test
    void selectHonoursRangeWeightEligibilityAndConditions() {
        ServerPlayer player = TestHost.player();
        GameplayContext context = GameplayContexts.affected(player, Map.of());
        // Both range ends count: roll 29 picks low and roll 30 picks high. With high filtered out,
        // 30 finds nothing, because zero's weight is 0.
        assertEquals(Optional.of(LOW), WarpEventApi.select(29, context, id -> true));
        assertEquals(Optional.of(HIGH), WarpEventApi.select(30, context, id -> true));
        assertEquals(Optional.empty(), WarpEventApi.select(30, context, id -> !id.equals(HIGH)));
        assertEquals(Optional.empty(), WarpEventApi.select(101, context, id -> true));
        // Roll 200 finds nothing while wt:gate is unregistered. Roll 400 finds nothing because
        // this context lacks actor.
        assertEquals(Optional.empty(), WarpEventApi.select(200, context, id -> true));
        assertEquals(Optional.empty(), WarpEventApi.select(400, context, id -> true));
        // The condition holds only while the returned handle is open, so closing it hides gated
        // again.
        try (var gate = WarpEventApi.registerCondition(ResourceLocation.parse("wt:gate"), c -> true)) {
            assertEquals(Optional.of(ResourceLocation.parse("wt:gated")), WarpEventApi.select(200, context, id -> true));
        }
        assertEquals(Optional.empty(), WarpEventApi.select(200, context, id -> true));
        // A file whose min_roll exceeds max_roll is left out of events().
        assertFalse(WarpEventApi.events().containsKey(ResourceLocation.parse("wt:bad")));
        for (long i = 0; i < 20; i++) {
            long seed = i * 1_000_003L; // spread: nearby seeds give alike first draws
            player.level().random.setSeed(seed);
            // The prediction needs the level's random to give the same first double as
            // java.util.Random for a given seed. It also needs selection to scale one draw by the
            // total weight 4, with pick_a taking the first quarter. So a draw of 0.2 gives 0.8,
            // below 1, which picks pick_a.
            String expected = new Random(seed).nextDouble() * 4 < 1 ? "wt:pick_a" : "wt:pick_b";
            assertEquals(Optional.of(ResourceLocation.parse(expected)), WarpEventApi.select(300, context, id -> true));
        }
    }

    @Test
    void callsOffTheServerThreadThrow() {
        ServerPlayer player = TestHost.player();
        List<Runnable> calls = List.of(
                () -> WarpEventApi.triggerRandom(player),
                () -> WarpEventApi.trigger(player, LOW),
                () -> WarpEventApi.triggerWithWarp(player, LOW, 1),
                () -> WarpEventApi.triggerWithStrength(player, LOW, 1),
                () -> WarpEventApi.trigger(player, LOW, new CompoundTag()));
        for (Runnable call : calls) {
            // runAsync moves the call off the server thread, and get wraps the thrown
            // IllegalStateException in an ExecutionException.
            var failure = assertThrows(ExecutionException.class, () -> CompletableFuture.runAsync(call).get());
            assertInstanceOf(IllegalStateException.class, failure.getCause());
        }
        // No call posted an event before the thread check threw.
        assertTrue(fired.isEmpty());
    }
}
