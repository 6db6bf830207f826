/*
 * Keeps players out of creative mode unless their UUID is in the allow set. A requested switch to
 * creative is cancelled, and a player who logs in while already in creative is set to survival.
 * Callers manage the set through allow and disallow.
 */
package com.example.oldvibe.event;

import com.example.oldvibe.OldVibeMod;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.GameType;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "oldvibe", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class NoCreativeHandler {

    private NoCreativeHandler() {}

    /**
     * Static, in-memory set, so it starts empty each time the class loads. Adding a UUID twice or
     * removing one that is absent changes nothing.
     */
    private static final Set<UUID> ALLOWED = new HashSet<>();

    public static void allow(UUID id) {
        ALLOWED.add(id);
    }

    public static void disallow(UUID id) {
        ALLOWED.remove(id);
    }

    public static boolean isAllowed(UUID id) {
        return ALLOWED.contains(id);
    }

    @SubscribeEvent
    public static void onChangeGameMode(PlayerEvent.PlayerChangeGameModeEvent event) {
        // Only changes to CREATIVE are inspected; every other mode change passes through.
        if (event.getNewGameMode() == GameType.CREATIVE) {
            if (isAllowed(event.getEntity().m_20148_())) return;
            event.setCanceled(true);
            OldVibeMod.LOGGER.info("[OldVibe] Blocked creative for {}",
                    event.getEntity().m_7755_().getString());
        }
    }

    @SubscribeEvent
    public static void onLogin(PlayerEvent.PlayerLoggedInEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        if (isAllowed(player.m_20148_())) return;
        // Login catches players who were already in creative, since no mode-change event fires for
        // them here.
        if (player.f_8941_.m_9290_() == GameType.CREATIVE) {
            player.m_143403_(GameType.SURVIVAL);
            OldVibeMod.LOGGER.info("[OldVibe] Forced survival on login for {}",
                    player.m_7755_().getString());
        }
    }
}
