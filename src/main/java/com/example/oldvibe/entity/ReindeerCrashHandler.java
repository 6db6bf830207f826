package com.example.oldvibe.entity;

import com.example.oldvibe.OldVibeMod;
import com.example.oldvibe.event.AdvancementHelper;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

/** Called server-side when a player is caught: crash to main menu. */
public final class ReindeerCrashHandler {
    private ReindeerCrashHandler() {}

    /**
     * The advancement is granted before the disconnect, while the player is still connected. The
     * disconnect reason is an empty text component.
     */
    public static void crash(ServerPlayer player) {
        OldVibeMod.LOGGER.info("[OldVibe] reindeer caught {} -> eject to menu", player.m_7755_().getString());
        AdvancementHelper.grant(player, "reindeer");
        player.m_8960_().m_135991_();
        // Disconnect the player from the server. Client receives DisconnectPacket
        // and transitions to the main menu.
        player.f_8906_.m_9942_(Component.m_237113_(""));
    }
}
