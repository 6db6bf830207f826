/*
 * Starts FakenimalsEvent at random from the end phase of a server level tick. Cheap guards run
 * first: the phase, the level type, a match against Level.f_46428_, no event already active, and a
 * tick that is a multiple of CHECK_INTERVAL. After that come the day count, a non-empty player
 * list and a CHANCE roll. Only then is one random player handed to FakenimalsEvent.start.
 */
package com.example.oldvibe.event;

import com.example.oldvibe.OldVibeMod;

import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "oldvibe", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class FakenimalsSpawner {

    private static final long DAY_TICKS = 24000;
    private static final int CHECK_INTERVAL = 600;
    private static final double CHANCE = 0.02;

    private FakenimalsSpawner() {}

    @SubscribeEvent
    public static void onLevelTick(TickEvent.LevelTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        if (!(event.level instanceof ServerLevel server)) return;
        if (server.m_46472_() != Level.f_46428_) return;
        if (FakenimalsEvent.isActive()) return;
        if (server.m_46467_() % CHECK_INTERVAL != 0) return;

        long day = server.m_46468_() / DAY_TICKS;
        // Integer division keeps the trigger off for the first day, e.g. 23999 / 24000 = 0 returns
        // here, while 24000 / 24000 = 1 goes on.
        if (day < 1) return;

        List<ServerPlayer> players = server.m_6907_();
        if (players.isEmpty()) return;
        // Continues only when the draw is at most CHANCE (0.02).
        if (server.f_46441_.m_188500_() > CHANCE) return;

        ServerPlayer target = players.get(server.f_46441_.m_188503_(players.size()));
        FakenimalsEvent.start(server, target);
        OldVibeMod.LOGGER.info("[OldVibe] fakenimals triggered randomly");
    }
}
