package dev.pelnolio.thaumcraft.api.flux;

import com.leclowndu93150.thaumaturge.api.aura.AuraHelper;
import com.leclowndu93150.thaumaturge.registry.TTBlocks;
import com.leclowndu93150.thaumaturge.registry.TTFluids;

import dev.pelnolio.thaumcraft.api.aspect.VisAction;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;

/**
 * Facade for flux primitives backed by Thaumaturge's aura and flux blocks.
 */
public final class FluxApi {

    /** Maximum range for flux operations. */
    public static final int MAXIMUM_RANGE = 32;

    private FluxApi() {
    }

    /** Places a flux goo or flux gas block at the given position. */
    public static boolean place(ServerLevel level, BlockPos position, Fluid fluid, int quanta, int flags) {
        // The quanta value only gates placement; the placed block always uses its default state.
        // Unloaded positions are refused, so the chunk is not loaded by this call.
        if (quanta <= 0 || !level.isLoaded(position)) {
            return false;
        }
        BlockState current = level.getBlockState(position);
        if (!current.isAir() && !current.canBeReplaced()) {
            // Only air or replaceable blocks may be overwritten.
            return false;
        }
        // A missing fluid or the goo source places flux goo; any other fluid places flux gas.
        Block block = fluid == null || fluid.isSame(TTFluids.FLUX_GOO_SOURCE.get())
            ? TTBlocks.FLUX_GOO.get()
            : TTBlocks.FLUX_GAS.get();
        return level.setBlock(position, block.defaultBlockState(), flags);
    }

    /** Placement with the default block update flags. */
    public static boolean place(ServerLevel level, BlockPos position, Fluid fluid, int quanta) {
        // Flag 3 notifies neighbours and sends the change to clients.
        return place(level, position, fluid, quanta, 3);
    }

    /** Adds flux to Thaumaturge's aura at the given position. */
    public static boolean add(ServerLevel level, BlockPos position, int amount) {
        // Zero or negative amounts are refused without touching the aura.
        if (amount <= 0) {
            return false;
        }
        AuraHelper.addFlux(level, position, amount);
        return true;
    }

    /**
     * Drains up to the requested flux from the aura at the source position.
     *
     * <p>Only simulates the drain when the action is {@link VisAction#SIMULATE}. Reports one
     * affected block when anything was drained.</p>
     */
    public static FluxConsumeResult consumeNearby(
        ServerLevel level,
        BlockPos source,
        int distance,
        int requestedQuanta,
        FluxConsumeContext context,
        VisAction action
    ) {
        if (requestedQuanta <= 0) {
            // A negative request is clamped to 0 so the result's invariants hold, and the aura is
            // not queried.
            return new FluxConsumeResult(Math.max(0, requestedQuanta), 0, 0);
        }
        // The drained amount is floored and capped at the request. For example, a drain of 4.8
        // against a request of 5 reports 4.
        int consumed = Math.min(
            requestedQuanta,
            (int) Math.floor(AuraHelper.drainFlux(level, source, requestedQuanta, action == VisAction.SIMULATE))
        );
        return new FluxConsumeResult(requestedQuanta, consumed, consumed > 0 ? 1 : 0);
    }
}
