/*
 * Checks EssentiaApi adding, taking and extracting essentia through transports: checks by side and
 * by dimension, refusal of EXECUTE on a client level, and the order in which extract tries a
 * block's SOURCE capability and then its TRANSPORT. Jars are placed straight into the levels, and
 * capabilities are registered on fresh blocks inside the test.
 */
package dev.pelnolio.thaumcraft.api.essentia;

import static net.minecraft.core.Direction.DOWN;
import static net.minecraft.core.Direction.UP;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.leclowndu93150.thaumaturge.content.essentia.BlockEntityJar;

import dev.pelnolio.thaumcraft.api.ThaumcraftApiHelper;
import dev.pelnolio.thaumcraft.api.aspect.AspectId;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;

import org.junit.jupiter.api.Test;

import ru.telmenia.tccompat.EssentiaBridge;
import ru.telmenia.tccompat.TestHost;
import ru.telmenia.tccompat.Tt;

class EssentiaApiTest {
    static final AspectId AER = AspectId.parse("aer");
    static final EssentiaTransferMode SIM = EssentiaTransferMode.SIMULATE, EXE = EssentiaTransferMode.EXECUTE;

    @Test
    void addonMovesEssentiaInAndOutOfAThaumaturgeJar() {
        ServerLevel level = TestHost.player().serverLevel();
        BlockPos pos = new BlockPos(1, 64, 1);
        BlockEntityJar jar = BlockEntityJar.place(level, pos);
        var aer = Tt.require(level, AER);

        // Bridged at the jar's UP face, so only UP adds and takes below succeed.
        EssentiaTransport transport = EssentiaBridge.at(level, pos, UP);
        // 30 is added through UP and 0 through DOWN; SIMULATE of 50 reports the 30 held without
        // taking any, then 10 and 5 are taken, leaving 30 minus 10 minus 5, which is 15.
        assertEquals(30, EssentiaApi.add(level, transport, AER, 30, UP, EXE));
        assertEquals(0, EssentiaApi.add(level, transport, AER, 30, DOWN, EXE));
        assertEquals(30, EssentiaApi.take(level, transport, AER, 50, UP, SIM));
        assertEquals(10, EssentiaApi.take(level, transport, AER, 10, UP, EXE));
        assertEquals(5, EssentiaApi.extract(level, new EssentiaSourceRef(Level.OVERWORLD, pos), AER, 5, EXE));
        // A source ref in another dimension gives 0.
        assertEquals(0, EssentiaApi.extract(level, new EssentiaSourceRef(Level.NETHER, pos), AER, 5, SIM));
        assertEquals(15, jar.amount(aer));

        assertNotNull(ThaumcraftApiHelper.getConnectableTransport(level, pos, UP));
        assertNull(ThaumcraftApiHelper.getConnectableTransport(level, pos, DOWN));
    }

    @Test
    void clientRefusesExecutionAndExtractTriesSourceThenTransport() {
        ServerLevel level = TestHost.player().serverLevel();
        var aer = Tt.require(level, AER);
        Level client = new Level(Level.OVERWORLD, true);
        BlockEntityJar clientJar = BlockEntityJar.place(client, BlockPos.ZERO);
        EssentiaTransport onClient = EssentiaBridge.at(client, BlockPos.ZERO, UP);
        // The client refuses EXECUTE, so the jar stays empty and the sum is just the simulated 5.
        assertEquals(0, EssentiaApi.add(client, onClient, AER, 5, UP, EXE));
        assertEquals(5, EssentiaApi.add(client, onClient, AER, 5, UP, SIM) + clientJar.amount(aer));

        Block sourced = new Block(Block.Properties.of()), piped = new Block(Block.Properties.of());
        BlockEntityJar behind = new BlockEntityJar(BlockPos.ZERO, piped.defaultBlockState());
        behind.insert(aer, 10, false);
        var event = new RegisterCapabilitiesEvent();
        // The sourced block has both a SOURCE that reports n plus 100 and the behind jar as
        // TRANSPORT; piped has only the TRANSPORT.
        event.registerBlock(EssentiaCapabilities.SOURCE, (l, p, s, be, side) -> (a, n, m) -> n + 100, sourced);
        event.registerBlock(com.leclowndu93150.thaumaturge.api.essentia.EssentiaCapabilities.TRANSPORT,
                (l, p, s, be, side) -> behind, sourced, piped);
        BlockPos a = new BlockPos(3, 64, 0), b = new BlockPos(5, 64, 0);
        level.setBlock(a, sourced.defaultBlockState(), 3);
        level.setBlock(b, piped.defaultBlockState(), 3);
        // From a the source answers first: the request of 4 returns 4 and behind keeps 10; from b
        // the transport is used, taking behind from 10 to 6.
        assertEquals(4, EssentiaApi.extract(level, new EssentiaSourceRef(Level.OVERWORLD, a), AER, 4, EXE));
        assertEquals(10, behind.amount(aer));
        assertEquals(4, EssentiaApi.extract(level, new EssentiaSourceRef(Level.OVERWORLD, b), AER, 4, EXE));
        assertEquals(6, behind.amount(aer));
    }
}
