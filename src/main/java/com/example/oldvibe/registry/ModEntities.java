/*
 * Builds the mod's two entity types lazily, each from a constructor reference in
 * MobCategory.MONSTER, registered under "oldvibe". The REINDEER and WATCHER handles resolve only
 * after register(modBus) has attached ENTITY_TYPES to the mod bus, and ModEntityAttributes reads
 * both of them when attributes are created.
 */
package com.example.oldvibe.registry;

import com.example.oldvibe.entity.ReindeerEntity;
import com.example.oldvibe.entity.WatcherEntity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/** Registers Reindeer and Watcher entity types. */
public final class ModEntities {

  private ModEntities() {}

  public static final DeferredRegister<EntityType<?>> ENTITY_TYPES =
      DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "oldvibe");

  public static final RegistryObject<EntityType<ReindeerEntity>> REINDEER =
      ENTITY_TYPES.register(
          "reindeer",
          () ->
              EntityType.Builder.m_20704_(ReindeerEntity::new, MobCategory.MONSTER)
                  .m_20699_(0.6f, 1.8f)
                  .m_20702_(16)
                  .m_20717_(3)
                  .m_20712_("reindeer"));

  public static final RegistryObject<EntityType<WatcherEntity>> WATCHER =
      ENTITY_TYPES.register(
          "watcher",
          () ->
              EntityType.Builder.m_20704_(WatcherEntity::new, MobCategory.MONSTER)
                  .m_20699_(0.6f, 1.8f)
                  .m_20702_(16)
                  .m_20717_(1)
                  .m_20712_("watcher"));

  /**
   * Must run on the mod event bus before any code calls REINDEER.get() or WATCHER.get().
   */
  public static void register(IEventBus modBus) {
    ENTITY_TYPES.register(modBus);
  }
}
