/*
 * On every CHECK_INTERVAL tick in the matching level, gives each player an independent CHANCE
 * (0.04) roll. A winning roll places the state from Blocks.f_50174_ on the ground 12 to 40 blocks
 * away. pickPos tries up to ten random points on that ring and returns the first with a suitable
 * block below and an empty spot, or null. placeTorchNear is public and returns the placed position
 * or null.
 */
package com.example.oldvibe.event;

import com.example.oldvibe.OldVibeMod;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "oldvibe", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class RedstoneTorchEvent {

    private static final int CHECK_INTERVAL = 1200;
    private static final double CHANCE = 0.04;
    private static final int MIN_RADIUS = 12;
    private static final int MAX_RADIUS = 40;

    private RedstoneTorchEvent() {}

    @SubscribeEvent
    public static void onLevelTick(TickEvent.LevelTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        if (!(event.level instanceof ServerLevel server)) return;
        if (server.m_46472_() != Level.f_46428_) return;
        if (server.m_46467_() % CHECK_INTERVAL != 0) return;

        for (ServerPlayer player : server.m_6907_()) {
            // Rolls once per player, so several players can each get a torch in the same check.
            if (server.f_46441_.m_188500_() > CHANCE) continue;
            placeTorchNear(server, player.m_20183_());
        }
    }

    public static BlockPos placeTorchNear(ServerLevel server, BlockPos around) {
        BlockPos pos = pickPos(server, around);
        if (pos == null) return null;
        BlockState torch = Blocks.f_50174_.m_49966_();
        if (torch.m_60710_(server, pos)) {
            server.m_46597_(pos, torch);
            OldVibeMod.LOGGER.info("[OldVibe] redstone torch placed at {}", pos);
            return pos;
        }
        return null;
    }

    private static BlockPos pickPos(ServerLevel level, BlockPos around) {
        for (int attempt = 0; attempt < 10; attempt++) {
            double angle = level.f_46441_.m_188500_() * Math.PI * 2;
            // dist falls between MIN_RADIUS and MAX_RADIUS. Casting to int truncates each axis
            // offset, e.g. at 45° a dist of 12 gives offsets of 8 and 8, not 8.49.
            int dist = MIN_RADIUS + level.f_46441_.m_188503_(MAX_RADIUS - MIN_RADIUS + 1);
            int x = around.m_123341_() + (int) (Math.cos(angle) * dist);
            int z = around.m_123343_() + (int) (Math.sin(angle) * dist);
            // The m_46805_ check uses y 0 only, and a failed column just spends one of the ten
            // attempts.
            if (!level.m_46805_(new BlockPos(x, 0, z))) continue;
            // Tests the block at the heightmap y as the spot, and the block under it as the
            // support.
            int y = level.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z);
            BlockPos ground = new BlockPos(x, y, z);
            if (level.m_8055_(ground.m_7495_()).m_60804_(level, ground.m_7495_())
                    && level.m_8055_(ground).m_60795_()) {
                return ground;
            }
        }
        // Ten failed attempts end in null, and placeTorchNear then places nothing.
        return null;
    }
}
