// Stand-in for Minecraft 1.20.1, which no registry here serves.
package net.minecraft.server.network;

import com.mojang.logging.LogUtils;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import org.slf4j.Logger;

/** The player's connection. */
public class ServerGamePacketListenerImpl {
    private static final Logger LOGGER = LogUtils.getLogger();
    private final ServerPlayer player;
    private boolean connected = true;

    public ServerGamePacketListenerImpl(ServerPlayer player) { this.player = player; }

    public void m_9774_(double x, double y, double z, float yaw, float pitch) { player.m_7678_(x, y, z, yaw, pitch); }

    /** Closes the connection: the player leaves the level and the player list. */
    public void m_9942_(Component reason) {
        if (!connected) return;
        connected = false;
        LOGGER.info("{} lost connection: \"{}\"", player, reason.getString());
        player.f_8924_.m_6846_().remove(player);
    }

    public boolean isConnected() { return connected; }
}
