/*
 * Exercises the fakenimals event. Animals near the player freeze for 200 ticks while turned to
 * face him. A player's hit on an animal during the event is refused and ends that player's
 * connection, and hitting one after it has been released vanishes nearby animals. Animals frozen
 * before a restart or a level change are released, and a spawner starts the event on its own once
 * day one has come. The helpers spawn cows, tick the overworld up to a game time, and set its
 * rolls for a single tick before resetting them with Rolls.of().
 */
package com.example.oldvibe;

import static org.junit.jupiter.api.Assertions.*;

import com.example.oldvibe.event.DoorsDimension;
import com.example.oldvibe.event.FakenimalsEvent;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.client.main.Main;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

class FakenimalsTest {
    /**
     * Creates a cow in l, passes (x, y, 0.5) to m_7678_ and adds it with m_7967_; every cow shares
     * z 0.5.
     */
    static Cow cow(ServerLevel l, double x, double y) {
        Cow c = EntityType.COW.m_20615_(l);
        c.m_7678_(x, y, 0.5, 0, 0);
        l.m_7967_(c);
        return c;
    }

    /**
     * Ticks until the overworld's m_46467_ reaches t; does nothing if it already has.
     */
    static void to(Main g, long t) { while (g.server.m_129783_().m_46467_() < t) g.tick(); }

    // sets the rolls for tick t only
    static void roll(Main g, long t, double... r) {
        // Stops one short of t so the next tick is the one at t, then resets the rolls so no later
        // tick reuses these values.
        to(g, t - 1);
        g.server.m_129783_().f_46441_ = Rolls.of(r);
        g.tick();
        g.server.m_129783_().f_46441_ = Rolls.of();
    }

    @Test
    void commandFreezesAnimalsFacingDevFor200Ticks(@TempDir Path world) throws Exception {
        Main game = Main.boot(world);
        ServerLevel l = game.player.m_284548_();
        // far sits 101 blocks out and other in a different level; both must stay untouched.
        Cow cow = cow(l, 10.5, 72.43), far = cow(l, 101.5, 63), other = null;
        for (ServerLevel o : game.server.m_129785_()) if (o != l) other = cow(o, 10.5, 63);
        // The cow gets motion and a navigation target, which the freeze must clear: after the tick
        // its path is done and m_20184_ is Vec3.f_82478_.
        cow.m_20334_(-1, 0, 0);
        cow.m_21573_().moveTo(20, 63, 0, 1);
        assertEquals("Command returned 1", game.command("/pitcher event fakenimals"));
        Level.Sound s = l.sounds.get(l.sounds.size() - 1);
        // The event's sound plays at x 0.5.
        assertEquals("oldvibe:slow_cave 0.5", s.sound() + " " + s.x());
        game.tick();
        assertTrue(cow.m_21525_() && cow.isNoGravity() && cow.m_21573_().isDone());
        assertSame(Vec3.f_82478_, cow.m_20184_());
        // at (9.5, 72.43): Dev's eyes 9 blocks along -x and 9 below
        for (float f : new float[] { cow.m_146908_(), cow.f_20883_, cow.f_20885_, cow.f_19859_, cow.f_20884_, cow.f_20886_ }) assertEquals(90, f, 1e-3);
        assertEquals(45, cow.m_146909_(), 1e-3);
        assertEquals(45, cow.f_19860_, 1e-3);
        assertFalse(far.m_21525_() || other.m_21525_() || other.isNoGravity());
        // The cow is pushed again at 198; the tick to 199 must still hold it still, and the tick
        // after releases it and ends the event at 200 ticks.
        to(game, 198);
        cow.m_20334_(-1, 0, 0);
        game.tick();
        assertTrue(cow.m_21525_() && cow.isNoGravity());
        assertSame(Vec3.f_82478_, cow.m_20184_());
        game.tick();
        assertFalse(cow.m_21525_() || cow.isNoGravity() || FakenimalsEvent.isActive());
        game.stop();
    }

