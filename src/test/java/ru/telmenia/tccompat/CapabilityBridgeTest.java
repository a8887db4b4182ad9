/*
 * Checks that block entities whose types are registered in an addon namespace and that implement
 * EssentiaTransport and VisSource are exposed as TT essentia transport and vis relay capabilities
 * once RegisterCapabilitiesEvent is posted on the mod bus. Tank plays the addon side: the test
 * places it, drives it through the TT capabilities and reads its fields to see each call arrive.
 * The namespace decides the bridge: isorropia is bridged, othermod gets nothing, and technom gets
 * only the vis source registered for it by hand.
 */
package ru.telmenia.tccompat;

import static net.minecraft.core.Direction.DOWN;
import static net.minecraft.core.Direction.UP;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.leclowndu93150.thaumaturge.api.aura.IVisRelaySource;
import com.leclowndu93150.thaumaturge.api.aura.VisRelayCapabilities;
import com.leclowndu93150.thaumaturge.api.essentia.EssentiaCapabilities;
import com.leclowndu93150.thaumaturge.api.essentia.IEssentiaTransport;
import com.leclowndu93150.thaumaturge.api.transaction.TransactionContext;

import dev.pelnolio.thaumcraft.api.aspect.AspectId;
import dev.pelnolio.thaumcraft.api.aspect.VisAction;
import dev.pelnolio.thaumcraft.api.aspect.VisChannel;
import dev.pelnolio.thaumcraft.api.essentia.EssentiaTransferMode;
import dev.pelnolio.thaumcraft.api.essentia.EssentiaTransport;
import dev.pelnolio.thaumcraft.api.node.VisCapabilities;
import dev.pelnolio.thaumcraft.api.node.VisSource;

import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.fml.StandInLauncher;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;

import org.junit.jupiter.api.Test;

class CapabilityBridgeTest {
    /**
     * One block backs every type and every placement in this test.
     */
    static final Block BLOCK = new Block(Block.Properties.of());
    static final AspectId AER = AspectId.parse("aer");

    /** An addon block entity: aer essentia piped from the top, and aer vis to give. */
    static final class Tank extends BlockEntity implements EssentiaTransport, VisSource {
        /**
         * vis starts at 500, the amount the relay reports before the drain.
         */
        int amount, vis = 500;

        Tank(BlockEntityType<?> type, BlockPos pos) { super(type, pos, BLOCK.defaultBlockState()); }

        /**
         * Only the top side connects, accepts and gives essentia.
         */
        public boolean isConnectable(Direction side) { return side == UP; }
        public boolean canInputFrom(Direction side) { return side == UP; }
        public boolean canOutputTo(Direction side) { return side == UP; }
        public AspectId suctionType(Direction side) { return AER; }
        public int suctionAmount(Direction side) { return 64; }
        /**
         * Passes a negative delta so move subtracts, capped at what is stored: taking 2 from 5
         * returns 2 and leaves 3.
         */
        public int takeEssentia(AspectId a, int n, Direction side, EssentiaTransferMode m) { return move(-Math.min(n, amount), m); }
        public int addEssentia(AspectId a, int n, Direction side, EssentiaTransferMode m) { return move(n, m); }
        /**
         * Changes amount only when the mode executes, and always returns the size of the change,
         * so a simulation reports without storing.
         */
        int move(int n, EssentiaTransferMode m) {
            if (m.executes()) amount += n;
            return Math.abs(n);
        }
        /**
         * Reports no aspect while empty.
         */
        public AspectId essentiaType(Direction side) { return amount > 0 ? AER : null; }
        public int essentiaAmount(Direction side) { return amount; }
        public int minimumSuction() { return 0; }
        public boolean renderExtendedTube() { return false; }
        public boolean canSupplyVis() { return true; }
        public BlockPos networkEndpoint() { return worldPosition; }
        /**
         * Gives only AER, at most what is stored, and deducts only on EXECUTE; importance is not
         * used.
         */
        public int takeVis(VisChannel channel, int max, VisAction mode, int importance) {
            int taken = channel == VisChannel.AER ? Math.min(max, vis) : 0;
            if (mode == VisAction.EXECUTE) vis -= taken;
            return taken;
        }
    }

