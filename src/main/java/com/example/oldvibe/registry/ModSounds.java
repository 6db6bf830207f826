/*
 * Declares the mod's four sound events. Each event's registry path and its ResourceLocation path
 * use the same string under "oldvibe". The RegistryObjects can only be resolved after
 * register(modBus) has attached SOUND_EVENTS to the mod bus.
 */
package com.example.oldvibe.registry;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/** All custom OldVibe sound events. */
public final class ModSounds {

  private ModSounds() {}

  public static final DeferredRegister<SoundEvent> SOUND_EVENTS =
      DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "oldvibe");

  /**
   * The name is written twice, once as the registry path and once in the ResourceLocation;
   * renaming one without the other makes the registry id and the event's own location differ.
   */
  public static final RegistryObject<SoundEvent> SLOW_CAVE =
      SOUND_EVENTS.register("slow_cave", () -> SoundEvent.m_262824_(
          new ResourceLocation("oldvibe", "slow_cave")));

  public static final RegistryObject<SoundEvent> REINDEER_SCREAM =
      SOUND_EVENTS.register("reindeer_scream", () -> SoundEvent.m_262824_(
          new ResourceLocation("oldvibe", "reindeer_scream")));

  public static final RegistryObject<SoundEvent> JUMPSCARE =
      SOUND_EVENTS.register("jumpscare", () -> SoundEvent.m_262824_(
          new ResourceLocation("oldvibe", "jumpscare")));

  public static final RegistryObject<SoundEvent> FATAL_ERROR =
      SOUND_EVENTS.register("fatal_error", () -> SoundEvent.m_262824_(
          new ResourceLocation("oldvibe", "fatal_error")));

  /**
   * Call once with the mod event bus during setup, before any sound field is resolved with get().
   */
  public static void register(IEventBus modBus) {
    SOUND_EVENTS.register(modBus);
  }
}
