/*
 * Covers the /pitcher command and the overworld timers that fire the same events. Each test boots
 * a fresh world, sets the level's rolls, runs a command or ticks to a game time, and checks
 * blocks, entities, sounds and the player's state. The command answers only operators acting as a
 * player. The torches leaf returns the number of torches placed. The watcher appears frozen and
 * unhittable with a visual bolt and jumpscare sound, then vanishes after 8 ticks. Abyss digs a
 * pit, drops the player and restores everything after 90 ticks. Timers are checked at multiples of
 * 600 ticks.
 */
package com.example.oldvibe;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.example.oldvibe.entity.WatcherEntity;
import com.example.oldvibe.event.DoorsDimension;
import com.example.oldvibe.world.WorldEventData;

import net.minecraft.client.main.Main;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;

class PitcherCommandTest {
    /**
     * Returns the block as Object so assertEquals can compare it with Blocks constants.
     */
    static Object at(Level l, int x, int y, int z) { return l.m_8055_(new BlockPos(x, y, z)).m_60734_(); }

    /**
     * Id of the newest sound in the list.
     */
    static String last(List<Level.Sound> s) { return s.get(s.size() - 1).sound().toString(); }

    /**
     * Overworld entities matched with isInstance, so subclasses of c count too.
     */
    static List<?> all(Main g, Class<?> c) { return g.server.m_129783_().getEntities().stream().filter(c::isInstance).toList(); }

    /** Ticks to game time t; all rolls at t are fill, the first earlier one 0.01. */
    static void to(Main g, long t, double fill) {
        Level l = g.server.m_129783_();
        // The earlier ticks draw 0.01, so any timer that fires before t sees that value and not
        // the fill.
        l.f_46441_ = Rolls.of(0.01);
        while (l.m_46467_() < t - 1) g.tick();
        double[] v = new double[30];
        Arrays.fill(v, fill);
        l.f_46441_ = Rolls.of(v);
        g.tick();
    }

    @Test
    void onlyOperatorsWithAPlayer(@TempDir Path world) throws Exception {
        Main game = Main.boot(world);
        // At permission 0 the command is unknown, and at permission 2 it is still unknown without
        // a leaf.
        game.player.permissionLevel = 0;
        assertEquals("Unknown command", game.command("/pitcher event abyss"));
        game.player.permissionLevel = 2;
        assertEquals("Unknown command", game.command("/pitcher event"));
        // From the server's own source, with no player, every leaf returns 0.
        for (String leaf : "event torches,event sound,event reindeer,event fakenimals,event watcher,event abyss,dimension doors,dimension dirtmaze".split(","))
            assertEquals(0, game.server.getCommands().performPrefixedCommand(game.server.createCommandSourceStack(), "/pitcher " + leaf));
        // The block under the spawn is unchanged, so the refused abyss dug nothing.
        assertEquals(Blocks.f_50440_, at(game.player.m_9236_(), 0, 62, 0));
        game.stop();
    }

    @Test
    void torches(@TempDir Path world) throws Exception {
        Main game = Main.boot(world);
        var level = game.player.m_9236_();
        // Even slots get i/6 for i from 0 to 5 and odd slots stay 0, giving six picks that land on
        // six spots, two of them (12, 63, 0) and (-12, 63, 0).
        double[] r = new double[12];
        for (int i = 0; i < 6; i++) r[2 * i] = i / 6.0;
        level.f_46441_ = Rolls.of(r);
        assertEquals("Command returned 6", game.command("/pitcher event torches"));
        assertEquals(Blocks.f_50174_, at(level, 12, 63, 0));
        assertEquals(Blocks.f_50174_, at(level, -12, 63, 0));
        // all 0.999: a torch at (39, 63, 0), then five picks on it
        level.f_46441_ = Rolls.of();
        // The repeat picks of the same spot place nothing more, so the result is 1 and no torch
        // stacks at y 64.
        assertEquals("Command returned 1", game.command("/pitcher event torches"));
        assertEquals(Blocks.f_50174_, at(level, 39, 63, 0));
        assertEquals(Blocks.f_50016_, at(level, 39, 64, 0));
        game.stop();
    }

