/*
 * Sends the player into the doors and dirt maze dimensions, by command or by the overworld's
 * random transfer, and checks what is built there and how the stay ends. sent runs a command and
 * checks the landing point and a 600-tick effect. back then puts the player through a logout and
 * rejoin and counts the rest of those 600 ticks down to the return to the overworld. The random
 * test sets the overworld rolls so that rolls of 0 before day one and 0.01 around the day-one
 * boundary move no one, while rolls of 0.5 and 0 do.
 */
package com.example.oldvibe;

import static org.junit.jupiter.api.Assertions.*;

import com.example.oldvibe.event.DirtMazeDimension;
import com.example.oldvibe.event.DoorsDimension;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.client.main.Main;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;

class DimensionsTest {
    /**
     * Default states kept for comparing cells: AIR for open ones and DIRT for walls.
     */
    static final BlockState AIR = Blocks.f_50016_.m_49966_(), DIRT = Blocks.f_50493_.m_49966_();

    static BlockState at(Level l, int x, int y, int z) { return l.m_8055_(new BlockPos(x, y, z)); }
    /**
     * Only the half property differs from the default state, so a door whose other properties
     * differ from the defaults fails the comparison.
     */
    static BlockState door(DoubleBlockHalf half) { return Blocks.f_50154_.m_49966_().m_61124_(DoorBlock.f_52730_, half); }
    static void ticks(Main g, int n) { for (int i = 0; i < n; i++) g.tick(); }

    /**
     * Runs the command, then requires m_20185_ to be 0.5, m_20186_ to equal y and the
     * MobEffects.f_19591_ effect to last exactly 600 ticks, and returns the level the player is
     * now in.
     */
    static Level sent(Main g, String line, double y) {
        assertEquals("Command returned 1", g.command(line));
        ServerPlayer dev = g.player;
        assertEquals(0.5, dev.m_20185_());
        assertEquals(y, dev.m_20186_());
        assertEquals(600, dev.getEffect(MobEffects.f_19591_).getDuration());
        return dev.m_9236_();
    }

    // Dev, moved while away and logged out for a tick, is back at his start in the overworld after 600 ticks.
    static void back(Main g, Level away, int done) {
        // The disconnect and the tick before placeNewPlayer make the return hold across a rejoin.
        g.player.f_8906_.m_9942_(Component.m_237113_(""));
        g.tick();
        g.server.m_6846_().placeNewPlayer(g.player);
        // done is the ticks already run since the command; with the logout tick this makes 600 in
        // all, after which the player must still be away, and the next tick must bring him back.
        ticks(g, 599 - done);
        assertSame(away, g.player.m_9236_());
        g.tick();
        assertSame(g.server.m_129783_(), g.player.m_9236_());
        assertEquals(0.5, g.player.m_20185_());
        assertEquals(63.0, g.player.m_20186_());
        assertNull(g.player.getEffect(MobEffects.f_19591_));
    }

    @Test
    void doorsCommand(@TempDir Path world) throws Exception {
        Main g = Main.boot(world);
        Level d = sent(g, "/pitcher dimension doors", 93);
        assertSame(g.server.m_129880_(DoorsDimension.KEY), d);
        // Stone goes at y 64 and y 62 beside the landing point; the loop below requires the y 63
        // cells between them to be air after the tick.
        d.m_46597_(new BlockPos(3, 64, 3), Blocks.STONE.m_49966_());
        d.m_46597_(new BlockPos(2, 62, 2), Blocks.STONE.m_49966_());
        g.tick();
        // Doors stand as two-block pairs at (24, 63, -24) and (-24, 63, 24), while (25, 63, 0) and
        // (0, 63, -25) stay air.
        assertEquals(door(DoubleBlockHalf.LOWER), at(d, 24, 63, -24));
        assertEquals(door(DoubleBlockHalf.UPPER), at(d, 24, 64, -24));
        assertEquals(door(DoubleBlockHalf.LOWER), at(d, -24, 63, 24));
        for (BlockState s : new BlockState[] { at(d, 25, 63, 0), at(d, 0, 63, -25), at(d, 3, 63, 3), at(d, 2, 63, 2) })
            assertEquals(AIR, s);
        // After the player moves to x 40.5 and one tick passes, a door appears at (64, 63, 0),
        // farther out than any checked from the start.
        g.player.m_7678_(40.5, 93, 0.5, 0, 0);
        g.tick();
        assertEquals(door(DoubleBlockHalf.LOWER), at(d, 64, 63, 0));
        back(g, d, 2);
    }

    @Test
    void dirtMazeCommand(@TempDir Path world) throws Exception {
        Main g = Main.boot(world);
        Level m = sent(g, "/pitcher dimension dirtmaze", 71);
        assertSame(g.server.m_129880_(DirtMazeDimension.KEY), m);
        g.tick();
        // z 0: gap at x 0..2; z 6: gap at x -3..-1; z 24: gap at x -3..-1
        int[][] walls = { { -1, 0 }, { 3, 0 }, { 28, 0 }, { -4, 6 }, { 0, 6 }, { 0, 24 }, { 0, -24 } };
        // Every wall cell is dirt from y 63 through 67, five blocks tall; the check at (3, 68, 0)
        // shows nothing sits on top.
        for (int[] w : walls) for (int y = 63; y < 68; y++) assertEquals(DIRT, at(m, w[0], y, w[1]));
        // Open cells cover the gap ends at z 0 and z 6 and points past the walls at x 29 and z 30.
        int[][] open = { { 0, 0 }, { 2, 0 }, { 29, 0 }, { -3, 6 }, { -1, 6 }, { 0, 1 }, { 0, 30 } };
        for (int[] o : open) assertEquals(AIR, at(m, o[0], 63, o[1]));
        assertEquals(AIR, at(m, 3, 68, 0));
        back(g, m, 1);
    }

    @Test
    void randomTransferAfterDayOneAndLogout(@TempDir Path world) throws Exception {
        Main g = Main.boot(world);
        ServerPlayer dev = g.player;
        Level ow = g.server.m_129783_();
        // Rolls of 0 over the first 200 ticks must not move the player before day one.
        ow.f_46441_ = Rolls.of(0, 0);
        ticks(g, 200);
        assertSame(ow, dev.m_9236_());
        // Day time 23800 is 200 short of 24000, so the next 400 ticks cross into day one; rolls of
        // 0.01 must still not move the player.
        ow.setDayTime(23800);
        ow.f_46441_ = Rolls.of(0.01, 0.01);
        ticks(g, 400);
        assertSame(ow, dev.m_9236_());
        // whichever handler rolls first fails; the other one's roll takes Dev
        ow.f_46441_ = Rolls.of(0.5, 0);
        // The move must land on exactly the 200th tick after these rolls are set.
        ticks(g, 199);
        assertSame(ow, dev.m_9236_());
        g.tick();
        Level away = dev.m_9236_();
        // Either dimension is accepted, since the order of the handlers is not fixed.
        assertTrue(away == g.server.m_129880_(DoorsDimension.KEY) || away == g.server.m_129880_(DirtMazeDimension.KEY));
        back(g, away, 1);
    }
}
