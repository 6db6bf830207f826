/*
 * Runs haunting effects around one stored "house" position. Placing a bed on a server level calls
 * setHouse with the bed's position on the WorldEventData obtained from m_8895_(), which is the
 * same data the tick handler reads. Every CHECK_INTERVAL ticks, six independent rolls decide which
 * effects fire. Each roll's threshold is scaled by an intensity that grows with the day count.
 * Most effects act on one random spot from randomInHouse, while toggleDoor scans a whole box for
 * doors.
 */
package com.example.oldvibe.event;

import com.example.oldvibe.OldVibeMod;
import com.example.oldvibe.world.WorldEventData;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "oldvibe", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class HouseHauntHandler {

    private static final long DAY_TICKS = 24000;
    private static final int RADIUS = 10;
    private static final int CHECK_INTERVAL = 100;

    private HouseHauntHandler() {}

    @SubscribeEvent
    public static void onBlockPlace(BlockEvent.EntityPlaceEvent event) {
        if (!(event.getLevel() instanceof ServerLevel server)) return;
        // The test is on the placed state's block with instanceof, so any BedBlock subclass also
        // registers a house.
        if (!(event.getPlacedBlock().m_60734_() instanceof BedBlock)) return;
        WorldEventData data = WorldEventData.get(server.m_8895_());
        data.setHouse(event.getPos());
        OldVibeMod.LOGGER.info("[OldVibe] house registered at {}", event.getPos());
    }

    @SubscribeEvent
    public static void onLevelTick(TickEvent.LevelTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        if (!(event.level instanceof ServerLevel server)) return;
        if (server.m_46467_() % CHECK_INTERVAL != 0) return;

        WorldEventData data = WorldEventData.get(server.m_8895_());
        if (!data.hasHouse()) return;
        BlockPos house = data.getHousePos();
        // Returns before any effect reads or writes blocks whenever m_46749_ is false for the
        // stored position.
        if (!server.m_46749_(house)) return;

        long day = server.m_46468_() / DAY_TICKS;
        // Math.max stops a negative day from lowering intensity. Day 0 gives 0.15, day 1 gives
        // 0.30, day 5 gives 0.90, and day 6 gives 1.05, which is clamped to 1.0.
        int daysSince = (int) Math.max(0, day);
        double intensity = Math.min(1.0, 0.15 + daysSince * 0.15);

        // Each effect draws its own value, so several can fire in one check. At intensity 1.0 the
        // thresholds run from 0.5 for footsteps down to 0.15 for the creepy sound. At day 0 those
        // two are 0.075 and 0.0225.
        if (server.f_46441_.m_188500_() < intensity * 0.5) footstepSound(server, house);
        if (server.f_46441_.m_188500_() < intensity * 0.3) placeRedstoneTorch(server, house);
        if (server.f_46441_.m_188500_() < intensity * 0.25) blackenBlock(server, house);
        if (server.f_46441_.m_188500_() < intensity * 0.2) toggleDoor(server, house);
        if (server.f_46441_.m_188500_() < intensity * 0.2) snuffTorch(server, house);
        if (server.f_46441_.m_188500_() < intensity * 0.15) creepySound(server, house);
    }

    /**
     * If m_188503_(n) yields 0 to n-1, then x and z land within house ±10 and y lands from one
     * below to three above the house. This differs from toggleDoor's y range of -2 to +3.
     */
    private static BlockPos randomInHouse(ServerLevel level, BlockPos house) {
        int x = house.m_123341_() + level.f_46441_.m_188503_(RADIUS * 2 + 1) - RADIUS;
        int y = house.m_123342_() + level.f_46441_.m_188503_(5) - 1;
        int z = house.m_123343_() + level.f_46441_.m_188503_(RADIUS * 2 + 1) - RADIUS;
        return new BlockPos(x, y, z);
    }

    private static void footstepSound(ServerLevel level, BlockPos house) {
        BlockPos p = randomInHouse(level, house);
        level.m_5594_(null, p, SoundEvents.f_12638_, SoundSource.HOSTILE, 0.8f, 1.0f);
    }

    private static void placeRedstoneTorch(ServerLevel level, BlockPos house) {
        BlockPos p = randomInHouse(level, house);
        // All three checks must pass before the block is written. A failed spot is simply skipped,
        // with no retry until a later roll.
        if (!level.m_8055_(p).m_60795_()) return;
        if (!level.m_8055_(p.m_7495_()).m_60804_(level, p.m_7495_())) return;
        BlockState torch = Blocks.f_50174_.m_49966_();
        if (torch.m_60710_(level, p)) {
            level.m_46597_(p, torch);
        }
    }

    private static void blackenBlock(ServerLevel level, BlockPos house) {
        BlockPos p = randomInHouse(level, house);
        BlockState state = level.m_8055_(p);
        if (state.m_60795_()) return;
        // Beds are excluded, so this effect never overwrites a bed, including the one that
        // registered the house.
        if (state.m_60734_() instanceof BedBlock) return;
        if (state.m_60713_(Blocks.f_50752_)) return;
        if (!state.m_60804_(level, p)) return;
        level.m_46597_(p, Blocks.f_50109_.m_49966_());
    }

    private static void toggleDoor(ServerLevel level, BlockPos house) {
        List<BlockPos> doors = new ArrayList<>();
        // Walks every position from -10,-2,-10 to +10,+3,+10 around the house, which is 21 × 6 ×
        // 21 = 2646 positions, each time the effect fires.
        BlockPos.m_121940_(
                house.m_7918_(-RADIUS, -2, -RADIUS),
                house.m_7918_(RADIUS, 3, RADIUS)
        ).forEach(pos -> {
            if (level.m_8055_(pos).m_60734_() instanceof DoorBlock) {
                doors.add(pos.m_7949_());
            }
        });
        if (doors.isEmpty()) return;
        BlockPos door = doors.get(level.f_46441_.m_188503_(doors.size()));
        BlockState st = level.m_8055_(door);
        boolean open = st.m_61143_(DoorBlock.f_52727_);
        // Only the f_52727_ property of the chosen position's state is flipped, and the sound
        // follows whichever way it went.
        level.m_46597_(door, st.m_61124_(DoorBlock.f_52727_, !open));
        level.m_5594_(null, door, SoundEvents.f_12627_, SoundSource.BLOCKS, 1.0f, 1.0f);
    }

    private static void snuffTorch(ServerLevel level, BlockPos house) {
        BlockPos p = randomInHouse(level, house);
        BlockState st = level.m_8055_(p);
        // Acts only when the random spot already holds one of these two blocks. Any other roll
        // does nothing.
        if (st.m_60713_(Blocks.f_50081_) || st.m_60713_(Blocks.f_50082_)) {
            level.m_46597_(p, Blocks.f_50016_.m_49966_());
            level.m_5594_(null, p, SoundEvents.f_11937_, SoundSource.BLOCKS, 0.6f, 1.2f);
        }
    }

    private static void creepySound(ServerLevel level, BlockPos house) {
        BlockPos p = randomInHouse(level, house);
        level.m_5594_(null, p, SoundEvents.f_11689_.m_203334_(), SoundSource.HOSTILE, 1.0f, 0.7f);
    }
}
