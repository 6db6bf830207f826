/*
 * Checks the house haunt. A bed the player places registers a house position in WorldEventData
 * that survives a reboot. Each 100-tick check then rolls every effect on its own, with a chance
 * scaled by day. check lines the level up so the next tick lands on a multiple of 100, sets the
 * day and the rolls for that tick, and resets the day afterward. heard drains the level's sound
 * list, and doors reads one DoorBlock property of the three test doors.
 */
package com.example.oldvibe;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.example.oldvibe.world.WorldEventData;
import net.minecraft.client.main.Main;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DoorBlock;

class HouseHauntTest {
    /** Ticks on to the next multiple of 100 game time, which runs at that day with these rolls. */
    static void check(Main game, int day, double... rolls) {
        ServerLevel level = game.player.m_284548_();
        while (level.m_46467_() % 100 != 99) game.tick();
        level.setDayTime(day * 24000L);
        level.f_46441_ = Rolls.of(rolls);
        game.tick();
        // Resetting the day time keeps later ticks from running at the tested day.
        level.setDayTime(0);
    }

    static List<String> heard(ServerLevel level) {
        // Each sound becomes "id x y z", matching the strings the tests compare.
        List<String> heard = level.sounds.stream().map(s -> s.sound() + " " + s.x() + " " + s.y() + " " + s.z()).toList();
        // Clearing after reading means the next call returns only newer sounds.
        level.sounds.clear();
        return heard;
    }

    static Block block(ServerLevel level, int x, int y, int z) { return level.m_8055_(new BlockPos(x, y, z)).m_60734_(); }

    static void set(ServerLevel level, int x, int y, int z, Block block) { level.m_46597_(new BlockPos(x, y, z), block.m_49966_()); }

    static String doors(ServerLevel level) {
        String open = "";
        // Every value is followed by a space, so the three doors read as, for example, "false true
        // false ".
        for (int x : new int[] { -3, 3, 11 }) open += level.m_8055_(new BlockPos(x, 63, 0)).m_61143_(DoorBlock.f_52727_) + " ";
        return open;
    }

    @Test
    void onlyABedRegistersTheHouseAndItOutlivesARestart(@TempDir Path world) throws Exception {
        Main game = Main.boot(world);
        ServerLevel level = game.player.m_284548_();
        BlockPos bed = new BlockPos(4, 63, -7);
        // Stone alone at the bed spot registers nothing: a pass with all rolls 0 plays no sound
        // and stores no house.
        game.player.placeBlock(bed, Blocks.STONE.m_49966_());
        check(game, 0, 0, 0, 0, 0, 0, 0);
        assertEquals(List.of(), heard(level));
        assertFalse(WorldEventData.get(level.m_8895_()).hasHouse());
        // The bed sits one step up from the stone, at bed.m_7494_(), and that is the position the
        // rebooted world reports.
        game.player.placeBlock(bed.m_7494_(), Blocks.RED_BED.m_49966_());
        game.stop();

        // Booting again on the same directory reads the saved data back.
        WorldEventData data = WorldEventData.get(Main.boot(world).player.m_284548_().m_8895_());
        assertTrue(data.hasHouse());
        assertEquals(bed.m_7494_(), data.getHousePos());
    }

    @Test
    void eachEffectRollsOnItsOwnWithChanceScaledByDay(@TempDir Path world) throws Exception {
        Main game = Main.boot(world);
        ServerLevel level = game.player.m_284548_();
        game.player.placeBlock(new BlockPos(0, 63, 0), Blocks.RED_BED.m_49966_());
        for (int x : new int[] { -3, 3, 11 }) set(level, x, 63, 0, Blocks.f_50154_);
        set(level, 5, 65, 5, Blocks.f_50082_);
        // Day 0: every effect passes; 0.9 picks the second of the two doors in the box.
        check(game, 0, .07, .5, .5, .5, 0, .25, .25, .25, 0, 0, 0, 0, 0, .9, 0, .75, .75, .75, 0, .99, .99, .99);
        assertEquals(List.of("minecraft:block.wood.step 0.5 64.5 0.5", "minecraft:block.wooden_door.open 3.5 63.5 0.5",
                "minecraft:block.fire.extinguish 5.5 65.5 5.5", "minecraft:ambient.cave 10.5 66.5 10.5"), heard(level));
        // Besides the sounds, the pass changes the blocks at (-5, 63, -5), (-10, 62, -10) and (5,
        // 65, 5) and flips only the door at x 3, the one 0.9 picked.
        assertSame(Blocks.f_50174_, block(level, -5, 63, -5));
        assertSame(Blocks.f_50109_, block(level, -10, 62, -10));
        assertEquals("false true false ", doors(level));
        assertSame(Blocks.f_50016_, block(level, 5, 65, 5));

        // Day 3 (intensity 0.6): footsteps pass at 0.29, the cave sound fails at 0.1; no torch over the bed, the bed stays.
        set(level, 5, 65, 5, Blocks.f_50081_);
        check(game, 3, .29, .5, .5, .5, 0, .5, .5, .5, 0, .5, .25, .5, 0, .9, 0, .75, .75, .75, .1);
        assertEquals(List.of("minecraft:block.wood.step 0.5 64.5 0.5", "minecraft:block.wooden_door.open 3.5 63.5 0.5",
                "minecraft:block.fire.extinguish 5.5 65.5 5.5"), heard(level));
        assertSame(Blocks.f_50016_, block(level, 0, 64, 0));
        assertSame(Blocks.RED_BED, block(level, 0, 63, 0));
        // The same pick flips the door at x 3 back, so all three read false.
        assertEquals("false false false ", doors(level));
        assertSame(Blocks.f_50016_, block(level, 5, 65, 5));

        // Day 10: intensity stays 1, so footsteps fail at 0.6; bedrock is never blackened.
        set(level, -10, 62, -10, Blocks.f_50752_);
        // Six rolls are enough because no effect passes; the block set at (-10, 62, -10) stays as
        // it was.
        check(game, 10, .6, .5, 0, 0, 0, 0);
        assertEquals(List.of(), heard(level));
        assertSame(Blocks.f_50752_, block(level, -10, 62, -10));
    }
}
