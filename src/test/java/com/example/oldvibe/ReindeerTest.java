/*
 * Drives whole games booted by Main.boot into a temporary folder, ticking them with Main.tick and
 * checking the reindeer that the pitcher event command or a natural spawn brings. Before each tick
 * whose chances matter, a level's random is swapped for a Rolls sequence, so each roll is known
 * and an emptied sequence fails every chance. Two tests run a chase, with Dev in survival and in
 * creative, until Dev's connection ends, then share the catch checks. The third steps to chosen
 * ticks with check and boots the same folder again to test what outlives a restart. Each test
 * stops its game at the end.
 */
package com.example.oldvibe;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.example.oldvibe.entity.ReindeerEntity;
import com.example.oldvibe.event.DoorsDimension;
import com.example.oldvibe.event.NoCreativeHandler;
import net.minecraft.client.main.Main;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;

class ReindeerTest {
    /**
     * Filters by instanceof and so keeps the level's entity order; callers take get(0) as the one
     * reindeer.
     */
    static List<ReindeerEntity> deer(Level lv) {
        return lv.getEntities().stream().filter(e -> e instanceof ReindeerEntity).map(e -> (ReindeerEntity) e).toList();
    }

    static ReindeerEntity spawn(Main g) {
        // The .25 roll gives the due +z heading; the first test then finds the deer 55 blocks from
        // Dev's boot point at z 0.5.
        g.server.m_129783_().f_46441_ = Rolls.of(.25); // due +z
        assertEquals("Command returned 1", g.command("/pitcher event reindeer"));
        return deer(g.server.m_129783_()).get(0);
    }

    static void caught(Main g, Path world) throws Exception {
        // The chase loops exit only once Dev is disconnected, and this expects the collection
        // under m_6846_ to be empty by then.
        assertTrue(g.server.m_6846_().m_11314_().isEmpty());
        // The file is named by Dev's UUID and must match this whole JSON text, holding the one
        // reindeer criterion and nothing else.
        assertEquals("{\"oldvibe:reindeer\":[\"reindeer\"]}", Files.readString(world.resolve("advancements/" + g.player.m_20148_() + ".json")));
    }

    @Test
    void commandReindeerFacesScreamsChasesWallsStrikesAndCatchesSurvivalDev(@TempDir Path world) throws Exception {
        Main g = Main.boot(world);
        ServerPlayer dev = g.player;
        ServerLevel ow = dev.m_284548_();
        ReindeerEntity r = spawn(g);
        assertEquals(List.of(0.5, 63.0, 55.5), List.of(r.m_20185_(), r.m_20186_(), r.m_20189_()));
        assertSame(Items.f_42386_, r.getItemBySlot(EquipmentSlot.MAINHAND).getItem());
        assertFalse(r.m_6469_(new DamageSource(dev), 50));
        assertEquals(200, r.getHealth());
        float yaw = r.m_146908_();
        dev.f_8906_.m_9774_(0.5, 63, -100, 0, 0); // 155.5 away: not faced
        g.tick();
        assertEquals(yaw, r.m_146908_());
        // The deer is at z 55.5, so Dev is 55.5 - 20.4 = 35.1 away; facing Dev gives yaw -180,
        // while no colour or sound starts until Dev is as close as 34.
        dev.f_8906_.m_9774_(0.5, 63, 20.4, 0, 0); // 35.1 away: faced, no trigger
        g.tick();
        assertEquals(-180, r.m_146908_());
        assertEquals(0, r.getColorProgress());
        assertTrue(ow.sounds.isEmpty());
        // This stone lies between Dev at 21.5 and the deer; at tick 89 the block beside it still
        // passes m_60795_, and at tick 90 a 5 by 5 wall of f_50652_ stands from x -2 to 2 and y 63
        // to 67, keeping this stone at its centre bottom.
        ow.m_46597_(new BlockPos(0, 63, 25), Blocks.STONE.m_49966_());
        dev.f_8906_.m_9774_(0.5, 63, 21.5, 0, 0); // 34 away
        int t = 0;
        while (dev.f_8906_.isConnected()) {
            // Fails the test if the catch takes 200 ticks or more.
            assertTrue(++t < 200);
            // Set before tick 100 runs, so that tick's lightning roll takes these two values.
            if (t == 100) ow.f_46441_ = Rolls.of(.5, .5);
            // Read before the tick, so z minus the new z is the deer's step towards Dev: .36 on
            // tick 42.
            double z = r.m_20189_();
            g.tick();
            // The colour ramps linearly over 40 ticks: 0.025 after tick 1, 1 after tick 40.
            if (t <= 40) assertEquals(t / 40f, r.getColorProgress());
            if (t == 1) {
                // One scream, played at the deer's own x and z, and the same sound reaches Dev.
                Level.Sound s = ow.sounds.get(0);
                assertEquals("oldvibe:reindeer_scream", s.sound().toString());
                assertEquals(List.of(0.5, 55.5), List.of(s.x(), s.z()));
                assertSame(s.sound(), dev.sounds.get(0).sound());
            }
            if (t == 42) assertEquals(.36, z - r.m_20189_(), 1e-3);
            if (t == 89) assertTrue(ow.m_8055_(new BlockPos(1, 63, 25)).m_60795_());
            if (t == 90) for (int x = -2; x < 3; x++) for (int y = 63; y < 68; y++)
                assertSame(x == 0 && y == 63 ? Blocks.STONE : Blocks.f_50652_, ow.m_8055_(new BlockPos(x, y, 25)).m_60734_());
            // Dev gets exactly the message "run" from tick 100 on, and none before.
            assertEquals(t < 100 ? List.of() : List.of("run"), dev.messages);
            if (t == 100) {
                LightningBolt b = (LightningBolt) ow.getEntities().stream().filter(e -> e instanceof LightningBolt).findFirst().get();
                assertTrue(b.isVisualOnly());
                assertEquals(List.of(-43.5, 21.5), List.of(b.m_20185_(), b.m_20189_())); // 44 west of Dev
            }
        }
        assertTrue(r.m_20270_(dev) <= 1.4 && r.f_19794_);
        // The product is 1 only when each list holds exactly one sound, so the scream is never
        // repeated.
        assertEquals(1, ow.sounds.size() * dev.sounds.size());
        caught(g, world);
        // with another player near, the caught Dev is chased no more
        ServerPlayer alex = new ServerPlayer(g.server, ow, "Alex");
        alex.m_7678_(0.5, 63, 0.5, 0, 0);
        g.server.m_6846_().placeNewPlayer(alex);
        for (int i = 0; i < 60; i++) g.tick();
        assertEquals(List.of("run"), dev.messages);
        g.stop();
    }

