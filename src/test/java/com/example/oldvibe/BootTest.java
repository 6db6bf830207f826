/*
 * Boots the game into a fresh JUnit temporary world and checks the mod's registrations end to end.
 * Four sound events resolve to their own ids, and the white lamp item carries the white lamp
 * block. The reindeer and watcher types, passed through m_20615_ with the player's level, yield
 * living entities with maximum health 200 and 1. The sound pitcher command then plays slow_cave at
 * volume 3, at the coordinates m_20185_ and m_20189_ report for the player.
 */
package com.example.oldvibe;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.client.main.Main;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

class BootTest {
    private static ResourceLocation id(String path) { return new ResourceLocation("oldvibe", path); }

    @Test
    void bootsLikeTheLauncherAndDevHearsTheSlowCave(@TempDir Path world) throws Exception {
        Main game = Main.boot(world);

        for (String sound : new String[] { "slow_cave", "reindeer_scream", "jumpscare", "fatal_error" }) {
            assertEquals(id(sound), ForgeRegistries.SOUND_EVENTS.getValue(id(sound)).getLocation());
        }
        BlockItem lamp = (BlockItem) ForgeRegistries.ITEMS.getValue(id("white_lamp"));
        assertSame(ForgeRegistries.BLOCKS.getValue(id("white_lamp")), lamp.getBlock());
        Level level = game.player.m_284548_();
        LivingEntity reindeer = (LivingEntity) ForgeRegistries.ENTITY_TYPES.getValue(id("reindeer")).m_20615_(level);
        LivingEntity watcher = (LivingEntity) ForgeRegistries.ENTITY_TYPES.getValue(id("watcher")).m_20615_(level);
        assertEquals(200.0F, reindeer.getMaxHealth());
        assertEquals(1.0F, watcher.getMaxHealth());

        assertEquals("Command returned 1", game.command("/pitcher event sound"));
        // The newest entry is read, so any sounds recorded before the command are ignored.
        Level.Sound heard = level.sounds.get(level.sounds.size() - 1);
        assertEquals("oldvibe:slow_cave", heard.sound().toString());
        assertEquals(3.0F, heard.volume());
        assertEquals(game.player.m_20185_(), heard.x());
        assertEquals(game.player.m_20189_(), heard.z());
        game.stop();
    }
}
