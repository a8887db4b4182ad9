// Stand-in for Minecraft's ServerPlayer: a Player in a ServerLevel with a game mode.
package net.minecraft.server.level;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;

public class ServerPlayer extends Player {
    public final ServerPlayerGameMode gameMode;

    /** Stand-in: a survival player with this name, added to the level. */
    public ServerPlayer(ServerLevel level, String name) {
        super(level, name);
        this.gameMode = new ServerPlayerGameMode(this);
        level.addFreshEntity(this);
    }

    public ServerLevel serverLevel() {
        return (ServerLevel) level();
    }

    /** Switches game mode (abilities follow); false when it is already that mode. */
    public boolean setGameMode(GameType gameType) {
        // Unlike the real method, nothing is sent to the client and the player does not stop
        // riding.
        return gameMode.changeGameModeForPlayer(gameType);
    }

    @Override
    public boolean isCreative() {
        return gameMode.getGameModeForPlayer() == GameType.CREATIVE;
    }

    @Override
    public boolean isSpectator() {
        return gameMode.getGameModeForPlayer() == GameType.SPECTATOR;
    }
}
