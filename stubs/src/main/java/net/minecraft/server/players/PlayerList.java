// Stand-in for Minecraft 1.20.1, which no registry here serves.
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import com.mojang.logging.LogUtils;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import org.slf4j.Logger;

public class PlayerList {
    private static final Logger LOGGER = LogUtils.getLogger();
    private final List<ServerPlayer> players = new ArrayList<>();

    /** Puts the player in the list and its level, then posts PlayerLoggedInEvent. */
    public void placeNewPlayer(ServerPlayer player) {
        players.add(player);
        player.m_284548_().addNewPlayer(player);
        LOGGER.info("{} joined the game", player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
    }

    /**
     * Posts no PlayerLoggedOutEvent, unlike Forge, whose remove fires that event before taking the
     * player out.
     */
    public void remove(ServerPlayer player) {
        players.remove(player);
        player.m_284548_().removePlayerImmediately(player);
        LOGGER.info("{} left the game", player);
    }

    public List<ServerPlayer> m_11314_() { return players; }

    public ServerPlayer m_11259_(UUID id) {
        for (ServerPlayer p : players) if (p.m_20148_().equals(id)) return p;
        return null;
    }
}