    @Test
    void watcher(@TempDir Path world) throws Exception {
        Main game = Main.boot(world);
        var dev = game.player;
        dev.m_146922_(90);
        dev.m_9236_().f_46441_ = Rolls.of(0.5);
        assertEquals("Command returned 1", game.command("/pitcher event watcher"));
        WatcherEntity w = (WatcherEntity) all(game, WatcherEntity.class).get(0);
        // With m_146922_ set to 90 and a roll of 0.5, the watcher must land at x -5, z 0.5.
        double x = w.m_20185_(), z = w.m_20189_();
        assertTrue(Math.abs(x + 5) < 1e-6 && Math.abs(z - 0.5) < 1e-6);
        assertEquals(-90, w.m_146908_(), 1e-3);
        assertTrue(w.m_21525_() && w.isNoGravity() && !w.m_6469_(new DamageSource(dev), 5) && w.getHealth() == 1);
        LightningBolt bolt = (LightningBolt) all(game, LightningBolt.class).get(0);
        // The bolt and the jumpscare sound share the watcher's exact x and z, and the jumpscare is
        // the level's first sound.
        assertTrue(bolt.isVisualOnly() && bolt.m_20185_() == x && bolt.m_20189_() == z);
        Level.Sound s = dev.m_9236_().sounds.get(0);
        assertTrue(s.sound().toString().equals("oldvibe:jumpscare") && s.x() == x && s.z() == z);
        // The jumpscare also reaches the player's own sound list.
        assertEquals("oldvibe:jumpscare", last(dev.sounds));
        var adv = game.server.m_129889_().m_136041_(new ResourceLocation("oldvibe", "watcher"));
        assertTrue(dev.m_8960_().m_135996_(adv).m_8193_());
        // Seven ticks leave the watcher in place, and the eighth removes it.
        for (int i = 0; i < 7; i++) game.tick();
        assertFalse(w.m_213877_());
        game.tick();
        assertTrue(all(game, WatcherEntity.class).isEmpty());
        game.stop();
    }

    @Test
    void abyss(@TempDir Path world) throws Exception {
        Main game = Main.boot(world);
        var dev = game.player;
        var level = dev.m_9236_();
        // A chest holding a tag with Count 5 sits inside the pit area, so its data must come back
        // when the pit is filled.
        BlockPos chest = new BlockPos(1, 60, 1);
        level.m_46597_(chest, Blocks.CHEST.m_49966_());
        CompoundTag items = new CompoundTag();
        items.m_128405_("Count", 5);
        level.m_7702_(chest).m_142466_(items);
        assertEquals("Command returned 1", game.command("/pitcher event abyss"));
        // The pit clears at least from (2, 34, -2) up to (-2, 62, 2), stops above stone at y 33,
        // and leaves (3, 62, 0) as it was.
        assertNull(level.m_7702_(chest));
        assertEquals(Blocks.f_50016_, at(level, 2, 34, -2));
        assertEquals(Blocks.f_50016_, at(level, -2, 62, 2));
        assertEquals(Blocks.STONE, at(level, 2, 33, -2));
        assertEquals(Blocks.f_50440_, at(level, 3, 62, 0));
        assertEquals("oldvibe:fatal_error", last(level.sounds));
        assertEquals("oldvibe:fatal_error", last(dev.sounds));
        // The player holds at y 63 for two ticks, then drops 1.2 to 61.8 on the third.
        game.tick();
        game.tick();
        assertEquals(63, dev.m_20186_());
        game.tick();
        assertEquals(61.8, dev.m_20186_(), 1e-9);
        // i starts at 3, so 90 ticks run in all since the command; by then the stone, the chest's
        // Count 5 and the player at (0.5, 63, 0.5) are back.
        for (int i = 3; i < 90; i++) game.tick();
        assertEquals(Blocks.STONE, at(level, 2, 34, -2));
        assertEquals(5, level.m_7702_(chest).m_187482_().m_128451_("Count"));
        assertTrue(dev.m_20185_() == 0.5 && dev.m_20186_() == 63 && dev.m_20189_() == 0.5);
        game.stop();
    }

