/*
 * Tests gameplay events loaded from datapack JSON and action groups compiled from JSON. An event
 * file under a data namespace's thaumcraft/gameplay_events folder loads as namespace:filename, its
 * neoforge conditions decide whether it loads, and each TestHost.loadData call replaces the whole
 * set. Groups are checked for weighted branches drawn from the level's random, requires, value
 * ranges and per-action chance. Custom action ids and action types are registered through handles
 * that must be closed; after closing, neither compiled groups nor new compiles can use them.
 */
package dev.pelnolio.thaumcraft.common;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonParser;
import com.leclowndu93150.thaumaturge.registry.TTMobEffects;
import com.mojang.serialization.Codec;
import com.mojang.serialization.JsonOps;

import dev.pelnolio.thaumcraft.api.gameplay.GameplayAction;
import dev.pelnolio.thaumcraft.api.gameplay.GameplayActionApi;
import dev.pelnolio.thaumcraft.api.gameplay.GameplayContext;
import dev.pelnolio.thaumcraft.api.gameplay.GameplayEventApi;
import dev.pelnolio.thaumcraft.api.gameplay.GameplayNumber;
import dev.pelnolio.thaumcraft.api.player.PlayerWarpApi;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

import ru.telmenia.tccompat.TestHost;

class GameplayEventCatalogTest {
    /**
     * Parameters of custom actions decode as a string-to-string map; the mark action reads its "n"
     * entry from it.
     */
    private static final Codec<Map<String, String>> MAP = Codec.unboundedMap(Codec.STRING, Codec.STRING);
    /**
     * Files here load in the gptest namespace, so DIR + "gated.json" becomes gptest:gated.
     */
    private static final String DIR = "data/gptest/thaumcraft/gameplay_events/";

    private static ResourceLocation id(String id) {
        return ResourceLocation.parse(id);
    }

    private static GameplayAction group(String json) {
        return GameplayActionApi.compileGroup(JsonParser.parseString(json));
    }

    /**
     * Builds a context with the player as actor, an empty stack and the numeric values that ranges
     * and GameplayNumber read.
     */
    private static GameplayContext context(ServerPlayer player, Map<String, Double> values) {
        return GameplayContexts.of(player, ItemStack.EMPTY, values);
    }

    @Test
    void loadedEventRunsOnDispatchItemUsedAndDispatchAt() {
        var runs = new AtomicInteger();
        // Closing the handle at the end of the block unregisters gptest:count.
        try (var count = GameplayActionApi.register(id("gptest:count"), MAP, (c, p) -> runs.incrementAndGet())) {
            // Shared tail of both files; it closes the object that each conditions prefix opens.
            String action = "\"actions\":[{\"type\":\"custom\",\"action\":\"gptest:count\"}]}";
            // The first file sits in the thaumcraft namespace and loads as thaumcraft:gptest_ping
            // because mod fm_tccompat is loaded; gated needs nosuchmod and is dropped.
            TestHost.loadData(
                    "data/thaumcraft/thaumcraft/gameplay_events/gptest_ping.json",
                    "{\"neoforge:conditions\":[{\"type\":\"neoforge:mod_loaded\",\"modid\":\"fm_tccompat\"}]," + action,
                    DIR + "gated.json",
                    "{\"neoforge:conditions\":[{\"type\":\"neoforge:mod_loaded\",\"modid\":\"nosuchmod\"}]," + action);
            ServerPlayer player = TestHost.player();
            ResourceLocation ping = id("thaumcraft:gptest_ping");
            assertTrue(GameplayEventApi.contains(ping));
            assertFalse(GameplayEventApi.contains(id("gptest:gated")));
            // Each of these four entry points runs the one count action once, so runs reaches 4;
            // dispatchAt takes the bare path gptest_ping and finds the thaumcraft event.
            assertTrue(GameplayEventApi.dispatch(ping, context(player, Map.of())));
            assertTrue(GameplayEventApi.itemUsed(player, ItemStack.EMPTY, ping, Map.of()));
            assertTrue(GameplayEventApi.consumed(player, ItemStack.EMPTY, ping));
            assertTrue(GameplayContexts.dispatchAt(player.serverLevel(), BlockPos.ZERO, "gptest_ping", Map.of()));
            // An event that failed to load returns false and runs nothing.
            assertFalse(GameplayEventApi.dispatch(id("gptest:gated"), context(player, Map.of())));
            assertEquals(4, runs.get());
            // dispatch also accepts an action given directly as a lambda.
            assertTrue(GameplayEventApi.dispatch(c -> runs.incrementAndGet(), context(player, Map.of())));
            assertEquals(5, runs.get());
            // Loading with no files leaves no events, so ping is gone.
            TestHost.loadData();
            assertFalse(GameplayEventApi.contains(ping));
        }
    }

