/*
 * Tests how FluxApi places flux blocks, adds flux to the aura and drains it nearby under simulate
 * and execute. Placement picks goo or gas from the fluid argument. The add and consume calls
 * change what AuraHelper.getFlux reports at the same position.
 */
package dev.pelnolio.thaumcraft.api.flux;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.leclowndu93150.thaumaturge.api.aura.AuraHelper;
import com.leclowndu93150.thaumaturge.registry.TTBlocks;
import com.leclowndu93150.thaumaturge.registry.TTFluids;

import dev.pelnolio.thaumcraft.api.aspect.VisAction;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.material.Fluid;

import org.junit.jupiter.api.Test;

import ru.telmenia.tccompat.TestHost;

class FluxApiTest {
    @Test
    void fluxIsPlacedAddedAndConsumed() {
        ServerLevel level = TestHost.player().serverLevel();
        BlockPos pos = new BlockPos(3, 64, 3), gas = new BlockPos(3, 65, 3);
        // The FLUX_GOO_SOURCE fluid gives the FLUX_GOO block.
        assertTrue(FluxApi.place(level, pos, TTFluids.FLUX_GOO_SOURCE.get(), 1));
        assertEquals(TTBlocks.FLUX_GOO.get(), level.getBlockState(pos).getBlock());
        // A jar occupies x = 4 so that the next placement hits a taken position and returns false.
        level.setBlock(new BlockPos(4, 64, 3), TTBlocks.JAR.get().defaultBlockState(), 3);
        assertFalse(FluxApi.place(level, new BlockPos(4, 64, 3), new Fluid(), 1));
        // An amount of 0 is refused even on a free position. Any other fluid with amount 1 ends up
        // as FLUX_GAS, and a null fluid then turns that same spot into goo.
        assertFalse(FluxApi.place(level, gas, new Fluid(), 0));
        assertTrue(FluxApi.place(level, gas, new Fluid(), 1));
        assertEquals(TTBlocks.FLUX_GAS.get(), level.getBlockState(gas).getBlock());
        assertTrue(FluxApi.place(level, gas, null, 1));
        assertEquals(TTBlocks.FLUX_GOO.get(), level.getBlockState(gas).getBlock());

        // Adding 0 returns false, while adding 5 leaves the position holding 5 flux.
        assertFalse(FluxApi.add(level, pos, 0));
        assertTrue(FluxApi.add(level, pos, 5));
        assertEquals(5F, AuraHelper.getFlux(level, pos));
        var context = FluxConsumeContext.machine(ResourceLocation.fromNamespaceAndPath("isorropia", "test"), pos);
        // With 5 flux present, simulating a request of 3 gives (3, 3, 1) and the flux stays 5.
        // Executing a request of 8 gives (8, 5, 1): the first value follows the request, the
        // second is capped at the 5 present, and the flux falls to 0.
        assertEquals(new FluxConsumeResult(3, 3, 1), FluxApi.consumeNearby(level, pos, 4, 3, context, VisAction.SIMULATE));
        assertEquals(5F, AuraHelper.getFlux(level, pos));
        assertEquals(new FluxConsumeResult(8, 5, 1), FluxApi.consumeNearby(level, pos, 4, 8, context, VisAction.EXECUTE));
        assertEquals(0F, AuraHelper.getFlux(level, pos));
        // A negative request returns all zeros.
        assertEquals(new FluxConsumeResult(0, 0, 0), FluxApi.consumeNearby(level, pos, 4, -2, context, VisAction.EXECUTE));
    }
}
