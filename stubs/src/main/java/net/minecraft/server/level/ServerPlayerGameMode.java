// Stand-in for Minecraft, written for this project.
package net.minecraft.server.level;

import net.minecraft.world.level.*;

public final class ServerPlayerGameMode {
    private GameType gameType = GameType.SURVIVAL;

    public GameType getGameModeForPlayer() { return gameType; }

    /**
     * Only stores the new mode and reports whether it changed; the game also updates the player's
     * abilities and tells clients of the change.
     */
    public boolean changeGameModeForPlayer(GameType type) {
        if (type == gameType) return false;
        gameType = type;
        return true;
    }
}
