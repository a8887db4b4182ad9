// Stand-in for NeoForge's PlayerEvent: base of events about a player, plus the nested events the hooks post.
package net.neoforged.neoforge.event.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.Event;

public abstract class PlayerEvent extends Event {
    private final Player player;

    protected PlayerEvent(Player player) {
        this.player = player;
    }

    public Player getEntity() {
        return player;
    }

    /** Posted when a player crafts an item (EventHooks.firePlayerCraftingEvent). */
    public static class ItemCraftedEvent extends PlayerEvent {
        /**
         * The crafted stack and matrix are dropped; NeoForge's event keeps them.
         */
        public ItemCraftedEvent(Player player, ItemStack crafting, Container craftMatrix) {
            super(player);
        }
    }

    /** Posted to decide whether a player can harvest a block; listeners may change the answer. */
    public static class HarvestCheck extends PlayerEvent {
        private boolean success;

        /**
         * State, level and position are dropped; NeoForge keeps them.
         */
        public HarvestCheck(Player player, BlockState state, BlockGetter level, BlockPos pos, boolean success) {
            super(player);
            this.success = success;
        }

        public boolean canHarvest() {
            return success;
        }

    }
}
