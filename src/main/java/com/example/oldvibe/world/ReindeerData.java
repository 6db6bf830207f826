package com.example.oldvibe.world;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.storage.DimensionDataStorage;

/**
 * Persists whether the reindeer has been spawned yet, so it only appears
 * once per world save.
 */
public class ReindeerData extends SavedData {

  private static final String NAME = "oldvibe_reindeer";

  private boolean spawned = false;

  public static ReindeerData create() {
    return new ReindeerData();
  }

  /**
   * A missing "spawned" key reads as false, so data without it counts as not yet spawned.
   */
  public static ReindeerData load(CompoundTag tag) {
    ReindeerData d = new ReindeerData();
    d.spawned = tag.m_128471_("spawned");
    return d;
  }

  @Override
  public CompoundTag m_7176_(CompoundTag tag) {
    tag.m_128379_("spawned", spawned);
    return tag;
  }

  public boolean hasSpawned() {
    return spawned;
  }

  /**
   * Nothing in this class sets the flag back to false, so once marked, the reindeer stays spawned
   * for the save.
   */
  public void markSpawned() {
    this.spawned = true;
    m_77762_();
  }

  /** Save key: "oldvibe_reindeer" in the given storage. */
  public static ReindeerData get(DimensionDataStorage storage) {
    return storage.m_164861_(ReindeerData::load, ReindeerData::create, NAME);
  }
}
