/*
 * Tests that VisNetworkApi.drain finds a nearby addon block entity implementing VisSource and
 * takes vis from it on one channel. The block entity type is registered before
 * RegisterCapabilitiesEvent is posted. The test then places the entity by hand and checks
 * simulate, execute, other channels and zero requests.
 */
package dev.pelnolio.thaumcraft.api.node;

import static org.junit.jupiter.api.Assertions.assertEquals;

import dev.pelnolio.thaumcraft.api.aspect.VisAction;
import dev.pelnolio.thaumcraft.api.aspect.VisChannel;

import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.fml.StandInLauncher;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;

import org.junit.jupiter.api.Test;

import ru.telmenia.tccompat.TestHost;

class VisNetworkApiTest {
    /**
     * The same block backs both the block entity type and the block placed in the level.
     */
    static final Block BLOCK = new Block(Block.Properties.of());

    static final class Source extends BlockEntity implements VisSource {
        /**
         * Starts at 50, and only executed takes lower it.
         */
        int vis = 50;

        Source(BlockEntityType<?> type, BlockPos pos) { super(type, pos, BLOCK.defaultBlockState()); }

        public boolean canSupplyVis() { return true; }
        public BlockPos networkEndpoint() { return worldPosition; }
        /**
         * Gives vis only on IGNIS, capped by both max and the remaining vis. Only EXECUTE
         * subtracts.
         */
        public int takeVis(VisChannel channel, int max, VisAction mode, int importance) {
            int taken = channel == VisChannel.IGNIS ? Math.min(max, vis) : 0;
            if (mode == VisAction.EXECUTE) vis -= taken;
            return taken;
        }
    }

    @Test
    void drainTakesOneChannelFromAnAddonSourceNearby() {
        ServerLevel level = TestHost.player().serverLevel();
        // The factory returns null, so the test builds the entity itself and sets it into the
        // level.
        BlockEntityType<BlockEntity> type = new BlockEntityType<>((pos, state) -> null, Set.of(BLOCK));
        BuiltInRegistries.BLOCK_ENTITY_TYPE.register(ResourceLocation.fromNamespaceAndPath("nodalmechanics", "vis_test_source"), type);
        // Posted after the type is registered, so the event's handlers see the new type.
        StandInLauncher.modBus().post(new RegisterCapabilitiesEvent());
        Source source = new Source(type, new BlockPos(1, 64, 2));
        level.setBlock(source.getBlockPos(), BLOCK.defaultBlockState(), 3);
        level.setBlockEntity(source);
        BlockPos origin = new BlockPos(0, 64, 0);
        // Simulating a request of 60 gives all 50 and spends nothing. Executing 30 gives 30 and
        // leaves 20.
        assertEquals(50, VisNetworkApi.drain(level, origin, VisChannel.IGNIS, 60, VisAction.SIMULATE));
        assertEquals(30, VisNetworkApi.drain(level, origin, VisChannel.IGNIS, 30, VisAction.EXECUTE));
        assertEquals(20, source.vis);
        // The source gives nothing on AER, and a request of 0 gives 0.
        assertEquals(0, VisNetworkApi.drain(level, origin, VisChannel.AER, 60, VisAction.EXECUTE));
        assertEquals(0, VisNetworkApi.drain(level, origin, VisChannel.IGNIS, 0, VisAction.EXECUTE));
    }
}
