// Stand-in for NeoForge's CommonHooks: builds the event, posts it on NeoForge.EVENT_BUS and returns it for reading back.
package net.neoforged.neoforge.common;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.protocol.game.ServerboundPlayerActionPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.event.entity.player.CriticalHitEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.level.BlockEvent;

public final class CommonHooks {
    private CommonHooks() {
    }

    /** A dig packet action turned into a left-click event. */
    public static PlayerInteractEvent.LeftClickBlock onLeftClickBlock(Player player, BlockPos pos, Direction face,
            ServerboundPlayerActionPacket.Action action) {
        PlayerInteractEvent.LeftClickBlock.Action clickAction = switch (action.name()) {
            case "START_DESTROY_BLOCK" -> PlayerInteractEvent.LeftClickBlock.Action.START;
            case "STOP_DESTROY_BLOCK" -> PlayerInteractEvent.LeftClickBlock.Action.STOP;
            case "ABORT_DESTROY_BLOCK" -> PlayerInteractEvent.LeftClickBlock.Action.ABORT;
            default -> throw new IllegalArgumentException("Not a dig action: " + action);
        };
        return NeoForge.EVENT_BUS.post(new PlayerInteractEvent.LeftClickBlock(player, pos, face, clickAction));
    }

    public static BlockEvent.BreakEvent fireBlockBreak(Level level, GameType gameType, ServerPlayer player,
            BlockPos pos, BlockState state) {
        // The game type is ignored and the event is posted uncancelled, unlike NeoForge, which
        // first cancels it when the held item cannot break the block or the game mode restricts
        // breaking.
        return NeoForge.EVENT_BUS.post(new BlockEvent.BreakEvent(level, pos, state, player));
    }

    public static CriticalHitEvent fireCriticalHit(Player player, Entity target, boolean vanillaCritical,
            float damageModifier) {
        return NeoForge.EVENT_BUS.post(new CriticalHitEvent(player, target, damageModifier, vanillaCritical));
    }
}