    @Test
    void warpActionsGiveEffectAndWarpScaledByStrength() {
        // With strength 25 the effect lasts 100 + 5 × 25 = 225 ticks at amplifier 25 / 10 = 2, and
        // sticky warp is drawn between 0 + 25 and 1 + 25.
        TestHost.loadData(DIR + "warp.json", "{\"actions\":["
                + "{\"type\":\"custom\",\"action\":\"thaumcraft:warp_effect\",\"target\":\"actor\",\"parameters\":"
                + "{\"effect\":\"thaumaturge:flux_taint\",\"duration_ticks\":100,\"ticks_per_strength\":5,\"strength_per_amplifier\":10}},"
                + "{\"type\":\"custom\",\"action\":\"fm_tccompat:change_warp\",\"target\":\"actor\",\"parameters\":"
                + "{\"pool\":\"sticky\",\"min\":{\"base\":0,\"per\":{\"strength\":1}},\"max\":{\"base\":1,\"per\":{\"strength\":1}}}}]}");
        ServerPlayer player = TestHost.player();
        assertTrue(GameplayEventApi.itemUsed(player, ItemStack.EMPTY, id("gptest:warp"), Map.of("strength", 25.0)));
        var effect = player.getEffect(TTMobEffects.FLUX_TAINT);
        assertEquals(225, effect.getDuration());
        assertEquals(2, effect.getAmplifier());
        int sticky = PlayerWarpApi.view(player).sticky();
        // Either bound may come out, so both 25 and 26 are accepted.
        assertTrue(sticky == 25 || sticky == 26, "sticky " + sticky);
        // Only the sticky pool changes, so it makes up the whole total.
        assertEquals(sticky, PlayerWarpApi.view(player).total());
    }

    @Test
    void groupsPickBranchesByLevelRandomAndStopOnRequiresRangesAndChance() {
        TestHost.start();
        List<String> marks = new ArrayList<>();
        // Records each run's "n" parameter in order, which lets the test compare branch choices.
        try (var mark = GameplayActionApi.register(id("gptest:mark"), MAP, (c, p) -> marks.add(p.get("n")))) {
            ServerPlayer player = TestHost.player();
            String a = "{\"type\":\"custom\",\"action\":\"gptest:mark\",\"parameters\":{\"n\":\"a\"}}";
            String b = a.replace("\"a\"", "\"b\"");
            // Weights 1, 3 and 0 sum to 4; the zero-weight branch is never chosen.
            GameplayAction branches = group("{\"branches\":[{\"weight\":1,\"actions\":[" + a + "]},"
                    + "{\"weight\":3,\"actions\":[" + b + "]},{\"weight\":0,\"actions\":[" + a + "]}]}");
            List<String> expected = new ArrayList<>();
            for (long i = 0; i < 20; i++) {
                // Seeds far apart make the first draws differ enough to reach both branches.
                long seed = i * 1_000_003L; // spread: nearby seeds give alike first draws
                player.level().random.setSeed(seed);
                assertTrue(GameplayEventApi.dispatch(branches, context(player, Map.of())));
                // Assumes one nextDouble from the level's random scaled by the total weight 4:
                // below 1 picks a, otherwise b; a draw of 0.3 gives 1.2, which is b.
                expected.add(new Random(seed).nextDouble() * 4 < 1 ? "a" : "b");
            }
            // Guards that the seeds reach both branches, otherwise the equality below would prove
            // less.
            assertTrue(expected.contains("a") && expected.contains("b"));
            assertEquals(expected, marks);
            marks.clear();

            GameplayAction requires = group("{\"requires\":[\"player_target\"],\"actions\":[" + a + "]}");
            // The hand-built context leaves its second Optional empty, so player_target fails and
            // the group does not run.
            assertFalse(GameplayEventApi.dispatch(requires, new GameplayContext(player.serverLevel(), Vec3.ZERO,
                    Optional.of(player), Optional.empty(), ItemStack.EMPTY, Map.of())));
            // Bounds are inclusive: 4 and 11 fail, a missing value fails, and 10 passes.
            GameplayAction ranged = group("{\"ranges\":{\"strength\":{\"min\":5,\"max\":10}},\"actions\":[" + a + "]}");
            assertFalse(GameplayEventApi.dispatch(ranged, context(player, Map.of("strength", 4.0))));
            assertFalse(GameplayEventApi.dispatch(ranged, context(player, Map.of("strength", 11.0))));
            assertFalse(GameplayEventApi.dispatch(ranged, context(player, Map.of())));
            // None of the refused dispatches ran an action.
            assertTrue(marks.isEmpty());
            // The helper's context meets player_target, so the same group now runs.
            assertTrue(GameplayEventApi.dispatch(requires, context(player, Map.of())));
            assertTrue(GameplayEventApi.dispatch(ranged, context(player, Map.of("strength", 10.0))));
            assertEquals(List.of("a", "a"), marks);

            // A chance of 0 on the action stops it every time, so marks stays at 2 over ten
            // dispatches.
            GameplayAction never = group("{\"actions\":[" + a.replace("{\"type\"", "{\"chance\":0,\"type\"") + "]}");
            for (int i = 0; i < 10; i++) GameplayEventApi.dispatch(never, context(player, Map.of()));
            assertEquals(2, marks.size());
        }
    }

