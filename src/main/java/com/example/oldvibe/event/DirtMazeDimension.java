package com.example.oldvibe.event;

import com.example.oldvibe.OldVibeMod;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.server.ServerLifecycleHooks;

/**
 * Измерение-лабиринт из земли. Игрок попадает сюда случайно:
 * после 1 дня в Верхнем мире есть шанс 1% каждые 10 секунд.
 * Пребывание длится 30 секунд под эффектом, после чего игрок
 * возвращается туда, откуда его забрали.
 */
@Mod.EventBusSubscriber(modid = "oldvibe", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class DirtMazeDimension {
    private DirtMazeDimension() {}

    /**
     * send() and the tick loop look this key up on the server and do nothing when no such level is
     * loaded.
     */
    public static final ResourceKey<Level> KEY = ResourceKey.m_135785_(
            Registries.f_256858_, new ResourceLocation("oldvibe", "dirtmaze"));

    // на каком Y строить стены лабиринта
    private static final int SURFACE_Y = 63;
    // высота стен лабиринта
    private static final int WALL_HEIGHT = 5;
    // радиус генерации вокруг игрока (в блоках)
    private static final int GEN_RADIUS = 28;
    // расстояние между "сетками" лабиринта
    private static final int CELL = 6;

    private static final long DAY_TICKS = 24000L;
    private static final int CHECK_INTERVAL = 200; // каждые 10 секунд
    private static final double CHANCE = 0.01;

    /** игроки в лабиринте и куда их вернуть */
    private static final Map<UUID, ReturnInfo> active = new HashMap<>();

    /**
     * Records are immutable, so the countdown is kept by replacing the map entry on each tick.
     */
    private record ReturnInfo(ResourceKey<Level> dim, double x, double y, double z, int ticks) {}

    /** Телепортирует игрока внутрь лабиринта. */
    public static void send(ServerPlayer player) {
        ServerLevel maze = player.f_8924_.m_129880_(KEY);
        if (maze == null) {
            OldVibeMod.LOGGER.warn("[OldVibe] dirtmaze dimension not found");
            return;
        }
        // The stay lasts 20 * 30 = 600 ticks, the same length as the effect applied below.
        active.put(player.m_20148_(),
                new ReturnInfo(player.m_9236_().m_46472_(), player.m_20185_(),
                        player.m_20186_(), player.m_20189_(), 20 * 30));

        double x = player.m_20185_();
        double z = player.m_20189_();
        // 63 + 5 + 3 = 71. The walls fill Y 63 to 67, so the player appears above their tops.
        double y = SURFACE_Y + WALL_HEIGHT + 3.0; // стоим поверх "почвы"
        player.m_8999_(maze, x, y, z, player.m_146908_(), player.m_146909_());
        player.m_7292_(new MobEffectInstance(MobEffects.f_19591_, 20 * 30, 0, false, false));
        player.f_19789_ = 0;

        OldVibeMod.LOGGER.info("[OldVibe] {} sent to dirtmaze", player.m_7755_().getString());
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        if (server == null) return;

        ServerLevel overworld = server.m_129783_();

        // Случайный перенос из Верхнего мира
        if (overworld.m_46467_() % CHECK_INTERVAL == 0) {
            // Dividing by 24000 gives the number of whole days passed, so nothing happens during
            // the first day.
            long day = overworld.m_46468_() / DAY_TICKS;
            if (day >= 1) {
                for (ServerPlayer p : server.m_6846_().m_11314_()) {
                    // Players already in the maze are skipped so their saved return point is not
                    // overwritten.
                    if (active.containsKey(p.m_20148_())) continue;
                    if (p.m_9236_().m_46472_() != Level.f_46428_) continue;
                    // At 1% per 10-second check, a player waits about 100 checks (roughly 1000
                    // seconds) on average.
                    if (overworld.f_46441_.m_188500_() < CHANCE) {
                        send(p);
                    }
                }
            }
        }

        // Поддерживаем лабиринт вокруг игроков, которые уже в нём
        if (active.isEmpty()) return;
        ServerLevel maze = server.m_129880_(KEY);
        if (maze == null) return;

        Iterator<Map.Entry<UUID, ReturnInfo>> it = active.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<UUID, ReturnInfo> entry = it.next();
            ServerPlayer player = server.m_6846_().m_11259_(entry.getKey());
            // A player who logged out keeps their entry, and the countdown goes on once they are
            // back.
            if (player == null) {
                continue;
            }
            // The maze is regenerated every tick, so walls keep appearing around the player as
            // they move.
            generateMazeAround(maze, player.m_20183_());

            ReturnInfo info = entry.getValue();
            int left = info.ticks() - 1;
            if (left <= 0) {
                returnPlayer(server, player, info);
                it.remove();
            } else {
                entry.setValue(new ReturnInfo(info.dim(), info.x(), info.y(), info.z(), left));
            }
        }
    }

    /** Строит клеточный лабиринт вокруг центра. Стены — из блоков земли. */
    private static void generateMazeAround(ServerLevel level, BlockPos center) {
        BlockState dirt = Blocks.f_50493_.m_49966_();
        int cx = center.m_123341_();
        int cz = center.m_123343_();

        // GEN_RADIUS 28 covers a 57 x 57 square, which is 3249 columns per player per tick.
        for (int dx = -GEN_RADIUS; dx <= GEN_RADIUS; dx++) {
            for (int dz = -GEN_RADIUS; dz <= GEN_RADIUS; dz++) {
                int x = cx + dx;
                int z = cz + dz;
                if (!isWall(x, z)) continue;
                BlockPos base = new BlockPos(x, SURFACE_Y, z);
                BlockState current = level.m_8055_(base);
                // Only the base block is checked. When it is air, all five wall blocks are set,
                // whatever is above it.
                if (current.m_60795_()) {
                    for (int h = 0; h < WALL_HEIGHT; h++) {
                        // Flag 2 sends the change to clients.
                        level.m_7731_(base.m_6630_(h), dirt, 2);
                    }
                }
            }
        }
    }

    /** Простой "сеточный" лабиринт с проходами. */
    private static boolean isWall(int x, int z) {
        // стены тянутся вдоль X на каждой CELL-й линии по Z
        if (Math.floorMod(z, CELL) != 0) return false;
        // на каждом отрезке в 20 блоков — проход, смещённый по хэшу линии
        int line = Math.floorDiv(z, CELL);
        int period = 20;
        // floorMod by 17 gives a gapStart of 0..16, so the 3-wide gap always fits inside the
        // 20-block period.
        int gapStart = Math.floorMod(hash(line, 0), period - 3);
        // Adding line * 7 shifts each wall line so the gaps do not line up. Line 0 hashes to 0, so
        // at z = 0 the gaps are at x = 0..2, 20..22 and -20..-18.
        int local = Math.floorMod(x + line * 7, period);
        if (local >= gapStart && local < gapStart + 3) return false; // проход шириной 3 блока
        return true;
    }

    private static int hash(int a, int b) {
        // The multiplications can overflow int, but floorMod keeps the result in 0..996 even when
        // h is negative.
        int h = a * 73856093 ^ b * 19349663;
        return Math.floorMod(h, 997);
    }

    private static void returnPlayer(MinecraftServer server, ServerPlayer player, ReturnInfo info) {
        ServerLevel back = server.m_129880_(info.dim());
        // If the original level is not loaded, the player lands at the same coordinates in the
        // overworld.
        if (back == null) back = server.m_129783_();
        player.m_8999_(back, info.x(), info.y(), info.z(), player.m_146908_(), player.m_146909_());
        // The effect is removed here so it never outlasts the stay.
        player.m_21195_(MobEffects.f_19591_);
        player.f_19789_ = 0;
        OldVibeMod.LOGGER.info("[OldVibe] {} returned from dirtmaze", player.m_7755_().getString());
    }
}