    @Test
    void creativeDevGetsNoScreamAStillWaitAHowAndAFastChase(@TempDir Path world) throws Exception {
        Main g = Main.boot(world);
        ServerPlayer dev = g.player;
        NoCreativeHandler.allow(dev.m_20148_());
        assertTrue(dev.m_143403_(GameType.CREATIVE));
        ReindeerEntity r = spawn(g);
        dev.f_8906_.m_9774_(0.5, 63, 21.5, 0, 0);
        int t = 0;
        while (dev.f_8906_.isConnected()) {
            assertTrue(++t < 120);
            g.tick();
            // In creative no colour starts, checked on every tick.
            assertEquals(0, r.getColorProgress());
            assertEquals(t < 50 ? List.of() : List.of("how"), dev.messages);
            // The deer stands at z 55.5 through tick 71 and moves 1.2 on tick 72, over three times
            // the .36 survival step.
            if (t <= 71) assertEquals(55.5, r.m_20189_());
            if (t == 72) assertEquals(1.2, 55.5 - r.m_20189_(), 1e-3);
        }
        // Caught before tick 100, with no scream heard anywhere.
        assertTrue(t < 100 && r.m_20270_(dev) <= 1.4);
        assertTrue(dev.sounds.isEmpty() && g.server.m_129783_().sounds.isEmpty());
        caught(g, world);
        g.stop();
    }

    static void check(Main g, Level lv, int every) {
        Level ow = g.server.m_129783_();
        // Ticks until m_46467_ plus one is a multiple of every but not of 600; with every 200 that
        // stops before 200, 400, 800 and so on, skipping 600.
        do g.tick(); while ((ow.m_46467_() + 1) % every > 0 || (ow.m_46467_() + 1) % 600 == 0);
        lv.f_46441_ = Rolls.of(.015, .015, .015, .015, .015); // passes the 0.02 spawn roll, not the 0.01 transfers
        g.tick();
        // An empty Rolls answers 0.999, so every later chance fails until the next check.
        lv.f_46441_ = Rolls.of();
    }

    @Test
    void naturalSpawnOnlyInOverworldFromDayTwoOncePerWorldAfterReboot(@TempDir Path world) throws Exception {
        Main g = Main.boot(world);
        ServerLevel ow = g.server.m_129783_(), doors = g.server.m_129880_(DoorsDimension.KEY);
        // Dev stands in the doors level at day time 48000, where even a passing roll must spawn
        // nothing.
        doors.setDayTime(48000);
        g.player.m_8999_(doors, 0.5, 63, 0.5, 0, 0);
        check(g, doors, 200);
        g.player.m_8999_(ow, 0.5, 63, 0.5, 0, 0);
        // 47000 is before 48000, which this test treats as the start of day two, so a passing roll
        // here gives no deer.
        ow.setDayTime(47000);
        check(g, ow, 200); // day 1
        assertTrue(deer(doors).isEmpty() && deer(ow).isEmpty());
        ow.setDayTime(48000);
        check(g, ow, 100);
        assertTrue(deer(ow).isEmpty());
        check(g, ow, 200);
        ReindeerEntity r = deer(ow).get(0);
        // Horizontal distance from Dev's point (0.5, 0.5); it must fall between 49 and 61 at y 63,
        // and the message shows d on failure.
        double d = Math.hypot(r.m_20185_() - 0.5, r.m_20189_() - 0.5);
        assertTrue(d > 49 && d < 61 && r.m_20186_() == 63, "" + d);
        // A second passing roll adds no deer, which keeps the count at one per world.
        check(g, ow, 200);
        assertEquals(1, deer(ow).size());
        g.stop();
        // Booting the same folder again and passing the roll at 48000 still spawns none, so the
        // once-per-world mark survives the restart.
        g = Main.boot(world);
        g.server.m_129783_().setDayTime(48000);
        check(g, g.server.m_129783_(), 200);
        assertTrue(deer(g.server.m_129783_()).isEmpty());
        g.stop();
    }
}
