// Stand-in for Minecraft 1.20.1, which no registry here serves.
package net.minecraft.server.level;

import net.minecraft.world.level.GameType;

public class ServerPlayerGameMode {
    private GameType gameModeForPlayer = GameType.SURVIVAL;

    public GameType m_9290_() { return gameModeForPlayer; }
    public void changeGameModeForPlayer(GameType mode) { gameModeForPlayer = mode; }
}