    /** Registered under ns:path as an addon does before the capability event. */
    static BlockEntityType<BlockEntity> type(String ns, String path) {
        // The factory returns null; the test constructs its block entities itself, valid only on
        // BLOCK.
        BlockEntityType<BlockEntity> type = new BlockEntityType<>((pos, state) -> null, Set.of(BLOCK));
        BuiltInRegistries.BLOCK_ENTITY_TYPE.register(ResourceLocation.fromNamespaceAndPath(ns, path), type);
        return type;
    }

    static BlockPos place(ServerLevel level, BlockEntity be) {
        level.setBlock(be.getBlockPos(), BLOCK.defaultBlockState(), 3);
        // The block is set first so the block entity attaches to a placed block.
        level.setBlockEntity(be);
        return be.getBlockPos();
    }

    @Test
    void addonBlockEntitiesReachThaumaturgeAsTransportsAndVisSources() {
        ServerLevel level = TestHost.player().serverLevel();
        BlockEntityType<BlockEntity> addon = type("isorropia", "bridge_test_tank");
        BlockEntityType<BlockEntity> plain = type("technom", "bridge_test_plain");
        BlockEntityType<BlockEntity> foreign = type("othermod", "bridge_test_tank");
        Tank levelSource = new Tank(plain, BlockPos.ZERO);
        // The technom type gets a VisSource only through this provider, which the relay lookup on
        // the plain block later reads as 500.
        new RegisterCapabilitiesEvent().registerBlockEntity(VisCapabilities.SOURCE, plain, (be, side) -> levelSource);
        // Posting the event is what bridges the registered types; the block entities are placed
        // after it.
        StandInLauncher.modBus().post(new RegisterCapabilitiesEvent());
        Tank tank = new Tank(addon, new BlockPos(0, 64, 0));
        BlockPos at = place(level, tank), foreignAt = place(level, new Tank(foreign, new BlockPos(4, 64, 0))),
                plainAt = place(level, new BlockEntity(plain, new BlockPos(2, 64, 0), BLOCK.defaultBlockState()));

        var aer = Tt.require(level, AER);
        IEssentiaTransport pipe = level.getCapability(EssentiaCapabilities.TRANSPORT, at, UP);
        // The true flag simulates: it reports 5 while tank.amount stays 0, so the sum is 5; the
        // next call really adds 5, and taking 2 with false leaves 3.
        assertEquals(5, pipe.addEssentia(aer, 5, UP, true) + tank.amount);
        assertEquals(5, pipe.addEssentia(aer, 5, UP));
        assertEquals(2, pipe.takeEssentia(aer, 2, UP, false));
        // A null side still reads the stored amount.
        assertEquals(3, pipe.getEssentiaAmount(null));
        assertEquals(aer, pipe.getEssentiaType(UP));
        // The addon's AspectId comes back as the TT aer aspect.
        assertEquals(aer, pipe.getSuctionType(UP));
        assertEquals(64, pipe.getSuctionAmount(UP));
        assertFalse(pipe.canInputFrom(DOWN));
        // EssentiaBridge.at hands back the addon object itself.
        assertSame(tank, EssentiaBridge.at(level, at, UP));

        var key = Tt.key(AER);
        IVisRelaySource relay = level.getCapability(VisRelayCapabilities.SOURCE, at, null);
        assertEquals(500, relay.availableCentivis(key));
        // Tank gives only AER, so another channel reads 0.
        assertEquals(0, relay.availableCentivis(Tt.key(AspectId.parse("lux"))));
        try (TransactionContext tx = TransactionContext.open()) {
            // The drain reaches the tank: after the transaction closes, its vis is 500 - 120 =
            // 380.
            assertEquals(120, relay.drainCentivis(key, 120, tx));
        }
        assertEquals(380, tank.vis);

        // The technom block gets no essentia transport, only the relay backed by levelSource.
        assertNull(level.getCapability(EssentiaCapabilities.TRANSPORT, plainAt, UP));
        assertEquals(500, level.getCapability(VisRelayCapabilities.SOURCE, plainAt, null).availableCentivis(key));
        // The othermod type is bridged to neither capability, though its block entity is a Tank.
        assertNull(level.getCapability(EssentiaCapabilities.TRANSPORT, foreignAt, UP));
        assertNull(level.getCapability(VisRelayCapabilities.SOURCE, foreignAt, null));
    }
}
