/*
 * Runs when the mod is constructed. It passes the mod event bus to the sound, entity and block
 * registries, then attaches two listeners: the creative-tab listener and the pack-finder listener
 * from PackHandler.
 */
package com.example.oldvibe;

import com.example.oldvibe.registry.ModBlocks;
import com.example.oldvibe.registry.ModEntities;
import com.example.oldvibe.registry.ModSounds;
import com.mojang.logging.LogUtils;

import net.minecraft.world.item.CreativeModeTabs;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;

@Mod(OldVibeMod.MOD_ID)
public class OldVibeMod {
    public static final String MOD_ID = "oldvibe";
    public static final Logger LOGGER = LogUtils.getLogger();

    public OldVibeMod() {
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();

        ModSounds.register(modBus);
        ModEntities.register(modBus);
        ModBlocks.register(modBus);

        modBus.addListener(this::addCreative);
        modBus.addListener(PackHandler::onAddPackFinders);

        LOGGER.info("[OldVibe] Старый вайб загружается...");
    }

    private void addCreative(BuildCreativeModeTabContentsEvent event) {
        // Only the tab matching this key receives the lamp item; events for every other tab pass
        // through unchanged.
        if (event.getTabKey() == CreativeModeTabs.f_256788_) {
            event.accept(ModBlocks.WHITE_LAMP_ITEM);
        }
    }
}
