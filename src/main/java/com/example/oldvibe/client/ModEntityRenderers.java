/*
 * Binds the reindeer and watcher entity types to their renderer constructors when Forge fires the
 * renderer-registration event on the mod bus, and only on the physical client. Each binding is a
 * constructor reference, so no renderer is built here.
 */
package com.example.oldvibe.client;

import com.example.oldvibe.client.entity.ReindeerRenderer;
import com.example.oldvibe.client.entity.WatcherRenderer;
import com.example.oldvibe.registry.ModEntities;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/** Registers the renderers of Reindeer and Watcher. */
@Mod.EventBusSubscriber(modid = "oldvibe", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public final class ModEntityRenderers {

  /**
   * Not meant to be created; Forge calls the static handler directly.
   */
  private ModEntityRenderers() {}

  @SubscribeEvent
  public static void onRegisterRenderers(EntityRenderersEvent.RegisterRenderers event) {
    event.registerEntityRenderer(ModEntities.REINDEER.get(), ReindeerRenderer::new);
    event.registerEntityRenderer(ModEntities.WATCHER.get(), WatcherRenderer::new);
  }
}
