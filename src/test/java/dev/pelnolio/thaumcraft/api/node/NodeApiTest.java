/*
 * Tests NodeApi reading and replacing aura nodes. It covers the jar round trip, a live view that
 * follows the placed node, every result of replaceLoadedState and replaceLoadedStates, and the
 * JSON codecs. Replacement compares an expected state with the one in the world. The paired form
 * changes both nodes or neither.
 */
package dev.pelnolio.thaumcraft.api.node;

import static dev.pelnolio.thaumcraft.api.aspect.VisAction.EXECUTE;
import static dev.pelnolio.thaumcraft.api.aspect.VisAction.SIMULATE;
import static dev.pelnolio.thaumcraft.api.node.NodeStateChangeResult.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonParser;
import com.leclowndu93150.thaumaturge.content.aura.node.BlockEntityNode;
import com.mojang.serialization.JsonOps;

import dev.pelnolio.thaumcraft.api.aspect.AspectId;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;

import org.junit.jupiter.api.Test;

import ru.telmenia.tccompat.Nodes;
import ru.telmenia.tccompat.TestHost;

class NodeApiTest {
    static final AspectId AER = AspectId.parse("aer"), IGNIS = AspectId.parse("ignis");
    /**
     * Has no instance id, type DARK and modifier BRIGHT, with base aer 20, ignis 5 and current aer
     * 10, ignis 0.
     */
    static final AuraNodeState DARK = new AuraNodeState(Optional.empty(), NodeTypeId.DARK, NodeModifierId.BRIGHT,
            vis(AER, 20, IGNIS, 5), vis(AER, 10, IGNIS, 0));

    /**
     * The LinkedHashMap keeps a before b in the vis entries.
     */
    static NodeVis vis(AspectId a, int x, AspectId b, int y) {
        Map<AspectId, Integer> m = new LinkedHashMap<>();
        m.put(a, x);
        m.put(b, y);
        return new NodeVis(m);
    }

    @Test
    void jarViewAndReplaceFollowTheNode() {
        ServerLevel level = TestHost.player().serverLevel();
        // Differs from DARK only in current ignis, which is 1 here.
        AuraNodeState dark = DARK.withCurrentVis(vis(AER, 10, IGNIS, 1));
        // A jar made from the state reads back the same state.
        assertEquals(Optional.of(dark), Nodes.jarState(NodeApi.createJar(dark)));
        BlockPos pos = new BlockPos(0, 70, 0), other = new BlockPos(2, 70, 0);
        BlockEntityNode.place(level, pos, Nodes.data(level, dark));
        BlockEntityNode.place(level, other, Nodes.data(level, dark));
        // The view is taken once and still shows later replacements, as the asserts on view below
        // show.
        AuraNodeView view = NodeApi.view(level, pos);
        assertEquals(dark, view.nodeState());
        AuraNodeState pure = dark.withType(NodeTypeId.PURE);

        // Running on a pool thread gives OFF_SERVER_THREAD.
        assertEquals(OFF_SERVER_THREAD, CompletableFuture.supplyAsync(
                () -> NodeApi.replaceLoadedState(level, pos, dark, pure, EXECUTE)).join());
        // Block (160, 70, 160) lies in chunk (10, 10), because 160 >> 4 is 10.
        level.setChunkLoaded(10, 10, false);
        assertEquals(CHUNK_UNLOADED,
                NodeApi.replaceLoadedState(level, new BlockPos(160, 70, 160), dark, pure, EXECUTE));
        // The block above the node holds no node.
        assertEquals(NOT_A_MUTABLE_NODE,
                NodeApi.replaceLoadedState(level, new BlockPos(0, 71, 0), dark, pure, EXECUTE));
        // The expected state is pure but the node holds dark, so the result is
        // STALE_EXPECTED_STATE.
        assertEquals(STALE_EXPECTED_STATE, NodeApi.replaceLoadedState(level, pos, pure, dark, EXECUTE));
        assertEquals(UNCHANGED, NodeApi.replaceLoadedState(level, pos, dark, dark, EXECUTE));
        // SIMULATE reports WOULD_REPLACE and leaves the node as dark.
        assertEquals(WOULD_REPLACE, NodeApi.replaceLoadedState(level, pos, dark, pure, SIMULATE));
        assertEquals(dark, view.nodeState());
        assertEquals(REPLACED, NodeApi.replaceLoadedState(level, pos, dark, pure, EXECUTE));
        assertEquals(pure, view.nodeState());

        // The first pair expects dark, but pos now holds pure. So nothing changes, not even the
        // other node, whose expectation would have matched.
        assertEquals(STALE_EXPECTED_STATE,
                NodeApi.replaceLoadedStates(level, pos, dark, dark, other, dark, pure, EXECUTE));
        assertEquals(dark, NodeApi.view(level, other).nodeState());
        // Both expectations match, so pos goes back to dark and other becomes pure.
        assertEquals(REPLACED, NodeApi.replaceLoadedStates(level, pos, pure, dark, other, dark, pure, EXECUTE));
        assertEquals(dark, view.nodeState());
        assertEquals(pure, NodeApi.view(level, other).nodeState());
        // A new BlockPos equal to pos counts as a duplicate, and pos keeps dark.
        assertEquals(DUPLICATE_POSITION, NodeApi.replaceLoadedStates(level, pos, dark, pure,
                new BlockPos(0, 70, 0), dark, dark.withCurrentVis(vis(AER, 1, IGNIS, 1)), EXECUTE));
        assertEquals(dark, view.nodeState());
    }

    @Test
    void codecsReadWriteJsonAndRefuseDuplicates() {
        String uuid = "123e4567-e89b-12d3-a456-426614174000";
        // Bare and namespaced aspect ids both read as the same aspect.
        var json = JsonParser.parseString("{\"id\":\"" + uuid + "\",\"type\":\"thaumcraft:dark\",\"modifier\":\"bright\","
                + "\"base_aspects\":[{\"id\":\"aer\",\"amount\":20},{\"id\":\"ignis\",\"amount\":5}],"
                + "\"current_aspects\":[{\"id\":\"thaumcraft:aer\",\"amount\":10},{\"id\":\"ignis\",\"amount\":0}]}");
        AuraNodeState state = AuraNodeState.CODEC.parse(JsonOps.INSTANCE, json).result().orElseThrow();
        assertEquals(DARK.withInstanceId(Optional.of(UUID.fromString(uuid))), state);
        var written = AuraNodeState.CODEC.encodeStart(JsonOps.INSTANCE, state).result().orElseThrow();
        assertEquals(state, AuraNodeState.CODEC.parse(JsonOps.INSTANCE, written).result().orElseThrow());
        // EMPTY encodes as an empty JSON object.
        assertEquals("{}", AuraNodeState.CODEC.encodeStart(JsonOps.INSTANCE, AuraNodeState.EMPTY)
                .result().orElseThrow().toString());
        // Aer and thaumcraft:aer name one aspect, so the list holds a duplicate and parsing fails.
        assertTrue(NodeVis.CODEC.parse(JsonOps.INSTANCE, JsonParser.parseString(
                "[{\"id\":\"aer\",\"amount\":1},{\"id\":\"thaumcraft:aer\",\"amount\":2}]")).error().isPresent());
    }
}
