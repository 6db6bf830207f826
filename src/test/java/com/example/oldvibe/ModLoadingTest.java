/*
 * Boots the game and checks what mod loading registered. The white lamp's default state emits
 * light 15, and its item appears in exactly one creative tab. A single client resource pack,
 * og_minecraft, is offered as required and on top, with pack_format 15 in its pack.mcmeta, and no
 * server data pack is added.
 */
package com.example.oldvibe;

import static org.junit.jupiter.api.Assertions.*;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.example.oldvibe.registry.ModBlocks;
import com.google.gson.JsonParser;

import net.minecraft.client.main.Main;
import net.minecraft.server.packs.PackResources;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraftforge.fml.ModLoader;

class ModLoadingTest {
    @Test
    void whiteLampShinesAndIsOfferedInBuildingBlocksAlone(@TempDir Path world) throws Exception {
        Main.boot(world);
        assertEquals(15, ModBlocks.WHITE_LAMP.get().m_49966_().getLightEmission());
        // Every tab is visited, so the item must be in CreativeModeTabs.f_256788_ and absent from
        // all the others.
        CreativeModeTabs.TABS.forEach((key, tab) ->
                assertEquals(key == CreativeModeTabs.f_256788_, tab.items.contains(ModBlocks.WHITE_LAMP_ITEM.get()), key.toString()));
    }

    @Test
    void ogMinecraftPackIsOfferedForClientResourcesOnly(@TempDir Path world) throws Exception {
        Main.boot(world);
        assertEquals(List.of(), ModLoader.PACKS.get(PackType.SERVER_DATA));
        List<Pack> packs = ModLoader.PACKS.get(PackType.CLIENT_RESOURCES);
        assertEquals(1, packs.size());
        Pack pack = packs.get(0);
        assertEquals("og_minecraft", pack.id());
        assertEquals("OG Minecraft (Old Vibe)", pack.title().getString());
        assertTrue(pack.required());
        assertEquals(Pack.Position.TOP, pack.defaultPosition());
        PackResources resources = pack.open();
        assertEquals("oldvibe:og_minecraft", resources.packId());
        // Try-with-resources closes the reader and, with it, the stream getRootResource returned.
        try (Reader in = new InputStreamReader(resources.getRootResource("pack.mcmeta"))) {
            assertEquals(15, JsonParser.parseReader(in).getAsJsonObject().getAsJsonObject("pack").get("pack_format").getAsInt());
        }
    }
}
