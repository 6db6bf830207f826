/*
 * Adds a built-in client resource pack stored inside the mod's own file under
 * resourcepacks/og_minecraft. When the pack-finder event fires for client resources, it resolves
 * that folder and builds a supplier that opens it as path resources. It wraps the supplier with
 * title and format metadata, then registers a repository source that yields this one pack. Events
 * for any other pack type return immediately.
 */
package com.example.oldvibe;

import java.nio.file.Path;

import net.minecraft.network.chat.Component;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.server.packs.repository.PackSource;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraftforge.event.AddPackFindersEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.resource.PathPackResources;

/**
 * Регистрирует встроенный клиентский ресурспак "OG Minecraft" из resourcepacks/og_minecraft
 * внутри файла мода.
 *
 * pack_format пака: min_format=15 и max_format=15
 */
public final class PackHandler {

    private static final String PACK_ID = "og_minecraft";
    private static final String SUBPATH = "resourcepacks/" + PACK_ID;
    private static final int RESOURCE_FORMAT = 15;

    private PackHandler() {}

    public static void onAddPackFinders(AddPackFindersEvent event) {
        if (event.getPackType() != PackType.CLIENT_RESOURCES) {
            return;
        }

        Path resourcePath = ModList.get()
                .getModFileById(OldVibeMod.MOD_ID)
                .getFile()
                .findResource(SUBPATH);
        String fullId = OldVibeMod.MOD_ID + ":" + PACK_ID;

        // The supplier ignores the id it is passed and always opens resourcePath under the
        // namespaced id built above.
        Pack.ResourcesSupplier supplier = id -> new PathPackResources(fullId, true, resourcePath);

        Component title = Component.m_237113_("OG Minecraft (Old Vibe)");
        Pack.Info info = new Pack.Info(
                title,
                RESOURCE_FORMAT,
                RESOURCE_FORMAT,
                FeatureFlagSet.m_246902_(),
                true
        );

        Pack pack = Pack.m_245512_(
                PACK_ID,
                title,
                true,
                supplier,
                info,
                PackType.CLIENT_RESOURCES,
                Pack.Position.TOP,
                true,
                PackSource.f_10528_
        );

        // Each repository scan hands the consumer the same Pack instance created during this
        // event.
        event.addRepositorySource(consumer -> consumer.accept(pack));
    }
}