    @Test
    void commandActionReachesDispatcherAndBadSelectorFailsAtLoad() {
        TestHost.loadData(
                DIR + "cmd.json", "{\"actions\":[{\"type\":\"command\",\"actor\":\"@p\",\"command\":\"/say hi\"}]}",
                DIR + "bad.json", "{\"actions\":[{\"type\":\"command\",\"actor\":\"@z\",\"command\":\"say hi\"}]}");
        assertFalse(GameplayEventApi.contains(id("gptest:bad")));
        ServerPlayer player = TestHost.player();
        var level = player.serverLevel();
        // The context has no players, yet @p picks the test player as the command's entity.
        assertTrue(GameplayEventApi.dispatch(id("gptest:cmd"), new GameplayContext(level, new Vec3(1, 2, 3),
                Optional.empty(), Optional.empty(), ItemStack.EMPTY, Map.of())));
        // executed() lists the commands the test server's dispatcher ran.
        var runs = level.getServer().getCommands().executed();
        assertEquals(1, runs.size());
        // The leading slash is stripped before dispatch.
        assertEquals("say hi", runs.get(0).command());
        var source = runs.get(0).source();
        assertSame(player, source.getEntity());
        assertSame(level, source.getLevel());
        assertEquals(new Vec3(1, 2, 3), source.getPosition());
        // The command runs at permission level 2 and silently, at the context's level and
        // position.
        assertEquals(2, source.getPermissionLevel());
        assertTrue(source.isSilent());
    }

    @Test
    void registeredTypesAndActionsRunUntilClosedAndRefuseDuplicates() {
        TestHost.start();
        var runs = new AtomicInteger();
        // A registered type turns the JSON object into an action; here each ping run adds 1, as
        // the custom action does.
        var type = GameplayActionApi.registerType(id("gptest:ping"), o -> c -> runs.incrementAndGet());
        var custom = GameplayActionApi.register(id("gptest:custom"), MAP, (c, p) -> runs.incrementAndGet());
        String json = "{\"actions\":[{\"type\":\"gptest:ping\"},{\"type\":\"custom\",\"action\":\"gptest:custom\"}]}";
        GameplayAction compiled = group(json);
        GameplayContext context = context(TestHost.player(), Map.of());
        // The handles were made outside the try, and the try closes both at its end.
        try (type; custom) {
            assertTrue(GameplayEventApi.dispatch(compiled, context));
            assertEquals(2, runs.get());
            // While registered, a duplicate type or custom id throws IllegalArgumentException.
            assertThrows(IllegalArgumentException.class,
                    () -> GameplayActionApi.registerType(id("gptest:ping"), o -> c -> { }));
            assertThrows(IllegalArgumentException.class,
                    () -> GameplayActionApi.register(id("gptest:custom"), MAP, (c, p) -> { }));
        }
        // After closing, the compiled group runs neither action, so runs stays 2, and compiling
        // the same JSON again throws.
        GameplayEventApi.dispatch(compiled, context);
        assertEquals(2, runs.get());
        assertThrows(IllegalArgumentException.class, () -> group(json));
    }

    @Test
    void gameplayNumberDecodesNumbersAndObjectsAndClamps() {
        // A bare number decodes as a constant; an object gives base plus per-value rate times the
        // value, capped at max.
        GameplayNumber constant = GameplayNumber.CODEC.parse(JsonOps.INSTANCE, JsonParser.parseString("5")).result().orElseThrow();
        GameplayNumber linear = GameplayNumber.CODEC.parse(JsonOps.INSTANCE,
                JsonParser.parseString("{\"base\":3,\"per\":{\"level\":2},\"max\":10}")).result().orElseThrow();
        ServerPlayer player = TestHost.player();
        assertEquals(5, constant.value(context(player, Map.of())));
        // Level 1 gives 3 + 2 × 1 = 5; level 4 gives 3 + 8 = 11, clamped to 10.
        assertEquals(5, linear.value(context(player, Map.of("level", 1.0))));
        assertEquals(10, linear.value(context(player, Map.of("level", 4.0))));
        // boundedCodec(0, 1) rejects 7 at parse time, so no result is produced.
        assertTrue(GameplayNumber.boundedCodec(0, 1).parse(JsonOps.INSTANCE, JsonParser.parseString("7")).result().isEmpty());
    }
}
