// Stand-in for NeoForge's BlockEvent: events about a block at a position; BreakEvent is a player breaking it.
package net.neoforged.neoforge.event.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

public abstract class BlockEvent extends Event {
    /**
     * Level, position, state and BreakEvent's player are all dropped; NeoForge keeps them.
     */
    protected BlockEvent(Level level, BlockPos pos, BlockState state) {
    }

    /** A player is about to break a block; cancelling keeps the block. */
    public static class BreakEvent extends BlockEvent implements ICancellableEvent {
        public BreakEvent(Level level, BlockPos pos, BlockState state, Player player) {
            super(level, pos, state);
        }
    }
}
