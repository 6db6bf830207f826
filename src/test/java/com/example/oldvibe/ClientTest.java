/*
 * Drives the client through Main: each check places the player, ticks, and reads fog, particle and
 * render state straight off the client objects. Fog distances and color shrink in steps with depth
 * and switch to fixed values when a fluid is placed one block above the player's y. Particles
 * appear around the player only from y 12.5 down. Every player skin resolves to steve.png with the
 * matching model flag. The reindeer draws with a dark red vertex color, and the watcher draws at
 * full light.
 */
package com.example.oldvibe;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

class ClientTest {
    /**
     * Passes (0.5, y, 0.5) and zero angles to m_7678_, then ticks once so the client state
     * reflects that height before it is read.
     */
    private static Minecraft at(Main game, double y) {
        game.player.m_7678_(0.5, y, 0.5, 0, 0);
        game.tick();
        return game.client;
    }

    @Test
    void fogClosesInWithDepthButNotInWaterOrLava(@TempDir Path world) throws Exception {
        Main game = Main.boot(world);
        // y, near, far, darkening
        for (double[] r : new double[][] { { 63, 12, 80, 1 }, { 16, 12, 80, 1 }, { 9, 6, 46, .5 }, { 2, 0, 6, 0 }, { -60, 0, 6, 0 } }) {
            // Worked row: at y 9 the fog runs from 6 to 46 and each channel is halved, so red is
            // 0.85 × 0.5 = 0.425; at y 2 and below the color is black and the fog ends at 6.
            Minecraft c = at(game, r[0]);
            assertEquals(r[1], c.fogStart, 1e-4);
            assertEquals(r[2], c.fogEnd, 1e-4);
            float d = (float) r[3];
            assertArrayEquals(new float[] { .85F * d, .88F * d, .92F * d }, c.fogColor, 1e-6F);
        }
        // Back at y 63 the depth fog is 12 to 80, so any change in the loop below comes from the
        // fluid placed at (0, 64, 0).
        at(game, 63);
        // Lava goes on the same position as the water, so the second pass sees only lava.
        for (Block fluid : new Block[] { Blocks.WATER, Blocks.LAVA }) {
            game.player.m_284548_().m_46597_(new BlockPos(0, 64, 0), fluid.m_49966_());
            game.tick();
            // The same values hold for both fluids; 172.8 is 0.9 × 192.
            assertEquals(172.8F, game.client.fogStart, 1e-4);
            assertEquals(192F, game.client.fogEnd);
        }
        game.stop();
    }

    @Test
    void particlesAroundDevBelowTwelveAndAHalf(@TempDir Path world) throws Exception {
        Main game = Main.boot(world);
        // Expected particle counts by height: none at 63 or 13, 1 at 12.5 (the first height that
        // gets any), 2 at 9, and 4 at both 2 and -60.
        for (double[] r : new double[][] { { 63, 0 }, { 13, 0 }, { 12.5, 1 }, { 9, 2 }, { 2, 4 }, { -60, 4 } }) {
            ClientLevel level = at(game, r[0]).f_91073_;
            assertEquals((int) r[1], level.particles.size());
            for (ClientLevel.Particle p : level.particles) {
                // Each particle must lie within 4 blocks of 0.5 on x and z and within 2 of the
                // player's y.
                assertTrue(Math.abs(p.x() - .5) <= 4 && Math.abs(p.y() - r[0]) <= 2 && Math.abs(p.z() - .5) <= 4);
            }
        }
        game.stop();
    }

    @Test
    void everyPlayerIsDrawnAsSteve(@TempDir Path world) throws Exception {
        Main game = Main.boot(world);
        // "Alex" gets the wide model by default, "Steve" the slim one
        for (String name : new String[] { "Alex", "Steve" }) {
            LocalPlayer p = new LocalPlayer(game.client.f_91073_, name);
            EntityRenderer<? super LocalPlayer> r = game.client.m_91290_().getRenderer(p);
            // The expected folder follows whatever model name the player reports, so the check
            // holds whichever way the default falls.
            String model = p.getModelName().equals("slim") ? "slim" : "wide";
            assertEquals(new ResourceLocation("minecraft", "textures/entity/player/" + model + "/steve.png"), r.m_5478_(p));
            // The renderer's model must also carry the slim flag that matches that folder.
            assertEquals(model.equals("slim"), ((PlayerModel<?>) ((LivingEntityRenderer<?, ?>) r).m_7200_()).slim);
        }
        game.stop();
    }

    @Test
    void reindeerDarkensWithItsAxeAndWatcherGlows(@TempDir Path world) throws Exception {
        Main game = Main.boot(world);
        // Fixes the level's rolls at 0.0 before the reindeer command, so its random choices repeat
        // from run to run.
        game.player.m_284548_().f_46441_ = Rolls.of(0.0);
        assertEquals("Command returned 1", game.command("/pitcher event reindeer"));
        game.player.m_7678_(30.5, 63, 0.5, 0, 0);
        for (int i = 0; i < 20; i++) game.tick();
        VertexConsumer v = buffer(game, "reindeer");
        // The reindeer's vertices are drawn at half red, with no green or blue, and full alpha.
        assertArrayEquals(new float[] { .5F, 0, 0, 1 }, new float[] { v.red, v.green, v.blue, v.alpha });
        assertSame(Items.f_42386_, game.client.m_91290_().m_234586_().lastRendered.getItem());
        assertEquals("Command returned 1", game.command("/pitcher event watcher"));
        game.tick();
        // 0xF000F0 packs block light and sky light both at 15, the usual full-bright value.
        assertEquals(0xF000F0, buffer(game, "watcher").light);
        game.stop();
    }

    /**
     * Looks up the vertex consumer the client recorded for an oldvibe entity texture, keyed by
     * textures/entity/<name>.png.
     */
    private static VertexConsumer buffer(Main game, String name) {
        return game.client.frameBuffers.buffers.get(new ResourceLocation("oldvibe", "textures/entity/" + name + ".png"));
    }
}
