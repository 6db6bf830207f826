/*
 * Checks two server rules. Creative mode is refused to any player not on NoCreativeHandler's allow
 * list, both when switching modes and when a player logs in already set to creative. Villagers
 * carry a single goal that makes them avoid players.
 */
package com.example.oldvibe;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.example.oldvibe.event.NoCreativeHandler;

import net.minecraft.client.main.Main;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.goal.AvoidEntityGoal;
import net.minecraft.world.entity.ai.goal.GoalSelector.WrappedGoal;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;

class NoCreativeAndVillagerTest {
    /**
     * Puts p in creative before placeNewPlayer and returns the mode it has after joining, so the
     * result shows whether the join demoted it.
     */
    private static GameType creativeLogin(Main game, ServerPlayer p) {
        p.f_8941_.changeGameModeForPlayer(GameType.CREATIVE);
        game.server.m_6846_().placeNewPlayer(p);
        return p.f_8941_.m_9290_();
    }

    @Test
    void creativeIsRefusedUnlessAllowed(@TempDir Path world) throws Exception {
        Main game = Main.boot(world);
        ServerPlayer dev = game.player;
        ServerPlayer alex = new ServerPlayer(game.server, game.server.m_129783_(), "Alex");
        ServerPlayer bob = new ServerPlayer(game.server, game.server.m_129783_(), "Bob");
        try {
            // Creative is refused and the mode stays survival, while adventure is still allowed.
            assertFalse(dev.m_143403_(GameType.CREATIVE));
            assertEquals(GameType.SURVIVAL, dev.f_8941_.m_9290_());
            assertTrue(dev.m_143403_(GameType.ADVENTURE));
            NoCreativeHandler.allow(dev.m_20148_());
            assertTrue(dev.m_143403_(GameType.CREATIVE));
            assertTrue(dev.m_143403_(GameType.SURVIVAL));
            // disallow undoes allow, so the same request is refused again.
            NoCreativeHandler.disallow(dev.m_20148_());
            assertFalse(dev.m_143403_(GameType.CREATIVE));

            assertEquals(GameType.SURVIVAL, creativeLogin(game, alex));
            NoCreativeHandler.allow(bob.m_20148_());
            assertEquals(GameType.CREATIVE, creativeLogin(game, bob));
        } finally {
            // The allow list is static and outlives the test, so these entries are removed even
            // when an assertion fails.
            NoCreativeHandler.disallow(dev.m_20148_());
            NoCreativeHandler.disallow(bob.m_20148_());
        }
        game.stop();
    }

    @Test
    void serverVillagersGetOneGoalToFleePlayers(@TempDir Path world) throws Exception {
        Main game = Main.boot(world);
        ServerLevel level = game.player.m_284548_();
        Villager v = EntityType.VILLAGER.m_20615_(level);
        assertTrue(level.m_7967_(v));
        game.tick(); // the client mirrors it, posting its own join
        assertTrue(game.client.f_91073_.getEntities().contains(v));
        // The same villager object joins on both server and client yet holds one goal, so the
        // client join adds no second one.
        assertEquals(1, v.f_21345_.availableGoals.size());
        WrappedGoal wrapped = v.f_21345_.availableGoals.get(0);
        assertEquals(1, wrapped.priority());
        AvoidEntityGoal<?> goal = (AvoidEntityGoal<?>) wrapped.goal();
        assertSame(v, goal.mob);
        assertSame(Player.class, goal.avoidClass);
        assertEquals(12.0F, goal.maxDist);
        assertEquals(0.6, goal.walkSpeedModifier);
        assertEquals(0.5, goal.sprintSpeedModifier);
        game.stop();
    }
}
