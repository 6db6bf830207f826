/*
 * Supplies default attribute sets for both custom entity types when the mod bus fires
 * EntityAttributeCreationEvent. The annotation subscribes the class automatically, and it relies
 * on ModEntities having registered its types first.
 */
package com.example.oldvibe.registry;

import com.example.oldvibe.entity.ReindeerEntity;
import com.example.oldvibe.entity.WatcherEntity;

import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/** Registers default attributes for Reindeer and Watcher. */
@Mod.EventBusSubscriber(modid = "oldvibe", bus = Mod.EventBusSubscriber.Bus.MOD)
public final class ModEntityAttributes {

  private ModEntityAttributes() {}

  @SubscribeEvent
  public static void onAttributeCreation(EntityAttributeCreationEvent event) {
    // Each entity class builds its own attribute builder, and m_22265_ turns it into the value
    // that event.put stores for that type.
    event.put(ModEntities.REINDEER.get(), ReindeerEntity.createAttributes().m_22265_());
    event.put(ModEntities.WATCHER.get(), WatcherEntity.createAttributes().m_22265_());
  }
}
