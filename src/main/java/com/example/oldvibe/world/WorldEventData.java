/*
 * Keeps one record per storage of world-level progress: whether the watcher has appeared, where a
 * house is, and the last haunt day. load and m_7176_ convert this state to and from a tag using
 * matching keys. get fetches or creates the record by NAME. Every mutator calls m_77762_ after
 * changing a field.
 */
package com.example.oldvibe.world;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.storage.DimensionDataStorage;

/**
 * SavedData stored per world.
 * Tracks which one-time events have already fired so they survive restarts.
 */
public class WorldEventData extends SavedData {

  /**
   * Callers that fetch through get with the same storage all share one instance under this key.
   */
  private static final String NAME = "oldvibe_world";

  // --- flags ---
  private boolean watcherSpawned = false;

  // --- world lore data ---
  private boolean hasHouse = false;
  /**
   * This position is meaningful only once hasHouse is true; before setHouse it keeps this default.
   */
  private BlockPos housePos = BlockPos.f_121853_;
  /**
   * A value of -1 marks fresh data, since any real day number from a day counter is 0 or more.
   */
  private long lastHauntDay = -1;

  // ---- factory / deserialiser ----

  public static WorldEventData create() {
    return new WorldEventData();
  }

  public static WorldEventData load(CompoundTag tag) {
    WorldEventData d = new WorldEventData();
    d.watcherSpawned = tag.m_128471_("watcherSpawned");

    d.hasHouse = tag.m_128471_("hasHouse");
    // The position is stored as three separate int keys and rebuilt here, so these keys must stay
    // identical to the ones written in m_7176_.
    d.housePos = new BlockPos(tag.m_128451_("hx"), tag.m_128451_("hy"), tag.m_128451_("hz"));
    d.lastHauntDay = tag.m_128454_("lastHauntDay");
    return d;
  }

  // ---- SavedData required method ----

  @Override
  public CompoundTag m_7176_(CompoundTag tag) {
    // Every key written here is read back in load; adding a field means adding it in both places.
    tag.m_128379_("watcherSpawned", watcherSpawned);

    tag.m_128379_("hasHouse", hasHouse);
    tag.m_128405_("hx", housePos.m_123341_());
    tag.m_128405_("hy", housePos.m_123342_());
    tag.m_128405_("hz", housePos.m_123343_());
    tag.m_128356_("lastHauntDay", lastHauntDay);
    return tag;
  }

  // ---- accessors ----

  public boolean hasWatcherSpawned() {
    return watcherSpawned;
  }

  public void markWatcherSpawned() {
    this.watcherSpawned = true;
    m_77762_();
  }

  public boolean hasHouse() {
    return hasHouse;
  }

  public BlockPos getHousePos() {
    return housePos;
  }

  public void setHouse(BlockPos pos) {
    this.hasHouse = true;
    this.housePos = pos.m_7949_(); // immutable copy
    m_77762_();
  }

  public long getLastHauntDay() {
    return lastHauntDay;
  }

  /**
   * Any long is accepted without checks; a caller comparing against the current day should store
   * that day's number.
   */
  public void setLastHauntDay(long day) {
    this.lastHauntDay = day;
    m_77762_();
  }

  /** Returns the WorldEventData from the given storage, creating it if necessary. */
  public static WorldEventData get(DimensionDataStorage storage) {
    // Both load and create are passed in, so a new field also needs a default in the field
    // initialisers for freshly created data.
    return storage.m_164861_(WorldEventData::load, WorldEventData::create, NAME);
  }
}