    @Test
    void abyssKeepsBottomAndIgnoresSecondStart(@TempDir Path world) throws Exception {
        Main game = Main.boot(world);
        var dev = game.player;
        var level = dev.m_9236_();
        // Started at y -60, the pit stops at -63 and keeps the block at -64; a second start 100
        // blocks away still returns 1 but digs nothing and plays no second sound.
        dev.m_7678_(0.5, -60, 0.5, 0, 0);
        game.command("/pitcher event abyss");
        dev.m_7678_(100.5, 63, 0.5, 0, 0);
        assertEquals("Command returned 1", game.command("/pitcher event abyss"));
        assertEquals(Blocks.f_50016_, at(level, 0, -63, 0));
        assertEquals(Blocks.f_50752_, at(level, 0, -64, 0));
        assertEquals(Blocks.f_50440_, at(level, 100, 62, 0));
        assertEquals(1, dev.sounds.size());
        for (int i = 0; i < 90; i++) game.tick();
        // After 90 ticks the player returns to where the first start found him, not to x 100.5.
        assertTrue(dev.m_20185_() == 0.5 && dev.m_20186_() == -60);
        game.stop();
    }

    @Test
    void caveSoundAndTorchTimersInOverworldOnly(@TempDir Path world) throws Exception {
        Main game = Main.boot(world);
        var level = game.player.m_9236_();
        // A fill of 0.05 at 600 plays slow_cave, while 0.051 at 2400 plays none, so the sound's
        // threshold lies between those values.
        to(game, 600, 0.05);
        assertEquals(1, level.sounds.size());
        assertEquals("oldvibe:slow_cave", last(level.sounds));
        // the torch's pick at 0.04 or 0.041 is (12, 63, 3)
        to(game, 1200, 0.041);
        to(game, 1800, 0.04);
        assertEquals(3, level.sounds.size());
        // No torch at 1800, and the 0.041 pick at 1200 placed none either.
        assertEquals(Blocks.f_50016_, at(level, 12, 63, 3));
        to(game, 2400, 0.051);
        assertEquals(3, level.sounds.size());
        to(game, 3600, 0.04);
        // 0.04 at 3600 places the torch, so its threshold lies between 0.04 and 0.041.
        assertEquals(Blocks.f_50174_, at(level, 12, 63, 3));
        var doors = game.server.m_129880_(DoorsDimension.KEY);
        // The doors level's single roll of 0 is still there to read after ticking to 4800, so no
        // timer drew from it.
        game.player.m_8999_(doors, 0.5, 63, 0.5, 0, 0);
        doors.f_46441_ = Rolls.of(0);
        to(game, 4800, 0);
        assertEquals(0, doors.f_46441_.m_188500_());
        game.stop();
    }

    @Test
    void randomWatcherOncePerWorldAfterDayOne(@TempDir Path world) throws Exception {
        Main game = Main.boot(world);
        // Day 0: a 0.02 roll at 600 spawns nothing.
        to(game, 600, 0.02);
        assertTrue(all(game, WatcherEntity.class).isEmpty());
        game.server.m_129783_().setDayTime(24000);
        // From day one, 0.021 at 1200 fails and 0.02 at 1800 spawns one watcher.
        to(game, 1200, 0.021);
        assertTrue(all(game, WatcherEntity.class).isEmpty());
        to(game, 1800, 0.02);
        assertEquals(1, all(game, WatcherEntity.class).size());
        // At 2400 the earlier watcher is gone and the same roll brings no second one.
        to(game, 2400, 0.02);
        assertTrue(all(game, WatcherEntity.class).isEmpty());
        to(game, 2600, 0.999); // the fakenimals begun at 2400 end
        game.stop();
        // A reboot on the same directory still has the spawned flag set.
        game = Main.boot(world);
        assertTrue(WorldEventData.get(game.server.m_129783_().m_8895_()).hasWatcherSpawned());
        game.stop();
    }
}
