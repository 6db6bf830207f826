/*
 * Declares the mod's one lamp block and the item that places it, both under the "oldvibe"
 * namespace with the same path "white_lamp". Nothing is built when the class loads, because each
 * entry is a supplier that runs only after register(modBus) attaches both deferred registers to
 * the mod event bus.
 */
package com.example.oldvibe.registry;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModBlocks {

  private ModBlocks() {}

  /**
   * The block and item registers share one namespace, so the block and its item can both use the
   * path "white_lamp" without clashing, since they sit in different registries.
   */
  public static final DeferredRegister<Block> BLOCKS =
      DeferredRegister.create(ForgeRegistries.BLOCKS, "oldvibe");
  public static final DeferredRegister<Item> ITEMS =
      DeferredRegister.create(ForgeRegistries.ITEMS, "oldvibe");

  public static final RegistryObject<Block> WHITE_LAMP =
      BLOCKS.register(
          "white_lamp",
          () ->
              new Block(
                  BlockBehaviour.Properties.m_284310_()
                      .m_284180_(MapColor.f_283811_)
                      .m_60978_(0.3f)
                      .m_60953_(state -> 15)
                      .m_60999_()));
  public static final RegistryObject<Item> WHITE_LAMP_ITEM =
      ITEMS.register(
          "white_lamp", () -> new BlockItem(WHITE_LAMP.get(), new Item.Properties()));

  /**
   * Call this once with the mod event bus; if it is never called, the suppliers never run and both
   * RegistryObjects stay empty.
   */
  public static void register(IEventBus modBus) {
    BLOCKS.register(modBus);
    ITEMS.register(modBus);
  }
}