    @Test
    void hittingAnAnimalWhileItRunsVanishesAnimalsAndCrashes(@TempDir Path world) throws Exception {
        Main game = Main.boot(world);
        ServerLevel l = game.player.m_284548_();
        Cow hit = cow(l, 3.5, 63), near = cow(l, 150.5, 63), far = cow(l, 250.5, 63);
        DamageSource dev = new DamageSource(game.player);
        assertTrue(hit.m_6469_(dev, 2));
        // Alex, 500 blocks away, hits an animal there: the frozen one by Dev moves again
        ServerPlayer alex = new ServerPlayer(game.server, l, "Alex");
        alex.m_7678_(500.5, 63, 0.5, 0, 0);
        game.server.m_6846_().placeNewPlayer(alex);
        game.command("/pitcher event fakenimals");
        game.tick();
        // Alex's hit is refused and only Alex is disconnected, while the cow hit earlier is
        // neither frozen nor vanished.
        assertFalse(cow(l, 500.5, 63).m_6469_(new DamageSource(alex), 2));
        assertFalse(hit.m_21525_() || hit.isNoGravity() || hit.m_213877_() || alex.f_8906_.isConnected());
        game.command("/pitcher event fakenimals");
        game.tick();
        // During the second event, a hit with no attacking entity and the player's hit on a
        // villager both still land; only the player's hit on the cow is refused.
        assertTrue(hit.m_6469_(new DamageSource(null), 2) && EntityType.VILLAGER.m_20615_(l).m_6469_(dev, 2));
        assertFalse(hit.m_6469_(dev, 2));
        assertEquals(16, hit.getHealth());
        // The hit cow and the one 150 blocks off vanish while the one at 250 stays, so the
        // vanishing reach falls between those distances.
        assertTrue(hit.m_213877_() && near.m_213877_());
        // The player is disconnected too, the event is over, and the progress check on the
        // oldvibe:reindeer advancement must hold.
        assertFalse(far.m_213877_() || FakenimalsEvent.isActive() || game.player.f_8906_.isConnected());
        assertTrue(game.player.m_8960_().m_135996_(game.server.m_129889_().m_136041_(new ResourceLocation("oldvibe", "reindeer"))).m_8193_());
        game.stop();
    }

    @Test
    void animalsFrozenBeforeARestartOrDevChangingLevelAreReleased(@TempDir Path world) throws Exception {
        Main game = Main.boot(world);
        Cow cow = cow(game.player.m_284548_(), 10.5, 63);
        game.command("/pitcher event fakenimals");
        game.tick();
        assertTrue(cow.m_21525_());
        // Moving 300 blocks away and starting the command again releases the cow at once, without
        // a tick.
        game.player.m_7678_(300.5, 63, 0.5, 0, 0);
        game.command("/pitcher event fakenimals");
        assertFalse(cow.m_21525_() || cow.isNoGravity());
        // Coming back and ticking freezes it again.
        game.player.m_7678_(0.5, 63, 0.5, 0, 0);
        game.tick();
        assertTrue(cow.m_21525_());
        // With the player sent into the doors level, reaching game time 201 ends the event and
        // releases the cow.
        game.player.m_8999_(game.server.m_129880_(DoorsDimension.KEY), 0.5, 93, 0.5, 0, 0);
        to(game, 201);
        assertFalse(FakenimalsEvent.isActive() || cow.m_21525_() || cow.isNoGravity());
        game.stop();
    }

    @Test
    void spawnerStartsItAtTick600FromDayOneUnlessRunning(@TempDir Path world) throws Exception {
        Main game = Main.boot(world);
        // Tick 600 on day 0 with every roll 0 starts nothing.
        roll(game, 600, 0, 0, 0, 0, 0, 0);
        assertFalse(FakenimalsEvent.isActive());
        // On day one, tick 1199 is off schedule and 0.03 at 1200 is too high; zeros at 1800 start
        // the event.
        game.server.m_129783_().setDayTime(24000);
        roll(game, 1199, 0, 0, 0, 0, 0, 0);
        roll(game, 1200, .03, .03, .03);
        assertFalse(FakenimalsEvent.isActive());
        roll(game, 1800, 0, 0, 0, 0, 0, 0);
        assertTrue(FakenimalsEvent.isActive());
        // The command at 2900 starts a run, so the spawner's 0.01 roll at 3000 has no effect, and
        // that run is over by 3100.
        to(game, 2900);
        game.command("/pitcher event fakenimals");
        roll(game, 3000, .01, .01, .01);
        to(game, 3100);
        assertFalse(FakenimalsEvent.isActive());
        game.stop();
    }
}
