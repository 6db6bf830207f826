/*
 * At the end of each level tick, in server levels whose dimension is Level.f_46428_, every 600
 * game ticks each player in that level gets an independent chance to hear the slow_cave sound at
 * their position. playSlowCaveFor is public so other events can play the same sound directly.
 */
package com.example.oldvibe.event;

import com.example.oldvibe.OldVibeMod;
import com.example.oldvibe.registry.ModSounds;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Каждые 600 тиков каждый игрок в Верхнем мире с шансом 5%
 * слышит рядом с собой звук "slow_cave".
 */
@Mod.EventBusSubscriber(modid = "oldvibe", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class CaveSoundEvent {
    private CaveSoundEvent() {}

    private static final int CHECK_INTERVAL = 600; // ~30 секунд
    private static final double CHANCE = 0.05;

    @SubscribeEvent
    public static void onLevelTick(TickEvent.LevelTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        if (!(event.level instanceof ServerLevel server)) return;
        if (server.m_46472_() != Level.f_46428_) return;

        // Only game times divisible by 600 pass, for example 0, 600 and 1200, so a player is
        // rolled at most once per 600 ticks.
        if (server.m_46467_() % CHECK_INTERVAL != 0) return;

        for (ServerPlayer player : server.m_6907_()) {
            // A roll above 0.05 skips the player, so on average about 5 in 100 players hear it per
            // check.
            if (server.f_46441_.m_188500_() > CHANCE) continue;
            playSlowCaveFor(server, player);
        }
    }

    /** Публичный хелпер: принудительно воспроизводит "медленно зовут пещеру" рядом с игроком. */
    public static void playSlowCaveFor(ServerLevel server, ServerPlayer player) {
        // The sound goes to the player's exact coordinates in the AMBIENT category at volume 3.0
        // and pitch 1.0.
        server.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                ModSounds.SLOW_CAVE.get(), SoundSource.AMBIENT, 3.0f, 1.0f);
        OldVibeMod.LOGGER.debug("[OldVibe] slow cave sound near {}", player.m_7755_().getString());
    }
}
