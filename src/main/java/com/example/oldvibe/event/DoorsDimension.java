/*
 * Sends players into the oldvibe:doors dimension for 600 ticks and brings them back. Every 200
 * overworld m_46467_ ticks, once m_46468_ / 24000 is at least 1, online players in Level.f_46428_
 * who are not already away get a 1% roll. send stores the origin dimension, position and a
 * 600-tick countdown in the static active map, then teleports the player to y 93 at the same X and
 * Z with a 600-tick effect. On each server tick, door pairs are placed on grass within 24 blocks
 * of each tracked online player and their countdown drops. At zero, returnPlayer moves them back
 * and the entry is removed.
 */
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
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.server.ServerLifecycleHooks;

/**
 * Измерение "Doors". Игрок попадает сюда после 1 дня в Верхнем
 * мире с шансом 1% каждые 10 секунд. Вокруг игрока постоянно
 * расставляются двери. Через 30 секунд игрок возвращается обратно.
 */
@Mod.EventBusSubscriber(modid = "oldvibe", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class DoorsDimension {
    private DoorsDimension() {}

    /**
     * Both send and onServerTick look this key up; if no level is found, send logs and does
     * nothing, and the tick loop skips all countdowns.
     */
    public static final ResourceKey<Level> KEY = ResourceKey.m_135785_(
            Registries.f_256858_, new ResourceLocation("oldvibe", "doors"));

    private static final int SURFACE_Y = 63;
    /**
     * A radius of 24 scans a 49x49 square, 2401 columns per tracked player on every tick.
     */
    private static final int GEN_RADIUS = 24;
    /**
     * The day is m_46468_ / 24000, so a value of 30000 gives day 1 and rolls can start; below
     * 24000 no player is ever sent.
     */
    private static final long DAY_TICKS = 24000L;
    private static final int CHECK_INTERVAL = 200; // каждые 10 секунд
    private static final double CHANCE = 0.01;

    /**
     * Entries are keyed by UUID so they survive a logout; the map is shared by send and the tick
     * handler.
     */
    private static final Map<UUID, ReturnInfo> active = new HashMap<>();

    /**
     * ticks is the remaining countdown; because records are immutable, each tick stores a new
     * record with ticks lowered by one.
     */
    private record ReturnInfo(ResourceKey<Level> dim, double x, double y, double z, int ticks) {}

    public static void send(ServerPlayer player) {
        ServerLevel doors = player.f_8924_.m_129880_(KEY);
        if (doors == null) {
            OldVibeMod.LOGGER.warn("[OldVibe] doors dimension not found");
            return;
        }
        // The origin is recorded before the teleport, so it holds the dimension and coordinates
        // the player came from.
        active.put(player.m_20148_(),
                new ReturnInfo(player.m_9236_().m_46472_(), player.m_20185_(),
                        player.m_20186_(), player.m_20189_(), 20 * 30));

        double x = player.m_20185_();
        double z = player.m_20189_();
        // 63 + 30 places the player at y 93, above the door layer that starts at y 63.
        double y = SURFACE_Y + 30;
        player.m_8999_(doors, x, y, z, player.m_146908_(), player.m_146909_());
        // 20 * 30 = 600 ticks, the same length as the countdown.
        player.m_7292_(new MobEffectInstance(MobEffects.f_19591_, 20 * 30, 0, false, false));
        player.f_19789_ = 0;

        OldVibeMod.LOGGER.info("[OldVibe] {} sent to doors dimension", player.m_7755_().getString());
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        if (server == null) return;

        ServerLevel overworld = server.m_129783_();

        if (overworld.m_46467_() % CHECK_INTERVAL == 0) {
            long day = overworld.m_46468_() / DAY_TICKS;
            if (day >= 1) {
                for (ServerPlayer p : server.m_6846_().m_11314_()) {
                    // Players already in the map are not rolled again, so their stored return
                    // point is never replaced while they are away.
                    if (active.containsKey(p.m_20148_())) continue;
                    if (p.m_9236_().m_46472_() != Level.f_46428_) continue;
                    if (overworld.f_46441_.m_188500_() < CHANCE) {
                        send(p);
                    }
                }
            }
        }

        // When the map is empty, or the dimension is not found, the method returns early and no
        // countdown changes.
        if (active.isEmpty()) return;
        ServerLevel doors = server.m_129880_(KEY);
        if (doors == null) return;

        // An explicit iterator lets it.remove delete the finished entry while looping.
        Iterator<Map.Entry<UUID, ReturnInfo>> it = active.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<UUID, ReturnInfo> entry = it.next();
            ServerPlayer player = server.m_6846_().m_11259_(entry.getKey());
            // A logged-out player's entry is kept, so they are returned after logging back in.
            if (player == null) { continue; }

            ReturnInfo info = entry.getValue();
            generateDoorsAround(doors, player.m_20183_());

            // A fresh entry at 600 becomes 599 on the first processed tick, and the return happens
            // on the 600th tick the player is online.
            int left = info.ticks() - 1;
            if (left <= 0) {
                returnPlayer(server, player, info);
                it.remove();
            } else {
                entry.setValue(new ReturnInfo(info.dim(), info.x(), info.y(), info.z(), left));
            }
        }
    }

    private static void generateDoorsAround(ServerLevel level, BlockPos center) {
        // Both halves come from the same block's default state and differ only in the half
        // property.
        BlockState lower = Blocks.f_50154_.m_49966_().m_61124_(DoorBlock.f_52730_, DoubleBlockHalf.LOWER);
        BlockState upper = Blocks.f_50154_.m_49966_().m_61124_(DoorBlock.f_52730_, DoubleBlockHalf.UPPER);
        for (int dx = -GEN_RADIUS; dx <= GEN_RADIUS; dx++) {
            for (int dz = -GEN_RADIUS; dz <= GEN_RADIUS; dz++) {
                int x = center.m_123341_() + dx;
                int z = center.m_123343_() + dz;
                BlockPos base = new BlockPos(x, SURFACE_Y, z);
                // The base at y 63 and the block above it must both pass m_60795_, and the block
                // below must be Blocks.f_50440_, before a pair is written.
                if (!level.m_8055_(base).m_60795_()) continue;
                if (!level.m_8055_(base.m_7494_()).m_60795_()) continue;
                // дверь ставится только на блок травы
                if (level.m_8055_(base.m_7495_()).m_60713_(Blocks.f_50440_)) {
                    // The lower half goes at y 63 and the upper at y 64, both with flag 2.
                    level.m_7731_(base, lower, 2);
                    level.m_7731_(base.m_7494_(), upper, 2);
                }
            }
        }
    }

    private static void returnPlayer(MinecraftServer server, ServerPlayer player, ReturnInfo info) {
        ServerLevel back = server.m_129880_(info.dim());
        // If the recorded dimension is not found, the player is returned to m_129783_ at the
        // stored coordinates.
        if (back == null) back = server.m_129783_();
        player.m_8999_(back, info.x(), info.y(), info.z(), player.m_146908_(), player.m_146909_());
        // The effect is removed on return, in case it has not run out yet, and f_19789_ is reset
        // after the teleport.
        player.m_21195_(MobEffects.f_19591_);
        player.f_19789_ = 0;
        OldVibeMod.LOGGER.info("[OldVibe] {} returned from doors dimension", player.m_7755_().getString());
    }
}
