/*
 * Opens a temporary 5x5 shaft up to 30 blocks deep under one player and puts everything back
 * afterwards. start records the player's UUID, level and exact position. For each position it then
 * saves the block state and any block entity data, clears the block entity and overwrites the
 * block. onServerTick counts down 90 ticks and pulls the player 1.2 blocks down every third tick.
 * stop writes the saved states and data back and teleports the player to the recorded position.
 * All state is static, so only one abyss runs at a time.
 */
package com.example.oldvibe.event;

import com.example.oldvibe.OldVibeMod;
import com.example.oldvibe.registry.ModSounds;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Clearable;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * "Пропасть": на 90 тиков под игроком вырезается шахта 5x5 глубиной 30 блоков,
 * игрока периодически дёргает вниз. По окончании все блоки возвращаются на место,
 * а игрок — в исходную точку.
 */
@Mod.EventBusSubscriber(modid = "oldvibe", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class AbyssEvent {
    /**
     * HALF of 2 gives offsets -2..2 on X and Z, a 5-wide square; with DEPTH that is at most 5*5*30
     * = 750 saved positions.
     */
    private static final int HALF = 2;          // полуширина шахты (5x5)
    private static final int DEPTH = 30;
    private static final int DURATION_TICKS = 90;

    private AbyssEvent() {}

    private static UUID activePlayerId = null;
    /**
     * The level the shaft was cut in; stop restores blocks here even if the player has since moved
     * elsewhere.
     */
    private static ServerLevel activeLevel = null;
    private static int ticksLeft = 0;
    // исходные блоки, которые нужно вернуть после события
    private static final Map<BlockPos, BlockState> saved = new LinkedHashMap<>();
    // данные блоков-сущностей (сундуки, печи, таблички), чтобы вернуть их содержимое
    private static final Map<BlockPos, CompoundTag> savedData = new LinkedHashMap<>();
    /**
     * Exact coordinates taken before any block is removed; stop teleports the player back to them.
     */
    private static double anchorX;
    private static double anchorY;
    private static double anchorZ;

    public static boolean isActive() {
        return activePlayerId != null && ticksLeft > 0;
    }

    public static void start(ServerLevel level, ServerPlayer player) {
        // A second start while one runs is ignored, so the saved maps are never refilled from
        // already-emptied positions, which would lose the originals.
        if (isActive()) return;
        activePlayerId = player.m_20148_();
        activeLevel = level;
        ticksLeft = DURATION_TICKS;
        saved.clear();
        savedData.clear();
        anchorX = player.m_20185_();
        anchorY = player.m_20186_();
        anchorZ = player.m_20189_();

        // dy starts at 0, so the column includes the player's own block and goes down: a player at
        // block y 70 clears y 70 to 41.
        BlockPos center = player.m_20183_();
        for (int dx = -HALF; dx <= HALF; dx++) {
            for (int dz = -HALF; dz <= HALF; dz++) {
                for (int dy = 0; dy < DEPTH; dy++) {
                    BlockPos pos = center.m_7918_(dx, -dy, dz);
                    // Positions at or below the level's m_141937_ value are neither saved nor
                    // changed, so the shaft is shortened there and stop has nothing to put back
                    // for them.
                    if (pos.m_123342_() <= level.m_141937_()) continue;
                    // The LinkedHashMap keeps cut order (dx, then dz, then top to bottom), and
                    // stop restores in that same order.
                    saved.put(pos.m_7949_(), level.m_8055_(pos));
                    // Contents are saved, then cleared so that removing the block spills nothing.
                    BlockEntity be = level.m_7702_(pos);
                    // Only positions with a block entity get data; stop looks it up with the same
                    // key.
                    if (be != null) savedData.put(pos.m_7949_(), be.m_187482_());
                    Clearable.m_18908_(be);
                    level.m_46597_(pos, Blocks.f_50016_.m_49966_());
                }
            }
        }

        level.m_6263_(null, center.m_123341_(), center.m_123342_(), center.m_123343_(),
                ModSounds.FATAL_ERROR.get(), SoundSource.HOSTILE, 4.0f, 1.0f);
        player.m_6330_(ModSounds.FATAL_ERROR.get(), SoundSource.HOSTILE, 4.0f, 1.0f);
        OldVibeMod.LOGGER.info("[OldVibe] abyss started under {}", player.m_7755_().getString());
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        if (!isActive() || activeLevel == null) return;

        ServerPlayer player = activeLevel.m_7654_().m_6846_().m_11259_(activePlayerId);
        if (player == null) {
            stop();
            return;
        }
        // Decrementing first makes ticksLeft run 89..0 over 90 ticks; the pull fires at 87, 84,
        // ..., 0, which is 30 pulls, the last one on the tick that calls stop.
        ticksLeft--;
        // каждые 3 тика рывком тянем игрока вниз
        if (ticksLeft % 3 == 0) {
            // Only Y changes; X, Z, yaw and pitch are kept so the player is jerked straight down.
            double jitterY = player.m_20186_() - 1.2;
            player.f_8906_.m_9774_(player.m_20185_(), jitterY, player.m_20189_(),
                    player.m_146908_(), player.m_146909_());
        }
        // f_19789_ is reset on every tick, including ticks without a pull.
        player.f_19789_ = 0;
        if (ticksLeft <= 0) {
            stop();
        }
    }

    /**
     * Also runs early when the player is offline: blocks are restored either way, but the teleport
     * only happens if the player is found.
     */
    private static void stop() {
        if (activeLevel != null) {
            for (Map.Entry<BlockPos, BlockState> e : saved.entrySet()) {
                activeLevel.m_46597_(e.getKey(), e.getValue());
                CompoundTag data = savedData.get(e.getKey());
                // Data is reapplied after the state is set, so it goes into the block entity of
                // the restored block.
                if (data != null) activeLevel.m_7702_(e.getKey()).m_142466_(data);
            }
            ServerPlayer player = activeLevel.m_7654_().m_6846_().m_11259_(activePlayerId);
            if (player != null) {
                player.f_8906_.m_9774_(anchorX, anchorY, anchorZ, player.m_146908_(), player.m_146909_());
                // Velocity is zeroed after the teleport so the player does not keep the downward
                // motion from the pulls.
                player.m_20334_(0.0, 0.0, 0.0);
                player.f_19789_ = 0;
            }
        }
        // Clearing everything, including activeLevel, makes isActive false and lets the next start
        // begin from empty maps.
        saved.clear();
        savedData.clear();
        activePlayerId = null;
        activeLevel = null;
        ticksLeft = 0;
        OldVibeMod.LOGGER.info("[OldVibe] abyss ended, world restored");
    }
}
